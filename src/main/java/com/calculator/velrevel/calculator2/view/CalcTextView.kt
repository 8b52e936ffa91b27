/*
 * Extends the stock text view with getters and setters for the width and height requested in its
 * layout params, and records its laid-out size after each layout pass.
 */
package com.calculator.velrevel.calculator2.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class CalcTextView protected constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : AppCompatTextView(context, attrs, defStyleAttr) {
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, android.R.attr.textViewStyle)

    private lateinit var path: Path

    private var layoutWidth = 0f
    private var layoutHeight = 0f

    override fun onDraw(canvas: Canvas) {

        super.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        layoutWidth = width.toFloat()
        layoutHeight = height.toFloat()
    }

    /**
     * Gives the requested height, which may be MATCH_PARENT (-1) or WRAP_CONTENT (-2), not the
     * measured pixels that height returns.
     */
    val trueHeight: Int
        get() = layoutParams.height

    fun getPath(): Path {
        return path
    }

    fun setTrueHeight(height: Int) {
        val layoutParams = layoutParams
        // Changing the field alone would not relayout, so the params are handed back through
        // setLayoutParams to request a new layout. The view must already have params.
        layoutParams.height = height
        setLayoutParams(layoutParams)
    }

    val trueWidth: Int
        get() = layoutParams.width

    fun setTrueWidth(width: Int) {
        val layoutParams = layoutParams
        layoutParams.width = width
        setLayoutParams(layoutParams)
    }
}
