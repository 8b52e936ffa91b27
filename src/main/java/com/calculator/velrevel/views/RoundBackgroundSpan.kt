/*
 * Draws a text range on a rounded background in one color, with the text in another color. getSize
 * reserves the text width plus 6 dp, and draw fills that same width, starting the text 3 dp in so
 * the padding is split evenly.
 */
package com.calculator.velrevel.views

import galbetor.DimensionUtils2
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

class RoundBackgroundSpan(private val backgroundColor: Int, private val textColor: Int, private val cornerRadius: Float) : ReplacementSpan() {

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        text?: return

        // The paint is shared with the surrounding text, so its color is put back after drawing.
        val originalColor = paint.color

        // 1. Vẽ nền màu bo tròn
        paint.color = backgroundColor
        val rectWidth = paint.measureText(text, start, end) + DimensionUtils2.dpToPxInt(6)
        // The background spans the full line from top to bottom, not just the glyphs.
        val rectF = RectF(x, top.toFloat(), x + rectWidth, bottom.toFloat())
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint)

        // 2. Vẽ chữ
        paint.color = textColor
        canvas.drawText(text, start, end, x + DimensionUtils2.dpToPx(3f), y.toFloat(), paint)

        paint.color = originalColor
    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        return paint.measureText(text, start, end).toInt() + DimensionUtils2.dpToPxInt(6) // thêm padding cho nền
    }
}
