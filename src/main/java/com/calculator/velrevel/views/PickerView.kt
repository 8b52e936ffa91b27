package com.calculator.velrevel.views

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Vertical list that snaps the nearest item into place and tilts children by their distance from
 * the center.
 */
open class PickerView : RecyclerView {
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        layoutManager = LinearLayoutManager(context)
        overScrollMode = View.OVER_SCROLL_NEVER
        LinearSnapHelper().attachToRecyclerView(this)
        enableAlpha = true
    }

    var enableAlpha: Boolean = false

    interface DrawListener

    override fun dispatchDraw(canvas: Canvas) {
        // Scale, fade and tilt each child by its distance from the vertical center
        for (child in children) {
            // position is the child's center over half the view height: 0 at the top, 1 at the
            // center, 2 at the bottom. With height 500, a center at 125 gives 0.5.
            val position = (child.top + child.bottom) / 2.0f / (measuredHeight / 2.0f)
            val translateY = position > 1.0f
            // Folds the lower half so closeness is 1 at the center and 0 at either edge.
            val closeness = if (translateY) 2 - position else position
            // Scale runs from 0.7 at the edges to 1.0 at the center; alpha runs from 0.3 to 1.0.
            val scale = 0.3f * closeness + 0.7f
            if (java.lang.Float.isNaN(scale)) {
                break
            }
            child.scaleX = scale
            child.scaleY = scale
            if (enableAlpha) {
                child.alpha = 0.7f * closeness + 0.3f
            }
            // 0 degrees at the center and 90 at the edges; rows below the center get the negative
            // angle.
            val rotateAngle = 90f - (90f * closeness)
            val rotateAngleOrigen = child.rotation
            child.rotationX = (if (translateY) -1 else 1) * rotateAngle
            if (rotateAngle < 90.0f) {
                // The angle is cut to whole degrees before cubing: 45 degrees gives 0.5³, so 0.125
                // of the child height.
                val angleFraction = (rotateAngle.toInt()) / 90.0f
                val offsetFraction = Math.pow(angleFraction.toDouble(), 3.0).toFloat()
                child.translationY = child.height * (if (translateY) -1 else 1) * offsetFraction
            } else {
                child.translationY = (if (translateY) 1 else -1) * child.height / 1.0f
            }
            drawChild(canvas, child, drawingTime)
            // Asks for another draw so the effect follows the scroll.
            child.invalidate()
        }
    }
}
