/*
 * Opens RenameDialog filled in with the album's current name and passes the names array through to
 * it. When the user confirms, RenameConfirmLambda, bound to the same fragment and album, handles
 * the new name.
 */
package com.calculator.velrevel.soldemex.gallery.fragment

import galbetor.DataItem
import androidx.fragment.app.FragmentActivity
import com.calculator.velrevel.filemgr.data.FileAlbum
import com.calculator.velrevel.soldemex.view.RenameDialog

class RenameAlbumCoroutine(
    private val album: DataItem<FileAlbum>,
    private val activity: FragmentActivity,
    private val fragment: AlbumsFragment,
    private val names: Array<String>
) {
    operator fun invoke() {
        val name = album.data.name
        RenameDialog.show(
            activity, fragment.childFragmentManager, name, true,
            names, ensureRename = RenameConfirmLambda(fragment, album)
        )
    }
}
