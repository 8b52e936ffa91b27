package info.garlalix.weather.remote.model

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

/**
 * One day of the forecast as the app keeps it; times are in milliseconds, timeZoneOffsetMills the place's offset from UTC.
 */
data class DailyForecast(
    val cloudAvg: Int,
    val dayLength: Int,
    val observationTimeMills: Long,
    val timeZoneOffsetMills: Int,
    val moonPhase: Int,
    val monRise: String,
    val monSet: String,
    val pressure: Int,
    val probabilityOfPrecipitation: Int,
    val precipitation: Double,
    val humidityAvg: Int,
    val sunRise: String,
    val forecastNumber: String,
    val sunSet: String,
    val lowTemperature: Int,
    val probabilityOfThunder: Int,
    val highTemperature: Int,
    val text: String,
    val uvIndex: Int,
    val windDirection: String,
    val windSpeed: Double
) : Parcelable, Serializable {

    override fun describeContents(): Int = 0

    /**
     * createFromParcel reads in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(cloudAvg)
        dest.writeInt(dayLength)
        dest.writeLong(observationTimeMills)
        dest.writeInt(timeZoneOffsetMills)
        dest.writeInt(moonPhase)
        dest.writeString(monRise)
        dest.writeString(monSet)
        dest.writeInt(pressure)
        dest.writeInt(probabilityOfPrecipitation)
        dest.writeDouble(precipitation)
        dest.writeInt(humidityAvg)
        dest.writeString(sunRise)
        dest.writeString(forecastNumber)
        dest.writeString(sunSet)
        dest.writeInt(lowTemperature)
        dest.writeInt(probabilityOfThunder)
        dest.writeInt(highTemperature)
        dest.writeString(text)
        dest.writeInt(uvIndex)
        dest.writeString(windDirection)
        dest.writeDouble(windSpeed)
    }

    companion object CREATOR : Parcelable.Creator<DailyForecast> {
        override fun createFromParcel(parcel: Parcel): DailyForecast = DailyForecast(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readLong(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readDouble(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readDouble()
        )

        override fun newArray(size: Int): Array<DailyForecast?> = arrayOfNulls(size)
    }
}
