/*
 * Describes one wallpaper choice as a Parcelable value: an item type (1001 for the add entry, 1002
 * for a real wallpaper), a source type (2001 drawable resource, 2002 file), a display name, and
 * either a file path or a drawable id. The Factory builds each kind with its fixed codes and a
 * name looked up from a string resource. WallpaperCreator rebuilds an instance from a Parcel in
 * the same field order that writeToParcel uses. Equality and hashing ignore id, sourceType and
 * selected.
 */
package com.calculator.velrevel.wallpaper.data

import galbetor.AppUtils2
import android.os.Parcel
import android.os.Parcelable
import com.calculator.velrevel.R

data class Wallpaper constructor(
    var id: Int,
    val itemType: Int,
    val sourceType: Int,
    val name: String,
    val path: String? = null,
    val resourcesId: Int = -1,
    var selected: Boolean = false,
) : Parcelable {

    companion object Factory {

        /**
         * Placeholder entry with id -1, no path and the default resourcesId of -1.
         */
        fun createAddWallpaper(): Wallpaper {
            // item type 1001: "add" entry, source type 2002: file
            return Wallpaper(
                -1,
                1001,
                2002,
                AppUtils2.getAppString(R.string.wallpaper_add)
            )
        }

        /**
         * Every custom file wallpaper gets id 0, so two of them are told apart only by path.
         */
        fun createCustomWallpaper(path: String, selected: Boolean): Wallpaper {
            return Wallpaper(
                0,
                1002,
                2002,
                name = AppUtils2.getAppString(R.string.wallpaper_custom),
                path = path,
                selected = selected
            )
        }

        fun createResourceWallpaper(id: Int, stringResourceId: Int, resourcesId: Int, selected: Boolean): Wallpaper {
            val name = AppUtils2.getAppString(stringResourceId)
            return createNamedResourceWallpaper(id, name, resourcesId, selected)
        }

        fun createNamedResourceWallpaper(id: Int, name: String, resourcesId: Int, selected: Boolean = false): Wallpaper {
            // source type 2001: drawable resource
            return Wallpaper(
                id,
                1002,
                2001,
                name,
                resourcesId = resourcesId,
                selected = selected
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Wallpaper> = WallpaperCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A null path and an empty path count as equal, so a path read back as empty still matches one
     * that was null.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Wallpaper) {
            if (other.itemType != itemType || other.resourcesId != resourcesId || other.name != name) {
                return false
            }
            if ((other.path.isNullOrEmpty() && path.isNullOrEmpty()) || other.path == path) {
                if (other.resourcesId == resourcesId) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Matches equals: a null path hashes to 0, the same as an empty String, so paths that equals
     * treats as equal also hash alike.
     */
    override fun hashCode(): Int {
        var result = itemType
        result = 31 * result + name.hashCode()
        result = 31 * result + (path?.hashCode() ?: 0)
        result = 31 * result + resourcesId
        return result
    }


    /**
     * This field order is the wire format, and selected is written as 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(id)
            writeInt(itemType)
            writeInt(sourceType)
            writeString(name)
            writeString(path)
            writeInt(resourcesId)
            writeInt(if (selected) 1 else 0)
        }
    }

    class WallpaperCreator :
        Parcelable.Creator<Wallpaper> {
        /**
         * Reads back in writeToParcel order; name is asserted non-null because the constructor
         * requires it, while path may stay null.
         */
        override fun createFromParcel(parcel: Parcel): Wallpaper {
            return Wallpaper(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Wallpaper?> {
            return arrayOfNulls(size)
        }

    }
}
