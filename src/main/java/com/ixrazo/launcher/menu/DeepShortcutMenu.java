/*
 * Builds and shows a pop-up menu for an app icon inside a FrameLayout drag layer, combining an
 * app's shortcut rows with a set of clickable action items. createMenu closes any existing menu,
 * builds the action list, adds a hidden menu to the layer and calls populate. populate fills the
 * rows, measures the menu, positions it and its arrow against the icon, then runs a reveal
 * animation; app shortcuts are then queried on the model's worker thread and applied to the rows
 * on the main thread. positionMenu sets the arrowOnLeft and arrowBelow flags that updateArrow,
 * createRevealOutline and the shortcut ordering all read later, so it must run before them. close
 * animates the menu away and dismiss removes the menu and its arrow from the layer at once.
 */
package com.ixrazo.launcher.menu;

import galbetor.ClickableItem;
import galbetor.RectRevealOutlineAnimation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.graphics.ColorUtils;

import com.ixrazo.launcher.LauncherUtils;
import com.ixrazo.launcher.R;
import com.android.launcher3.FastBitmapDrawable;
import com.android.launcher3.InstallShortcutReceiver;
import com.android.launcher3.Launcher;
import com.android.launcher3.LauncherAnimUtils;
import com.android.launcher3.LauncherAppState;
import com.android.launcher3.LauncherModel;
import com.android.launcher3.SearchShortcutView;
import com.android.launcher3.Utilities;
import com.android.launcher3.compat.LauncherAppsCompat;
import com.android.launcher3.compat.UserHandleCompat;
import com.android.launcher3.graphics.TriangleShape;
import com.android.launcher3.shortcuts.DeepShortcutManager;
import com.android.launcher3.shortcuts.ShortcutFilter;
import com.android.launcher3.shortcuts.ShortcutInfoCompat;
import com.android.launcher3.util.RevealOutlineAnimation;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Vertical LinearLayout placed in a drag layer next to a separate arrow view; one instance lives
 * per layer, because createMenu dismisses any earlier menu first.
 */
public class DeepShortcutMenu extends LinearLayout {

    /**
     * A standalone triangle view, not a child of the menu: updateArrow adds it to the drag layer
     * and dismiss removes it from there.
     */
    private final View arrowView;
    private final int arrowVerticalOffset;
    private final Launcher launcher;
    private final boolean isRtl;
    private final float drawerElevation;
    private final DeepShortcutManager shortcutManager;
    private final LayoutInflater inflater;
    private final LinearLayout shortcutsContainer;
    private final ActionLayout quickActionsContainer;
    private final float cornerRadius;
    private final UserHandleCompat userHandle;
    /**
     * Set by animateOpen and cleared by animateClose and dismiss; animateClose does nothing while
     * it is false, so repeated close calls start only one closing animation.
     */
    private boolean isOpen;
    /**
     * Running open or close set, kept so a later close or dismiss can cancel it; each end listener
     * resets it to null.
     */
    private Animator currentAnimator;
    /**
     * Set by positionMenu: true when the menu starts at the icon's left edge, so the arrow sits
     * near the menu's left side.
     */
    private boolean arrowOnLeft;
    /**
     * Set by positionMenu: true when the menu is above the icon, so the arrow hangs from the
     * menu's bottom edge and points down.
     */
    private boolean arrowBelow;
    private final Rect anchorBounds = new Rect();
    private final Rect arrowInsets = new Rect();
    /**
     * Bounds the reveal animation grows into or shrinks from; createRevealOutline fills it with
     * the full measured size whenever it is empty.
     */
    private final Rect outlineBounds = new Rect();

    public DeepShortcutMenu(Context context) {
        this(context, null, 0);
    }

