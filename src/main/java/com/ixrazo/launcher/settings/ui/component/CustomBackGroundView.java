package com.ixrazo.launcher.settings.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * The backdrop of the folder preview: the wallpaper (its background) behind the folder, at the
 * preview's zoom. The folder views placed over it read its scale to size themselves.
 */
public class CustomBackGroundView extends View {
    private final int screenWidth;
    private int zoomFactor = 1;

    public CustomBackGroundView(Context context) {
        this(context, null);
    }

    public CustomBackGroundView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomBackGroundView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = Math.max(1, Math.min(dm.widthPixels, dm.heightPixels));
    }

    /** 1 shows the whole screen in the view, 2 shows it at twice that size. */
    public void setZoomFactor(int zoomFactor) {
        this.zoomFactor = Math.max(1, zoomFactor);
        invalidate();
    }

    /** Size of one screen pixel in this preview. */
    public float getScaleFactor() {
        float fit = getWidth() > 0 ? getWidth() / (float) screenWidth : 0.5f;
        return fit * zoomFactor;
    }
}
