/*
 * Rebuilds a WeatherForecast from a Parcel, reading fields in one fixed order and letting the
 * nested forecast creators consume their own slices of the same parcel.
 */
package info.garlalix.weather.remote.model

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

class WeatherForecastCreator : Parcelable.Creator<WeatherForecast> {
    /**
     * Optional int and long fields use an int flag: 0 yields null and reads no value, so the
     * parcel position stays aligned.
     */
    override fun createFromParcel(parcel: Parcel): WeatherForecast =
        WeatherForecast(
            CurrentForecast.CREATOR.createFromParcel(parcel),
            parcel.readInt().let { size ->
                ArrayList<HourlyForecast>(size).apply {
                    // Each list is prefixed by its element count; with size 0 nothing is read and
                    // the list stays empty.
                    for (i in 0 until size) {
                        add(HourlyForecast.CREATOR.createFromParcel(parcel))
                    }
                }
            },
            parcel.readInt().let { size ->
                ArrayList<DailyForecast>(size).apply {
                    for (i in 0 until size) {
                        add(DailyForecast.CREATOR.createFromParcel(parcel))
                    }
                }
            },
            WarningForecast.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readDouble(),
            parcel.readDouble(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            parcel.readInt(),
            parcel.readLong(),
            parcel.readLong()
        )

    override fun newArray(size: Int): Array<WeatherForecast?> = arrayOfNulls(size)
}
