/*
 * Binds a list of daily forecasts into row items showing a date label, a weather icon, high and
 * low temperatures, a temperature range bar and, optionally, the chance of precipitation. Bar
 * geometry comes from computeBarHeights, which scales every day against the lowest low and highest
 * high in the whole list, so bars in different rows share one scale. A tap on a row is passed on
 * to the clickTarget view, except when the adapter runs inside DailyDetailActivity.
 */
package info.garlalix.weather.ui.ui.daily

import galbetor.WeatherFormatter
import galbetor.WeatherIcons

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import info.garlalix.weather.databinding.ItemDailyForecastBinding
import info.garlalix.weather.remote.model.DailyForecast
import info.garlalix.weather.ui.ui.daily.detail.DailyDetailActivity

/**
 * Adapter over one fixed list of days; showPrecipitation switches the rain row on or off, and
 * clickTarget, when given, receives row taps.
 */
open class DailyForecastAdapter(
    private val context: Context,
    private val dayForecasts: List<DailyForecast>,
    private val showPrecipitation: Boolean = true,
    private val clickTarget: DailyForecastView? = null
) :
    RecyclerView.Adapter<DailyForecastAdapter.ViewHolder<ViewBinding>>() {

    /**
     * The full range from the lowest low to the highest high is drawn across this many units.
     */
    private val barMaxHeight = 60

    // For each day: the bar's top offset and its length, both scaled to barMaxHeight.
    private fun computeBarHeights(): List<Pair<Float, Float>> {
        // These start values are replaced by the real extremes as the days are read; a null
        // temperature counts as 0 here and in the bar maths below.
        var max = -9999
        var min = 9999
        dayForecasts.forEach {
            max = if (max < (it.highTemperature ?: 0)) it.highTemperature ?: 0 else max
            min = if (min > (it.lowTemperature ?: 0)) it.lowTemperature ?: 0 else min
        }
        val delta = max - min

        val list = mutableListOf<Pair<Float, Float>>()
        dayForecasts.forEach {
            // Example: highs 30 and 25, lows 20 and 15 give max 30, min 15 and delta 15; the day
            // with 25/15 gets offset (30-25)/15*60 = 20 and length (25-15)/15*60 = 40.
            val height1 = ((max - (it.highTemperature ?: 0)) / delta.toFloat()) * barMaxHeight
            val height2 =
                (((it.highTemperature ?: 0) - (it.lowTemperature ?: 0)) / delta.toFloat()) * barMaxHeight
            list.add(Pair(height1, height2))
        }
        return list
    }

    override fun onBindViewHolder(holder: ViewHolder<ViewBinding>, position: Int) {
        val dayForecast = dayForecasts[position]
        val binding = holder.binding as ItemDailyForecastBinding
        // callOnClick runs the listener that DailyForecastView set on itself, so tapping a row
        // acts like tapping the whole card; with no clickTarget the tap does nothing.
        holder.itemView.setOnClickListener {
            if (context !is DailyDetailActivity) {
                clickTarget?.callOnClick()
            }
        }
        binding.dayText.text = WeatherFormatter.formatDateLabel(dayForecast)
        binding.weatherIcon.setImageResource(WeatherIcons.iconRes(dayForecast.forecastNumber, true))
        binding.maxTemperatureText.text = WeatherFormatter.formatTemperature(dayForecast.highTemperature)
        binding.minTemperatureText.text = WeatherFormatter.formatTemperature(dayForecast.lowTemperature)
        // The pair for this row is looked up by the same position as the day.
        binding.dailyTemperatureView.setData(computeBarHeights()[position])
        if (showPrecipitation) {
            binding.rainProbabilityIcon.visibility = View.VISIBLE
            binding.rainProbabilityText.visibility = View.VISIBLE
            binding.rainProbabilityText.text = dayForecast.probabilityOfPrecipitation.toString() + "%"

        } else {
            binding.rainProbabilityIcon.visibility = View.GONE
            binding.rainProbabilityText.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder<ViewBinding> {
        val binding = ItemDailyForecastBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return dayForecasts.size
    }

    /**
     * Holder that keeps the generated binding so onBindViewHolder can cast it and reach the row's
     * views.
     */
    class ViewHolder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root) {
    }
}
