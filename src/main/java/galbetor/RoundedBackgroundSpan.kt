/*
 * Draws its text range over a rounded rectangle in its own background and text colors. getSize
 * reserves the text width plus 6 dp, so the rectangle and the text, shifted 3 dp to the right, fit
 * the reported width.
 */
package galbetor

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

class RoundedBackgroundSpan(
    private val backgroundColor: Int,
    private val textColor: Int,
    private val radius: Float
) : ReplacementSpan() {
    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        if (text == null) return

        // Draw rounded rectangle background

        val originalColor = paint.color
        paint.color = backgroundColor
        val textWidth = paint.measureText(text, start, end)
        val padding = DensityUtils.dpToPxInt(6)
        // The rectangle covers the full line height from top to bottom, and its width, text plus 6
        // dp, matches what getSize returns.
        val rect = RectF(x, top.toFloat(), textWidth + padding + x, bottom.toFloat())
        canvas.drawRoundRect(rect, radius, radius, paint)

        // Draw text
        paint.color = textColor
        canvas.drawText(
            text, start, end, x + DensityUtils.dpToPx(3f), y.toFloat(), paint
        )
        // The Paint is handed in by the layout, so its color is put back to keep later drawing in
        // its original color.
        paint.color = originalColor
    }

    override fun getSize(
        paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?
    ): Int {
        return paint.measureText(text, start, end).toInt() + DensityUtils.dpToPxInt(6)
    }
}
