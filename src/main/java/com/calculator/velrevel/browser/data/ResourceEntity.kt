/*
 * Describes a downloadable resource by name, type, url and MIME type, passes between components as
 * a Parcelable, and converts to a VideoResources for downloading. The parcel constructor reads the
 * four strings in the same order writeToParcel writes them, and CREATOR rebuilds instances through
 * that constructor. Equality and hashing use all four fields.
 */
package com.calculator.velrevel.browser.data

import galbetor.HiddenFileUtils
import galbetor.Video
import galbetor.VideoResources

import android.os.Parcel
import android.os.Parcelable

import com.calculator.velrevel.browser.ui.resource.ResourceEnum

class ResourceEntity(val name: String,
                     val type: ResourceEnum,
                     val url: String,
                     val mimeType: String
) : Parcelable {
    /**
     * Null strings become empty, and a type string matching no ResourceEnum constant makes valueOf
     * throw IllegalArgumentException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        ResourceEnum.valueOf(parcel.readString() ?: "Unknown"),
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(type.name)
        parcel.writeString(url)
        parcel.writeString(mimeType)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun toDownloadTask() : VideoResources {
        val video = Video(mimeType,"auto", url)
        // The extension is taken from the resource name, not from the url.
        video.extension = HiddenFileUtils.getFileExtension(name)
        return VideoResources(name, listOf(video))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResourceEntity) return false

        if (name != other.name) return false
        if (type != other.type) return false
        if (url != other.url) return false
        if (mimeType != other.mimeType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        // Mixes the same fields as equals with the factor 31, so equal entities hash alike.
        result = 31 * result + type.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + mimeType.hashCode()
        return result
    }

    override fun toString(): String {
        return "ResourceEntity(name=$name, type=$type, url=$url, mimeType=$mimeType)"
    }


    companion object CREATOR : Parcelable.Creator<ResourceEntity> {
        override fun createFromParcel(parcel: Parcel): ResourceEntity {
            return ResourceEntity(parcel)
        }

        override fun newArray(size: Int): Array<ResourceEntity?> {
            return arrayOfNulls(size)
        }
    }
}
