/*
 * Shows the first day's sunrise and sunset times as text and passes the same two times, with the
 * current forecast, to the arc view that draws the sun's position.
 */
package info.garlalix.weather.ui.ui.sun

import galbetor.WeatherFormatter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import info.garlalix.weather.databinding.LayoutSunRiseBinding
import info.garlalix.weather.remote.model.CurrentForecast
import info.garlalix.weather.remote.model.DailyForecast

class SunRiseSetView(context: Context, attributeSet: AttributeSet?) : ConstraintLayout(context, attributeSet) {

    private val binding = LayoutSunRiseBinding.inflate(LayoutInflater.from(context), this)

    fun bindForecast(firstDailyForecast: DailyForecast, currentForecast: CurrentForecast) {
        binding.sunRiseTime.text = WeatherFormatter.formatSunrise(firstDailyForecast)
        binding.sunSetTime.text = WeatherFormatter.formatSunset(firstDailyForecast)
        // The arc view receives the raw sunrise and sunset strings, not the formatted text, and
        // parses them itself.
        binding.sunView.setSunTimes(firstDailyForecast.sunRise, firstDailyForecast.sunSet, currentForecast)
    }
}
