/*
 * A media item passed between screens as a Parcelable. It adds MIME type, size, dates, a fallback
 * name, a filesystem path and a wallpaper flag to BaseFile's id, name and Uri. It writes its own
 * full field list instead of calling the parent's writeToParcel, and MediaCreator must read the
 * fields in exactly that order.
 */
package com.calculator.velrevel.filemgr.picker.models

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator

class Media(
    private var mediaId: Long,
    var name: String,
    var path: Uri,
    var mimetype: String,
    var sizeBytes: Long,
    private var dateAdded: Long,
    var dateTaken: Long,
    private var defaultName: String?,
    var realPath: String,
    val wallpaper: Boolean
    ) : BaseFile(mediaId,name,path) {


    var customName: String? = null

    /** The MediaStore bucket (folder) id; null before Android Q and for the "all" entry. */
    var bucketId: String? = null

    /**
     * A name set in customName wins. Otherwise the default name is used, which may be null.
     */
    val displayName: String?
        get() = this.customName ?: defaultName

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(mediaId)
        dest.writeString(name)
        dest.writeParcelable(path, flags)
        dest.writeString(mimetype)
        dest.writeLong(sizeBytes)
        dest.writeLong(dateAdded)
        dest.writeLong(dateTaken)
        dest.writeString(defaultName)
        dest.writeString(realPath)
        // The flag is stored as 1 or 0, and the reader treats any non-zero value as true.
        dest.writeInt(if (wallpaper) 1 else 0)
    }

    class MediaCreator : Creator<Media> {
        override fun createFromParcel(source: Parcel): Media {
            // defaultName is the only string read without !!, since it is the only nullable one
            // written.
            return Media(
                mediaId = source.readLong(),
                name = source.readString()!!,
                path = source.readParcelable<Uri>(Media::class.java.classLoader)!!,
                mimetype = source.readString()!!,
                sizeBytes = source.readLong(),
                dateAdded = source.readLong(),
                dateTaken = source.readLong(),
                defaultName = source.readString(),
                realPath = source.readString()!!,
                wallpaper = source.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Media?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Creator<Media> = MediaCreator()
    }
}
