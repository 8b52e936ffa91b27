package com.calculator.velrevel.filemgr.ui.inner.typed

import galbetor.AccountPrefs
import kotlinx.coroutines.Dispatchers
import galbetor.SelectionItem
import kotlinx.coroutines.withContext
import android.view.View.GONE
import android.view.View.VISIBLE
import com.calculator.velrevel.R
import com.calculator.velrevel.drive.DriveManager
import com.calculator.velrevel.filemgr.data.FileEntity
import com.calculator.velrevel.soldemex.gallery.fragment.MediaFragment
import com.calculator.velrevel.setting.SettingPrefs

class FilemgrTypedFragment {

    private suspend fun loadItems(fileList: List<FileEntity>) {
        val tname = Thread.currentThread().name
        var hasError = false
        // Captured before switching threads so selections survive a reload. Matching relies on
        // FileEntity equality.
        val selectedItems = selectAdapter.getSelectedData()

        // hasError is written inside this block. withContext returns only after the block
        // finishes, so the check below sees the write.
        val data = withContext(Dispatchers.IO) {
            val selectionItems: MutableList<SelectionItem<FileEntity>> = ArrayList()

            for (fileEntity in fileList) {
                val isSelected = selectedItems.contains(fileEntity)
                if (fileEntity.backupState == DriveManager.State.BACKUP_FAIL.value()) {
                    hasError = true
                }
                val selectedFile: SelectionItem<FileEntity> =
                    SelectionItem(fileEntity, isSelected, true)
                selectionItems.add(selectedFile)
            }

            ascending = SettingPrefs.accessor.isSortAscending(fileType)
            return@withContext MediaFragment.filterByType(
                sortType,
                ascending!!,
                selectionItems
            )
        }

        binding?.loadingView?.hide()
        setFileList(data)

        // One failed backup anywhere in the list shows the banner, and the auth flag picks which
        // message it shows.
        if (hasError) {
            binding?.layoutBackupBanner?.root?.visibility = VISIBLE
            if (AccountPrefs.getBoolean("is_auth_error")) {
                binding?.layoutBackupBanner?.bannerContent?.text =
                    activity?.getString(R.string.cloud_service_error_auth)
            } else {
                binding?.layoutBackupBanner?.bannerContent?.text =
                    activity?.getString(R.string.backup_banner_content)
            }
        } else {
            binding?.layoutBackupBanner?.root?.visibility = GONE
        }
        // Runs last so an empty list always hides the banner, even after a failed backup was seen.
        if (selectAdapter.items.isEmpty()) {
            binding?.layoutBackupBanner?.root?.visibility = GONE
        }
    }
}
