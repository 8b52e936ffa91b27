/*
 * Span that swaps in a given typeface for both drawing and measuring, so measured widths match the
 * rendered text.
 */
package galbetor

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class StyleTypefaceSpan( private val typeface: Typeface) : MetricAffectingSpan() {
    // Fakes bold/italic that the old typeface had but the new one lacks
    private fun applyTypeface(paint: TextPaint) {
        // Example: an old BOLD_ITALIC (3) against a new BOLD (1) leaves 2, which is ITALIC, so
        // only the skew is faked; a null old typeface fakes nothing.
        val style = (paint.typeface?.style ?: 0) and typeface.style.inv()
        if ((style and Typeface.BOLD) != 0) {
            paint.isFakeBoldText = true
        }
        if ((style and Typeface.ITALIC) != 0) {
            paint.textSkewX = -0.25f
        }
        paint.typeface = typeface
    }

    override fun updateDrawState(tp: TextPaint) {
        applyTypeface(tp)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyTypeface(paint)
    }
}
