/*
 * Holds a temperature text, its unit text and an icon int, and implements Parcelable by hand so
 * one instance can travel inside an Intent or Bundle.
 */
package info.garlalix.weather.ui.utils

import android.os.Parcel
import android.os.Parcelable

data class WeatherLauncher(
    val temp: String,
    val tempUnit: String,
    val icon: Int,
) : Parcelable {

    /**
     * Fields are written in the order temp, tempUnit, icon, and createFromParcel reads them back
     * in that same order; changing one side alone misreads the parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(temp)
        dest.writeString(tempUnit)
        dest.writeInt(icon)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WeatherLauncher> {
        /**
         * A null string read from the parcel makes the !! throw a NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): WeatherLauncher {
            return WeatherLauncher(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<WeatherLauncher?> {
            return arrayOfNulls(size)
        }
    }
}
