/*
 * Shows six detail cells for one DailyForecast: wind, humidity, pressure, UV, precipitation and
 * cloud cover. setContent gives each cell a label read from string resources and a value formatted
 * from the forecast. Nothing is cached, so every call overwrites all six cells, and it can be
 * called again to show another day.
 */
package info.garlalix.weather.ui.widget

import galbetor.formatPercent
import galbetor.formatPercentLabel
import galbetor.formatPrecipitation
import galbetor.formatSpeed
import galbetor.formatWind
import galbetor.toIntString

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import info.garlalix.weather.R
import info.garlalix.weather.databinding.LayoutDailyDetailBinding
import info.garlalix.weather.remote.model.DailyForecast

class DailyDetailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    /**
     * The two-argument inflate means the layout's root is a merge tag, so its children attach
     * straight to this ConstraintLayout.
     */
    private val binding = LayoutDailyDetailBinding.inflate(LayoutInflater.from(context), this)

    fun setContent(dailyForecast: DailyForecast) {
        // Labels are read from resources on every call, so they follow the current configuration.
        binding.layoutWind.setInfo(context.getString(R.string._wind))
        binding.layoutHumidity.setInfo(context.getString(R.string._humidity))
        binding.layoutPressure.setInfo(context.getString(R.string._pressure))
        binding.layoutUv.setInfo(context.getString(R.string.uv))
        binding.layoutPrecipitation.setInfo(context.getString(R.string._precipitation))
        binding.layoutCloudCover.setInfo(context.getString(R.string._cloudCover))

        binding.layoutWind.setTitle(formatWind(dailyForecast.windDirection, dailyForecast.windSpeed))
        binding.layoutHumidity.setTitle(formatPercent(dailyForecast.humidityAvg))
        binding.layoutPressure.setTitle(formatSpeed(dailyForecast.pressure))
        binding.layoutUv.setTitle(dailyForecast.uvIndex.toIntString())
        binding.layoutPrecipitation.setTitle(formatPrecipitation(dailyForecast.precipitation))
        // The cloud cover formatter is the only one given a Context, taken from the binding root,
        // which is this view itself.
        binding.layoutCloudCover.setTitle(formatPercentLabel(dailyForecast.cloudAvg, binding.root.context))
    }
}
