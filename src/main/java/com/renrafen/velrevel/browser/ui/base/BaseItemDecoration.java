/*
 * Builds, once in the constructor, the sizes and paints that a subclass decoration draws headers,
 * dividers and backgrounds with, and exposes them through getters. Every getter returns the same
 * instance each time, so a change made to a returned Paint affects every later draw. Sizes come
 * from DensityUtils at construction, and colors and the font come from the given context's
 * resources. The context is held for the decoration's whole lifetime.
 */
package com.renrafen.velrevel.browser.ui.base;

import galbetor.DensityUtils;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renrafen.velrevel.browser.R;

public abstract class BaseItemDecoration<T extends RecyclerView.Adapter<? extends RecyclerView.ViewHolder>>
        extends RecyclerView.ItemDecoration {

    /**
     * 上下文对象
     */
    private final Context context;
    private final int topMargin;
    private final int padding;
    private final int headerHeight;
    private final TextPaint textPaint;
    private final float radius;
    private final int dividerHeight;
    private final Paint dividerPaint;
    private final Paint backgroundPaint;

    public BaseItemDecoration(Context context) {
        super();
        this.context = context;
        // Margins, padding, header height, radius and divider height are final and computed once
        // here, so a later density change is not reflected in them.
        topMargin = DensityUtils.dpToInt(30);
        padding = DensityUtils.dpToInt(10);
        headerHeight = DensityUtils.dpToInt(62);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        radius = DensityUtils.dp(20.0F);
        dividerHeight = DensityUtils.dpToInt(1);
        // The text paint is anti-aliased, sized at 14sp through DensityUtils.spToPx, colored from
        // R.color.black_70 and set to the roboto_regular font; a null theme is passed, so theme
        // attributes do not affect the color.
        textPaint.setTextSize(DensityUtils.spToPx(14.0F));
        textPaint.setColor(ResourcesCompat.getColor(context.getResources(), R.color.black_70, null));
        textPaint.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_regular));

        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(ResourcesCompat.getColor(context.getResources(), R.color.black_5, null));
        dividerPaint.setStyle(Paint.Style.FILL);
        dividerPaint.setStrokeWidth(DensityUtils.dp(1.0F));

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(ResourcesCompat.getColor(context.getResources(), R.color.c_F8F8F8, null));
        backgroundPaint.setStyle(Paint.Style.FILL);
    }

    protected final int getPadding() {
        return padding;
    }

    protected final Context getContext() {
        return context;
    }

    protected final int getTopMargin() {
        return topMargin;
    }

    public int getHeaderHeight() {
        return headerHeight;
    }

    protected final int getDividerHeight() {
        return dividerHeight;
    }

    protected final Paint getDividerPaint() {
        return dividerPaint;
    }

    protected final float getRadius() {
        return radius;
    }

    protected final TextPaint getTextPaint() {
        return textPaint;
    }

    protected final Paint getBackgroundPaint() {
        return backgroundPaint;
    }
}
