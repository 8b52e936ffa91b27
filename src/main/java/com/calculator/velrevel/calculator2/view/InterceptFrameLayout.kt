package com.calculator.velrevel.calculator2.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class InterceptFrameLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet) {
    // Swallows all touch events so that children never receive them
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Returning true routes every gesture, from ACTION_DOWN on, to this layout's own
        // onTouchEvent.
        return true
    }
}
