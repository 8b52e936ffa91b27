/*
 * Inserts a new album with id 0 for the fragment's tab type. On success it stores the returned id,
 * refreshes observers and tracks the tab's album count against the list size.
 */
package com.calculator.hideu.magicam.gallery.fragment

import android.app.Dialog
import galbetor.FileItem
import com.calculator.velrevel.filemgr.data.FileAlbum
import com.calculator.hideu.magicam.analytics.Tracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Creating Album
 */
internal suspend fun createAlbumSaveCoroutine(
    list: List<FileItem<FileAlbum>>, fragment: AlbumsFragment,
    albumName: String, dialog: Dialog
) {
    val size = list.size
    val albumNew = FileAlbum(0L, fragment.tabType, albumName)
    val albumId = fragment.viewModel.repository.insertAlbum(albumNew)
    // A non-positive id means the album was not saved, and the dialog then stays open only for
    // names of 128 or more characters.
    if (albumId > 0) {
        albumNew.id = albumId
        fragment.viewModel.albumsLiveData.postValue(fragment.viewModel.albumsLiveData.value)
        val albums = fragment.viewModel.repository.countAlbums(fragment.tabType)
        Tracker.trackTab(fragment.tabType, "tab", albums, size)
    }
    withContext(Dispatchers.Main) {
        newAlbumDismissCoroutine(albumId, albumName, fragment, dialog)
    }
}
