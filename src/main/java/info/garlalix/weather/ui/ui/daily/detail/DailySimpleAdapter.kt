/*
 * Reuses DailyForecastAdapter under this name, passing the context and day forecasts straight to
 * its constructor and adding no behaviour of its own.
 */
package info.garlalix.weather.ui.ui.daily.detail

import android.content.Context
import info.garlalix.weather.remote.model.DailyForecast
import info.garlalix.weather.ui.ui.daily.DailyForecastAdapter

class DailySimpleAdapter(
    context: Context,
    dayForecasts: List<DailyForecast>,
    isFullMode: Boolean = false
) : DailyForecastAdapter(context, dayForecasts)
