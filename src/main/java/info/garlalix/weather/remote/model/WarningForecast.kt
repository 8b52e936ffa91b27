/*
 * Holds one weather warning as text fields plus an optional number, and can be written into an
 * Android Parcel or serialized. writeToParcel and CREATOR.createFromParcel must handle the fields
 * in the same order.
 */
package info.garlalix.weather.remote.model

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

data class WarningForecast(
    val organization: String,
    val startTime: String,
    val startTimeUTC: String,
    val endTime: String,
    val endTimeUTC: String,
    val type: String,
    val number: Int?,
    val grade: String,
    val text: String
) : Parcelable, Serializable {

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(organization)
        dest.writeString(startTime)
        dest.writeString(startTimeUTC)
        dest.writeString(endTime)
        dest.writeString(endTimeUTC)
        dest.writeString(type)
        // A presence flag precedes the optional number
        if (number == null) {
            // A 0 flag means no number follows, so the reader stops after the flag and yields
            // null.
            dest.writeInt(0)
        } else {
            // For example, number 3 is written as two ints, 1 and then 3.
            dest.writeInt(1)
            dest.writeInt(number)
        }
        dest.writeString(grade)
        dest.writeString(text)
    }

    companion object CREATOR : Parcelable.Creator<WarningForecast> {
        /**
         * Reads the fields in the exact order they were written. The inline readInt consumes the
         * presence flag before any value is read. Each !! throws if a string slot holds null.
         */
        override fun createFromParcel(parcel: Parcel): WarningForecast {
            return WarningForecast(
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
        }

        /**
         * Allocates a typed array whose slots all start as null.
         */
        override fun newArray(size: Int): Array<WarningForecast?> {
            return arrayOfNulls(size)
        }
    }
}
