/*
 * A folder entry for the media picker, passed between screens as a Parcelable. Its cover Uri comes
 * either from the cover media or from the stored uri, depending on mediaType. Equality and hashing
 * rely only on displayName. Parceling writes an optional Media inline after a presence flag, and
 * the creator reads every field back in write order.
 */
package com.calculator.velrevel.filemgr.picker.models

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator

class PhotoDirectory(
    var directoryId: Long = 0,
    var name: String? = null,
    private var uri: Uri? = null,
    var directoryPath: String? = null,
    var dateModified: Long = 0,
    var coverMedia: Media? = null,
    var mediaCount: Int = 0,
    var mediaType: Int
) : Parcelable {

    var customName: String? = null

    /** The MediaStore bucket (folder) id; null before Android Q and for the "all" entry. */
    var bucketId: String? = null

    val displayName: String?
        get() = this.customName ?: name

    // mediaType 为 11 或 12 时使用封面媒体的 Uri
    var coverUri: Uri?
        get() =
            if (mediaType == 11
                || mediaType == 12) coverMedia?.path else uri
        set(coverUri) {
            // The setter always writes uri. When mediaType is 11 or 12, the getter returns the
            // cover media's path instead, or null if there is no cover media.
            this.uri = coverUri
        }

    override fun describeContents(): Int {
        return 0
    }

    fun setCoverMediaChecked(m: Media) {
        this.coverMedia = m
    }

    /**
     * Two directories with the same displayName are equal regardless of id, and two with a null
     * displayName are also equal. hashCode hashes the same value, and a null value hashes to 0.
     */
    override fun equals(other: Any?): Boolean {
        return other is PhotoDirectory && this.displayName == other.displayName
    }

    override fun hashCode(): Int {
        return displayName.hashCode()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(directoryId)
        dest.writeString(name)
        dest.writeParcelable(uri, flags)
        dest.writeString(directoryPath)
        dest.writeLong(dateModified)
        // A leading 0 or 1 marks whether a Media follows. The Media is written with its own
        // writeToParcel and not writeParcelable, so the reader calls Media.CREATOR directly.
        if (coverMedia == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            coverMedia?.writeToParcel(dest, flags)
        }
        dest.writeInt(mediaCount)
        dest.writeInt(mediaType)
        dest.writeString(customName)
        dest.writeString(bucketId)
    }

    class PhotoDirectoryCreator : Creator<PhotoDirectory> {
        override fun createFromParcel(source: Parcel): PhotoDirectory {
            return PhotoDirectory(
                directoryId = source.readLong(),
                name = source.readString(),
                uri = source.readParcelable<Uri>(PhotoDirectory::class.java.classLoader),
                directoryPath = source.readString(),
                dateModified = source.readLong(),
                coverMedia = if (source.readInt() == 0) null else Media.CREATOR.createFromParcel(source),
                mediaCount = source.readInt(),
                mediaType = source.readInt()
            ).apply {
                // These two fields are not constructor parameters, so they are read after
                // construction, in the order they were written.
                customName = source.readString()
                bucketId = source.readString()
            }
        }

        override fun newArray(size: Int): Array<PhotoDirectory?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Creator<PhotoDirectory> = PhotoDirectoryCreator()
    }
}
