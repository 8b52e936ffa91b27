package com.calculator.velrevel.soldemex.gallery.fragment

import android.app.Dialog

import com.calculator.velrevel.filemgr.data.FileAlbum

import galbetor.AnalyticsTracker2
import galbetor.DataItem

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CreateAlbumTask(
    private val albums: List<DataItem<FileAlbum>>,
    private val fragment: AlbumsFragment,
    private val name: String,
    private val dialog: Dialog
) {

    suspend fun run() {
        // The count is taken before the insert, so analytics gets the size the user saw.
        val currentCount = albums.size
        val album = FileAlbum(0, fileType = fragment.getFileType(), name = name)
        val id = fragment.viewModelFrom.repository.saveAlbum(album)
        // A non-positive id means no album was stored: the id update and analytics are skipped,
        // but the dialog step still runs. The albums LiveData (a Room query) sees the new row by
        // itself.
        if (id > 0) {
            album.id = id
            val tabTotalCount = fragment.viewModelFrom.repository.getAlbumCount(fragment.getFileType())

            AnalyticsTracker2.INSTANCE.trackAlbumCreate(
                fragment.getFileType(),
                "tab",
                tabTotalCount,
                currentCount
            )
        }
        // The dialog must be dismissed on the main thread.
        withContext(Dispatchers.Main) {
            DismissAlbumDialogTask(id, name, fragment, dialog).run()
        }
    }
}
