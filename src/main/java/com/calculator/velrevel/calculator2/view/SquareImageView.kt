/*
 * Measures itself as a square whose side comes from the smaller of the two offered sizes.
 */
package com.calculator.velrevel.calculator2.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.PaintFlagsDrawFilter
import android.view.View.MeasureSpec
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.min

/**
 * keep width and height same
 */
class SquareImageView : AppCompatImageView {
    private var drawFilter: PaintFlagsDrawFilter? = null

    protected constructor(context: Context) : super(context)

    override fun onDraw(canvas: Canvas) {
        canvas.drawFilter = drawFilter
        super.onDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val smaller = min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec))
        // Reuses the whole spec of the smaller side, mode included. For example, 300 wide and 200
        // high picks the height spec for both, giving 200 by 200. On a tie the width spec wins.
        val size = if (MeasureSpec.getSize(widthMeasureSpec) == smaller) widthMeasureSpec else heightMeasureSpec
        super.onMeasure(size, size)
    }
}
