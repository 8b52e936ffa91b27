/*
 * Chooses background drawables from a forecast's weather code and whether it is daytime.
 * setForecasts keeps the current and daily forecasts in this singleton's shared state, and
 * resolveWeatherType takes sunrise and sunset from that state. Until setForecasts is called, the
 * day-dependent cases take their night variant. Both getters map the code to a WeatherType and
 * then to a drawable, and getBackgroundRes uses the stored current forecast when no argument is
 * given.
 */
package galbetor

import info.garlalix.weather.remote.model.CurrentForecast
import info.garlalix.weather.remote.model.DailyForecast
import info.garlalix.weather.ui.utils.WeatherType

/** Maps the forecast number and daytime to background images. */
object WeatherBackgrounds {

    /**
     * Default argument of getBackgroundRes; while it is null, that call resolves to SUNNY_NIGHT
     * because neither a code nor daytime can be read.
     */
    private var currentForecast: CurrentForecast? = null
    /**
     * Only sunrise and sunset are read from it; while it is null, daytime is false and the sun
     * getters return fixed times.
     */
    private var dailyForecast: DailyForecast? = null

    /** Stores the forecasts used to pick backgrounds. */
    fun setForecasts(
        current: CurrentForecast,
        daily: DailyForecast
    ) {
        currentForecast = current
        dailyForecast = daily
    }

    private fun resolveWeatherType(forecast: CurrentForecast?): WeatherType {
        val forecastNumberString = forecast?.forecastNumber
        // The stripped code loses its first character before matching; an empty stripped value
        // makes substring(1) throw.
        val forecastNumber = forecastNumberString?.let { TextUtils2.stripQuotes(it) }?.substring(1)

        val sunRise = dailyForecast?.sunRise
        val sunSet = dailyForecast?.sunSet
        // isDaytime is consulted only when both times are non-empty and a forecast exists;
        // otherwise the result counts as night.
        val daytime = !sunRise.isNullOrEmpty() && !sunSet.isNullOrEmpty() &&
                forecast != null && WeatherFormatter.isDaytime(forecast, sunRise, sunSet)
        // Branches are tried in order; an unlisted or null code becomes SUNNY by day and
        // SUNNY_NIGHT by night, and "400" shares CLOUD_NIGHT with the cloud codes after dark.
        return when {
            forecastNumber in listOf("100", "200", "300", "500") -> if (daytime) WeatherType.CLOUD else WeatherType.CLOUD_NIGHT
            forecastNumber == "400" -> if (daytime) WeatherType.OVERCAST else WeatherType.CLOUD_NIGHT

            forecastNumber in listOf(
                "110", "111", "120", "130", "131", "210", "211", "220", "221", "230", "231",
                "310", "311", "320", "321", "330", "331", "410", "411", "420", "421", "430", "431"
            ) -> WeatherType.RAIN

            forecastNumber in listOf(
                "140", "141", "142", "240", "241",
                "340", "341", "440", "441", "442"
            ) -> WeatherType.THUNDER

            forecastNumber == "600" -> if (daytime) WeatherType.FOG else WeatherType.FOG_NIGHT

            forecastNumber in listOf(
                "112", "121", "122", "132", "212", "222", "232", "242",
                "312", "322", "332", "342", "412", "422", "432"
            ) -> WeatherType.SNOW

            else -> if (daytime) WeatherType.SUNNY else WeatherType.SUNNY_NIGHT
        }
    }

    /**
     * Returns "07:00" while no daily forecast is stored or its sunRise is null; getSunSet falls
     * back to "18:00" the same way.
     */
    fun getSunRise(): String = dailyForecast?.sunRise ?: "07:00";

    fun getSunSet(): String = dailyForecast?.sunSet ?: "18:00";

    fun getBackgroundDrawableRes(
        currentForecast: CurrentForecast,
        large: Boolean
    ): Int {
        // SUNNY and any type not listed below fall to else, which returns one drawable whatever
        // large is.
        return when (resolveWeatherType(currentForecast)) {
            WeatherType.CLOUD -> if (large) info.garlalix.weather.R.drawable._bg_cloud_large else info.garlalix.weather.R.drawable._bg_cloud
            WeatherType.CLOUD_NIGHT -> if (large) info.garlalix.weather.R.drawable._bg_cloud_night_large else info.garlalix.weather.R.drawable._bg_cloud_night
            WeatherType.OVERCAST -> if (large) info.garlalix.weather.R.drawable._bg_overcast_large else info.garlalix.weather.R.drawable._bg_overcast
            WeatherType.RAIN -> if (large) info.garlalix.weather.R.drawable._bg_rain_large else info.garlalix.weather.R.drawable._bg_rain
            WeatherType.THUNDER -> if (large) info.garlalix.weather.R.drawable._bg_thunder_large else info.garlalix.weather.R.drawable._bg_thunder
            WeatherType.FOG -> if (large) info.garlalix.weather.R.drawable._bg_fog_large else info.garlalix.weather.R.drawable._bg_fog
            WeatherType.FOG_NIGHT -> if (large) info.garlalix.weather.R.drawable._bg_fog_large else info.garlalix.weather.R.drawable._bg_fog
            WeatherType.SNOW -> if (large) info.garlalix.weather.R.drawable._bg_snow_large else info.garlalix.weather.R.drawable._bg_snow
            WeatherType.SUNNY_NIGHT -> if (large) info.garlalix.weather.R.drawable._bg_sunny_night_large else info.garlalix.weather.R.drawable._bg_sunny_night
            else -> info.garlalix.weather.R.drawable._background_sunny
        }
    }

    /**
     * Unlike getBackgroundDrawableRes, this accepts a null forecast, since the stored one may be
     * null.
     */
    fun getBackgroundRes(forecast: CurrentForecast? = currentForecast): Int {
        return when (resolveWeatherType(forecast)) {
            WeatherType.CLOUD -> info.garlalix.weather.R.drawable._background_cloud
            WeatherType.CLOUD_NIGHT -> info.garlalix.weather.R.drawable._background_cloud_night
            WeatherType.OVERCAST -> info.garlalix.weather.R.drawable._background_overcast
            WeatherType.RAIN -> info.garlalix.weather.R.drawable._background_rain
            WeatherType.THUNDER -> info.garlalix.weather.R.drawable._background_thunder
            WeatherType.FOG -> info.garlalix.weather.R.drawable._background_fog
            WeatherType.FOG_NIGHT -> info.garlalix.weather.R.drawable._background_fog_night
            WeatherType.SNOW -> info.garlalix.weather.R.drawable._background_snow
            WeatherType.SUNNY_NIGHT -> info.garlalix.weather.R.drawable._background_sunny_night
            else -> info.garlalix.weather.R.drawable._background_sunny
        }
    }
}
