/*
 * Builds a splash panel at construction: it inflates its merge layout into itself, paints a white
 * background and calls applyStatusBarPadding(0). Nothing else needs calling, so the view is ready
 * whether it is created from XML or in code.
 */
package info.garlalix.weather.ui.widget

import galbetor.applyStatusBarPadding

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import info.garlalix.weather.R
import info.garlalix.weather.databinding.LayoutWeatherSplashBinding

class WeatherSplashView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // The returned binding is discarded; the children are still attached because the merge
        // inflate adds them to this view.
        LayoutWeatherSplashBinding.inflate(LayoutInflater.from(context), this)
        setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        this.applyStatusBarPadding(0)
    }
}
