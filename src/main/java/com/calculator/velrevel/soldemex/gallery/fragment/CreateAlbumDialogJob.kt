/*
 * Shows a name-input dialog for a new album. On confirm it scrolls the list to the top and inserts
 * the album on the IO dispatcher. On success it refreshes observers and records a tracking event,
 * then it returns to the main thread to decide whether the dialog closes.
 */
package com.calculator.velrevel.soldemex.gallery.fragment

import galbetor.DataItem
import galbetor.HideUtils
import android.content.Context
import com.calculator.velrevel.R
import com.calculator.velrevel.filemgr.data.FileAlbum
import com.calculator.velrevel.soldemex.SoldemexTracker
import com.calculator.velrevel.soldemex.gallery.dialog.RenameDialog2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal fun AlbumsFragment.CreateAlbumDialogJob(
    context: Context,
    existingNames: Array<String>,
    fragment: AlbumsFragment,
    list: List<DataItem<FileAlbum>>
) {
    RenameDialog2(
        context = context,
        existingNames = existingNames
    ) { input, dialog ->
        fragment.bindingOf?.recyclerView?.scrollToPosition(0)
        fragment.launch(Dispatchers.IO) {
            // The count is read before the insert, so it is the number of albums before the new
            // one.
            val p = list.size
            val album = FileAlbum(
                type = fragment.getLayoutId(),
                title = input
            )
            val id = fragment.mediaViewModel.albumRepository.insertAlbum(album)
            // A positive row id means the insert succeeded; zero or below skips the id assignment,
            // refresh and tracking.
            val trackAlbums = id > 0L
            if (trackAlbums) {
                album.id = id
                // Posting the current value back re-notifies observers of the albums data.
                fragment.mediaViewModel.albums.postValue(fragment.mediaViewModel.albums.value)
                // With 3 existing albums, p is 3 and size is 4.
                val size = p + 1
                SoldemexTracker.trackAlbumCreate(fragment.getLayoutId(), "tab", size, p)
            }
            withContext(Dispatchers.Main) {
                // A failed insert with an over-long name keeps the dialog open and shows a hint
                if (id <= 0L && input.length >= 128) {
                    fragment.bindingOf?.firstImage?.postDelayed({
                        HideUtils.showToast(R.string.file_not_support)
                    }, 200L)
                } else {
                    dialog.dismiss()
                }
            }
        }
    }.show()
}
