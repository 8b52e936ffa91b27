/*
 * A FrameLayout that removes children without keeping them around for an exit animation.
 */
package com.calculator.velrevel.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class RemoveFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {


    fun removeViewSafely(view: View?) {
        this.endViewTransition(view)
        view?.clearAnimation()
        this.clearAnimation()
        removeView(view)
    }

    override fun removeDetachedView(child: View?, animate: Boolean) {
        // animate is forced to false, so a detached child is dropped at once even if it has an
        // animation.
        super.removeDetachedView(child, false)
    }
}
