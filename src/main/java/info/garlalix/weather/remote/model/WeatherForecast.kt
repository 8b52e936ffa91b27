/*
 * Holds one location's forecast (current, hourly, daily, warnings, air quality, coordinates,
 * timestamps) and flattens it into a Parcel for passing between Android components. Reading back
 * is left to WeatherForecastCreator through CREATOR.
 */
package info.garlalix.weather.remote.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class WeatherForecast(
    val currentForecast: CurrentForecast,
    val hourlyForecast: List<HourlyForecast>,
    val dailyForecast: List<DailyForecast>,
    val warningForecast: WarningForecast,
    val aqi: Int?,
    val lat: Double,
    val lon: Double,
    val lid: Long?,
    val timeZoneOffsetMills: Int,
    val updateTimeMills: Long,
    val aqiUpdateTimeMills: Long
) : Parcelable, Serializable {

    override fun describeContents(): Int = 0

    /**
     * WeatherForecastCreator reads in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        currentForecast.writeToParcel(dest, flags)
        // Each list is written as its size followed by its elements, so the reader knows how many
        // to read; an empty list writes only 0.
        dest.writeInt(hourlyForecast.size)
        hourlyForecast.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(dailyForecast.size)
        dailyForecast.forEach { it.writeToParcel(dest, flags) }
        warningForecast.writeToParcel(dest, flags)
        // Nullable fields use a presence flag: 0 alone for null, or 1 then the value, e.g. aqi 42
        // writes 1, 42.
        if (aqi == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(aqi) }
        dest.writeDouble(lat)
        dest.writeDouble(lon)
        if (lid == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeLong(lid) }
        dest.writeInt(timeZoneOffsetMills)
        dest.writeLong(updateTimeMills)
        dest.writeLong(aqiUpdateTimeMills)
    }

    companion object {
        /**
         * Exposes CREATOR as a static field, where Parcelable lookup expects it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<WeatherForecast> = WeatherForecastCreator()
    }
}
