/*
 * Handles a choice in the sort popup by updating the fragment's sort type and backup flag, then
 * re-sorting. In the backup view the view model re-sorts the folder and publishes the selection
 * when done. Otherwise the fragment refreshes its own list.
 */
package com.calculator.velrevel.soldemex.gallery.fragment

import com.calculator.velrevel.soldemex.gallery.dialog.SortPopupWindow
import com.calculator.velrevel.setting.SortPreferences

internal class SortSelectionListener(private val mediaFragment: MediaFragment) : SortPopupWindow.SortListener {
    override fun onSortSelected(sortBean: SortPopupWindow.SortBean, isBackup: Boolean) {
        // Drops the callback when the fragment is not attached.
        if (!mediaFragment.isAdded) {
            return
        }
        if (mediaFragment.isBackupEnabled) {
            if (mediaFragment.sortType != sortBean.type) {
                mediaFragment.sortType = sortBean.type
            }
            if (mediaFragment.getBackupAvailable() != isBackup) {
                mediaFragment.setBackupAvailable(isBackup)
            }
            // sortSelection is set only in the completion callback, after sorting finishes.
            mediaFragment.viewModel.sortFiles(mediaFragment.folderId, sortBean.type, isBackup) {
                mediaFragment.viewModel.sortSelection.value = sortBean
            }
        } else {
            // Outside the backup view the chosen sort is also persisted per media type
            if (mediaFragment.sortType != sortBean.type) {
                mediaFragment.sortType = sortBean.type
                SortPreferences.setSortType(mediaFragment.mediaType, sortBean.type)
            }
            if (mediaFragment.getBackupAvailable() != isBackup) {
                mediaFragment.setBackupAvailable(isBackup)
                // In this branch isBackup is saved as the sort order.
                SortPreferences.setSortOrder(mediaFragment.mediaType, isBackup)
            }
            // The selection is published before the refresh, unlike in the backup branch.
            mediaFragment.viewModel.sortSelection.value = sortBean
            mediaFragment.refreshSortedList()
        }
    }
}
