/*
 * Full-screen popup view placed on the activity's decor view. attachTo posts the add, then show5
 * sets status to Showing, registers with NavigationBarObserver and runs the first-show hooks.
 * After 50 ms it reveals the content, starts doShowAnimation and takes focus for the back key.
 * doAfterShow and doAfterDismiss delay the Show and Dismiss transitions by getAnimationDuration;
 * dismissal ends by removing the view. Detaching cancels pending transitions and resets status.
 */
package galbetor;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.calculator.velrevel.soldemex.view.photo.popupview.NavigationBarUtils;
import com.calculator.velrevel.soldemex.view.photo.popupview.PopupStatus;

public abstract class PopupLayout extends FrameLayout implements ToggleListener {

    /**
     * When true, dismissal makes the activity content view focusable again, because bindBackKey
     * moved focus onto this popup.
     */
    protected boolean focusOnDismiss = true;
    /**
     * Back is consumed either way; this only decides whether onBackPressed runs.
     */
    protected boolean backClosable = true;
    /**
     * Decor view set by attachTo; while it is null, dismissal changes status but removes nothing.
     */
    protected ViewGroup parentGroup;
    /**
     * Moves Dismiss → Showing in show5, Showing → Show in showRunnable, and back to Dismiss on
     * dismissal or detach.
     */
    public PopupStatus status = PopupStatus.Dismiss;
    /**
     * Set on the first show5 and never cleared, so onBeforeShow, onShowStart and onCreate run once
     * per instance, in that order.
     */
    private boolean isShowingFlag = false;
    /**
     * Called from the constructor before subclass fields are initialised, so it must not depend on
     * them.
     */
    protected abstract int getPopupLayoutId();

