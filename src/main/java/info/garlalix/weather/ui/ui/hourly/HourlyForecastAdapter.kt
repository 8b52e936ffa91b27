/*
 * Shows one row of hourly forecast cells, or 24 placeholder cells when the adapter has no list.
 * onBindViewHolder turns each forecast into a time label, a temperature, a day or night icon
 * chosen from sunrise and sunset, and a stale flag, then bindItem writes them into the recycled
 * views. Taps on real cells are passed on to clickTarget. updateItems refills the same list object
 * and redraws every row.
 */
package info.garlalix.weather.ui.ui.hourly

import galbetor.WeatherBackgrounds
import galbetor.WeatherFormatter
import galbetor.WeatherIcons

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import info.garlalix.weather.R
import info.garlalix.weather.databinding.ItemHourlyForecastBinding
import info.garlalix.weather.remote.model.HourlyForecast

class HourlyForecastAdapter(
    private val context: Context,
    private val hourlyForecasts: MutableList<HourlyForecast>?,
    private val clickTarget: View,
) : RecyclerView.Adapter<HourlyForecastAdapter.ViewHolder<ViewBinding>>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<ViewBinding> {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemHourlyForecastBinding.inflate(inflater, parent, false)
        // The binding is stored under the general ViewBinding type. bindItem casts it back, which
        // works because this is the only place holders are created.
        return ViewHolder(binding as ViewBinding)
    }

    private fun bindItem(
        holder: ViewHolder<ViewBinding>,
        time: String,
        temperature: String,
        iconRes: Int,
        rainProbability: Int?,
        endTime: Boolean,
    ) {
        val binding = holder.binding as ItemHourlyForecastBinding
        // Colours and the rain icon are set again on every bind because a recycled view may still
        // hold an earlier row's state.
        val textColorWhite = ContextCompat.getColor(context, R.color.white)
        binding.timeText.setTextColor(textColorWhite)
        binding.hourTemperatureText.setTextColor(textColorWhite)
        binding.rainProbabilityText.setTextColor(textColorWhite)
        binding.rainProbabilityIcon.setImageResource(R.drawable._ic_rainfall)

        // Stale hours are drawn at half opacity. The alpha is set on every bind so that a reused
        // view does not stay dimmed.
        binding.root.alpha = if (endTime) 0.5f else 1.0F
        binding.timeText.text = time
        binding.hourTemperatureText.text = temperature
        binding.rainProbabilityText.text = "$rainProbability%"
        binding.weatherIcon.setImageResource(iconRes)
    }

    override fun onBindViewHolder(holder: ViewHolder<ViewBinding>, position: Int) {
        val forecasts = hourlyForecasts
        if (forecasts == null) {
            // A placeholder shows "--" text, the unknown icon, 0% and full opacity. It returns
            // before a click listener is attached, and the list cannot change from null later, so
            // placeholder cells never forward clicks.
            bindItem(holder, "--", "--", R.drawable._wic_unknown, 0, false)
            return
        }

        // callOnClick runs whatever listener clickTarget has at the moment of the tap, so a cell
        // tap behaves like a tap on that view.
        holder.itemView.setOnClickListener { clickTarget.callOnClick() }

        val forecast = forecasts[position]

        val sunRise = WeatherBackgrounds.getSunRise()
        val sunSet = WeatherBackgrounds.getSunSet()
        // This shadows the constructor context, so the time label is formatted with the context of
        // the cell's own view.
        val context = holder.binding.root.context

        val time = WeatherFormatter.formatObservationTime(forecast, context)
        val temperature = WeatherFormatter.formatTemperature(forecast.temperature)
        val iconRes = WeatherIcons.getIconRes(
            forecast.forecastNumber,
            WeatherFormatter.isHourlyDaytime(forecast, sunRise, sunSet),
        )

        val endTime = WeatherFormatter.isObservationStale(forecast)

        bindItem(
            holder,
            time,
            temperature,
            iconRes,
            forecast.probabilityOfPrecipitation,
            endTime,
        )
    }

    // Without data, 24 placeholder rows are shown
    override fun getItemCount() = hourlyForecasts?.size ?: 24

    class ViewHolder<VB : ViewBinding>(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    fun updateItems(list: List<HourlyForecast>) {
        /**
         * The list is changed in place. When it is null, only notifyDataSetChanged runs and the 24
         * placeholders stay.
         */
        hourlyForecasts?.clear()
        hourlyForecasts?.addAll(list)
        notifyDataSetChanged()
    }

}
