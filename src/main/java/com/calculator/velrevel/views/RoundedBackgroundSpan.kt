/*
 * Draws its text span over a rounded rectangle in its own color, widening the span by 6dp so the
 * text sits 3dp in from each edge, and puts the paint color back afterwards.
 */
package com.calculator.velrevel.views

import galbetor.DimenUtils

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

class RoundedBackgroundSpan(
    private val backgroundColor: Int,
    private val textColor: Int,
    private val cornerRadius: Float
) : ReplacementSpan() {

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        if (text == null) return
        val oldColor = paint.color

        // 1. 画背景
        paint.color = backgroundColor
        val horizontalPadding = DimenUtils.dpToPxInt(6).toFloat()
        // The width is the measured text plus the same 6dp that getSize adds, so the rectangle
        // covers the space reserved for the span.
        val textWidth = paint.measureText(text, start, end) + horizontalPadding
        val rect = RectF(x, top.toFloat(), x + textWidth, bottom.toFloat())
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)

        // 2. 画文字
        paint.color = textColor
        // Offsetting by 3dp, half the padding, centres the text inside the rectangle.
        val textX = x + DimenUtils.dpToPx(3f)
        canvas.drawText(text, start, end, textX, y.toFloat(), paint)

        // 改回原始颜色
        paint.color = oldColor
    }

    override fun getSize(
        paint: Paint, text: CharSequence?, start: Int, end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        // For example, text measuring 40.7px at density 2 gives 40 + 12 = 52px; fm is left
        // untouched, so line height is unchanged.
        return paint.measureText(text, start, end).toInt() + DimenUtils.dpToPxInt(6)// 左右各留 3dp 空间
    }
}
