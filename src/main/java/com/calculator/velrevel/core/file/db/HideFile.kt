/*
 * Describes one row of the hide_file Room table, linking an original path and display name to a
 * stored location given by hidePath and hideName. It also implements Parcelable, so a row can be
 * passed in Bundles and Intents.
 */
package com.calculator.velrevel.core.file.db

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import app.core.common.file.model.HideFileInfo
import java.io.File

/**
 * The unique index means no two rows may share the same oriPath and displayName pair, so inserting
 * a duplicate pair violates the constraint.
 */
@Entity(
    tableName = "hide_file",
    indices = [
        Index(value = ["oriPath", "displayName"], unique = true)
    ]
)
/**
 * Both dates default to the current epoch milliseconds when the object is built in Kotlin.
 */
data class HideFile constructor(
    override var oriPath: String,
    override var displayName: String,
    override val hidePath: String,
    override val hideName: String,
    override val securityVersion: Int,
    @ColumnInfo(defaultValue = "CURRENT_TIMESTAMP")
    override val createDate: Long = System.currentTimeMillis(),
    @ColumnInfo(defaultValue = "CURRENT_TIMESTAMP")
    override var modifyDate: Long = System.currentTimeMillis()
) : Parcelable, HideFileInfo {

    /**
     * With autoGenerate, an id of 0 counts as unset, so Room assigns one on insert. As a body
     * property, it takes no part in the data class equals or hashCode.
     */
    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = true)
    var hideId: Long = 0

    /**
     * Recomputed on each access; hidePath /a with hideName b gives /a/b.
     */
    override val file: File
        get() = File(hidePath, hideName)

    /**
     * Writes must follow the exact order that createFromParcel reads, because values are passed to
     * the constructor by position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(oriPath)
        parcel.writeString(displayName)
        parcel.writeString(hidePath)
        parcel.writeString(hideName)
        parcel.writeInt(securityVersion)
        parcel.writeLong(createDate)
        parcel.writeLong(modifyDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HideFile> {
        /**
         * Each !! throws if the matching string was written as null.
         */
        override fun createFromParcel(parcel: Parcel): HideFile {
            return HideFile(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<HideFile?> {
            return arrayOfNulls(size)
        }
    }
}
