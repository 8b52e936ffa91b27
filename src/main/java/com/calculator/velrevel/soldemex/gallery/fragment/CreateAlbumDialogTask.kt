/*
 * Opens a RenameDialog2 with the given names; its confirmed input goes to a NameInputHandler,
 * which starts album creation for the fragment.
 */
package com.calculator.velrevel.soldemex.gallery.fragment

import android.content.Context

import com.calculator.velrevel.filemgr.data.FileAlbum

import galbetor.DataItem
import galbetor.RenameDialog2

class CreateAlbumDialogTask(
    private val context: Context,
    private val names: Array<String>,
    private val fragment: AlbumsFragment,
    private val albums: List<DataItem<FileAlbum>>
) {

    fun run() {
        RenameDialog2(context, names, callback = NameInputHandler(fragment, albums)).show()
    }
}
