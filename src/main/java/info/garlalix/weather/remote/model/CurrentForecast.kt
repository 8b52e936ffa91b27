package info.garlalix.weather.remote.model

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

/**
 * The current conditions as the app keeps them; times are in milliseconds, timeZoneOffsetMills the place's offset from UTC.
 */
data class CurrentForecast(
    val cloudCover: Int,
    val observationTimeMills: Long,
    val timeZoneOffsetMills: Int,
    val pressure: Int,
    val precipitationOverSix: Double,
    val humidity: Int,
    val forecastNumber: String,
    val temperature: Int,
    val dewPoint: Double,
    val realFeel: Int,
    val text: String,
    val uvIndex: Int,
    val visibility: Int,
    val windDirection: String,
    val windSpeed: Double
) : Parcelable, Serializable {

    override fun describeContents(): Int = 0

    /**
     * createFromParcel reads in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(cloudCover)
        dest.writeLong(observationTimeMills)
        dest.writeInt(timeZoneOffsetMills)
        dest.writeInt(pressure)
        dest.writeDouble(precipitationOverSix)
        dest.writeInt(humidity)
        dest.writeString(forecastNumber)
        dest.writeInt(temperature)
        dest.writeDouble(dewPoint)
        dest.writeInt(realFeel)
        dest.writeString(text)
        dest.writeInt(uvIndex)
        dest.writeInt(visibility)
        dest.writeString(windDirection)
        dest.writeDouble(windSpeed)
    }

    companion object CREATOR : Parcelable.Creator<CurrentForecast> {
        override fun createFromParcel(parcel: Parcel): CurrentForecast = CurrentForecast(
            parcel.readInt(),
            parcel.readLong(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readDouble(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readDouble(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readDouble()
        )

        override fun newArray(size: Int): Array<CurrentForecast?> = arrayOfNulls(size)
    }
}
