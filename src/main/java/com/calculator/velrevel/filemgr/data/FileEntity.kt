package com.calculator.velrevel.filemgr.data

import galbetor.StoragePaths
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import com.calculator.velrevel.note.data.NoteBean
import java.io.File
import java.io.Serializable

/**
 * Queries filtering on file_type, alone or with parent_id, can use this index; parent_id alone
 * cannot.
 */
@Entity(
    tableName = "file_table",
    indices = [Index(
        value = ["file_type", "parent_id"],
    ), Index(value = ["last_update"])],
)
data class FileEntity(
    @ColumnInfo(name = "name")
    override var name: String,
    @ColumnInfo(name = "path")
    override var path: String,
    @ColumnInfo(name = "hide_name")
    var hideName: String,
    @ColumnInfo(name = "parent_id")
    override var parentId: Long = 0,
    @ColumnInfo(name = "mime_type")
    override var mimeType: String,
    @ColumnInfo(name = "last_update")
    override var lastUpdate: Long = 0,
    @ColumnInfo(name = "file_size")
    override var fileSize: Long = 0L,
    @ColumnInfo(name = "file_type")
    override var fileType: Int = 0,
    @ColumnInfo(name = "source_from")
    override var sourceFrom: Int = 0,
    @ColumnInfo(name = "is_download")
    override var isDownload: Boolean = false,
    @ColumnInfo(name = "recycle_time")
    override var recycleTime: Long = 0L,
) : Serializable, FileItem {
    // Kept out of the constructor so copy, equals' generated counterparts and toString leave the row id out
    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = true)
    override var id: Long = 0

    fun absolutePath(): String {
        return path + File.separator + name
    }

    /**
     * The stored file is located by hideName alone; path and name do not affect it.
     */
    val realFile: File
        get() = File(StoragePaths.getFilesVelrevelPath(), hideName)

    /**
     * Equality ignores every field but id, so unsaved entities, all with id 0, are equal to each
     * other.
     */
    override fun equals(other: Any?): Boolean {
        return other is FileEntity && other.id == this.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    /**
     * Not persisted; reset to these defaults on every load.
     */
    @Ignore
    override var backupDriveId: String? = ""

    @Ignore
    override var backupState = 0

    /** The recycled note a recycle-bin entry stands for (RecycleBinRepository); null for a file. */
    @Ignore
    var note: NoteBean? = null

    /**
     * 1 while the file is in the recycle bin (its recycle_time is set), else 0. Setting 0 takes it
     * out; setting 1 puts it in now unless it is in already.
     */
    var recycle: Int
        get() = if (recycleTime != 0L) 1 else 0
        set(value) {
            recycleTime = when {
                value == 0 -> 0L
                recycleTime != 0L -> recycleTime
                else -> System.currentTimeMillis()
            }
        }
}
