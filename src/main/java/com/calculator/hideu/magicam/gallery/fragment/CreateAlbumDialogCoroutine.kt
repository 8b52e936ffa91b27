/*
 * Shows a RenameDialog2 built from the given strings with the false flag, and passes the entered
 * name to a NewAlbumNameCallback bound to this fragment and album list.
 */
package com.calculator.hideu.magicam.gallery.fragment

import android.content.Context
import galbetor.FileItem
import com.calculator.velrevel.filemgr.data.FileAlbum
import com.calculator.hideu.magicam.gallery.dialog.RenameDialog2

/**
 * Creating Album
 */
internal suspend fun createAlbumDialogCoroutine(context: Context, array: Array<String>, fragment: AlbumsFragment, list: List<FileItem<FileAlbum>>) {
    RenameDialog2(
        context, array, false,
        NewAlbumNameCallback(fragment, list)
    ).show()
}
