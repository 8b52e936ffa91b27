/*
 * Soft-deletes albums and their files. Albums are flagged isDeleted and saved, and each file is
 * marked recycled with the current time. Backup flags are set, then the files are saved and moved
 * to the recycle bin. Afterwards the delete is tracked and the first-time delete prompt runs on
 * the main thread.
 */
package com.calculator.hideu.magicam.gallery.fragment

import galbetor.BackupFlagUtils
import galbetor.FileItem
import galbetor.TimeUtils
import com.calculator.hideu.filemgr.FileManager
import com.calculator.velrevel.filemgr.data.FileAlbum
import com.calculator.velrevel.filemgr.data.FileEntity
import com.calculator.hideu.magicam.analytics.Tracker
import com.calculator.hideu.recycle.RecycleBinProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Deleting Albums
 */

internal suspend fun deleteAlbumsCoroutine(list: List<FileItem<FileAlbum>>, totalFile:  MutableList<FileEntity>, delete: Boolean, fragment: AlbumsFragment) {
    val array = ArrayList<FileAlbum>(list.size)
    list.forEach {
        it.data.isDeleted = true
        array.add(it.data)
    }
    fragment.viewModel.repository.updateAlbums(*array.toTypedArray())

    totalFile.forEach {
        it.recycle = 1
        it.lastUpdate = TimeUtils.now()
    }
    // Runs after the recycle fields are set, so the backup marking sees the updated entities.
    BackupFlagUtils.markBackup(totalFile, delete)
    val fileArray = totalFile.toTypedArray()
    FileManager.instance.updateEntities(*fileArray)
    RecycleBinProvider.instance.moveToRecycle(*fileArray)

    Tracker.trackDelete(fragment.currentType)
    withContext(Dispatchers.Main) {
        deleteFirstOptionCoroutine(fragment)
    }
}
