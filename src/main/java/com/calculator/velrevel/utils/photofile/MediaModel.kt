/*
 * Lets a MediaModel, which carries no data, cross a Parcel: writing stores one marker int of 1,
 * and reading that int back gives a new MediaModel, or null when it is 0.
 */
package com.calculator.velrevel.utils.photofile

import android.os.Parcel
import android.os.Parcelable
import java.text.SimpleDateFormat
import java.util.Locale

class MediaModel : Parcelable {
    companion object {
        @JvmField
        val CREATOR = MediaModelCreator()
        private val sDateFormat = SimpleDateFormat("MMM dd,yyyy", Locale.getDefault())
    }

    class MediaModelCreator : Parcelable.Creator<MediaModel> {
        override fun createFromParcel(parcel: Parcel): MediaModel? {
            // Any nonzero marker yields a fresh instance, because nothing else is stored.
            return if (parcel.readInt() == 0) {
                null
            } else MediaModel()
        }

        override fun newArray(size: Int): Array<MediaModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }
}
