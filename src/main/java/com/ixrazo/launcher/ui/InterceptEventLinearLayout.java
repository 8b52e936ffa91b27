package com.ixrazo.launcher.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * A layout that can keep every touch from its children (the custom screen's list while the
 * custom screen is switched off).
 */
public class InterceptEventLinearLayout extends LinearLayout {
    private boolean needInterceptEvent;

    public InterceptEventLinearLayout(Context context) {
        super(context);
    }

    public InterceptEventLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptEventLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNeedInterceptEvent(boolean needInterceptEvent) {
        this.needInterceptEvent = needInterceptEvent;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return needInterceptEvent || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return needInterceptEvent || super.onTouchEvent(event);
    }
}
