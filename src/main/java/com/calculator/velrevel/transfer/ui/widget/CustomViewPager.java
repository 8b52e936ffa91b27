/*
 * Adds a switch to RtlViewPager that blocks swipe paging. While slidingEnabled is false, both
 * touch callbacks return false, so the events pass on to children or parents. Paging is enabled by
 * default.
 */
package com.calculator.velrevel.transfer.ui.widget;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.calculator.velrevel.transfer.ui.widget.rtlviewpager.RtlViewPager;

/**
 * custom view pager
 */
public final class CustomViewPager extends RtlViewPager {
    private boolean slidingEnabled = true;

    public CustomViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "ev");
        // The && short-circuits, so the superclass never sees events while sliding is disabled,
        // and its drag tracking cannot start a page swipe.
        return slidingEnabled && super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "ev");
        return slidingEnabled && super.onTouchEvent(motionEvent);
    }

    public final void setSlidingEnable(boolean z) {
        slidingEnabled = z;
    }
}
