package info.garlalix.weather.local.entity

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import info.garlalix.weather.remote.model.CurrentForecast
import info.garlalix.weather.remote.model.DailyForecast
import info.garlalix.weather.remote.model.HourlyForecast
import info.garlalix.weather.remote.model.WarningForecast

/**
 * Room converters of WeatherEntity's forecast columns: each forecast (or list of them) is kept as
 * Gson JSON text. A null column reads back as null.
 */
class CurrentForecastConverter {
    @TypeConverter
    fun serialize(value: CurrentForecast?): String? = value?.let { Gson().toJson(it) }

    @TypeConverter
    fun deserialize(json: String?): CurrentForecast? = json?.let { Gson().fromJson(it, CurrentForecast::class.java) }
}

class HourlyForecastConverter {
    @TypeConverter
    fun serialize(value: List<HourlyForecast>?): String? = value?.let { Gson().toJson(it) }

    @TypeConverter
    fun deserialize(json: String?): List<HourlyForecast>? =
        json?.let { Gson().fromJson(it, object : TypeToken<List<HourlyForecast>>() {}.type) }
}

class DailyForecastConverter {
    @TypeConverter
    fun serialize(value: List<DailyForecast>?): String? = value?.let { Gson().toJson(it) }

    @TypeConverter
    fun deserialize(json: String?): List<DailyForecast>? =
        json?.let { Gson().fromJson(it, object : TypeToken<List<DailyForecast>>() {}.type) }
}

class WarningForecastConverter {
    @TypeConverter
    fun serialize(value: WarningForecast?): String? = value?.let { Gson().toJson(it) }

    @TypeConverter
    fun deserialize(json: String?): WarningForecast? = json?.let { Gson().fromJson(it, WarningForecast::class.java) }
}
