/*
 * Passes the confirmed name to the view model's renameAlbum together with the album and its media.
 * NameValidatedCallback receives the same name and dialog, so it can decide whether to close the
 * dialog.
 */
package com.calculator.velrevel.soldemex.gallery.fragment

import galbetor.DataItem
import androidx.fragment.app.DialogFragment
import com.calculator.velrevel.filemgr.data.FileAlbum

class RenameConfirmLambda(
    private val fragment: AlbumsFragment,
    private val album: DataItem<FileAlbum>
) : (String, DialogFragment?) -> Unit {
    override fun invoke(newName: String, dialog: DialogFragment?) {
        onRenameConfirmed(newName, dialog)
    }

    private fun onRenameConfirmed(newName: String, dialog: DialogFragment?) {
        fragment.viewModelFrom.renameAlbum(
            files = fragment.albumMediaMap[album.data.id],
            fileAlbum = album.data,
            newName = newName,
            onCallback = NameValidatedCallback(newName, fragment, dialog)
        )
    }
}
