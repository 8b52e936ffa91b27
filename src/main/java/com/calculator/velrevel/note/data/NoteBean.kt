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

    /**
     * 1 while the note is in the recycle bin. note_table has no recycle column since version 22,
     * so this is not stored.
     */
    @Ignore
    var recycle: Int = 0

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
