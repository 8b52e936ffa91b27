/*
 * Moves files and notes into a recycle store and back out, keeping the recycle rows in the
 * database in step with the file and note stores. Putting items in builds RecycleItem rows with
 * increasing timestamps and writes them in batches of 100. Restore undoes this: it marks parent
 * albums as not deleted, restores the entities, then deletes their Drive backups. Manual, bulk and
 * age-based deletion all go through deleteSelected, which wraps the work in ProgressTracker start
 * and stop. getAllNew exposes the signed-in account's recycle rows as LiveData, with the backup
 * state folded into each item.
 */
package com.calculator.velrevel.recycle

import galbetor.DriveBackupHelper as BackupHelper
import galbetor.AlbumRepository as FileAlbumStore
import galbetor.FileOperations as FileStore
import galbetor.NoteRepository as NoteStore
import galbetor.ProgressTracker
import galbetor.RecycleItem
import galbetor.RecycleManager
import galbetor.RetentionSettings

import androidx.lifecycle.LiveData
import androidx.lifecycle.map

import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.db.VelreVelDatabase
import com.calculator.velrevel.drive.DriveManager
import com.calculator.velrevel.drive.utils.GoogleLoginHelper
import com.calculator.velrevel.filemgr.data.FileAlbum
import com.calculator.velrevel.filemgr.data.FileEntity
import com.calculator.velrevel.note.data.NoteBean

class RecycleManagerImpl : RecycleManager {
    // retention period in milliseconds (15 days)
    private val retentionMillis: Int = 1000 * 60 * 60 * 24 * 15

    override suspend fun restore(items: Array<RecycleItem>) {
        // Albums are handled first, while the items still carry their file entities.
        unmarkAlbumsOfFiles(items)
        // Rows are removed in batches of 100, so no single DAO call receives more than 100 items.
        items.toList().chunked(100).map { smallList ->
            VelreVelDatabase.instance.recycleDao().deleteItems(*smallList.toTypedArray())
        }
        val files = mutableListOf<FileEntity>()
        val notes = mutableListOf<NoteBean>()
        var lastUpdate = System.currentTimeMillis()
        // Walking backwards gives later array items smaller timestamps. With items A, B, C and a
        // start of 1000, C gets 1001, B gets 1002 and A gets 1003, so A ends up newest.
        for (index in items.indices.reversed()) {
            val item = items[index]
            val note = item.note
            // An item with a note is treated as a note even if it also has a file. Otherwise
            // fileEntity must be non-null, or the !! throws.
            if (note != null) {
                note.recycle = 0
                notes.add(note)
            } else {
                val file = item.fileEntity!!
                file.recycle = 0
                // for file we update the last update time to the desired order
                file.lastUpdate = ++lastUpdate
                files.add(file)
            }
        }
        FileStore.get().restoreFiles(*files.toTypedArray())
        NoteStore.get().restoreNotes(*notes.toTypedArray())


        // Each entity first takes the backupDriveId stored on its recycle item, so the delete call
        // receives that id.
        items.forEach { item ->
            if (item.note != null) {
                item.note?.backupDriveId = item.backupDriveId
                BackupHelper.deleteNoteBackup(item.note!!)
            } else if (item.fileEntity != null) {
                item.fileEntity?.backupDriveId = item.backupDriveId
                BackupHelper.deleteFileBackup(item.fileEntity!!)
            }
        }
    }

    /**
     * Marks the albums that hold the given image and video items
     * as not deleted again and saves them.
     */
    private suspend fun unmarkAlbumsOfFiles(items: Array<RecycleItem>) {
        val dedup = mutableSetOf<Long>()
        val albumStore = FileAlbumStore.get()

        val albums = mutableListOf<FileAlbum>()
        items.forEach {
            // Only file types 11 and 12 are looked up. A null result from findAlbum skips that
            // album.
            if (it.fileEntity?.fileType == 11 ||
                it.fileEntity?.fileType == 12) {
                it.fileEntity?.apply {
                    val albumId = parentId
                    // An id enters dedup only once its album is found, so a missing album is
                    // looked up again for each of its files.
                    if (!dedup.contains(albumId)) {
                        // avoid duplication
                        val entry = albumStore.findAlbum(albumId, true)
                        if (entry != null) {
                            entry.isDeleted = false
                            dedup.add(albumId)
                            albums.add(entry)
                        }
                    }

                }
            }
        }

        // saveAlbums is called even when the list is empty.
        albumStore.saveAlbums(*albums.toTypedArray())
    }

