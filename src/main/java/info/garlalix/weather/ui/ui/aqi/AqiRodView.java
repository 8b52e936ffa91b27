/*
 * Draws a horizontal air quality scale: a rounded bar split into six coloured bands at fixed AQI
 * marks, a circular indicator at the current value and numeric labels below. onMeasure fixes the
 * size and calls computeLayout, which turns the dp constants and marks into pixel positions that
 * onDraw and setAqi read. Until the first measure, the width is 0. setAqi moves only the indicator
 * and requests a redraw.
 */
package info.garlalix.weather.ui.ui.aqi;

import galbetor.DensityUtils;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import info.garlalix.weather.R;

import java.util.ArrayList;
import java.util.List;

public final class AqiRodView extends View {

    /**
     * Upper end of the scale. Each x position is rodWidth / maxAqi * value.
     */
    private final int maxAqi;

    private final float textSizeDp = 12.0f;

    private final float barHeightDp = 4.0f;

    private final Paint paint = new Paint();

    private final List<Integer> colors = new ArrayList();

    /**
     * Five marks split the bar into six bands, one per entry of colors, which onDraw relies on.
     */
    private final Integer[] aqiLevels = {50, 100, 150, 200, 300};

    /**
     * Pixel x of each mark, filled by computeLayout. With rodWidth 1000 the positions are 100,
     * 200, 300, 400 and 600.
     */
    private final List<Float> levelPositions = new ArrayList();

    private final float indicatorRadiusDp = 4.5f;

    private final float topPaddingDp = 3.0f;

    private final float textMarginDp = 4.0f;

    private float density;

    private List<Float> labelWidths = new ArrayList();
    private float indicatorX;
    private float rodWidth;
    private float indicatorRadius;
    private float textTop;
    private float indicatorY;
    private float barTop;
    private float textHeight;

    private float barHeight;

    private float barRadius;

    private int aqi;

