/*
 * Shows hourly forecasts as compact rows with time, temperature, a weather icon and a temperature
 * marker drawable. setForecasts converts every temperature through UnitPreferences and keeps the
 * highest and lowest values. onBindViewHolder passes those values to each row's
 * TemperatureMarkerDrawable as its top and bottom bounds, along with the converted temperatures of
 * the row and its neighbours. Stale observations have their text drawn at half opacity.
 */
package info.garlalix.weather.ui.ui.hourly.detail

import galbetor.WeatherBackgrounds
import galbetor.TemperatureMarkerDrawable
import galbetor.UnitPreferences
import galbetor.WeatherIcons
import galbetor.formatObservationTime
import galbetor.formatTemperature
import galbetor.isHourlyDaytime
import galbetor.isObservationStale
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import info.garlalix.weather.databinding.ItemHourlySimpleBinding
import info.garlalix.weather.remote.model.HourlyForecast
import java.util.Collections

class HourlySimpleAdapter: RecyclerView.Adapter<HourlySimpleAdapter.HourlySimpleView<ViewBinding>>() {
    class HourlySimpleView<VB : ViewBinding> (val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    private val forecasts = mutableListOf<HourlyForecast>()
    /**
     * Converted temperatures in forecast order, used only to find the range. A null temperature
     * counts as 0 before conversion.
     */
    private val temperatures = arrayListOf<Int>()
    private var minTemperature = 0  // 화면 온도 표시할때 사용
    private var maxTemperature = 0

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): HourlySimpleView<ViewBinding> {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemHourlySimpleBinding.inflate(inflater, parent, false)
        return HourlySimpleView<ViewBinding>(binding)
    }

    override fun onBindViewHolder(holder: HourlySimpleView<ViewBinding>, position: Int) {
        val data = forecasts[position]
        val binding = holder.binding as ItemHourlySimpleBinding

        // 기본 정보 바인딩
        binding.timeText.text = formatObservationTime(data, binding.root.context)
        binding.temperatureText.text = formatTemperature(data.temperature)
        val weatherIcon = WeatherIcons.getIconRes(
            data.forecastNumber,
            isHourlyDaytime(data, WeatherBackgrounds.getSunRise(), WeatherBackgrounds.getSunSet())
        )
        binding.weatherIcon.setImageResource(weatherIcon)
        // Only the time and temperature text are dimmed for stale data; the weather icon keeps
        // full opacity.
        binding.timeText.alpha = if (isObservationStale(data)) 0.5f else 1.0f
        binding.temperatureText.alpha = if (isObservationStale(data)) 0.5f else 1.0f

        val temperatureIcon = binding.temperatureIcon
        // rowHeight is the same temperatureIcon view, and it is passed to the drawable as
        // parentView. The neighbour values are converted the same way as the row's own, and null
        // temperatures are read as 0.
        val rowHeight = binding.temperatureIcon
        // 첫번째는 previous = null, 마지막 번째는 next = null
        temperatureIcon.setImageDrawable(
            TemperatureMarkerDrawable(
                parentView = rowHeight,
                topValue = maxTemperature,
                bottomValue = minTemperature,
                currentValue = UnitPreferences.getInstance().convertUnitIndex(data.temperature ?: 0),
                prevValue = if (position == 0) null else UnitPreferences.getInstance().convertUnitIndex(forecasts[position - 1].temperature ?: 0),
                nextValue = if (position == forecasts.size - 1) null else UnitPreferences.getInstance().convertUnitIndex(forecasts[position + 1].temperature ?: 0),
            )
        )
    }

    override fun getItemCount() = forecasts.size

    /**
     * Replaces the rows and recomputes the range before rebinding everything. For example,
     * converted temperatures 3, 7 and -1 give maxTemperature 7 and minTemperature -1.
     */
    fun setForecasts(newForecasts: List<HourlyForecast>?) {
        forecasts.clear()
        if (newForecasts != null && newForecasts.isNotEmpty()) {
            forecasts.addAll(newForecasts)
        }

        temperatures.clear()

        forecasts.forEach {
            temperatures.add(UnitPreferences.getInstance().convertUnitIndex(it.temperature ?: 0))
        }

        if (temperatures.isNotEmpty()) {
            maxTemperature = Collections.max(temperatures)
            minTemperature = Collections.min(temperatures)
        } else {
            maxTemperature = 0
            minTemperature = 0
        }


        notifyDataSetChanged()
    }


}
