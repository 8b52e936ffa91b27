/*
 * RtlViewPager whose swiping can be switched off while children still receive touches.
 */
package com.calculator.velrevel.transfer.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.calculator.velrevel.transfer.ui.widget.rtlviewpager.RtlViewPager

class CustomViewPager(context: Context, attrs: AttributeSet?) :
    RtlViewPager(context, attrs) {
    /**
     * Starts enabled, so swiping works until setSlidingEnable(false) is called.
     */
    private var slidingEnabled = true

    fun setSlidingEnable(isEnabled: Boolean) {
        slidingEnabled = isEnabled
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // When disabled, super is never called and false is returned, so the pager neither
        // intercepts nor consumes touches.
        return slidingEnabled && super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return slidingEnabled && super.onTouchEvent(ev)
    }
}
