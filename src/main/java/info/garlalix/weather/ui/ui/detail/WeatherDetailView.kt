/*
 * A custom layout that shows a grid of titled weather detail rows, filled from either the current
 * conditions or one hourly forecast. Both bind methods first call bindLabels to set every title
 * and the header's visibility. They then write each row's value through the same formatting
 * extensions. The only difference between them is the precipitation source and the flag passed
 * with its title. Because titles are reset on every bind, the view can be rebound in any order and
 * any number of times.
 */
package info.garlalix.weather.ui.ui.detail

import galbetor.formatCloudCover
import galbetor.formatDewPoint
import galbetor.formatDistance
import galbetor.formatPercent
import galbetor.formatPrecipitation
import galbetor.formatSpeed
import galbetor.formatTemperature
import galbetor.formatWind
import galbetor.toIntString
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import info.garlalix.weather.R
import info.garlalix.weather.databinding.LayoutWeatherDetailsBinding
import info.garlalix.weather.remote.model.CurrentForecast
import info.garlalix.weather.remote.model.HourlyForecast

class WeatherDetailView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    /**
     * Inflating with this view as the parent attaches the layout's views directly, so no addView
     * is needed.
     */
    private val binding = LayoutWeatherDetailsBinding.inflate(LayoutInflater.from(context), this)

    /**
     * showCurrentTab shows or hides the section header; showHourlyRain is passed only to the
     * precipitation row's title.
     */
    private fun bindLabels(showCurrentTab: Boolean, showHourlyRain: Boolean) {
        binding.apply {
            tvWeatherDetailsTitle.isVisible = showCurrentTab
            layoutRealtime.setTitle(context.getString(R.string._realtime))
            layoutWind.setTitle(context.getString(R.string._wind))
            layoutHumidity.setTitle(context.getString(R.string._humidity))
            layoutVisibility.setTitle(context.getString(R.string._visibility))
            layoutPressure.setTitle(context.getString(R.string._pressure))
            layoutUv.setTitle(context.getString(R.string.uv))
            layoutDewPoint.setTitle(context.getString(R.string._dewPoint))
            // The precipitation title text is the same for both paths; the second argument is true
            // for current data and false for hourly data.
            layoutPrecipitation.setTitle(
                context.getString(R.string._precipitationOverSix),
                showHourlyRain
            )
            layoutCloudCover.setTitle(context.getString(R.string._cloudCover))
        }
    }

    /**
     * showCurrentTab defaults to true, so the header is shown unless the caller turns it off.
     */
    fun bindCurrent(currentForecast: CurrentForecast, showCurrentTab: Boolean = true) {
        bindLabels(showCurrentTab, true)
        binding.apply {
            layoutRealtime.setInfo(currentForecast.realFeel.formatTemperature())
            layoutWind.setInfo(currentForecast.windDirection.formatWind(currentForecast.windSpeed))
            layoutHumidity.setInfo(currentForecast.humidity.formatPercent())
            layoutVisibility.setInfo(currentForecast.visibility.formatDistance())
            layoutPressure.setInfo(currentForecast.pressure.formatSpeed())
            layoutUv.setInfo(currentForecast.uvIndex.toIntString())
            layoutDewPoint.setInfo(currentForecast.dewPoint.formatDewPoint())
            // Current data reads precipitationOverSix, the field that matches the row's title.
            layoutPrecipitation.setInfo(currentForecast.precipitationOverSix.formatPrecipitation())
            // The cloud-cover formatter needs a Context, unlike the other formatters here.
            layoutCloudCover.setInfo(currentForecast.cloudCover.formatCloudCover(root.context))
        }
    }

    /**
     * Fills the same rows as bindCurrent, except that precipitation comes from the hourly
     * precipitation field; showCurrentTab has no default here.
     */
    fun bindHourly(hourlyForecast: HourlyForecast, showCurrentTab: Boolean) {
        bindLabels(showCurrentTab, false)
        binding.apply {
            layoutRealtime.setInfo(hourlyForecast.realFeel.formatTemperature())
            layoutWind.setInfo(hourlyForecast.windDirection.formatWind(hourlyForecast.windSpeed))
            layoutHumidity.setInfo(hourlyForecast.humidity.formatPercent())
            layoutVisibility.setInfo(hourlyForecast.visibility.formatDistance())
            layoutPressure.setInfo(hourlyForecast.pressure.formatSpeed())
            layoutUv.setInfo(hourlyForecast.uvIndex.toIntString())
            layoutDewPoint.setInfo(hourlyForecast.dewPoint.formatDewPoint())
            layoutPrecipitation.setInfo(hourlyForecast.precipitation.formatPrecipitation())
            layoutCloudCover.setInfo(hourlyForecast.cloudCover.formatCloudCover(root.context))
        }
    }
}
