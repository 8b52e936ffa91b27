package com.ixrazo.launcher.settings.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * The settings preview's frame: the touches on it go to the preview's gesture listener (a double
 * tap zooms the preview in and out) before the children see them.
 */
public class CustomTouchLinearLayout extends LinearLayout {
    private GestureDetector gestureDetector;

    public CustomTouchLinearLayout(Context context) {
        super(context);
    }

    public CustomTouchLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTouchLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setGestureListener(GestureDetector.OnGestureListener listener) {
        gestureDetector = listener == null ? null : new GestureDetector(getContext(), listener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }
}
