package galbetor

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.calculator.velrevel.drive.DriveManager
import com.calculator.velrevel.filemgr.data.FileEntity
import com.calculator.velrevel.note.data.NoteBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The recycle bin's items on the database as it stands since version 22, which folded recycle_table
 * into file_table (MigrationsHelper, 21 to 22): a file is in the recycle bin while its row has a
 * nonzero recycle_time, and that time is its item's time. A note is in it while its note_table row
 * has a nonzero recycle_time (NoteRepository.putNotes); the items here are the files.
 */
class RecycleFileDao(private val fileDao: FileDataSource) {

    /** Puts the items' files in the recycle bin at the items' times. */
    suspend fun updateItems(vararg items: RecycleItem) {
        val files = items.mapNotNull { item ->
            item.fileEntity?.also { it.recycleTime = item.time }
        }
        if (files.isNotEmpty()) {
            fileDao.updateFiles(*files.toTypedArray())
        }
    }

    /**
     * An item has no row of its own: restoring clears its file's recycle_time and deleting removes
     * the file's row (FileOperations.restoreFiles, deleteFiles), so nothing is left to remove here.
     * Gives the number of file items.
     */
    suspend fun deleteItems(vararg items: RecycleItem): Int = items.count { it.fileEntity != null }

    /** Stores the changed entity of a recycled file, which keeps its recycle time. */
    suspend fun saveFile(id: Long, fileEntity: FileEntity, fileType: Int) {
        val stored = fileDao.deleteFileById(id) ?: return
        if (stored.fileType != fileType || stored.recycleTime == 0L) return
        fileEntity.recycleTime = stored.recycleTime
        fileDao.updateFiles(fileEntity)
    }

    /** The item of the recycled file with this id, or null. */
    suspend fun findItem(id: Long): RecycleItem? {
        val file = fileDao.deleteFileById(id) ?: return null
        return if (file.recycleTime != 0L) file.toRecycleItem() else null
    }

    suspend fun getAllItems(): List<RecycleItem> = withContext(Dispatchers.IO) {
        fileDao.getFileList().map { it.toRecycleItem() }
    }

    /** The recycled files, newest first, with their backup state for this Drive account. */
    fun getItemsByAccount(userId: String?): LiveData<List<RecycleSyncModel>> =
        fileDao.observeFileByPath(userId).map { rows ->
            rows.map { RecycleSyncModel(it.fileEntity.toRecycleItem(), it.backupState, it.backupDriveId) }
        }

    private fun FileEntity.toRecycleItem(): RecycleItem =
        RecycleItem(fileType, this, id = id, time = recycleTime).also {
            it.type = DriveManager.FileType.FILE.type
        }
}

private typealias RoomRecycleItem = RecycleItem

/**
 * A recycle item for a file or a note, with the names the recycle manager passes: id is the file's
 * or note's id (origin_id), time when it was put in the recycle bin. The note comes last so the
 * parameter types differ from the Room constructor's.
 */
fun RecycleItem(
    fileType: Int,
    fileEntity: FileEntity? = null,
    id: Long,
    time: Long,
    note: NoteBean? = null,
): RecycleItem = RoomRecycleItem(fileType, fileEntity, note, time, id)
