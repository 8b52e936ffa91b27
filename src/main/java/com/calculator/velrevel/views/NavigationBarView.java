/*
 * A spacer view sized to the navigation bar's height. It is hidden when the window is full screen,
 * when the navigation bar is hidden, or when the activity did not request plain portrait.
 * Visibility is computed on attach and recomputed on every system UI visibility change.
 */
package com.calculator.velrevel.views;

import galbetor.AppLogger;
import galbetor.MediaUtils2;
import galbetor.NavBarUtils;
import galbetor.WindowUtils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;

import androidx.annotation.Nullable;

public final class NavigationBarView extends View {

    private int navBarHeight;

    /**
     * Heights at or above this value, from MediaUtils2 at construction, are rejected.
     */
    private int maxHeight = MediaUtils2.getScreenWidth();

    public NavigationBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Any one of three conditions hides the view. A requested orientation other than exactly
     * SCREEN_ORIENTATION_PORTRAIT, unspecified or sensor-portrait for example, counts as not
     * portrait. A context that is not an Activity is treated as portrait.
     */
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
        AppLogger.debugWithTrace("DEV", "is full screen: " + hasFullScreen, null);
        if (hasFullScreen || hasNavigationFlag || !hasPortrait) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        final Context context = getContext();
        Activity activity = context instanceof Activity ? (Activity) context : null;
        // Stays 0 without a decor view, which counts as no hide-navigation flag.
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
        int h = NavBarUtils.getNavigationBarHeight(getContext());

        // fix navigation bar height
        if (navBarHeight == 0 && h > 0 && 1 <= h && h < maxHeight) {
            navBarHeight = h;
        }
        // The height is forced to exactly the latched value, whatever the parent offers.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(navBarHeight, MeasureSpec.EXACTLY));
    }

    @Override
    public void onWindowSystemUiVisibilityChanged(int visible) {
        super.onWindowSystemUiVisibilityChanged(visible);
        updateVisibility(visible);
    }
}