    public PopupLayout(Context context) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(getPopupLayoutId(), this, false);
        // Hidden until show5's delayed step sets alpha to 1. getPopupContentView relies on this
        // view being child 0.
        contentView.setAlpha(0f);
        addView(contentView);
    }

    /** Runs when the content appears; calls doAfterShow once any enter animation is done. */
    protected abstract void doShowAnimation();

    /** Runs once, on the first show, after onBeforeShow. */
    protected void onCreate() {
    }

    /** Removes the popup after the animation duration. */
    protected void doAfterDismiss() {
        postDismiss();
    }

    /** Marks the popup shown after the animation duration. */
    protected void doAfterShow() {
        postShow();
    }

    /** The navigation bar observer reports whether the bar is shown. */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Enabling applies navigation bar margins; disabling zeroes all four margins.
        onToggle(enabled);
    }

    public void onToggle(boolean shown) {
        if (shown) {
            // Passing true forces the navigation bar margin even when hasNavigationBar would say
            // no.
            applyMargins(true);
        } else {
            resetMargins();
        }
    }

    protected void applyMargins(boolean canApplyMargins) {
        // Needs FrameLayout.LayoutParams, as set by attachTo; a popup that has not been added has
        // none.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        int orientation = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        boolean addNavBarMargin = canApplyMargins || NavigationBarUtils.hasNavigationBar(getContext());
        // Rotation 0 puts the bar height in the bottom margin, 90 and 270 in the right margin.
        // ROTATION_180 matches no branch and reapplies the params unchanged. topMargin is never
        // touched here.
        if (orientation == Surface.ROTATION_0) {
            params.leftMargin = 0;
            params.rightMargin = 0;
            params.bottomMargin = addNavBarMargin ? NavigationBarUtils.getNavigationBarHeight(getContext()) : 0;
        } else if (orientation == Surface.ROTATION_90) {
            params.bottomMargin = 0;
            params.rightMargin = addNavBarMargin ? NavigationBarUtils.getNavigationBarHeight(getContext()) : 0;
            params.leftMargin = 0;
        } else if (orientation == Surface.ROTATION_270) {
            params.bottomMargin = 0;
            params.leftMargin = 0;
            params.rightMargin = addNavBarMargin ? NavigationBarUtils.getNavigationBarHeight(getContext()) : 0;
        }
        setLayoutParams(params);
    }

    protected void resetMargins() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.topMargin = 0;
        params.leftMargin = 0;
        params.bottomMargin = 0;
        params.rightMargin = 0;
        setLayoutParams(params);
    }

    private Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            status = PopupStatus.Show;
            onShown();
        }
    };

    class BackKeyListener implements View.OnKeyListener {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only the UP event is consumed; back DOWN returns false and reaches other handlers.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                if (backClosable) {
                    onBackPressed();
                }
                return true;
            }
            return false;
        }
    }

    protected void postDismiss() {
        // Cancelling first means repeated calls restart the delay instead of queuing duplicate
        // removals.
        removeCallbacks(dismissRunnable);
        postDelayed(dismissRunnable, getAnimationDuration());
    }

    protected void postShow() {
        removeCallbacks(showRunnable);
        postDelayed(showRunnable, getAnimationDuration());
    }

    protected abstract void onBackPressed();

    public boolean isVisibleNow() {
        // Also true while status is Showing, before the show animation finishes.
        return status != PopupStatus.Dismiss;
    }

    private Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            // The hook runs while status is still the old value; the cast below needs an Activity
            // context.
            onDismissStart();
            status = PopupStatus.Dismiss;
            if (focusOnDismiss) {
                View rootView = ((Activity) getContext()).findViewById(android.R.id.content);
                rootView.setFocusable(true);
                rootView.setFocusableInTouchMode(true);
            }
            if (parentGroup != null) {
                parentGroup.removeView(PopupLayout.this);
            }
        }
    };

    protected void onDismissStart() {
    }

    protected void onShowStart() {
    }

    public PopupLayout attachTo() {
        // An already-attached popup returns at once and is not shown again.
        if (getParent() != null) {
            return this;
        }
        parentGroup = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
        // Two attachTo calls before this posted task runs post it twice; the second run removes
        // and re-adds the view, and show5 returns early because status is already Showing.
        parentGroup.post(() -> {
            if (getParent() != null) {
                ((ViewGroup) getParent()).removeView(PopupLayout.this);
            }
            // The popup covers the whole decor view.
            PopupLayout.this.parentGroup.addView(PopupLayout.this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            show5();
        });
        return this;
    }

    protected void onShown() {
    }

    public int getAnimationDuration() {
        // Shared delay for both showRunnable and dismissRunnable.
        return ViewSizeUtils.getFullRotation();
    }

    public View getPopupContentView() {
        return getChildAt(0);
    }

    protected void setPopupCallback(Marker6 callback) {
    }

    protected void onBeforeShow() {
    }

    protected void show5() {
        // Only Showing is blocked; a call while status is Show sets Showing again and reruns the
        // delayed step, but not the first-show hooks.
        if (status == PopupStatus.Showing) {
            return;
        }
        status = PopupStatus.Showing;
        NavigationBarObserver.getInstance().register(getContext());
        NavigationBarObserver.getInstance().addListener(this);

        if (!isShowingFlag) {
            onBeforeShow();
        }
        if (!isShowingFlag) {
            isShowingFlag = true;
            onShowStart();
            onCreate();
        }

        postDelayed(() -> {
            getPopupContentView().setAlpha(1.0f);
            doShowAnimation();
            bindBackKey();
        }, 50);
    }

    public void bindBackKey() {
        // An OnKeyListener only receives keys while its view has focus, so focus is requested
        // first.
        this.setFocusableInTouchMode(true);
        this.requestFocus();
        this.setOnKeyListener(new BackKeyListener());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling both runnables stops a pending transition from running after removal;
        // resetting status lets a later attachTo show the popup again.
        NavigationBarObserver.getInstance().unregister(this);
        removeCallbacks(showRunnable);
        removeCallbacks(dismissRunnable);
        status = PopupStatus.Dismiss;
    }
}
