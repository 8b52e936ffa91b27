/*
 * Receives the answer from the delete-from-cloud dialog, puts the screen into a loading state, and
 * starts the deletion on the IO dispatcher with the checkbox value as the cloud choice.
 */
package com.calculator.velrevel.soldemex.gallery.fragment

import com.calculator.velrevel.R
import com.calculator.velrevel.filemgr.data.FileEntity
import com.calculator.velrevel.soldemex.edit.view.DeleteFromCloudDialog
import kotlinx.coroutines.Dispatchers

internal class DeleteConfirmListener(
    private val fragment: MediaFragment,
    private val files: List<FileEntity>
) : DeleteFromCloudDialog.DeleteCallback {
    override fun onResult(checked: Boolean) {
        (fragment.parentFragment as? MediaAlbumFragment)?.setOverlayVisible(true)
        MediaFragment.getBindingOf(fragment)?.loadingView?.setBackgroundColor(fragment.resources.getColor(R.color.c_ffffff))
        MediaFragment.getBindingOf(fragment)?.loadingView?.show()
        fragment.mediaViewModel.isLoading.value = false
        // The UI changes above happen on the calling thread before the background deletion starts.
        fragment.launch(Dispatchers.IO) { DeleteFilesCoroutine(files, checked, fragment).run() }
    }
}
