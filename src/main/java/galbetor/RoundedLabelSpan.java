/*
 * Replacement span that draws its text over a rounded-corner background box. The box is as wide as
 * the text plus the padding from DisplayUtil.dpToPxInt(6), and getSize reports the same width so
 * layout reserves room for it.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * 圆角背景的 ReplacementSpan。
 */
public final class RoundedLabelSpan extends ReplacementSpan {
    private final int backgroundColor;
    private final int textColor;
    private final float cornerRadius;

    public RoundedLabelSpan(int backgroundColor, int textColor, float cornerRadius) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.cornerRadius = cornerRadius;
    }

    @Override
    public void draw(Canvas canvas,
                     CharSequence text,
                     int start,
                     int end,
                     float x,
                     int top,
                     int y,
                     int bottom,
                     Paint paint) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(paint, "paint");
        if (text == null) return;

        // The paint is shared with the surrounding text, so its color is saved here and restored
        // at the end.
        int originalColor = paint.getColor();
        // 圆角背景
        paint.setColor(backgroundColor);
        float textWidth = paint.measureText(text, start, end);
        float padding = DisplayUtil.dpToPxInt(6);
        // The box spans the full line from top to bottom, starting at the span's x.
        RectF bgRect = new RectF(x, top, x + textWidth + padding, bottom);
        canvas.drawRoundRect(bgRect, cornerRadius, cornerRadius, paint);

        // 绘制文字
        paint.setColor(textColor);
        // The text starts DisplayUtil.dpToPx(3) in, about half the padding, which roughly centers
        // it in the box.
        canvas.drawText(text, start, end, x + DisplayUtil.dpToPx(3), y, paint);
        paint.setColor(originalColor);
    }

    @Override
    public int getSize(Paint paint,
                       CharSequence text,
                       int start,
                       int end,
                       android.graphics.Paint.FontMetricsInt fontMetrics) {
        Intrinsics.checkNotNullParameter(paint, "paint");
        // fontMetrics is left untouched, so the span does not change line height. The text width
        // is truncated to an int before the padding is added.
        return (int) paint.measureText(text, start, end) + DisplayUtil.dpToPxInt(6);
    }
}
