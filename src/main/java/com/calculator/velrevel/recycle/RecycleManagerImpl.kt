package com.calculator.velrevel.recycle

import galbetor.FileOperations
import galbetor.NoteRepository
import galbetor.RecycleBinRepository
import galbetor.RecycleItem
import galbetor.RecycleManager

import androidx.lifecycle.LiveData
import androidx.lifecycle.map

import com.calculator.velrevel.filemgr.data.FileEntity
import com.calculator.velrevel.note.data.NoteBean

/**
 * The recycle bin on the database as it stands since version 22: a recycled file keeps its row in
 * file_table with a nonzero recycle_time (the migration to 22 folded recycle_table into that
 * column), and a recycle item is built from such a row. Notes have no recycle column any more, so a
 * note put in the recycle bin is deleted.
 */
class RecycleManagerImpl : RecycleManager {

    private val fileOperations: FileOperations
        get() = FileOperations.getInstance()

    // Restores albums with their files, purges after 15 days and pauses the delete observer.
    private val recycleBin = RecycleBinRepository()

    override suspend fun restore(items: Array<RecycleItem>) {
        // Albums are marked not deleted before the files come back, so restored images and videos
        // find their album again; files without a Drive copy are queued for backup.
        recycleBin.restoreEntities(items.mapNotNull { it.fileEntity }.toTypedArray())
    }

    /**
     * Put the given files in the recycle
     */
    override suspend fun putInRecycle(files: Array<FileEntity>) {
        // files[0] gets the newest recycle time.
        fileOperations.moveFilesToRecycle(*files.reversedArray())
    }

    override suspend fun saveFileRecycleItem(fileEntity: FileEntity) {
        putInRecycle(arrayOf(fileEntity))
    }

    override suspend fun findFileRecycleItem(fileEntity: FileEntity): RecycleItem? {
        val stored = fileOperations.getFile(fileEntity.id) ?: return null
        return if (stored.recycleTime > 0) stored.toRecycleItem() else null
    }

    override fun getAllNew(): LiveData<List<RecycleItem>> {
        return fileOperations.observeRecycledFiles().map { files -> files.map { it.toRecycleItem() } }
    }

    override suspend fun deleteItem(item: RecycleItem) {
        deleteSelected(listOf(item))
    }

    override suspend fun deleteSelected(items: List<RecycleItem>) {
        // Items without a file are notes, which were deleted when they were recycled.
        recycleBin.deleteEntries(items.mapNotNull { it.fileEntity })
    }

    /**
     * Deletes the files kept longer than the retention period (15 days).
     */
    override suspend fun findAllNeedClearAndDelete() {
        // Any failure while reading or deleting is dropped, so the cleanup then just does nothing.
        try {
            recycleBin.purgeExpired()
        } catch (e: Exception) {
        }
    }

    override suspend fun deleteAll() {
        recycleBin.emptyRecycleBin()
    }

    /**
     * Put the given notes in the recycle
     */
    override suspend fun putInRecycle(notes: Array<NoteBean>) {
        NoteRepository.getInstance.deleteNotes(*notes)
    }

    override suspend fun findNoteRecycleItem(note: NoteBean): RecycleItem? = null

    private fun FileEntity.toRecycleItem() = RecycleItem(fileType, this, null, recycleTime, id)
}
