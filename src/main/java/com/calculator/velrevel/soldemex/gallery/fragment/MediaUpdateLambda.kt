/*
 * Applies a newly loaded file list to the media fragment. On the IO dispatcher it wraps each file
 * in a DataHolder, marks files already held by the current adapter, caches the ascending flag and
 * filters the result by the sort option. Back on the caller's context it updates the loading view,
 * both adapters, the menu bar or sort tabs, and the backup banner, then syncs the album dialog.
 */
package com.calculator.velrevel.soldemex.gallery.fragment

import galbetor.DataHolder
import galbetor.Logger2
import com.calculator.velrevel.R
import com.calculator.velrevel.drive.DriveManager
import com.calculator.velrevel.drive.utils.DrivePreferences
import com.calculator.velrevel.filemgr.data.FileEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.core.view.isVisible

class MediaUpdateLambda(
    private val fragment: MediaFragment,
    private val list: List<FileEntity>
) {
    suspend operator fun invoke() {
        var showBackupFailed = false
        // The adapter's items are kept only while loading is true or null. Grid mode uses the grid
        // adapter and any other mode uses the list adapter. When loading is false, no files are
        // marked.
        val operItem = if (fragment.mediaViewModel.loading.value != false) {
            if (fragment.mediaViewModel.gridMode.value == true) {
                fragment.gridAdapter.items
            } else {
                fragment.listAdapter.items
            }
        } else {
            null
        }
        val items = withContext(Dispatchers.IO) {
            list.map {
                if (it.backupState == DriveManager.State.BACKUP_FAIL.value()) {
                    // The IO block sets this flag, and the code reads it only after withContext
                    // returns. A single failed file among many is enough to show the banner.
                    showBackupFailed = true
                }
                DataHolder(
                    it,
                    operItem?.isNotEmpty() == true && operItem.contains(it),
                    true
                )
            }.apply {
                val ascending = fragment.mediaViewModel.isAscending(
                    fragment.isSingleAlbum(),
                    fragment.albumId,
                    fragment.layoutId
                )
                // The flag must be cached here, because filterItems reads it back with !! right
                // after.
                MediaFragment.setCachedBoolean(fragment, ascending)
            }.let {
                MediaFragment.filterItems(fragment.sortOption, MediaFragment.getCachedBoolean(fragment)!!, it)
            }
        }
        // An empty result hides the loading view by setting isVisible. A non-empty result calls
        // hide() on it.
        if (items.isEmpty()) {
            MediaFragment.getBindingOf(fragment)?.loadingView?.isVisible = false
        } else {
            MediaFragment.getBindingOf(fragment)?.loadingView?.hide()
        }
        (fragment.parentFragment as? MediaAlbumFragment)?.setOverlayVisible(false)
        Logger2.logDebug("MEDIA", "mediaUpdateLiveData: " + items.size)

        fragment.gridAdapter.updateData(items)
        fragment.listAdapter.updateData(items)
        if (items.isEmpty()) {
            MediaFragment.showMenuBarOf(fragment)
            MediaFragment.getBindingOf(fragment)?.backupBanner?.root?.isVisible = false
        } else {
            MediaFragment.showSortTabsOf(fragment)
            if (showBackupFailed) {
                MediaFragment.getBindingOf(fragment)?.backupBanner?.root?.isVisible = true
                // When the stored auth-error flag is set, the banner shows the signed-out text
                // instead of the backup-fail text.
                if (DrivePreferences.getBoolean2("is_auth_error")) {
                    MediaFragment.getBindingOf(fragment)?.backupBanner?.firstText?.text =
                        fragment.activity?.getString(R.string.backup_dialog_signed_out)
                } else {
                    MediaFragment.getBindingOf(fragment)?.backupBanner?.firstText?.text =
                        fragment.activity?.getString(R.string.backup_dialog_backup_fail)
                }
            } else {
                MediaFragment.getBindingOf(fragment)?.backupBanner?.root?.isVisible = false
            }
            fragment.photoPreviewPopup?.restoreControls()
        }
        // Outside a single album the dialog receives the whole unfiltered list. Inside one it
        // receives null.
        MediaFragment.getMediaAlbumDialog(fragment)
            .syncPhotoList(if (!fragment.isSingleAlbum()) list else null)
    }
}
