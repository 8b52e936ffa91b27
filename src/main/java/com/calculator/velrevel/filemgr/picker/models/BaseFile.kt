/*
 * A Parcelable base type holding a file id, a name and a Uri. writeToParcel writes the three
 * fields in a fixed order, and BaseFileCreator reads them back in that same order, so the two must
 * change together. CREATOR is exposed with @JvmField so Android finds it as a static field.
 */
package com.calculator.velrevel.filemgr.picker.models

import galbetor.Marker2
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator

open class BaseFile(
    private var fileId: Long,
    private var name: String,
    private var path: Uri,
) : Parcelable,
    Marker2 {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(fileId)
        dest.writeString(name)
        dest.writeParcelable(path, flags)
    }


    class BaseFileCreator : Creator<BaseFile> {
        override fun createFromParcel(source: Parcel): BaseFile {
            // A null name or Uri in the parcel fails the !! check and throws.
            return BaseFile(
                fileId = source.readLong(),
                name = source.readString()!!,
                path = source.readParcelable<Uri>(BaseFile::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<BaseFile?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Creator<BaseFile> = BaseFileCreator()
    }
}
