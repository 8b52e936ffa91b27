/*
 * A sticker drawable that paints a background drawable and a block of text, both under the
 * inherited transform matrix. The text is sized to fit textBounds by shrinking from the maximum
 * size toward the minimum. If it still overflows at the minimum, it is cut short with an ellipsis.
 * setText must be followed by updateTextLayout before draw, because draw uses the layout that only
 * updateTextLayout builds.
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

import com.calculator.velrevel.R;

public class TextSticker extends TransformableDrawable {
  private TextPaint textPaint;
  private Drawable drawable;
  private Layout.Alignment alignment;
  private float lineSpacingMultiplier = 1.0f;
  private float lineSpacingExtra = 0.0f;
  private Context context;
  private StaticLayout layout;
  private String text;
  private float minTextSize;
  private float maxTextSize;

  private Rect textBounds;
  private Rect drawBounds;

  public TextSticker(Context context) {
    this(context, null);
  }

  /**
   * Without a drawable, a transparent background resource is used. Both rectangles take its
   * intrinsic size once, here in the constructor.
   */
  public TextSticker(Context context, Drawable drawable) {

    this.context = context;
    this.drawable = drawable;

    if (this.drawable == null) {
      this.drawable = ContextCompat.getDrawable(context, R.drawable.sticker_transparent_background);
    }
    this.matrix = new Matrix();
    this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    //设置长宽跟随drawable 长宽
    this.drawBounds = new Rect(0, 0, getWidth(), getHeight());
    this.textBounds = new Rect(0, 0, getWidth(), getHeight());


    // Sizes are in pixels, so with scaledDensity 2.0 the range is 12 to 64 px.
    this.minTextSize = spToPx(6);
    this.maxTextSize = spToPx(32);

    this.alignment = Layout.Alignment.ALIGN_CENTER;
    this.textPaint.setTextSize(maxTextSize);
  }



  private float spToPx(float sp) {
    float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
    return sp * scaledDensity;
  }

  /**
   * @param source    整段文字
   * @param width     布局宽度
   * @param textSize  字体大小
   * @return 经过测量返回的高度
   */
  private int measureTextHeight(CharSequence source, int width, float textSize) {
    textPaint.setTextSize(textSize);
    // Sets textPaint's size as a side effect. Alignment does not matter here because only the
    // height is read.
    return new StaticLayout(source, textPaint, width, Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra, true).getHeight();
  }






  @Override
  public Drawable getDrawable() {
    return drawable;
  }

  @Override
  public void draw(Canvas canvas) {

    // 主要是做了文字绘制一直贴着drawable中间。

    canvas.save();

    canvas.concat(matrix);

    if (drawable != null) {
      drawable.setBounds(drawBounds);
      drawable.draw(canvas);
    }

    canvas.restore();

    // text
    canvas.save();

    canvas.concat(matrix);

    // Integer division centers the layout vertically, so a sticker height of 200 and a layout
    // height of 80 give a shift of 60. A textBounds narrower than the sticker is centered within
    // its own rectangle instead.
    if (textBounds.width() == getWidth()) {
      canvas.translate(0, getHeight() / 2 - layout.getHeight() / 2);
    } else {
      canvas.translate(textBounds.left, textBounds.top + textBounds.height() / 2 - layout.getHeight() / 2);
    }
    layout.draw(canvas);

    canvas.restore();
  }

  /**
   * Drawables without an intrinsic size report -1, which leaves textBounds empty, so
   * updateTextLayout returns early.
   */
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

  public void setTextColor(int color) {
    textPaint.setColor(color);
  }

  public void updateTextLayout() {
    int maxHeight = textBounds.height();
    int maxWidth = textBounds.width();
    CharSequence source = getText();

    // On empty text or an empty box, the previous layout is kept, and it is still null if none was
    // ever built.
    if (source == null || source.length() <= 0 || maxHeight <= 0 || maxWidth <= 0|| maxTextSize <= 0) {
      return;
    }

    float textSize = maxTextSize;

    //迭代判断，适配大小
    int height = measureTextHeight(source, maxWidth, textSize);

    while (height > maxHeight) {
      // The Math.max clamp makes the last step land exactly on minTextSize (for example 64, 62,
      // and so on down to 14 and then 12). The equality check below relies on this.
      if (textSize > minTextSize) {
        //逐步变小
        textSize = Math.max(textSize - 2, minTextSize);
        height = measureTextHeight(source, maxWidth, textSize);
      } else {
        break;
      }
    }

    //如果高度太高最终还是被压缩到最小字体了
    if (textSize == minTextSize && height > maxHeight) {

      TextPaint minTextPaint = new TextPaint(textPaint);
      minTextPaint.setTextSize(textSize);

      // This layout is built without padding, unlike the measuring layouts, and is used to find
      // the last line that fits within maxHeight.
      StaticLayout staticLayout = new StaticLayout(source, minTextPaint, maxWidth, Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra, false);

      if (staticLayout.getLineCount() > 0) {
        // 用maxHeight 减去 staticLayout 的高度的最后一行（如果是一行，那么这里就是等于0），保证最后一行不越界
        int lastLine = staticLayout.getLineForVertical(maxHeight) - 1;

        if (lastLine >= 0) {
          //起始位置
          int start = staticLayout.getLineStart(lastLine);
          //结束位置
          int end = staticLayout.getLineEnd(lastLine);
          //宽度
          float lineWidth = staticLayout.getLineWidth(lastLine);
          //省略号的宽度
          float ellipseWidth = minTextPaint.measureText("…");

          // Trim characters off until we have enough room to draw the ellipsis
          while (maxWidth < lineWidth + ellipseWidth) {
            // Drops characters from the end of that line and remeasures until the line plus the
            // ellipsis fits within maxWidth.
            lineWidth = minTextPaint.measureText(source.subSequence(start, --end + 1).toString());
          }
          // Overwrites the stored text, so a later updateTextLayout starts from the truncated
          // string.
          setText(source.subSequence(0, end) + "…");
        }
      }
    }

    textPaint.setTextSize(textSize);
    // Built from the text field so that a truncated string is the one laid out. It uses the chosen
    // alignment and the same padding as the measurements.
    layout = new StaticLayout(text, textPaint, textBounds.width(), alignment, lineSpacingMultiplier, lineSpacingExtra, true);

  }

  public void setText(String text) {
    this.text = text;
  }


  public void setAlignment(Layout.Alignment alignment) {
    this.alignment = alignment;
  }
}
