/*
 * Receives the name entered in the dialog, scrolls the album list to the top, and saves the album
 * on the IO dispatcher through createAlbumSaveCoroutine, which decides on the main thread whether
 * to dismiss the dialog.
 */
package com.calculator.hideu.magicam.gallery.fragment

import android.app.Dialog
import galbetor.FileItem
import com.calculator.velrevel.filemgr.data.FileAlbum
import kotlinx.coroutines.Dispatchers

/**
* Creating Album
*/
internal class NewAlbumNameCallback(
    private val fragment: AlbumsFragment,
    private val list: List<FileItem<FileAlbum>>
) : (String, Dialog) -> Unit {

    override fun invoke(input: String, dialog: Dialog) {
        fragment.binding?.recyclerView?.scrollToPosition(0)
        fragment.launch(Dispatchers.IO) {
            createAlbumSaveCoroutine(list, fragment, input, dialog)
        }
    }
}
