/*
 * Fills the current-weather header from a WeatherForecast. The constructor inflates the layout,
 * keeps references to the child views and gives the alert widget 8dp side margins. setContent
 * reads the current conditions and the first daily entry, writes the icon, temperatures,
 * feels-like, condition and rain chance, and ends with setWarningContent. setWarningContent shows
 * the alert widget only for warnings that WeatherFormatter classes as severe.
 */
package info.garlalix.weather.ui.ui.current

import galbetor.DimenUtils
import galbetor.UnitPreferences
import galbetor.WeatherFormatter
import galbetor.WeatherIcons
import galbetor.WeatherText
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import info.garlalix.weather.R
import info.garlalix.weather.databinding.LayoutCurrentWeatherBinding
import info.garlalix.weather.remote.model.WarningForecast
import info.garlalix.weather.remote.model.WeatherForecast
import info.garlalix.weather.ui.ui.alert.SmallAlertWidget

class CurrentWeatherView : ConstraintLayout {
    /**
     * Declared nullable, so setContent updates it through a safe call.
     */
    private val weatherIcon: ImageView?
    private val currentTemp: TextView
    /**
     * Receives the temperature unit string from UnitPreferences, not a text summary.
     */
    private val summary: TextView
    private val feelsLike: TextView
    private val highTemp: TextView
    private val lowTemp: TextView
    private val forecastLabel: TextView
    private val rainChance: TextView
    private val alertWidget: SmallAlertWidget

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val binding = LayoutCurrentWeatherBinding.inflate(LayoutInflater.from(context), this)
        weatherIcon = binding.ivWeather
        currentTemp = binding.tvTemperature
        summary = binding.tvTemperatureUnit
        feelsLike = binding.tvFeelsLike
        highTemp = binding.tvTemperatureHigh
        lowTemp = binding.tvTemperatureLow
        forecastLabel = binding.tvWeather
        rainChance = binding.tvRainProbability
        alertWidget = binding.llAlert
        // The cast assumes the widget's layout params support margins; setLayoutParams applies the
        // changed start and end margins.
        val layoutParams = alertWidget.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.marginStart = DimenUtils.dpToPxInt(8)
        layoutParams.marginEnd = DimenUtils.dpToPxInt(8)
        alertWidget.setLayoutParams(layoutParams)
    }

    private fun setWarningContent(warningForecast: WarningForecast?) {
        if (warningForecast != null && WeatherFormatter.isSevereWarning(warningForecast)) {
            alertWidget.visibility = VISIBLE
            val currentTempLp = currentTemp.layoutParams as ConstraintLayout.LayoutParams
            // Moves the current temperature 16dp from the start and 14dp from the top while a
            // severe alert is shown.
            currentTempLp.setMargins(DimenUtils.dpToPxInt(16), DimenUtils.dpToPxInt(14), 0, 0)
            alertWidget.setData(warningForecast)
        } else {
            alertWidget.visibility = GONE
        }
    }

    fun setContent(forecast: WeatherForecast) {
        val currentForecast = forecast.currentForecast
        // The first daily entry is used as today; an empty dailyForecast list makes this index
        // throw.
        val todayForecast = forecast.dailyForecast[0]
        val context = context
        weatherIcon?.setImageResource(
            WeatherIcons.getIconRes(
                currentForecast.forecastNumber,
                WeatherFormatter.isDaytime(currentForecast, todayForecast.sunRise, todayForecast.sunSet)
            )
        )
        currentTemp.text = WeatherFormatter.formatCurrentTemperature(currentForecast)
        summary.text = UnitPreferences.getInstance().temperatureUnit
        // Every literal "%s" in the resource string is replaced with the formatted temperature,
        // rather than using String.format.
        feelsLike.text = context.getString(R.string._feels_like_with_val)
            .replace("%s", WeatherFormatter.formatTemperature(currentForecast.realFeel))
        highTemp.text = WeatherFormatter.formatTemperature(todayForecast.highTemperature)
        lowTemp.text = WeatherFormatter.formatTemperature(todayForecast.lowTemperature)
        forecastLabel.text = WeatherText.getConditionText(currentForecast.forecastNumber)
        rainChance.text = context.getString(R.string._rain_probability)
            .replace("%s", todayForecast.probabilityOfPrecipitation.toString() + "%")
        // Runs last with a possibly null warning; null or non-severe warnings hide the alert
        // widget.
        setWarningContent(forecast.warningForecast)
    }
}