    /**
     * Loads the arrow and elevation sizes, inflates the container layout into this view and looks
     * up both containers; the launcher and shortcut manager come from the LauncherAppState
     * singleton, and shortcuts are queried for the current user only.
     */
    public DeepShortcutMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Resources res = getResources();
        int arrowWidth = res.getDimensionPixelSize(R.dimen.deep_shortcuts_arrow_width);
        int arrowHeight = res.getDimensionPixelSize(R.dimen.deep_shortcuts_arrow_height);
        arrowView = new View(context);
        arrowView.setLayoutParams(new FrameLayout.LayoutParams(arrowWidth, arrowHeight));
        arrowVerticalOffset = res.getDimensionPixelSize(R.dimen.deep_shortcuts_arrow_vertical_offset);
        setOrientation(VERTICAL);
        launcher = LauncherAppState.getInstance().mLauncher;
        drawerElevation = launcher.getResources().getDimension(R.dimen.deep_shortcuts_elevation_drawer);
        isRtl = Utilities.isRtl(getResources());
        shortcutManager = LauncherAppState.getInstance().getShortcutManager();
        inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.container_fast_menu, this, true);
        shortcutsContainer = (LinearLayout) findViewById(R.id.shortcutsContainer);
        quickActionsContainer = (ActionLayout) findViewById(R.id.quickActionsContainer);
        cornerRadius = getResources().getDimension(R.dimen.bg_round_rect_radius);
        userHandle = UserHandleCompat.myUserHandle();
    }

    /**
     * Shrinks the outline toward the arrow point while fading the menu and scaling the arrow to
     * zero, then dismiss removes both views. When the outline provider is a
     * RevealOutlineAnimation, its current outline seeds outlineBounds, so a close started mid-open
     * shrinks from the shape now on screen and not from the full size.
     */
    private void animateClose() {
        if (!isOpen) {
            return;
        }

        outlineBounds.setEmpty();
        setMenuElevation(0f);
        if (getOutlineProvider() instanceof RevealOutlineAnimation) {
            ((RevealOutlineAnimation) getOutlineProvider()).getOutline(outlineBounds);
        }
        if (currentAnimator != null) {
            currentAnimator.cancel();
        }
        isOpen = false;

        AnimatorSet animatorSet = LauncherAnimUtils.createAnimatorSet();
        animatorSet.play(ObjectAnimator.ofFloat(arrowView, LauncherAnimUtils.SCALE_PROPERTY, 0f));
        animatorSet.play(ObjectAnimator.ofFloat(arrowView, View.ALPHA, 0f));
        Interpolator reverseInterpolator = new AccelerateDecelerateInterpolator();
        ValueAnimator anim = createRevealOutline()
                .createRevealAnimator(this, true);
        anim.setInterpolator(reverseInterpolator);
        animatorSet.play(anim);
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(this, View.ALPHA, 0f);
        alphaAnim.setInterpolator(reverseInterpolator);
        animatorSet.play(alphaAnim);
        // The hook runs before setDuration, so any animation a subclass adds here also runs for
        // 150 ms.
        onPrepareAnimation(animatorSet);
        animatorSet.setDuration(150);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                currentAnimator = null;
                dismiss();
            }
        });
        currentAnimator = animatorSet;
        animatorSet.start();
    }

    private void showMenu() {
        animateOpen();
    }

    /**
     * Reveals the outline from the arrow point and fades the menu in over 150 ms, then pops the
     * arrow in over 80 ms. Elevation, and with it the shadow, is applied only in the end listener,
     * once the reveal has finished.
     */
    private void animateOpen() {
        setVisibility(VISIBLE);
        isOpen = true;

        AnimatorSet animatorSet = LauncherAnimUtils.createAnimatorSet();
        Interpolator openInterpolator = new AccelerateDecelerateInterpolator();
        ValueAnimator anim = createRevealOutline().createRevealAnimator(this, false);
        anim.setDuration(150);
        anim.setInterpolator(openInterpolator);
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(this, View.ALPHA, 0f, 1f);
        alphaAnim.setDuration(150);
        alphaAnim.setInterpolator(openInterpolator);
        animatorSet.play(alphaAnim);
        // The arrow starts at zero scale so it stays hidden until the reveal has played, since
        // playSequentially runs arrowAnim after anim; alphaAnim runs alongside the reveal.
        arrowView.setScaleX(0f);
        arrowView.setScaleY(0f);
        ObjectAnimator arrowAnim = ObjectAnimator.ofFloat(arrowView, LauncherAnimUtils.SCALE_PROPERTY, 1f)
                .setDuration(80);

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                currentAnimator = null;
                setMenuElevation(drawerElevation);
            }
        });

        currentAnimator = animatorSet;
        animatorSet.playSequentially(anim, arrowAnim);
        animatorSet.start();
    }

    /**
     * Dismisses the menu in the given layer if one exists. Optionally
     * animates the menu closed.
     */
    public static void dismissMenu(FrameLayout dragLayer, boolean animate) {
        DeepShortcutMenu menu = findMenuIn(dragLayer);
        if (menu != null) {
            if (animate) {
                menu.close();
            } else {
                menu.dismiss();
            }
        }
    }

    /**
     * Builds the reveal outline starting from a point at the arrow's center on the menu edge that
     * faces the icon. The horizontal offset uses the start dimension when arrowOnLeft differs from
     * isRtl. For example, with a measured width of 300, an offset of 20 and the arrow on the
     * right, the point is at x = 280, and at y = the measured height when arrowBelow, otherwise at
     * 0.
     */
    private RectRevealOutlineAnimation createRevealOutline() {
        int arrowHorizontalOffset = getResources().getDimensionPixelSize(
                (arrowOnLeft ^ isRtl)
                        ? R.dimen.popup_arrow_horizontal_center_start
                        : R.dimen.popup_arrow_horizontal_center_end);
        int arrowCenterX = arrowOnLeft ? arrowHorizontalOffset
                : getMeasuredWidth() - arrowHorizontalOffset;
        int arrowTop = arrowBelow ? getMeasuredHeight() : 0;
        arrowInsets.set(arrowCenterX, arrowTop, arrowCenterX, arrowTop);
        if (outlineBounds.isEmpty()) {
            outlineBounds.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        }
        return new RectRevealOutlineAnimation(cornerRadius, cornerRadius, arrowInsets, outlineBounds);
    }

    /**
     * Inverts each RGB channel and drops the alpha, so the result is always opaque; white becomes
     * black.
     */
    private int invertColor(int color) {
        return Color.rgb(255 - Color.red(color), 255 - Color.green(color), 255 - Color.blue(color));
    }

    /**
     * Fills outBounds with the view's box in the parent's coordinates, scaling the measured size
     * by the ancestor scale, and returns that scale. For example, position (100, 200), width 120
     * and scale 1.0 give a right edge of 220.
     */
    private static float getViewBoundsInParent(
            ViewGroup parent, View view, Rect outBounds) {
        int[] pos = new int[2];
        float scale = Utilities
                .getDescendantCoordRelativeToAncestor(view, parent, pos, false);
        outBounds.set(pos[0], pos[1],
                (int) (pos[0] + view.getMeasuredWidth() * scale),
                (int) (pos[1] + view.getMeasuredHeight() * scale));
        return scale;
    }

    /**
     * Returns null when there is no launcher; callers treat null the same as an empty list.
     */
    private List getShortcutIds(ComponentName componentName) {
        if (launcher != null) {
            return launcher.getShortcutIdsForItem(componentName, userHandle);
        }
        return null;
    }

    /**
     * Always returns a new bitmap, never the icon's own, because findAccentColor recycles whatever
     * it is given. Other drawables are drawn at their intrinsic size, using ARGB_8888 unless the
     * drawable reports itself opaque, so transparency is kept.
     */
    private static Bitmap copyDrawableBitmap(ImageView icon) {
        Drawable drawable = icon.getDrawable();
        if (drawable instanceof FastBitmapDrawable) {
            Bitmap fullBitmap = ((FastBitmapDrawable) drawable).getBitmap();
            return fullBitmap.copy(fullBitmap.getConfig(), false);
        } else if (drawable instanceof BitmapDrawable) {
            Bitmap fullBitmap = ((BitmapDrawable) drawable).getBitmap();
            return fullBitmap.copy(fullBitmap.getConfig(), false);
        } else {
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            Bitmap bitmap = Bitmap.createBitmap(width,
                    height,
                    drawable.getOpacity() != PixelFormat.OPAQUE ?
                            Bitmap.Config.ARGB_8888 :
                            Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
            return bitmap;
        }
    }

    /**
     * Full view height, padding included; positionMenu uses it to find the y just below the icon.
     */
    private static int getImageHeight(ImageView icon) {
        return icon.getHeight();
    }

    /**
     * Returns the first direct child that is a DeepShortcutMenu, or null for a null layer or when
     * there is none.
     */
    public static DeepShortcutMenu findMenuIn(FrameLayout dragLayer) {
        if (dragLayer == null) {
            return null;
        }
        int childCount = dragLayer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = dragLayer.getChildAt(i);
            if (view instanceof DeepShortcutMenu) {
                return (DeepShortcutMenu) view;
            }
        }
        return null;
    }

    /**
     * Index into the placeholder rows that populate inflates; ShortcutRunnable uses it to fill one
     * row.
     */
    private SearchShortcutView getSearchShortcutAt(int i) {
        return (SearchShortcutView) shortcutsContainer.getChildAt(i);
    }

    private static int getRightPadding(View view) {
        return view.getPaddingRight();
    }

    private static int getLeftPadding(View view) {
        return view.getPaddingLeft();
    }

    /**
     * Same test as arrowOnLeft XOR isRtl, which is the test createRevealOutline uses, so the arrow
     * view and the reveal origin pick the same horizontal dimension.
     */
    private boolean isArrowMirrored() {
        return (arrowOnLeft && !isRtl) || (!arrowOnLeft && isRtl);
    }

    private boolean hasEnoughContrast(int foregroundColor, int backgroundColor) {
        // The background is forced opaque before the call, since ColorUtils.calculateContrast does
        // not accept a translucent background.
        backgroundColor = ColorUtils.setAlphaComponent(backgroundColor, 255);
        return ColorUtils.calculateContrast(foregroundColor, backgroundColor) >= 1;
    }

    /**
     * The second argument is added to the measured height so the arrow's room counts when fitting
     * the menu vertically. Horizontally the menu starts at the icon's left edge if it fits
     * rightward before the layer's right edge, else it ends at the icon's right edge; in RTL the
     * right-edge placement wins whenever it fits. For example, with a layer right of 1080, a menu
     * width of 400 and icon bounds 900..1000 without padding, 1300 does not fit, right = 600 is
     * past the layer's left, so startMargin is 600 and the arrow goes on the right.
     */
    private void positionMenu(ImageView originalIcon, int xOffset) {
        int menuWidth = getMeasuredWidth();
        int menuHeight = getMeasuredHeight() + xOffset;

        FrameLayout dragLayer = (FrameLayout) getParent();
        getViewBoundsInParent(dragLayer, originalIcon, anchorBounds);

        int left = anchorBounds.left + originalIcon.getPaddingLeft();
        int right = anchorBounds.right - menuWidth - originalIcon.getPaddingRight();
        boolean spaceOnLeft = left + menuWidth < dragLayer.getRight();
        boolean spaceOnRight = right > dragLayer.getLeft();
        int startMargin = right;
        if ((spaceOnLeft || !spaceOnRight) && !(isRtl && spaceOnRight)) {
            startMargin = left;
        }
        arrowOnLeft = startMargin == left;
        if (isRtl) {
            // In RTL the margin is moved into a frame measured from the layer's right side, taking
            // off the space the menu does not fill.
            startMargin -= (dragLayer.getWidth() - menuWidth);
        }

        int menuXAdjustToIcon;
        int menuYAdjustToIcon;
        int leftPadding = getLeftPadding(originalIcon);
        int rightPadding = getRightPadding(originalIcon);
        int iconWidth = originalIcon.getWidth() - leftPadding - rightPadding;
        Resources res = getResources();
        // Shifts the menu so an element of the given width, after its padding, has its center
        // under the icon's center. For example, an icon width of 120, a size of 48 and a padding
        // of 16 give 60 - 24 - 16 = 20; the sign flips when the arrow is on the right.
        if (isArrowMirrored()) {
            int width = res.getDimensionPixelSize(R.dimen.deep_shortcut_icon_size);
            int paddingStart = res.getDimensionPixelSize(R.dimen.deep_shortcut_padding_start);
            menuXAdjustToIcon = (iconWidth / 2) - (width / 2) - paddingStart;
        } else {
            int width = res.getDimensionPixelSize(R.dimen.deep_shortcut_drag_handle_size);
            int paddingEnd = res.getDimensionPixelSize(R.dimen.deep_shortcut_padding_end);
            menuXAdjustToIcon = (iconWidth / 2) - (width / 2) - paddingEnd;
        }
        if (!arrowOnLeft) {
            menuXAdjustToIcon = -menuXAdjustToIcon;
        }
        int pos_left = startMargin + menuXAdjustToIcon;
        int imageHeight = getImageHeight(originalIcon);
        // Prefer placing the menu above the icon; fall back to below it.
        menuYAdjustToIcon = anchorBounds.top + originalIcon.getPaddingTop() - menuHeight;
        int spaceAbove = menuYAdjustToIcon - dragLayer.getTop();
        // A positive gap above means the menu fits above the icon, with the arrow below it.
        arrowBelow = spaceAbove > 0;
        if (!arrowBelow) {
            int belowIconY = anchorBounds.top + originalIcon.getPaddingTop() + imageHeight;
            int containerHeight = dragLayer.getBottom() - dragLayer.getPaddingBottom();
            int menuBottom = menuHeight + belowIconY;
            // The menu goes below the icon unless doing so would run past the container bottom by
            // at least as much as it would stick out above. For example, icon top 100, padding 10,
            // menu height 300 and layer top 0 give a space of -190; belowIconY = 260 with an image
            // height of 150, and the bottom at 560 fits a container of 1920, so y becomes 260.
            if (menuBottom >= containerHeight && (menuBottom - containerHeight >= Math.abs(spaceAbove))) {
                arrowBelow = true;
            } else {
                menuYAdjustToIcon = belowIconY;
            }
        }
        setX(pos_left);
        setY(menuYAdjustToIcon);
    }

    /**
     * Dismisses any existing menu at once, then builds the action items: add to home screen,
     * locate, app info, and uninstall for apps that are neither system apps nor this launcher's
     * own package. The menu is added INVISIBLE so it can be measured and placed before animateOpen
     * makes it visible.
     */
    public static DeepShortcutMenu createMenu(final FrameLayout dragLayer,
                                              final ImageView original, final ComponentName componentName, final OnFinishListener listener) {
        dismissMenu(dragLayer, false);
        Context context = original.getContext();
        DeepShortcutMenu menu = new DeepShortcutMenu(context);
        menu.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = Utilities.pxFromDp(context, 8);
        menu.setPadding(0, padding, 0, padding);
        menu.setClipChildren(false);
        menu.setClipToPadding(false);

        final String packageName = componentName.getPackageName();
        final List items = new ArrayList();
        Resources resources = context.getResources();
        // Builds a legacy install-shortcut intent with the copied icon, the app label and a launch
        // intent for the component, and hands it straight to InstallShortcutReceiver.staticReceive
        // rather than broadcasting it; duplicates are turned off.
        items.add(new ClickableItem(R.drawable.ic_menu_add, resources.getString(R.string.menu_add_to_homescreen), v -> {
            Bitmap bitmap = copyDrawableBitmap(original);
            if (bitmap != null) {
                String name = LauncherUtils.getAppLabel(context.getPackageManager(), componentName);
                Intent shortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
                shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_DUPLICATE, false);
                Intent componentIntent = new Intent();
                componentIntent.setComponent(componentName);
                shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
                shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, bitmap);
                shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, componentIntent);
                InstallShortcutReceiver.staticReceive(context, shortcutIntent);
            }
            dismissMenu(dragLayer, false);
        }));

        // This item calls the caller's listener rather than dismissing the menu itself.
        items.add(new ClickableItem(R.drawable.ic_loactor, context.getResources().getString(R.string.loactor_drop_target_label), v -> {
            String ctm = componentName.toShortString();
            Launcher.getLauncher(context).locateApp(ctm);
            listener.onFinish();
        }));

        items.add(new ClickableItem(R.drawable.ic_info, resources.getString(R.string.app_info_drop_target_label), v -> {
            LauncherAppsCompat.getInstance(Launcher.getLauncher(context)).showAppDetailsForProfile(
                    componentName, UserHandleCompat.myUserHandle());
            dismissMenu(dragLayer, false);
        }));

        if (!LauncherUtils.isSystemApp(context, packageName) && !context.getPackageName().equals(packageName)) {
            items.add(new ClickableItem(R.drawable.ic_delete, resources.getString(R.string.uninstall_drop_target_label), v -> {
                // NEW_TASK lets the uninstall screen start from a context that may not be an
                // activity.
                Intent i = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName))
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivityWithLog(context, i);
                dismissMenu(dragLayer, false);
            }));
        }

        menu.setVisibility(View.INVISIBLE);
        dragLayer.addView(menu);
        menu.populate(original, componentName, items);
        return menu;
    }

    /**
     * Writes a fixed log line through Logger, then starts the activity; a null intent is logged
     * but not started.
     */
    public static void startActivityWithLog(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * Places the arrow view in the drag layer at the menu edge that faces the icon, centered on
     * the horizontal offset. Below the menu it sits the offset plus the menu height minus its own
     * height under getY; above, it sits the offset above getY. Its triangle points down when the
     * menu is above the icon, and the pivot is on the edge that touches the menu, so the open
     * animation's scale grows it out of the menu. It reads getX, getY and the flags set by
     * positionMenu, so it runs after that; populate calls it once.
     */
    public void updateArrow() {
        FrameLayout dragLayer = (FrameLayout)getParent();
        if(dragLayer == null){
            return;
        }

        Resources res = getResources();
        int arrowHorizontalOffset = res.getDimensionPixelSize(isArrowMirrored()
                ? R.dimen.popup_arrow_horizontal_center_start
                : R.dimen.popup_arrow_horizontal_center_end);
        int arrowWidth = res.getDimensionPixelSize(R.dimen.deep_shortcuts_arrow_width);
        int arrowHalfWidth = arrowWidth / 2;
        dragLayer.addView(arrowView);

        FrameLayout.LayoutParams arrowLp = (FrameLayout.LayoutParams) arrowView.getLayoutParams();
        if (arrowOnLeft) {
            arrowView.setX(getX() + arrowHorizontalOffset - arrowHalfWidth);
        } else {
            arrowView.setX(getX() + getMeasuredWidth() - arrowHorizontalOffset - arrowHalfWidth);
        }

        float y = getY();
        if (arrowBelow) {
            y += (arrowVerticalOffset + (getMeasuredHeight() - arrowLp.height));
        } else {
            y -= arrowVerticalOffset;
        }
        arrowView.setY(y);
        ShapeDrawable arrowDrawable = new ShapeDrawable(
                TriangleShape.create(arrowLp.width, arrowLp.height, !arrowBelow));
        Paint arrowPaint = arrowDrawable.getPaint();
        arrowPaint.setColor(Color.WHITE);
        int radius = getResources().getDimensionPixelSize(R.dimen.popup_arrow_corner_radius);
        //pathEffect是Android开发中的一个画笔的路径特效处理类,CornerPathEffect:圆滑路径。
        arrowPaint.setPathEffect(new CornerPathEffect(radius));
        arrowView.setBackground(arrowDrawable);
        arrowView.setPivotX(arrowLp.width / 2f);
        arrowView.setPivotY(arrowBelow ? 0 : arrowLp.height);
    }

    public void close() {
        animateClose();
    }

    /**
     * Cancels any running animation and removes both the menu and its arrow from their parent; it
     * is safe to call when the menu is already detached.
     */
    public void dismiss() {
        if (currentAnimator != null) {
            currentAnimator.cancel();
            currentAnimator = null;
        }
        isOpen = false;
        ViewGroup dragLayer = (ViewGroup) getParent();
        if (dragLayer != null) {
            dragLayer.removeView(this);
            dragLayer.removeView(arrowView);
        }
    }

    /**
     * Recycles the given bitmap after finding its dominant hue. Colors with saturation below 0.2
     * fall back to the inverse of the icon background color; otherwise brightness is raised to at
     * least 0.6 and the color is kept if it passes the contrast check against that background.
     */
    public int findAccentColor(Bitmap icon) {
        int accentColor = Utilities.findDominantColorByHue(icon, 30);
        if (!icon.isRecycled()) {
            icon.recycle();
        }
        int iconLuminance = getResources().getColor(R.color.icon_circle_bg_color);
        int invertedLuminance = invertColor(iconLuminance);
        float[] result = new float[3];
        Color.colorToHSV(accentColor,result);
        if (result[1] < 0.2f) {
            return invertedLuminance;
        }
        result[2] = Math.max(0.6f, result[2]);
        accentColor = Color.HSVToColor(result);
        if (hasEnoughContrast(accentColor, iconLuminance)) {
            return accentColor;
        }
        return invertedLuminance;
    }

    /**
     * Empty hook for subclasses to add animations to the closing set.
     */
    protected void onPrepareAnimation(AnimatorSet anim) {

    }

    /**
     * Fills the menu and shows it. When the app has shortcut IDs, up to four empty shortcut rows
     * are inflated now and filled later from the worker thread, and the items become icon-only
     * buttons in the quick-actions container, skipping items whose fullscreen() is true. With no
     * IDs, every item becomes a full row with an icon and a label taken from clickListener().
     * Placed items are removed from the list. A null or empty item list returns before the menu is
     * measured or shown, leaving it invisible in the layer.
     */
    public void populate(final ImageView originalIcon, final ComponentName componentName, final List items) {
        // Default tint, used when the icon yields no bitmap.
        int accentColor = Color.parseColor("#333333");
        Bitmap icon = copyDrawableBitmap(originalIcon);
        if (icon != null) {
            accentColor = findAccentColor(icon);
        }
        final List shortcutIds = getShortcutIds(componentName);
        if (shortcutIds != null && !shortcutIds.isEmpty()) {
            int count = Math.min(shortcutIds.size(), 4);
            Resources res = getResources();
            int spacing = res.getDimensionPixelSize(R.dimen.deep_shortcuts_spacing);
            for (int i = 0; i < count; i++) {
                final SearchShortcutView view = (SearchShortcutView)
                        inflater.inflate(R.layout.deep_search_shortcut, shortcutsContainer, false);
                LinearLayout.LayoutParams layoutParams =
                        (LinearLayout.LayoutParams) view.getLayoutParams();
                layoutParams.bottomMargin = spacing;
                shortcutsContainer.addView(view);
            }
            if (items == null || items.isEmpty()) {
                return;
            }
            // When the quick-actions container sits directly in this menu it is made visible
            // itself; otherwise its wrapping parent is.
            View container = (View) quickActionsContainer.getParent();
            if (container == this) {
                container = quickActionsContainer;
            }
            container.setVisibility(View.VISIBLE);
            final ColorStateList tintList = ColorStateList.valueOf(accentColor);
            for (Iterator iterator = items.iterator(); iterator.hasNext(); ) {
                ClickableItem item = (ClickableItem) iterator.next();
                if(item.fullscreen()){
                    continue;
                }
                AppCompatImageView quickAction = (AppCompatImageView) inflater.inflate(
                        R.layout.menu_action_item_layout, quickActionsContainer, false);
                quickAction.setSupportImageTintList(tintList);
                quickAction.setImageResource(item.code());
                quickAction.setOnClickListener(item.getClickListener());
                quickActionsContainer.addView(quickAction);
                iterator.remove();
            }
        } else {
            if (items == null || items.isEmpty()) {
                return;
            }
            final ColorStateList tintList = ColorStateList.valueOf(accentColor);
            for (Iterator iterator = items.iterator(); iterator.hasNext(); ) {
                ClickableItem item = (ClickableItem) iterator.next();
                View shortcut = inflater.inflate(R.layout.menu_quick_action_item_layout, shortcutsContainer, false);
                TextView name = shortcut.findViewById(R.id.quick_actions);
                name.setText(item.clickListener());
                AppCompatImageView icons = shortcut.findViewById(R.id.quick_action_icon);
                icons.setSupportImageTintList(tintList);
                icons.setImageResource(item.code());
                shortcut.setOnClickListener(item.getClickListener());
                shortcutsContainer.addView(shortcut);
                iterator.remove();
            }
        }

        // An unspecified measure gives measured sizes before layout, which positionMenu,
        // updateArrow and createRevealOutline all need; the extra height passed on is the room the
        // arrow takes.
        measure(0, 0);
        int yOffset = arrowVerticalOffset + arrowView.getLayoutParams().height;
        positionMenu(originalIcon, yOffset);
        updateArrow();
        showMenu();

        if (shortcutIds != null && !shortcutIds.isEmpty()) {
            Looper workerLooper = LauncherModel.getWorkerLooper();
            final Handler uiHandler = new Handler(Looper.getMainLooper());
            final Handler workerHandler = new Handler(workerLooper);
            final DeepShortcutMenu self = this;
            // Runs ahead of other queued model work. When the menu is above the icon the order is
            // reversed, so the first-ranked shortcut lands in the bottom row, next to the arrow.
            // Each result is wrapped on the worker thread and posted to the main thread with its
            // row index.
            workerHandler.postAtFrontOfQueue(() -> {
                List<ShortcutInfoCompat> shortcuts = shortcutManager.queryForShortcutsContainer(
                        componentName, shortcutIds, userHandle);
                List<ShortcutInfoCompat> finalShortcuts = ShortcutFilter.sortAndFilterShortcuts(shortcuts);
                if (arrowBelow) {
                    Collections.reverse(finalShortcuts);
                }
                for (int i = 0; i < finalShortcuts.size(); i++) {
                    ShortcutInfoCompat shortcutInfo = finalShortcuts.get(i);
                    int n = i;
                    ShortcutRunnable shortcutRunnable
                            = new ShortcutRunnable(n, new SearchShortcuts.ShortcutItem(shortcutInfo, self.getContext()));
                    uiHandler.post(shortcutRunnable);
                }
            });
        }
    }

    //设置当前View的Z轴高度，elevation > 0 时会有阴影
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    public void setMenuElevation(float elevation) {
        arrowView.setElevation(elevation);
        setElevation(elevation);
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            child.setElevation(elevation);
        }
    }

    /**
     * Fills one placeholder row on the main thread; index i is the i-th shortcut after sorting and
     * any reversal.
     */
    private class ShortcutRunnable implements Runnable {
        private int index;
        private SearchShortcuts.ShortcutItem shortcutInfo;

        public ShortcutRunnable(int index, SearchShortcuts.ShortcutItem shortcutInfo) {
            this.index = index;
            this.shortcutInfo = shortcutInfo;
        }

        @Override
        public void run() {
            getSearchShortcutAt(index).applySearchShortcutInfo(shortcutInfo, DeepShortcutMenu.this);
        }
    }

    /**
     * Called by the locate item when it is clicked.
     */
    public interface OnFinishListener {
        void onFinish();
    }
}
