/*
 * Base RecyclerView item decoration that loads its paddings, sizes, colours and paints from
 * resources once, in the constructor, and exposes them to subclasses through getters. Subclasses
 * decide the offsets and what to draw with these values.
 */
package com.calculator.velrevel.browser.ui.base;

import galbetor.DimensionUtils;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseItemDecoration<T extends RecyclerView.Adapter<? extends RecyclerView.ViewHolder>>
    extends RecyclerView.ItemDecoration {
  private final Context context;
  private final int horizontalPadding;
  private final int verticalPadding;
  private final int bottomSpacing;
  private final TextPaint textPaint;
  private final Paint dividerPaint;
  /**
   * Read with getDimension, so it keeps the fractional pixel value, unlike the int fields read
   * with getDimensionPixelSize.
   */
  private final float strokeWidth;

  /**
   * Pixel size of the same dimension that also sets the divider paint's stroke width, so the gap
   * reserved under a row and the drawn line come from one resource.
   */
  private final int dividerHeight;
  private final Paint backgroundPaint;

  protected final int getVerticalPadding() {
    return verticalPadding;
  }

  protected final Context getContext() {
    return context;
  }

  protected final int getHorizontalPadding() {
    return horizontalPadding;
  }

  public int getBottomSpacing() {
    return bottomSpacing;
  }

  protected final int getDividerHeight() {
    return dividerHeight;
  }

  protected final Paint getDividerPaint() {
    return dividerPaint;
  }

  protected final float getStrokeWidth() {
    return strokeWidth;
  }

  protected final TextPaint getTextPaint() {
    return textPaint;
  }

  protected final Paint getBackgroundPaint() {
    return backgroundPaint;
  }

  public BaseItemDecoration(Context mContext) {
    super();
    Intrinsics.checkNotNullParameter(mContext, "mContext");
    this.context = mContext;
    this.horizontalPadding =
        mContext.getResources().getDimensionPixelSize(2131165756);
    this.verticalPadding =
        mContext.getResources().getDimensionPixelSize(2131165621);
    this.bottomSpacing =
        mContext.getResources().getDimensionPixelSize(2131165799);
    TextPaint paint =
        new TextPaint(Paint.ANTI_ALIAS_FLAG);
    strokeWidth = mContext.getResources().getDimension(2131165733);
    dividerHeight = mContext.getResources().getDimensionPixelSize(2131165731);
    // The text size is 14 sp passed through DimensionUtils.spToPx, a fixed value rather than one
    // read from resources like the other sizes.
    paint.setTextSize(DimensionUtils.spToPx(14.0F));
    paint.setColor(
        (ResourcesCompat.getColor(mContext.getResources(), 2131100421, null)));
    paint.setTypeface(ResourcesCompat.getFont(mContext, 2131296261));
    this.textPaint = paint;
    Paint divider = new Paint(Paint.ANTI_ALIAS_FLAG);
    divider.setColor((ResourcesCompat.getColor(mContext.getResources(),
        2131100413, null)));
    divider.setStyle(Paint.Style.FILL);
    // The stroke width is the divider-height dimension read as a float; Canvas.drawLine ignores
    // the paint's style, so this width is what sets the drawn line's thickness.
    divider.setStrokeWidth(mContext.getResources().getDimension(2131165731));
    this.dividerPaint = divider;
    Paint background = new Paint(Paint.ANTI_ALIAS_FLAG);
    background.setColor((ResourcesCompat.getColor(mContext.getResources(),
        2131099802, null)));
    background.setStyle(Paint.Style.FILL);
    this.backgroundPaint = background;
  }
}
