/*
 * Rebuilds a WarningForecast from a Parcel, reading six strings, an optional int and two strings
 * in that fixed order.
 */
package info.garlalix.weather.remote.model

import android.os.Parcel
import android.os.Parcelable

class WarningForecastCreator : Parcelable.Creator<WarningForecast> {
    /**
     * Any null string throws; for the int, a 0 flag gives null, and any other flag reads the value
     * next.
     */
    override fun createFromParcel(parcel: Parcel): WarningForecast =
        WarningForecast(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!
        )


    override fun newArray(size: Int): Array<WarningForecast?> = arrayOfNulls(size)
}
