/*
 * A custom layout that holds a horizontal list of hourly forecasts. The first setContent call
 * builds the layout manager and the adapter from a copy of the hours, then scrolls to the hour
 * labelled "now". Later calls only push new hours into the existing adapter. A tap on this view,
 * or on any cell because the adapter forwards taps here, logs an event and opens the hourly detail
 * screen.
 */
package info.garlalix.weather.ui.ui.hourly

import galbetor.AnalyticsManager
import galbetor.WeatherFormatter

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager

import info.garlalix.weather.databinding.LayoutHourlyForecastBinding
import info.garlalix.weather.remote.model.WeatherForecast
import info.garlalix.weather.ui.ext.OpenHourlyDetailReferrer
import info.garlalix.weather.ui.ui.hourly.detail.HourlyDetailActivity

class HourlyForecastView(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {

    /**
     * The inflated layout's views become children of this layout.
     */
    private val binding = LayoutHourlyForecastBinding.inflate(LayoutInflater.from(context), this)

    private fun openHourlyDetail(forecast: WeatherForecast, view: View) {
        AnalyticsManager.sendEventNoFlag("weather_hour_click")
        HourlyDetailActivity.launch(
            context,
            hourForecasts = forecast.hourlyForecast,
            referrer = OpenHourlyDetailReferrer.CARD_HOURLY,
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setContent(forecast: WeatherForecast) {
        val context = binding.rvHourlyForecast.context
        val rvHourlyForecast = binding.rvHourlyForecast
        // Both being set means an earlier call already built the list. In that case no scroll to
        // the current hour happens.
        if (rvHourlyForecast.layoutManager != null && rvHourlyForecast.adapter != null) {
            if (rvHourlyForecast.adapter is HourlyForecastAdapter) {
                (rvHourlyForecast.adapter as HourlyForecastAdapter)
                    .updateItems(forecast.hourlyForecast)
            }
        } else {
            rvHourlyForecast.layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false,
            )
            rvHourlyForecast.adapter = HourlyForecastAdapter(
                rvHourlyForecast.context,
                forecast.hourlyForecast.toMutableList(),
                this,
            )
            // The loop does not stop at a match, so the last hour that counts as "now" sets the
            // final scroll position.
            forecast.hourlyForecast.forEachIndexed { index, hourlyForecast ->
                if (WeatherFormatter.isNowLabel(hourlyForecast, rvHourlyForecast.context)) {
                    rvHourlyForecast.scrollToPosition(index)
                }
            }
        }
        // The listener is replaced on every call, so the detail screen always opens with the most
        // recent forecast.
        setOnClickListener { openHourlyDetail(forecast, it) }
    }

}