    /**
     * Put the given files in the recycle
     */
    override suspend fun putInRecycle(files: Array<FileEntity>) {
        val items = mutableListOf<RecycleItem>()
        var lastUpdate = System.currentTimeMillis()
        // Uses the same reversed timestamp scheme as restore, so the first file gets the highest
        // time.
        for (index in files.indices.reversed()) {
            val file = files[index]
            val item =
                RecycleItem(file.fileType, file, id = file.id, time = ++lastUpdate)
            item.type = DriveManager.FileType.FILE.type
            items.add(item)
        }
        // Each batch puts its files into the file store before writing the matching recycle rows.
        items.chunked(100).map { smallList ->
            val files1 = mutableListOf<FileEntity>()
            smallList.forEach { item ->
                item.fileEntity?.also {
                    files1.add(it)
                }
            }
            FileStore.get().putFiles(*files1.toTypedArray())
            // Save to DB
            VelreVelDatabase.instance.recycleDao().updateItems(*smallList.toTypedArray())
        }
    }

    override suspend fun saveFileRecycleItem(fileEntity: FileEntity) {
        VelreVelDatabase.instance.recycleDao().saveFile(fileEntity.id, fileEntity, fileEntity.fileType)
    }


    override suspend fun findFileRecycleItem(fileEntity: FileEntity): RecycleItem? {
        return VelreVelDatabase.instance.recycleDao().findItem(fileEntity.id)
    }

    override fun getAllNew(): LiveData<List<RecycleItem>> {
        val account = GoogleLoginHelper.lastSignedInAccount(VelreVelApplication.instance)
        // A null account passes a null id to the query.
        return VelreVelDatabase.instance.recycleDao().getItemsByAccount(account?.id).map { items ->
            items.map {
                it.item.apply {
                    // Any state other than BACKUP_SUCCESS is shown as NO_BACKUP. The mapped items
                    // are changed in place.
                    backupState = if (it.state == DriveManager.State.BACKUP_SUCCESS.value()) {
                        it.state
                    } else {
                        DriveManager.State.NO_BACKUP.value()
                    }
                    backupDriveId = it.driveId
                }
            }
        }
    }

    override suspend fun deleteItem(item: RecycleItem) {
        deleteSelected(listOf(item))
    }

    override suspend fun deleteSelected(items: List<RecycleItem>) {
        // The finally block makes sure stop runs even when a delete throws.
        ProgressTracker.start()
        try {
        val notesToDelete = mutableListOf<NoteBean>()
        val filesToDelete = mutableListOf<FileEntity>()
        items.forEach { item ->
            val note = item.note
            val file = item.fileEntity
            // Notes win over files for items that carry both. Items with neither are removed only
            // as recycle rows.
            if (note != null) {
                notesToDelete.add(note)
            } else if (file != null) {
                filesToDelete.add(file)
                VelreVelDatabase.instance.recycleDao().deleteItems(item)
            }
        }
        // All given rows are removed here, whatever their type.
        VelreVelDatabase.instance.recycleDao().deleteItems(*items.toTypedArray())
        NoteStore.get().deleteNotes(*notesToDelete.toTypedArray())
        // Perform deletion of the local files
        FileStore.get().deleteFiles(deleteFromDisk = true, files = *filesToDelete.toTypedArray())
        } finally {
            ProgressTracker.stop()
        }
    }

    override suspend fun findAllNeedClearAndDelete() {
        // Unless auto clear is off, delete all items kept longer than the retention period
        if (RetentionSettings.instance.isAutoClearOff()) {
            return
        }

        val today = System.currentTimeMillis()
        // Any exception from the lookup or the deletion is caught and dropped, so this call
        // returns normally.
        try {
            val allItems = VelreVelDatabase.instance.recycleDao().getAllItems()
            // With today at 2,000,000,000, the cutoff is 704,000,000. An item timed 700,000,000 is
            // deleted; one timed 710,000,000 is kept.
            val finalItems = allItems.filter {
                today - retentionMillis > it.time
            }
            deleteSelected(finalItems)
        } catch (e: Exception) {
        }
    }

    override suspend fun deleteAll() {
        val allItems = VelreVelDatabase.instance.recycleDao().getAllItems()
        deleteSelected(allItems)
    }

    /**
     * Put the given notes in the recycle
     */
    override suspend fun putInRecycle(notes: Array<NoteBean>) {
        val items = mutableListOf<RecycleItem>()
        // Each note reads the clock on its own, so notes in one call may share a timestamp, unlike
        // in the file overload.
        notes.forEach { note ->
            val item = RecycleItem(
                2,
                note = note, id = note.id, time = System.currentTimeMillis()
            )
            item.type = DriveManager.FileType.NOTE.type
            items.add(item)
        }
        // Each batch of 100 stores its notes before writing the matching recycle rows.
        items.chunked(100).map { smallList ->
            val notes1 = mutableListOf<NoteBean>()
            smallList.forEach { item ->
                item.note?.also {
                    notes1.add(it)
                }
            }
            NoteStore.get().putNotes(*notes1.toTypedArray())
            VelreVelDatabase.instance.recycleDao().updateItems(*smallList.toTypedArray())
        }
    }

    override suspend fun findNoteRecycleItem(note: NoteBean): RecycleItem? {
        // The lookup is by id alone, using the same query as the file lookup.
        return VelreVelDatabase.instance.recycleDao().findItem(note.id)
    }
}
