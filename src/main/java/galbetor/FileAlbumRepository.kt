/*
 * Keeps one shared repository instance for album records and passes each call through to the album
 * DAO of the app database. Suspend methods are meant to be called from coroutines, and
 * observeAlbums returns LiveData that UI code can observe. Before inserting, the repository looks
 * up an album with the same type and name, passing true as realPath. If one is found, that album
 * is marked as not deleted and reused, so no duplicate row is added. Exceptions from insert and
 * update are returned as -1 instead of being thrown.
 */
@file:Suppress("UNCHECKED_CAST")

package galbetor

import androidx.lifecycle.LiveData
import com.calculator.velrevel.db.VelreVelDatabase
import com.calculator.velrevel.filemgr.data.FileAlbum

class FileAlbumRepository  {

    companion object {

        private var instance: FileAlbumRepository? = null
        private val LOCK = Any()

        fun getInstance(): FileAlbumRepository {
            synchronized(LOCK) {
                // The instance is created under LOCK, so callers arriving at the same time on the
                // first call get the same object; later calls return the stored instance.
                return instance ?: FileAlbumRepository().apply { instance = this }
            }
        }

    }

    suspend fun loadAlbums(storeType: Int) = VelreVelDatabase.database.fileAlbumDao.getAlbumsByType(storeType) as List<FileAlbum>

    suspend fun deleteAlbums(vararg albums: FileAlbum) = VelreVelDatabase.database.fileAlbumDao.delete(*albums)

    fun getAlbumById(id: Long, realPath: Boolean = false) = VelreVelDatabase.database.fileAlbumDao.getAlbumById(id, realPath)

    fun findAlbum(storeType: Int, name: String, realPath: Boolean = false) = VelreVelDatabase.database.fileAlbumDao.getAlbumByName(storeType, name, realPath)

    suspend fun countAlbums(storeType: Int) = VelreVelDatabase.database.fileAlbumDao.countByType(storeType) as Int

    fun observeAlbums(storeType: Int): LiveData<List<FileAlbum>> = VelreVelDatabase.database.fileAlbumDao.getAlbumsByTypeLive(storeType) as LiveData<List<FileAlbum>>

    /**
     * Returns the existing album's id when a same-name match is found, otherwise the DAO insert
     * result, or -1 if any step throws.
     */
    suspend fun insertAlbum(album: FileAlbum): Long = try {
        val delAlbum = VelreVelDatabase.database.fileAlbumDao.getAlbumByName(album.fileType, album.name, true)
        when {
            delAlbum != null -> { //恢复已删除的同名相册
                delAlbum.isDeleted = false
                // The restored album gets a new creation time and sortType 1, but none of the
                // incoming album's other fields are copied onto it.
                delAlbum.createTime = SystemClock2.now()
                delAlbum.sortType = 1
                VelreVelDatabase.database.fileAlbumDao.update(delAlbum)
                delAlbum.id
            }
            else -> VelreVelDatabase.database.fileAlbumDao.insert(album) as Long
        }

    } catch (e: Exception) {
        -1
    }

    /**
     * Callers must check for -1, because exceptions are turned into that value instead of being
     * thrown.
     */
    suspend fun updateAlbums(vararg albums: FileAlbum) = try {
        VelreVelDatabase.database.fileAlbumDao.update(*albums)
    } catch (e: Exception) {
        -1
    }
}
