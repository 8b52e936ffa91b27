/*
 * Describes a Room table of albums, each tied to one file type, whose coverFile and fileCount are
 * set in memory only.
 */
package com.calculator.velrevel.filemgr.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import java.io.File
import java.io.Serializable

/**
 * The unique index on file_type and name lets no two albums of one type share a name.
 */
@Entity(
    tableName = "file_album",
    indices = [Index(
        value = ["file_type", "name"],
        unique = true
    )],
)
data class FileAlbum(
    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    @ColumnInfo(name = "file_type")
    var fileType: Int = 0,
    @ColumnInfo(name = "name")
    var name: String,
    @ColumnInfo(name = "create_time", defaultValue = "CURRENT_TIMESTAMP")
    var createTime: Long = System.currentTimeMillis(),
    @ColumnInfo(name = "sort_type")
    var sortType: Int = 1,
    @ColumnInfo(name = "is_asc")
    var isAsc: Boolean = false,
    @ColumnInfo(name = "is_deleted")
    var isDeleted: Boolean = false,
) : Serializable {
    @Ignore
    var coverFile: File? = null

    /**
     * Not stored either; stays 0 after loading until counted.
     */
    @Ignore
    var fileCount: Int = 0
}
