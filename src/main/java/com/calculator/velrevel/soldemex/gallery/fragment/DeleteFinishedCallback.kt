/*
 * Runs when the user confirms the delete dialog. It shows the parent's overlay and a dimmed
 * loading view, sets the deleting state to false and clicks secondImage. Only after those UI steps
 * on the calling thread does it launch DeleteAlbumsJob on the IO dispatcher, passing the lists and
 * the cloud choice.
 */
package com.calculator.velrevel.soldemex.gallery.fragment

import galbetor.DataItem
import com.calculator.velrevel.R
import com.calculator.velrevel.filemgr.data.FileAlbum
import com.calculator.velrevel.filemgr.data.FileEntity
import com.calculator.velrevel.soldemex.edit.view.DeleteFromCloudDialog
import kotlinx.coroutines.Dispatchers

class DeleteFinishedCallback(
    private val fragment: AlbumsFragment,
    private val albumList: MutableList<DataItem<FileAlbum>>,
    private val fileList: MutableList<FileEntity>
) : DeleteFromCloudDialog.DeleteCallback {

    override fun onResult(deleteFromCloud: Boolean) {
        (fragment.parentFragment as? MediaAlbumFragment)?.setOverlayVisible(true)
        fragment.getBinding()?.loadingView?.setBackgroundColor(
            fragment.resources.getColor(R.color.transparent_black)
        )
        fragment.getBinding()?.loadingView?.show()
        fragment.getMediaViewModel().deletingState().value = false
        fragment.getBinding()?.secondImage?.callOnClick()
        // The job gets the same list objects the dialog message was built from, not copies made
        // here.
        fragment.launch(Dispatchers.IO,
            block = DeleteAlbumsJob(albumList, fileList, deleteFromCloud, fragment))
    }

}
