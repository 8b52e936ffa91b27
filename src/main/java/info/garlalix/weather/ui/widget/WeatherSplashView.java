/*
 * Splash screen container that inflates its layout into itself, paints a white background and
 * hands itself to ViewPaddingUtils for bottom inset padding.
 */
package info.garlalix.weather.ui.widget;

import galbetor.ViewPaddingUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import info.garlalix.weather.R;
import info.garlalix.weather.databinding.LayoutWeatherSplashBinding;

public final class WeatherSplashView extends ConstraintLayout {

    public WeatherSplashView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // The returned binding is dropped, so after construction the children are reached only
        // through the view hierarchy.
        LayoutWeatherSplashBinding.inflate(LayoutInflater.from(context), this);

        setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        ViewPaddingUtils.setBottomInsetPadding(this, 0);
    }
}
