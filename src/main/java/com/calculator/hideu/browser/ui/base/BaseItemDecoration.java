/*
 * Base RecyclerView item decoration that loads spacing, margin, corner and stroke sizes and three
 * paints from resources once, in the constructor, for subclasses to draw with. It draws nothing
 * itself. The type parameter is bounded to a RecyclerView adapter.
 */
package com.calculator.hideu.browser.ui.base;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calculator.hideu.R;
import galbetor.DisplayUtil;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseItemDecoration<T extends RecyclerView.Adapter<? extends RecyclerView.ViewHolder>> extends RecyclerView.ItemDecoration {
    public final Context context;

    public final int spacing;

    public final int margin;

    public final int sideMargin;

    public final TextPaint textPaint;

    public final Paint fillPaint;

    public final Paint backgroundPaint;

    public final float cornerRadius;

    public final int strokeWidth;

    public BaseItemDecoration(Context mContext) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        this.context = mContext;
        // Pixel-size dimensions are rounded to whole pixels, while cornerRadius uses getDimension
        // and keeps the fractional value.
        this.spacing = mContext.getResources().getDimensionPixelSize(R.dimen.browser_header_vertical_spacing_normal);
        this.margin = mContext.getResources().getDimensionPixelSize(R.dimen.browser_default_space);
        this.sideMargin = mContext.getResources().getDimensionPixelSize(R.dimen.browser_indicator_margin);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, which the two other paints also use.
        this.textPaint = new TextPaint(1);
        this.cornerRadius = mContext.getResources().getDimension(R.dimen.browser_header_corner_size);
        this.strokeWidth = mContext.getResources().getDimensionPixelSize(R.dimen.browser_header_corner_stroke_size);

        // The text size is 14 sp, turned into pixels by DisplayUtil.
        this.textPaint.setTextSize(DisplayUtil.spToPx(14.0F));
        // The colors are read without a theme, since the theme argument is null.
        this.textPaint.setColor(ResourcesCompat.getColor(mContext.getResources(), R.color.black, null));
        this.textPaint.setTypeface(ResourcesCompat.getFont(mContext, R.font.font_medium));
        this.fillPaint = new Paint(1);
        this.fillPaint.setColor(ResourcesCompat.getColor(mContext.getResources(), R.color.app_primary, null));
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setStrokeWidth(mContext.getResources().getDimension(R.dimen.browser_header_corner_stroke_size));
        this.backgroundPaint = new Paint(1);
        this.backgroundPaint.setColor(ResourcesCompat.getColor(mContext.getResources(), R.color.app_background, null));
        this.backgroundPaint.setStyle(Paint.Style.FILL);

    }
}
