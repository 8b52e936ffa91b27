/*
 * Span that sets a fixed typeface on the paint for both measuring and drawing, so measured widths
 * match drawn text, faking any bold or italic the old typeface had but the new one lacks.
 */
package galbetor;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class TypefaceSpan extends MetricAffectingSpan {
    private final Typeface typeface;

    public TypefaceSpan(Typeface typeface) {
        yl1.OooO0o(typeface, "typeface");
        this.typeface = typeface;
    }

    private void applyTypeface(TextPaint textPaint) {
        int style;
        Typeface typeface = textPaint.getTypeface();
        if (typeface != null) {
            style = typeface.getStyle();
        } else {
            // A paint with no typeface counts as normal style, so nothing is faked.
            style = 0;
        }

        // Styles the paint's current typeface has but the new one lacks are faked
        int fake = style & ~this.typeface.getStyle();
        // Example: old BOLD_ITALIC (3), new ITALIC (2): fake = 3 & ~2 = 1, so only bold is faked.
        if ((fake & Typeface.BOLD) != 0) {
            textPaint.setFakeBoldText(true);
        }

        if ((fake & Typeface.ITALIC) != 0) {
            textPaint.setTextSkewX(-0.25f);
        }

        textPaint.setTypeface(this.typeface);
    }

    @Override
    public void updateMeasureState(TextPaint textPaint) {
        yl1.OooO0o(textPaint, "textPaint");
        applyTypeface(textPaint);
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        yl1.OooO0o(tp, "tp");
        applyTypeface(tp);
    }
}
