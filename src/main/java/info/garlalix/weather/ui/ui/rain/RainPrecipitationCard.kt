/*
 * Shows the rain chart card only when at least one hour has positive precipitation, reporting to
 * the caller whether it did. A null precipitation counts as zero. When details are wanted, the
 * card also shows its details section and becomes clickable. A click logs an analytics event and
 * opens the hourly detail screen with the same forecast list.
 */
package info.garlalix.weather.ui.ui.rain

import galbetor.AnalyticsManager
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import info.garlalix.weather.databinding.WidgetRainPrecipitationBinding
import info.garlalix.weather.remote.model.HourlyForecast
import info.garlalix.weather.ui.ext.OpenHourlyDetailReferrer
import info.garlalix.weather.ui.ui.hourly.detail.HourlyDetailActivity

class RainPrecipitationCard(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private val binding = WidgetRainPrecipitationBinding
        .inflate(LayoutInflater.from(context), this)

    /**
     * @return If rain prediction data has been shown.
     */
    fun showRainForecast(hourForecasts: List<HourlyForecast>, showDetails: Boolean): Boolean {
        // The index itself is unused and only the -1 check matters. An all-dry or empty list
        // returns false before the chart receives any data.
        hourForecasts.indexOfFirst { (it.precipitation ?: 0.0) > 0 }
            .takeIf { it != -1 } ?: return false
        binding.rainPrecipitationView.setHourlyForecast(hourForecasts)
        // When showDetails is false, neither the details visibility nor the click listener is
        // changed, so state from an earlier call remains.
        if (showDetails) {
            binding.details.visibility = View.VISIBLE
            setOnClickListener {
                AnalyticsManager.sendEventNoFlag("weather_rain_click")
                HourlyDetailActivity.launch(context, hourForecasts, OpenHourlyDetailReferrer.CARD_RAIN)
            }
        }
        return true
    }
}
