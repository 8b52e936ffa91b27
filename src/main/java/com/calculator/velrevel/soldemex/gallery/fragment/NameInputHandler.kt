/*
 * Serves as the rename dialog's (String, Dialog) callback: on confirm it scrolls the album list to
 * the top and runs CreateAlbumTask in an IO coroutine.
 */
package com.calculator.velrevel.soldemex.gallery.fragment

import android.app.Dialog

import com.calculator.velrevel.filemgr.data.FileAlbum

import galbetor.DataItem

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NameInputHandler(
    private val fragment: AlbumsFragment,
    private val albums: List<DataItem<FileAlbum>>
) : (String, Dialog) -> Unit {

    fun onConfirm(
        input: String,
        dialog: Dialog,
    ) {
        fragment.bindingOf?.recyclerView?.scrollToPosition(0)
        // Because the coroutine is in the fragment's lifecycleScope, it is cancelled when the
        // fragment is destroyed.
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            CreateAlbumTask(albums, fragment, input, dialog).run()
        }
    }

    override fun invoke(input: String, dialog: Dialog) {
        onConfirm(input, dialog)
    }
}
