/*
 * Collects the file entities of the chosen albums, notes whether any of them has a drive backup,
 * picks a confirmation message from the album and file counts, and then shows the delete dialog on
 * the main thread.
 */
package com.calculator.velrevel.soldemex.gallery.fragment

import galbetor.DataHolder
import androidx.fragment.app.FragmentActivity
import com.calculator.velrevel.R
import com.calculator.velrevel.filemgr.data.FileAlbum
import com.calculator.velrevel.filemgr.data.FileEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DeleteAlbumsCoroutine(
    albums: List<DataHolder<FileAlbum>>,
    fragment: AlbumsFragment,
    activity: FragmentActivity,
) {
    val selectedEntities = mutableListOf<FileEntity>()
    albums.forEach { holder ->
        val entities = AlbumsFragment.albumEntities(fragment)[holder.data.id]
        // An album with no entry in the map, or an empty list, adds nothing, so selectedEntities
        // can end up empty.
        if (!entities.isNullOrEmpty()) {
            selectedEntities.addAll(entities)
        }
    }
    // True if at least one file has a non-empty backupDriveId.
    val hasBackup = selectedEntities.any { !it.backupDriveId.isNullOrEmpty() }
    // For example, one album holding three files takes title_3, and two albums holding one file
    // take title_2.
    val dialogContent = when {
        albums.size > 1 && selectedEntities.size > 1 -> fragment.getString(R.string.delete_album_title_4, albums.size, selectedEntities.size)
        albums.size <= 1 && selectedEntities.size > 1 -> fragment.getString(R.string.delete_album_title_3, albums.size, selectedEntities.size)
        albums.size > 1 && selectedEntities.size <= 1 -> fragment.getString(R.string.delete_album_title_2, albums.size, selectedEntities.size)
        else -> fragment.getString(R.string.delete_album_title_1, albums.size, selectedEntities.size)
    }
    // The dialog is UI work, so it runs on the main dispatcher.
    withContext(Dispatchers.Main) {
        ShowDeleteDialogCoroutine(activity, hasBackup, dialogContent, fragment, albums, selectedEntities)
    }
}
