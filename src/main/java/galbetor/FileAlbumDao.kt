package galbetor

import androidx.lifecycle.LiveData
import com.calculator.velrevel.filemgr.data.FileAlbum

/**
 * Access to file_album. An album of type 0 belongs to every type. getAlbumById and
 * getAlbumByName block.
 */
interface FileAlbumDao {
    /** Albums of the type that are not deleted. */
    suspend fun countByType(type: Int): Int

    suspend fun countByTypeIncludingDeleted(type: Int): Int

    /** The number of rows changed. */
    suspend fun update(vararg albums: FileAlbum): Int

    fun getAlbumById(id: Long, isDeleted: Boolean): FileAlbum?

    fun getAlbumByName(type: Int, name: String, isDeleted: Boolean): FileAlbum?

    /** Albums of the type (or of type 0) that are not deleted, oldest first. */
    suspend fun getAlbumsByType(type: Int): List<FileAlbum>

    fun getAlbumsByTypeLive(type: Int): LiveData<List<FileAlbum>>

    /** The new row id. */
    suspend fun insert(album: FileAlbum): Long

    /** The number of rows removed. */
    suspend fun delete(vararg albums: FileAlbum): Int
}
