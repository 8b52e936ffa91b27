/*
 * A card view that shows a horizontal strip of daily forecasts and opens the daily detail screen
 * when tapped. setContent must be called before the strip shows anything. It passes this view to
 * the adapter as clickTarget, so a tap on any row triggers the card's own listener, which logs an
 * analytics event and then launches DailyDetailActivity with the same daily list.
 */
package info.garlalix.weather.ui.ui.daily

import galbetor.AnalyticsManager

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager

import info.garlalix.weather.databinding.LayoutDailyForecastBinding
import info.garlalix.weather.remote.model.WeatherForecast
import info.garlalix.weather.ui.ext.OpenDailyDetailReferrer
import info.garlalix.weather.ui.ui.daily.detail.DailyDetailActivity

class DailyForecastView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * The layout is inflated straight into this ConstraintLayout as its parent.
     */
    private val binding: LayoutDailyForecastBinding =
        LayoutDailyForecastBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Calling this again replaces the adapter and the click listener with ones built from the new
     * forecast.
     */
    fun setContent(forecast: WeatherForecast) {
        with(binding.rvDailyForecast) {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = DailyForecastAdapter(context, forecast.dailyForecast, clickTarget = this@DailyForecastView)
        }
        this.setOnClickListener {
            AnalyticsManager.sendEventNoFlag("weather_daily_click")
            DailyDetailActivity.launch(context, forecast.dailyForecast, OpenDailyDetailReferrer.CARD_DAILY)
        }
    }
}
