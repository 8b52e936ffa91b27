/*
 * Renames an album through a dialog prefilled with its current name and the given names array,
 * passing the entered name and the album's media entry to the fragment's view model. The result
 * callback either shows a delayed name-in-use toast or closes the dialog and view and records the
 * rename.
 */
package com.calculator.velrevel.soldemex.gallery.fragment

import galbetor.AppUtils2
import galbetor.GalleryEventTracker
import galbetor.DataItem
import galbetor.Toggleable
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.calculator.velrevel.R
import com.calculator.velrevel.filemgr.data.FileAlbum
import com.calculator.velrevel.soldemex.view.RenameDialog

internal class AlbumRenameCoroutine(
    private val item: DataItem<FileAlbum>,
    private val activity: FragmentActivity,
    private val fragment: AlbumsFragment,
    private val names: Array<String>,
) {

    // Opens the rename dialog for the album and applies the entered name
    fun start() {
        val albumName = item.data.name
        RenameDialog.show(
            activity,
            this.fragment.childFragmentManager,
            albumName,
            true,
            names
        ) { name, dialog ->
            renameAlbum(fragment, item, name, dialog)
        }
    }

    private fun renameAlbum(
        fragment: AlbumsFragment,
        albumItem: DataItem<FileAlbum>,
        name: String,
        dialog: DialogFragment?
    ) {

        // The media entry is looked up by album id and is null when the map lacks that key.
        fragment.viewModelFrom.renameAlbum(fragment.albumMediaMap[albumItem.data.id], albumItem.data, name) { success ->
            checkRenameResult(name, fragment, dialog, success)
        }
    }

    private fun checkRenameResult(
        name: String,
        fragment: AlbumsFragment,
        dialog: DialogFragment?,
        success: Boolean
    ) {

        if (!success) {
            // Posted 200 ms later on the rename text view, so no toast appears when the binding or
            // that view is null.
            fragment.bindingOf?.renameText?.postDelayed({ showNameInUseToast() }, 200)
        } else {
            dialog?.dismiss()
            fragment.bindingOf?.closeIcon?.callOnClick()
            GalleryEventTracker.trackAlbumRename(fragment.fromSource)
        }
    }

    private fun showNameInUseToast() {
        AppUtils2.showToast(R.string.name_already_in_use)
    }
}
