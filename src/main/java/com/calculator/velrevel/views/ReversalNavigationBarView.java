/*
 * A navigation-bar-height spacer with the flag test reversed: it shows only while navigation is
 * hidden, the window is not full screen and plain portrait was requested. The height is latched
 * through setNavBarHeight, and callers can also set visibility directly from a configuration
 * orientation.
 */
package com.calculator.velrevel.views;

import galbetor.MediaUtils2;
import galbetor.NavBarUtils;
import galbetor.WindowUtils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ReversalNavigationBarView extends View {

    private int navBarHeight;

    /**
     * Heights at or above this value, from MediaUtils2 at construction, are rejected.
     */
    private int maxHeight = MediaUtils2.getScreenWidth();

    public ReversalNavigationBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReversalNavigationBarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void updateVisibility(int systemUiVisibility) {
        boolean hasNavigationFlag = (systemUiVisibility & SYSTEM_UI_FLAG_HIDE_NAVIGATION)
                == SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        boolean hasFullScreen = WindowUtils.isFullScreen(getContext());
        Context context = getContext();
        int orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            orientation = activity.getRequestedOrientation();
        }
        boolean hasPortrait = orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        // VISIBLE needs all three conditions: not full screen, requested orientation exactly
        // portrait, and the hide-navigation flag set. For example, a flag of 0 gives GONE.
        setVisibility(hasFullScreen || !hasPortrait || !hasNavigationFlag ? GONE : VISIBLE);
    }

    /**
     * Compares against Configuration orientation constants and ignores the system UI flags; the
     * next attach or system UI change recomputes visibility from the flags.
     */
    public final void applyVisibility(int orientation) {
        boolean isPortrait = orientation == Configuration.ORIENTATION_PORTRAIT;
        setVisibility(isPortrait ? VISIBLE : GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        final Context context = getContext();
        Activity activity = context instanceof Activity ? (Activity) context : null;
        // Stays 0 without a decor view, which leaves the view GONE.
        int flag = 0;
        Window window = activity != null ? activity.getWindow() : null;
        View view = window != null ? window.getDecorView() : null;
        if (view != null) {
            flag = view.getSystemUiVisibility();
        }
        updateVisibility(flag);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Every measure offers the current reading, but only the first valid one is kept.
        setNavBarHeight(NavBarUtils.getNavigationBarHeight(getContext()));
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(navBarHeight, MeasureSpec.EXACTLY));
    }

    @Override
    public void onWindowSystemUiVisibilityChanged(int visible) {
        super.onWindowSystemUiVisibilityChanged(visible);
        updateVisibility(visible);
    }

    public final void setNavBarHeight(int navBarHeight) {
        // Only the first value in [1, maxHeight) is stored; later calls, smaller or zero values
        // included, change nothing. Until a value is stored, the view measures 0 tall.
        if (this.navBarHeight == 0 && navBarHeight > 0 && 1 <= navBarHeight && navBarHeight < maxHeight) {
            this.navBarHeight = navBarHeight;
        }
    }
}
