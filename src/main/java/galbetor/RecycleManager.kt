package galbetor

import androidx.lifecycle.LiveData
import com.calculator.velrevel.filemgr.data.FileEntity
import com.calculator.velrevel.note.data.NoteBean

/**
 * Recycle bin of files and notes, kept as recycle items. RecycleManagerImpl implements it and
 * RecycleManagerHolder hands out the instance.
 */
interface RecycleManager {

    suspend fun restore(items: Array<RecycleItem>)

    suspend fun putInRecycle(files: Array<FileEntity>)

    suspend fun putInRecycle(notes: Array<NoteBean>)

    suspend fun saveFileRecycleItem(fileEntity: FileEntity)

    suspend fun findFileRecycleItem(fileEntity: FileEntity): RecycleItem?

    suspend fun findNoteRecycleItem(note: NoteBean): RecycleItem?

    fun getAllNew(): LiveData<List<RecycleItem>>

    suspend fun deleteItem(item: RecycleItem)

    suspend fun deleteSelected(items: List<RecycleItem>)

    /** Deletes the items kept longer than the retention period. */
    suspend fun findAllNeedClearAndDelete()

    suspend fun deleteAll()

    /** Moves vault files into the recycle bin. */
    suspend fun deleteFiles(vararg files: FileEntity) = putInRecycle(arrayOf(*files))

    suspend fun findItemByFile(fileEntity: FileEntity): RecycleItem? = findFileRecycleItem(fileEntity)

    /** Puts the file or note of an item (back) into the recycle bin. */
    suspend fun insertItem(item: RecycleItem) {
        item.fileEntity?.let { putInRecycle(arrayOf(it)) }
        item.noteBean?.let { putInRecycle(arrayOf(it)) }
    }
}
