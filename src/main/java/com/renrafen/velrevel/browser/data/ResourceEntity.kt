/*
 * Holds a named, typed resource url with its MIME type, and can be passed through a Parcel or
 * turned into a single-entry download task. Equality and hashing cover all four fields. The parcel
 * write order must match the secondary constructor's read order.
 */
package com.renrafen.velrevel.browser.data

import galbetor.HiddenFileUtils
import galbetor.CollectionUtils
import galbetor.VideoResources2
import galbetor.Video
import android.os.Parcel
import android.os.Parcelable
import com.renrafen.velrevel.browser.enumdata.ResourceEnum

class ResourceEntity(
    val name: String, val type: ResourceEnum, val url: String, private val mimeType: String
) : Parcelable {

    /**
     * Wraps the url in one Video whose file extension comes from name, not from url.
     */
    fun toDownloadTask(): VideoResources2 {
        val videoInfo = Video(mimeType, "auto", url)
        videoInfo.fileExtension = HiddenFileUtils.getFileExtension(name)
        return VideoResources2(name, listOf(videoInfo))
    }

    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if (other !is ResourceEntity) return false

        if (name != other.name) return false
        if (type != other.type) return false
        if (url != other.url) return false
        if (mimeType != other.mimeType) return false

        return true
    }

    /**
     * A 31-multiplier hash over the same four fields that equals compares, so equal objects get
     * equal hashes.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + mimeType.hashCode()
        return result
    }

    override fun toString(): String {
        return "ResourceEntity(name=$name, type=$type, url=$url, mimeType=$mimeType)"
    }

    /**
     * Reads in write order: name, type name, url, mimeType. A null string becomes empty and a null
     * type becomes "Unknown"; valueOf throws if ResourceEnum has no constant with that name.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        ResourceEnum.valueOf(parcel.readString() ?: "Unknown"),
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(type.name)
        parcel.writeString(url)
        parcel.writeString(mimeType)
    }

    override fun describeContents(): Int {
        return 0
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
