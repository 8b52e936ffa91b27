/*
 * A spacer view sized to the status bar's height, shown only when the activity requested plain
 * portrait and the full-screen system UI flag is set. Visibility is computed on attach and on
 * every system UI change, and callers can also set it from a configuration orientation.
 */
package com.calculator.velrevel.views;

import galbetor.AppUiUtilsKt;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class StatusBarView extends View {

    public StatusBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusBarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void updateVisibility(int systemUiVisibility) {
        boolean hasStatusFlag = (systemUiVisibility & SYSTEM_UI_FLAG_FULLSCREEN)
                == SYSTEM_UI_FLAG_FULLSCREEN;
        Context context = getContext();
        int orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            orientation = activity.getRequestedOrientation();
        }
        boolean hasPortrait = orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        // Both conditions are required. For example, a flag of 0, or any requested orientation
        // other than SCREEN_ORIENTATION_PORTRAIT, gives GONE.
        setVisibility(hasPortrait && hasStatusFlag ? VISIBLE : GONE);
    }

    /**
     * Ignores the system UI flags; the next attach or system UI change recomputes visibility from
     * them.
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
        // Unlike the navigation bar spacers, the height is read fresh on every measure and never
        // latched.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(AppUiUtilsKt.getStatusBarHeight(getContext()), MeasureSpec.EXACTLY));
    }

    @Override
    public void onWindowSystemUiVisibilityChanged(int visible) {
        // Re-evaluated on every change the window reports.
        super.onWindowSystemUiVisibilityChanged(visible);
        updateVisibility(visible);
    }
}
