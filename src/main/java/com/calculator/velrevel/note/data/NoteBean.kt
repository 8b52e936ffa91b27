package com.calculator.velrevel.note.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * id is 0 until Room assigns one on insert. backupState and backupDriveId are not stored in the
 * table.
 */
@Entity(tableName = "note_table")
data class NoteBean(
    @ColumnInfo("title")
    var title: String?,
    @ColumnInfo("content")
    var content: String?,
    @ColumnInfo(name = "edit_temp")
    var editTemp: Long
) : Serializable {

    @ColumnInfo("id")
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
    
    @Ignore
    var backupState: Int = 0
    
    @Ignore
    var backupDriveId: String? = ""

    /** When the note was put in the recycle bin; 0 while it is not there. */
    @ColumnInfo(name = "recycle_time")
    var recycleTime: Long = 0

    /**
     * 1 while the note is in the recycle bin (its recycle_time is set), else 0. Setting 0 takes it
     * out; setting 1 puts it in now unless it is in already.
     */
    var recycle: Int
        get() = if (recycleTime != 0L) 1 else 0
        set(value) {
            recycleTime = if (value == 0) 0L else if (recycleTime != 0L) recycleTime else System.currentTimeMillis()
        }

    /**
     * Equality uses only title, content and editTemp, and hashCode matches it. Two rows with
     * different ids can be equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NoteBean) return false

        if (title != other.title) return false
        if (content != other.content) return false
        if (editTemp != other.editTemp) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + editTemp.hashCode()
        return result
    }

    override fun toString(): String {
        return "NoteBean(title=$title, content=$content, editTemp=$editTemp)"
    }

}
