/*
 * Shows one row of a shortcut popup, with an icon and a label, and launches that row's shortcut
 * when it is tapped. After inflation, onFinishInflate finds the icon and text child views.
 * applySearchShortcutInfo then stores the shortcut and sets the icon drawable, the view tag, the
 * label and the click listener. On a tap, handleSearchShortcutClick dismisses the popup. It then
 * either shows a toast explaining why the shortcut is blocked or starts the shortcut's intent.
 * That intent goes through a static wrapper that logs the call before starting it.
 */
package com.android.launcher3;

import android.animation.ValueAnimator;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrazo.launcher.R;
import com.ixrazo.launcher.menu.SearchShortcut;
import com.ixrazo.launcher.menu.ShortcutPopup;
import com.safedk.android.utils.Logger;

/**
 * The Shortcut icon and text view in the {@link ShortcutPopup}.
 */
public class SearchShortcutView extends FrameLayout
        implements ValueAnimator.AnimatorUpdateListener {

    /**
     * The shortcut bound by applySearchShortcutInfo; it stays null until then, and the click
     * handler checks for that.
     */
    private SearchShortcut.SearchShortcutInfo mInfo;

    private View mIconView;
    private TextView mShortcutTextView;
    private final Rect mPillRect = new Rect();


    public SearchShortcutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchShortcutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Logs the call, then starts the intent from the given context, returning without doing
     * anything when the intent is null.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context currentContext, final Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }

        currentContext.startActivity(intent);
    }

    /**
     * Sets the icon through applyIcon and stores the shortcut as this view's tag.
     */
    public void applyFromShortcutInfo(ShortcutInfo info, IconCache iconCache) {
        Bitmap iconBitmap = info.getIcon(iconCache);
        applyIcon(iconBitmap, info);
        setTag(info);
    }

    /**
     * Leaves the current background unchanged when LauncherAppState holds no Launcher; disabled
     * items get their drawable switched to the DISABLED state.
     */
    private void applyIcon(Bitmap iconBitmap, ItemInfo info) {
        LauncherAppState app = LauncherAppState.getInstance();
        Launcher launcher = app.mLauncher;
        if (launcher == null) {
            return;
        }

        final FastBitmapDrawable iconDrawable = launcher.createIconDrawable(iconBitmap);
        if (info.isDisabled()) {
            iconDrawable.setState(FastBitmapDrawable.State.DISABLED);
        }
        mIconView.setBackground(iconDrawable);
    }

    /**
     * Applies the {@param shortcutInfo} to the {@link SearchShortcutView} and binds the
     * click handler.
     */
    public void applySearchShortcutInfo(SearchShortcut.SearchShortcutInfo shortcutInfo, ShortcutPopup popup) {
        mInfo = shortcutInfo;

        LauncherAppState app = LauncherAppState.getInstance();
        // Passing mInfo here means SearchShortcutInfo is a ShortcutInfo; mIconView must already be
        // set by onFinishInflate or this fails.
        applyFromShortcutInfo(mInfo, app.getIconCache());

        CharSequence label = mInfo.searchShortcutInfo.getLongLabel();
        int labelPadding = mShortcutTextView.getTotalPaddingLeft()
                + mShortcutTextView.getTotalPaddingRight();
        // If the text view has not been laid out yet, its width is 0, so availableWidth is zero or
        // negative and any non-empty long label falls back to the short label.
        int availableWidth = mShortcutTextView.getWidth() - labelPadding;
        Paint p = mShortcutTextView.getPaint();

        boolean preferLongLabel = !TextUtils.isEmpty(label);
        // For example, a width of 200 and padding of 40 leave 160; a long label measuring 180
        // exceeds that and the short label is used instead.
        if (preferLongLabel &&
                p.measureText(label.toString()) > availableWidth) {
            preferLongLabel = false;
        }

        CharSequence finalLabel = preferLongLabel ? label
                : mInfo.searchShortcutInfo.getShortLabel();

        mShortcutTextView.setText(finalLabel);
        // The listener sits on the text view, not on this frame, so only taps on the label trigger
        // the launch.
        mShortcutTextView.setOnClickListener(v -> handleSearchShortcutClick(popup, v));
    }

    //region AnimatorUpdateListener
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        animation.getAnimatedFraction();
    }
    //endregion

    //region View
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mIconView = findViewById(R.id.deep_shortcut_icon);
        mShortcutTextView = findViewById(R.id.deep_shortcut);
        setShadowsEnabled(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Keeps mPillRect covering this view's full measured bounds after every measure pass.
        mPillRect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }
    //endregion

    public void setShadowsEnabled(boolean enabled) {
        // Removes the text shadow and requests a redraw; the result is the same for either
        // argument.
        mShortcutTextView.getPaint().clearShadowLayer();
        invalidate();
    }

    private void handleSearchShortcutClick(ShortcutPopup popup, View v) {
        // The popup is dismissed before any checks, so it closes even when nothing gets launched.
        ShortcutPopup.dismiss((FrameLayout) popup.getParent(), false);


        if (mInfo == null) return;
        Intent intent = mInfo.intent;
        if (intent == null) return;

        final Application appContext = LauncherApplication.getAppContext();
        int isDisabled = mInfo.isDisabled;
        // Flags 4 and 8 alone do not block the launch.
        if (isDisabled != 0
                && (isDisabled & ~4
                & ~8) != 0) {
            if (!TextUtils.isEmpty(mInfo.disabledMessage)) {
                Toast.makeText(appContext, mInfo.disabledMessage, Toast.LENGTH_SHORT).show();
            } else {
                // This message is the default; the 1 bit takes priority over the 0x10 and 0x20
                // bits. For example, a value of 5 passes the block check and shows the safe-mode
                // message, while a value of 4 alone launches normally.
                int error = R.string.activity_not_available;
                if ((isDisabled & 1) != 0) {
                    error = R.string.safemode_shortcut_error;
                } else if ((isDisabled & 0x10) != 0
                        || (isDisabled & 0x20) != 0) {
                    error = R.string.shortcut_not_available;
                }
                Toast.makeText(appContext, error, Toast.LENGTH_SHORT).show();
            }
            return;
        }

        // Start activities
        try {
            // Any Throwable from the launch, not only a missing activity, is turned into the
            // not-available toast.
            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(getContext(), intent);
        } catch (Throwable e) {
            Toast.makeText(appContext, R.string.activity_not_available, Toast.LENGTH_SHORT).show();
        }
    }
}
