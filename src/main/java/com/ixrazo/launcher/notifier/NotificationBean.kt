/*
 * Carries one notification's id, package name, count, optional title and content, and clearable
 * flag as an immutable value that Android can pass through a Parcel. Equality and hashing cover
 * all six fields, so beans with the same values are interchangeable in sets and maps.
 * writeToParcel and CREATOR must handle the fields in the same order.
 */
package com.ixrazo.launcher.notifier

import android.os.Parcel
import android.os.Parcelable

class NotificationBean(
        val notificationId: Int,
        val pkgName: String,
        val number: Int,
        val title: String?,
        val content: String?,
        val isClearable: Boolean
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotificationBean) return false

        if (notificationId != other.notificationId) return false
        if (pkgName != other.pkgName) return false
        if (number != other.number) return false
        if (title != other.title) return false
        if (content != other.content) return false
        if (isClearable != other.isClearable) return false

        return true
    }

    /**
     * This is a 31-based rolling hash over the same fields that equals compares. A null title or
     * content adds 0, so equal beans always hash equally.
     */
    override fun hashCode(): Int {
        var result = notificationId
        result = 31 * result + pkgName.hashCode()
        result = 31 * result + number
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + isClearable.hashCode()
        return result
    }

    override fun toString(): String {
        return "NotificationBean(id=$notificationId, pkgName=$pkgName, number=$number, title=$title, content=$content, isClearable=$isClearable)"
    }

    override fun describeContents(): Int = 0

    /**
     * The field order here must match createFromParcel exactly: int, string, int, string, string,
     * int. Reordering only one side shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(notificationId)
        dest.writeString(pkgName)
        dest.writeInt(number)
        dest.writeString(title)
        dest.writeString(content)
        // The flag is written as 1 for true and 0 for false. The reader treats any nonzero value
        // as true.
        dest.writeInt(if (isClearable) 1 else 0)
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationBean> = object : Parcelable.Creator<NotificationBean> {
            // pkgName is asserted non-null on read because the constructor requires it. The
            // nullable title and content are passed through as read.
            override fun createFromParcel(parcel: Parcel): NotificationBean = NotificationBean(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0)

            override fun newArray(size: Int): Array<NotificationBean?> = arrayOfNulls(size)
        }
    }
}
