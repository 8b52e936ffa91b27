/*
 * Drawable that paints a background image and then multi-line text, both under the shared
 * transform matrix. The text is shrunk to fit the text rectangle. The caller sets the text and
 * calls fitTextToBounds, which picks a size and builds the StaticLayout. draw shows text only once
 * that layout exists. All sizing comes from the background's intrinsic size, so the drawable must
 * not be null.
 */
package galbetor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import androidx.core.content.ContextCompat;

import com.calculator.hideu.R;

public class TextDrawable extends TransformHelper {

    /**
     * Falls back to the template background when none is passed. getWidth and getHeight read its
     * intrinsic size.
     */
    private Drawable drawable;
    private Context context;
    private TextPaint textPaint;

    // 背景矩形
    private Rect drawableBounds;

    // 文字矩形
    private Rect textBounds;

    // 多行文本布局
    private StaticLayout layout;
    private Layout.Alignment alignment;
    /**
     * The same spacing values feed both the trial layouts used for measuring and the final layout,
     * so the measured height matches what is drawn.
     */
    private float lineSpacingMultiplier = 1.0f;
    private float lineSpacingExtra = 0.0f;
    private String text;

    /**
     * Held in pixels, already converted from sp.
     */
    private float minTextSize;
    private float maxTextSize;

    public TextDrawable(Context context) {
        this(context, null);
    }

    public TextDrawable(Context context, Drawable drawable) {
        this.context = context;
        this.drawable = drawable;

        if (this.drawable == null) {
            this.drawable = ContextCompat.getDrawable(context, R.drawable.background_template);
        }

        matrix = new Matrix();
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        // Both rectangles start as the full intrinsic size. By default textBounds.width()
        // therefore equals getWidth(), and draw centres the text over the whole height.
        drawableBounds = new Rect(0, 0, getWidth(), getHeight());
        textBounds = new Rect(0, 0, getWidth(), getHeight());

        // With a scaledDensity of 2.0 these become 12px and 64px.
        minTextSize = spToPx(6);
        maxTextSize = spToPx(32);

        alignment = Layout.Alignment.ALIGN_CENTER;

        textPaint.setTextSize(maxTextSize);

    }


    /**
     * Scales by the font-aware density. For example, 32sp at 3.0 gives 96px.
     */
    private float spToPx(float sp) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return sp * scaledDensity;
    }

    //测量高度
    private int measureTextHeight(CharSequence text, int textWidth, float textSize) {
        // Sets the size on the shared paint as a side effect. fitTextToBounds sets the final size
        // again before it builds the layout.
        textPaint.setTextSize(textSize);
        // Alignment does not change the height, so ALIGN_NORMAL is enough for measuring.
        // includepad is true, matching the final layout.
        StaticLayout staticLayout = new StaticLayout(text,
                textPaint, textWidth, Layout.Alignment.ALIGN_NORMAL,
                lineSpacingMultiplier,
                lineSpacingExtra,
                true);
        return staticLayout.getHeight();
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    //绘制方法
    @Override
    public void draw(Canvas canvas) {
        //先画背景
        canvas.save();
        // The layout is built only in fitTextToBounds; until it exists only the background is
        // drawn.
        canvas.concat(matrix);
        if (drawable != null) {
            // Bounds are set again on every draw, because the background is also drawn elsewhere
            // with its own bounds.
            drawable.setBounds(drawableBounds);
            drawable.draw(canvas);
        }
        canvas.restore();

        if (layout == null) {
            return;
        }

        //再画文字
        canvas.save();
        canvas.concat(matrix);

        //文字区域与整体同宽时按整体高度垂直居中，否则在文字区域内垂直居中
        if (textBounds.width() == getWidth()) {
            // Integer halves: with a height of 200 and a layout of 120 the text moves down 40.
            canvas.translate(0, getHeight() / 2 - layout.getHeight() / 2);
        } else {
            // Centres the layout vertically inside textBounds and offsets it to the rectangle's
            // left edge.
            canvas.translate(textBounds.left, textBounds.top + textBounds.height() / 2 - layout.getHeight() / 2);
        }

        layout.draw(canvas);
        canvas.restore();


    }


    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    public String getText() {
        return text;
    }

    public void setTextColor(int textColor) {
        textPaint.setColor(textColor);
    }

    //缩放文字到矩形范围之内
    public void fitTextToBounds() {
        // Targets the text rectangle, not the whole drawable.
        int targetHeight = textBounds.height();
        int targetWidth = textBounds.width();

        CharSequence text = getText();
        // On an early return, any earlier layout, or its absence, is kept unchanged.
        if (text == null || text.length() <= 0 || targetHeight <= 0 || targetWidth <= 0 || maxTextSize <= 0) {
            return;
        }

        float targetTextSize = maxTextSize;
        int textHeight = measureTextHeight(text, targetWidth, targetTextSize);

        // Steps down 2px at a time from the maximum. Math.max clamps the last step to exactly the
        // minimum, for example 13 becomes 12 and not 11, so the equality check below can hold.
        while (textHeight > targetHeight) {
            if (targetTextSize <= minTextSize) {
                break;
            }
            targetTextSize = Math.max(targetTextSize - 2, minTextSize);
            textHeight = measureTextHeight(text, targetWidth,targetTextSize);
        }

        //判断是不是已经达到最小字号，但是还是没有装下
        if (targetTextSize == minTextSize && textHeight > targetHeight) {
            // The copy lets this trial layout measure without changing the shared paint.
            TextPaint textPaintClone = new TextPaint(textPaint);
            textPaintClone.setTextSize(targetTextSize);
            StaticLayout staticLayout = new StaticLayout(text,
                    textPaintClone, targetWidth, Layout.Alignment.ALIGN_NORMAL,
                    lineSpacingMultiplier,
                    lineSpacingExtra,
                    false);
            int letterStart;
            int end;
            if (staticLayout.getLineCount() > 0) {
                int lastLine = staticLayout.getLineForVertical(targetHeight) - 1;
                if (lastLine >= 0) {
                    letterStart = staticLayout.getLineStart(lastLine);
                    end = staticLayout.getLineEnd(lastLine);
                    float letterWidth = staticLayout.getLineWidth(lastLine);
                    float ellipsisWidth = textPaintClone.measureText("\u2026");
                    //从行尾逐个去掉字符，直到末行加上省略号能放下
                    while (targetWidth < letterWidth + ellipsisWidth) {
                        end--;
                        letterWidth = textPaintClone.measureText(
                                text.subSequence(letterStart, end).toString()
                        );
                    }
                    // Replaces the stored text with the shortened version, so any later fit starts
                    // from this shortened text, not the original.
                    setText(text.subSequence(0, end) + "\u2026");
                }
            }
        }

        textPaint.setTextSize(targetTextSize);
        // Built from getText() so that it picks up any ellipsized replacement, using the chosen
        // alignment and the width of textBounds.
        layout = new StaticLayout(getText(), textPaint, textBounds.width(), alignment, lineSpacingMultiplier, lineSpacingExtra, true);

    }

    public void setText(String text) {
        this.text = text;
    }

    public void setAlignment(Layout.Alignment alignment) {
        this.alignment = alignment;
    }
}
