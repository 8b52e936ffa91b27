/*
 * Spacer view with a transparent background whose height is fixed at 6 dp while its width is
 * whatever size the parent's measure spec carries.
 */
package info.garlalix.weather.ui.widget;

import galbetor.DensityUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import info.garlalix.weather.R;

public final class WeatherDividerLine extends View {

    public WeatherDividerLine(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * The two-argument constructor forwards here with defStyleAttr 0, so this is the only place
     * setup happens.
     */
    public WeatherDividerLine(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // heightMeasureSpec is ignored, so a height set in XML has no effect. Under an UNSPECIFIED
        // width spec the size taken may be 0.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), DensityUtils.dpToPxInt(6));
    }
}
