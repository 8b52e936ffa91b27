/*
 * Room entity for recycle_table, with one row per deleted item. The fileEntity or noteBean column
 * holds the item as JSON through RecycleConverters. Equality and hashing use only the five
 * constructor fields.
 */
package com.calculator.velrevel.recycle

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.calculator.velrevel.filemgr.data.FileEntity
import com.calculator.velrevel.note.data.NoteBean

@Entity(tableName = "recycle_table")
@TypeConverters(value = [RecycleConverters::class])
class RecycleItem(
    @ColumnInfo(name = "file_type") val fileType: Int,
    @ColumnInfo(name = "file_entity")
    val fileEntity: FileEntity?,
    @ColumnInfo(name = "note_bean")
    val noteBean: NoteBean?,
    @ColumnInfo(name = "delete_time", defaultValue = "CURRENT_TIMESTAMP")
    val deleteTime: Long,
    @ColumnInfo(name = "origin_id") val originId: Long,
) {
    /**
     * Because the value starts at 0, Room's autoGenerate assigns a new id when the row is
     * inserted.
     */
    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0L

    @ColumnInfo(name = "backup_fileType")
    var backupFileType: Int = 0

    @Ignore
    var label: String? = ""

    @Ignore
    var tempFlag: Int = 0

    /**
     * The checks leave out id, backupFileType, label and tempFlag. Two rows with different ids but
     * identical content therefore compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecycleItem) return false
        if (fileType != other.fileType) return false
        if (fileEntity != other.fileEntity) return false
        if (noteBean != other.noteBean) return false
        if (deleteTime != other.deleteTime) return false
        return originId == other.originId
    }

    /**
     * The hash is built from the same five fields used in equals, folded with a factor of 31, so
     * equal items always get the same hash.
     */
    override fun hashCode(): Int {
        var result = fileType
        result = 31 * result + (fileEntity?.hashCode() ?: 0)
        result = 31 * result + (noteBean?.hashCode() ?: 0)
        result = 31 * result + deleteTime.hashCode()
        result = 31 * result + originId.hashCode()
        return result
    }

    override fun toString(): String {
        return "RecycleItem(fileType=$fileType, fileEntity=$fileEntity, note=$noteBean, deleteTemp=$deleteTime, originId=$originId)"
    }
}
