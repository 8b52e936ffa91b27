package com.calculator.velrevel.soldemex.gallery.fragment

import galbetor.DataHolder
import androidx.fragment.app.FragmentActivity
import com.calculator.velrevel.filemgr.data.FileAlbum
import com.calculator.velrevel.soldemex.view.RenameDialog

/**
 * Shows the rename dialog for an album and hands the entered name to the view model.
 *
 * @param dh The DataHolder containing the FileAlbum to be renamed.
 * @param activity The current FragmentActivity.
 * @param fragment The fragment managing the album list.
 * @param names Names passed on to the rename dialog.
 */
internal fun renameAlbumTask(
    dh: DataHolder<FileAlbum>,
    activity: FragmentActivity,
    fragment: AlbumsFragment,
    names: Array<String>,
) {
    // The name read before the dialog opens is the one shown to the user.
    val oldName = dh.data.name

    RenameDialog.show(activity, fragment.childFragmentManager, oldName, true, names) { newName, dialog ->
        val viewModel = fragment.viewModelFrom
        // The album's files are looked up by id only when the user confirms; a null result is
        // passed on unchanged.
        val originalMediaFiles = fragment.albumMediaMap[dh.data.id]
        // The dialog is not closed here; it goes to the completion callback.
        viewModel.renameAlbum(originalMediaFiles, dh.data, newName,
            NameValidatedCallback(newName, fragment, dialog))
    }
}
