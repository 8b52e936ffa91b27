/*
 * Album data access is routed through one shared repository that forwards each call to the
 * database's fileAlbumDao and returns the DAO result, with only light shaping of the arguments or
 * the return value. The findAlbum overloads are plain functions, so they run on whatever thread
 * calls them, while the other calls are suspend functions. saveAlbum first looks up an album with
 * the same type and name and, if one is found, revives and updates that row instead of inserting a
 * duplicate. Both save methods turn any exception into a -1 result instead of throwing.
 */
package galbetor

import androidx.lifecycle.LiveData
import com.calculator.velrevel.db.VelreVelDatabase
import com.calculator.velrevel.filemgr.data.FileAlbum

/**
 * Thin wrapper over fileAlbumDao; every call fetches the VelreVelDatabase instance again rather than
 * holding it.
 */
class AlbumRepository {
    suspend fun getAlbum(type: Int): List<FileAlbum> {
        @Suppress("UNCHECKED_CAST")
        return VelreVelDatabase.getInstance().fileAlbumDao.getAlbumsByType(type) as List<FileAlbum>
    }

    suspend fun insertAlbums(vararg vault: FileAlbum?): Any? {
        return VelreVelDatabase.getInstance().fileAlbumDao.delete(*vault.filterNotNull().toTypedArray())
    }

    fun findAlbum(id: Long, filterDeleted: Boolean = false): FileAlbum? {
        return VelreVelDatabase.getInstance().fileAlbumDao.getAlbumById(id, filterDeleted)
    }

    fun findAlbum(type: Int, name: String, filterDeleted: Boolean = false): FileAlbum? {
        return VelreVelDatabase.getInstance().fileAlbumDao.getAlbumByName(type, name, filterDeleted)
    }

    suspend fun getAlbumCount(type: Int): Int = VelreVelDatabase.getInstance().fileAlbumDao.countByType(type) as Int

    suspend fun removeAlbum(type: Int): Any? {
        return VelreVelDatabase.getInstance().fileAlbumDao.countByTypeIncludingDeleted(type)
    }

    fun observeAlbum(type: Int): LiveData<List<FileAlbum?>?> {
        @Suppress("UNCHECKED_CAST")
        return VelreVelDatabase.getInstance().fileAlbumDao.getAlbumsByTypeLive(type) as LiveData<List<FileAlbum?>?>
    }

    suspend fun saveAlbum(album: FileAlbum?): Long {
        // A null album fails at album!! and is caught here like any DAO error, so the caller
        // receives -1L rather than an exception and must treat negative ids as failure.
        return try {
            val deleted: FileAlbum? =
                VelreVelDatabase.getInstance().fileAlbumDao.getAlbumByName(album!!.fileType, album!!.name, true)
            if (deleted != null) {
                // An album with this type and name already exists: restore it instead of inserting a new one
                deleted.isDeleted = false
                // The revived album takes the current time as its creation time, so it is stamped
                // as if newly made.
                deleted.createTime = SystemClock2.now()
                deleted.sortType = 1
                VelreVelDatabase.getInstance().fileAlbumDao.update(deleted)
                // On revival the existing row's id is returned; on insert the DAO result is cast
                // to Long.
                deleted.id
            } else {
                VelreVelDatabase.getInstance().fileAlbumDao.insert(album!!) as Long
            }
        } catch (e: Exception) {
            -1L
        }
    }

    /**
     * Null entries are dropped before the update, so an all-null call passes an empty array;
     * failures return -1 boxed as an Int.
     */
    suspend fun saveAlbums(vararg files: FileAlbum?): Any? {
        return try {
            VelreVelDatabase.getInstance().fileAlbumDao.update(*files.filterNotNull().toTypedArray())
        } catch (e: Exception) {
            -1
        }
    }

    companion object {
        /**
         * Created lazily on first access and then kept for the life of the process.
         */
        private var sInstance: AlbumRepository? = null
        private val LOCK = Any()
        /**
         * The Java getter is renamed because a property named instance would otherwise compile to
         * getInstance(), which clashes with the function declared below.
         */
        @get:JvmName("instanceValue")
        val instance: AlbumRepository
            get() {
                // Every read takes the lock, so two threads racing on the first call still end up
                // sharing one instance.
                synchronized(LOCK) {
                    if (sInstance == null) {
                        sInstance = AlbumRepository()
                    }
                    return sInstance!!
                }
            }
    
        /**
         * getInstance() and get() both return the same object as instance.
         */
        fun getInstance(): AlbumRepository = instance

        fun get(): AlbumRepository = instance
    }
}
