package com.ixrazo.launcher.customscreen.resize;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.android.launcher3.Utilities;

/**
 * The layer over the custom screen's list that holds the resize frame of the item being resized.
 * The frame's drag handles are handleSize pixels square, so an item is never made smaller than two
 * handles (ResizeBounds, ScreenSizeLimiter).
 */
public class ResizeLayer extends FrameLayout {

    /** Side of a drag handle of the resize frame, in pixels; set when the first layer is built. */
    public static int handleSize;

    public ResizeLayer(Context context) {
        this(context, null);
    }

    public ResizeLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        handleSize = Utilities.pxFromDp(context, 24);
    }

    /** Closes the open resize frame, if any, so the list takes the touches again. */
    public void dismissResizeFrame() {
        removeAllViews();
        setVisibility(View.GONE);
    }
}
