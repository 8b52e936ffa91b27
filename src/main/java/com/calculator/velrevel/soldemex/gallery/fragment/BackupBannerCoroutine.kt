/*
 * Rebuilds a media fragment's grid and list from a new file list. It picks which current selection
 * to keep, then builds and sorts the items off the main thread. It submits the result to both
 * adapters and sets the toolbar and backup banner to match. The banner shows only for a non-empty
 * list in which some file failed backup.
 */
package com.calculator.velrevel.soldemex.gallery.fragment

import galbetor.CrashLogger
import galbetor.DriveSharedPrefs
import com.calculator.velrevel.R
import com.calculator.velrevel.filemgr.data.FileEntity
import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

suspend fun MediaFragment.backupBannerCoroutine(it: List<FileEntity>) {
    val hasBackupError = Ref.BooleanRef()
    // The selection is kept only when loading is not false; enabled then picks the grid adapter's
    // selection over the list adapter's.
    val selectedItems = if (viewModel.loading.value == false) {
        null
    } else if (viewModel.enabled.value == true) {
        gridAdapter.selectedItems
    } else {
        listAdapter.selectedItems
    }
    // Items are built and sorted on the Default dispatcher; hasBackupError is set there and read
    // after returning.
    val itemFiles = withContext(Dispatchers.Default) {
       mediaItemsCoroutine(it, hasBackupError, selectedItems)
    }
    if (itemFiles.isNullOrEmpty()) {
        binding?.loadingView?.visibility = View.GONE
    } else {
        binding?.loadingView?.hide()
    }
    (parentFragment as? MediaAlbumFragment)?.setSecondaryViewVisible(false)
    CrashLogger.d(
        "DEV",
        "mediaUpdateLiveData: ${itemFiles.size}"
    )
    gridAdapter.submit(itemFiles)
    listAdapter.submit(itemFiles)
    if (itemFiles.isEmpty()) {
        this.showNormalToolbar()
        binding?.backupBanner?.root?.visibility = View.GONE
    } else {
        this.showSelectToolbar()
        if (hasBackupError.element) {
            binding?.backupBanner?.root?.visibility = View.VISIBLE
            binding?.backupBanner?.titleText?.text =
                this.activity?.getString(
                    if (DriveSharedPrefs.getBooleanForAccount("is_auth_error")) {
                        R.string.backup_authorization_error
                    } else {
                        R.string.backup_failed
                    }
                )
        } else {
            binding?.backupBanner?.root?.visibility = View.GONE
        }
        photoPreview?.onClosePreview()
    }
    // The peek dialog gets the raw input list, or null when the alternate menu is enabled.
    peekAlbumDialog.updateFiles(if (isAlternateMenuEnabled) null else it)
}
