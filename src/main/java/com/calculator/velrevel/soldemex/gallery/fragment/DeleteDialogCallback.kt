/*
 * Handles a confirmed delete by first putting the fragment into a loading state on the calling
 * thread, then running DeleteAlbumsTask for the chosen albums and entities in an IO coroutine.
 */
package com.calculator.velrevel.soldemex.gallery.fragment

import com.calculator.velrevel.R
import com.calculator.velrevel.filemgr.data.FileAlbum
import com.calculator.velrevel.filemgr.data.FileEntity

import galbetor.DeleteDialog
import galbetor.DataItem

import kotlinx.coroutines.Dispatchers

class DeleteDialogCallback(
    private val fragment: AlbumsFragment,
    private val albums: List<DataItem<FileAlbum>>,
    private val entities: List<FileEntity>
) : DeleteDialog.Callback {

    override fun onDeleteConfirmed(isBackup: Boolean) {
        (fragment.parentFragment as? MediaAlbumFragment)?.setSecondaryViewVisible(true)
        fragment.bindingOf?.loadingView?.setBackgroundColor(fragment.resources.getColor(R.color.colorLoadingViewTransparent))
        fragment.bindingOf?.loadingView?.show()
        fragment.mediaViewModelOf.loadingState.value = false
        fragment.bindingOf?.secondImage?.callOnClick()
        // isBackup is passed through unchanged, and DeleteAlbumsTask hands it to the backup upload
        // queue.
        fragment.launchWithDefaults(Dispatchers.IO) {
            DeleteAlbumsTask(albums, entities, isBackup, fragment).run()
        }
    }
}