    public AqiRodView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attrs");
        this.density = context.getResources().getDisplayMetrics().density;
        this.maxAqi = 500;
        this.colors.add(Integer.valueOf(ContextCompat.getColor(context, R.color._aqi_color_0)));
        this.colors.add(Integer.valueOf(ContextCompat.getColor(context, R.color._aqi_color_1)));
        this.colors.add(Integer.valueOf(ContextCompat.getColor(context, R.color._aqi_color_2)));
        this.colors.add(Integer.valueOf(ContextCompat.getColor(context, R.color._aqi_color_3)));
        this.colors.add(Integer.valueOf(ContextCompat.getColor(context, R.color._aqi_color_4)));
        this.colors.add(Integer.valueOf(ContextCompat.getColor(context, R.color._aqi_color_5)));
        initPaint();
    }

    /**
     * initPaint restores the text size that paint.reset in onDraw cleared, so measurements use the
     * drawing size.
     */
    private final int measureTextHeight() {
        initPaint();
        Rect rect = new Rect();
        this.paint.getTextBounds("0", 0, 1, rect);
        this.textHeight = (float) rect.height();
        return rect.height();
    }

    private final float measureTextWidth(String str) {
        initPaint();
        Rect rect = new Rect();
        this.paint.getTextBounds(str, 0, str.length(), rect);
        return (float) rect.width();
    }

    private final void computeLayout() {
        // 5.5dp, which puts the centre of the 4dp bar at 7.5dp, the same height as indicatorY, so
        // the indicator sits on the bar.
        this.barTop = (this.topPaddingDp + this.indicatorRadiusDp + (-this.barHeightDp) / 2.0f) * this.density;
        // Cleared first because onMeasure can run several times and each pass appends one entry
        // per mark.
        this.levelPositions.clear();
        this.labelWidths.clear();
        for (Integer level : this.aqiLevels) {
            int levelValue = level.intValue();
            this.levelPositions.add(Float.valueOf((this.rodWidth / ((float) this.maxAqi)) * ((float) levelValue)));
            this.labelWidths.add(Float.valueOf(measureTextWidth(String.valueOf(levelValue))));
        }
        float f = this.indicatorRadiusDp;
        float f2 = this.density;
        this.indicatorRadius = f * f2;
        this.barHeight = f2 * this.barHeightDp;
        this.indicatorY = (f + this.topPaddingDp) * f2;
        this.barRadius = this.barHeight / 2.0f;
        // Keeps an indicator position already set by setAqi.
        this.indicatorX = this.indicatorX == 0.0f ? (f * f2) + ((float) DensityUtils.dpToPxInt(2)) : this.indicatorX;
        // Labels start 16dp down: the indicator's 9dp diameter, the 3dp top padding and the 4dp
        // text margin.
        this.textTop = (this.indicatorRadiusDp * 2.0f + this.topPaddingDp + this.textMarginDp) * this.density;
    }

    private final void initPaint() {
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setTextSize(this.textSizeDp * this.density);
    }

    @Override
    @SuppressLint({"DrawAllocation"})
    protected void onDraw(Canvas canvas) {
        int i = 0;
        if (canvas != null) {
            // Flag value 3 is ANTI_ALIAS_FLAG | FILTER_BITMAP_FLAG, applied to everything drawn on
            // this canvas.
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
        }
        // reset also clears the text size, which is why the text size is set again before the
        // labels are drawn.
        this.paint.reset();
        int i2 = 0;
        for (Object next : this.colors) {
            int i3 = i2 + 1;
            if (i2 < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            this.paint.setColor(((Number) next).intValue());
            // The first band runs from the left cap to the first mark, with a barRadius circle
            // rounding its left end. The last band runs from the last mark to the right cap and is
            // rounded the same way. Middle bands span consecutive marks.
            if (i2 == 0) {
                if (canvas != null) {
                    float f = this.barRadius;
                    canvas.drawCircle(f, this.barTop + f, f, this.paint);
                }
                if (canvas != null) {
                    canvas.drawRect(this.barRadius, this.barTop, this.levelPositions.get(i2).floatValue(), this.barTop + this.barHeight, this.paint);
                }
            } else if (i2 == this.colors.size() - 1) {
                if (canvas != null) {
                    canvas.drawRect(this.levelPositions.get(i2 - 1).floatValue(), this.barTop, this.rodWidth - this.barRadius, this.barTop + this.barHeight, this.paint);
                }
                if (canvas != null) {
                    float f2 = this.rodWidth;
                    float f3 = this.barRadius;
                    canvas.drawCircle(f2 - f3, this.barTop + f3, f3, this.paint);
                }
            } else if (canvas != null) {
                canvas.drawRect(this.levelPositions.get(i2 - 1).floatValue(), this.barTop, this.levelPositions.get(i2).floatValue(), this.barTop + this.barHeight, this.paint);
            }
            i2 = i3;
        }
        this.paint.setColor(ContextCompat.getColor(getContext(), R.color._blue_288DC6));
        if (canvas != null) {
            // A blue circle 2dp wider is drawn first, so the white circle on top leaves a blue
            // ring.
            canvas.drawCircle(this.indicatorX, this.indicatorY, this.indicatorRadius + (2 * this.density), this.paint);
        }
        this.paint.setColor(-1);
        if (canvas != null) {
            canvas.drawCircle(this.indicatorX, this.indicatorY, this.indicatorRadius, this.paint);
        }
        this.paint.setColor(ContextCompat.getColor(getContext(), R.color.white_80));
        this.paint.setTextSize(this.textSizeDp * this.density);
        if (canvas != null) {
            // All labels share one baseline, textTop plus the measured height of "0". "0" sits at
            // the left edge, and each mark's label is centred on it by half its measured width.
            canvas.drawText("0", 0.0f, this.textTop + this.textHeight, this.paint);
        }
        Integer[] numArr = this.aqiLevels;
        int length = numArr.length;
        int i4 = 0;
        while (i < length) {
            int i5 = i4 + 1;
            int intValue = numArr[i].intValue();
            if (canvas != null) {
                canvas.drawText(String.valueOf(intValue), this.levelPositions.get(i4).floatValue() - (this.labelWidths.get(i4).floatValue() / 2.0f), this.textTop + this.textHeight, this.paint);
            }
            i++;
            i4 = i5;
        }
    }

    @Override
    protected void onMeasure(int i, int i2) {
        // Height is 23dp of fixed parts (two radii, two top paddings, the text margin and the bar)
        // plus the text height. measureTextHeight also stores textHeight for onDraw.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), i), (int) ((((this.indicatorRadiusDp * 2.0f) + (this.topPaddingDp * 2.0f) + this.textMarginDp + this.barHeightDp) * this.density) + measureTextHeight()));
        // Uses the same default size passed to setMeasuredDimension, so the layout positions match
        // the measured width.
        this.rodWidth = (float) getDefaultSize(getSuggestedMinimumWidth(), i);
        computeLayout();
    }

    public final void setAqi(int i) {
        this.aqi = i;
        float f = this.rodWidth;
        // With rodWidth 1000 and AQI 150 this gives 300px. Values near 0 or 500 are pulled inward
        // by the clamp below. Before the first measure rodWidth is 0, so the indicator lands at
        // the left minimum.
        float f1 = (f / ((float) this.maxAqi)) * ((float) i);
        float f2 = this.indicatorRadiusDp;
        float f3 = this.density;
        // Keeps the indicator fully inside the rod.
        if (f1 < (f2 * f3) + ((float) DensityUtils.dpToPxInt(2))) {
            f1 = (f2 * f3) + ((float) DensityUtils.dpToPxInt(2));
        } else if (f1 > (f - (f2 * f3)) - ((float) DensityUtils.dpToPxInt(2))) {
            f1 = (f - (f2 * f3)) - ((float) DensityUtils.dpToPxInt(2));
        }
        this.indicatorX = f1;
        invalidate();
    }
}
