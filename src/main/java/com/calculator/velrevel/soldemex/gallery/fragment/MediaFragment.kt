package com.calculator.velrevel.soldemex.gallery.fragment

import galbetor.AccountPrefs
import galbetor.DataItem
import galbetor.VelrevelLog
import galbetor.SelectionItem
import android.view.View
import androidx.fragment.app.Fragment
import com.calculator.velrevel.R
import com.calculator.velrevel.drive.DriveManager
import com.calculator.velrevel.filemgr.data.FileEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MediaFragment : Fragment() {


    companion object {

        /**
         * Every comparator casts both arguments to DataItem<FileEntity>, so any other element type
         * throws ClassCastException during sorting.
         */
        private class LastUpdateComparator : Comparator<Any?> {
            override fun compare(o1: Any?, o2: Any?): Int {
                return (o1 as DataItem<FileEntity>).data.lastUpdate.compareTo((o2 as DataItem<FileEntity>).data.lastUpdate)
            }
        }
        
        private class NameComparator : Comparator<Any?> {
            override fun compare(o1: Any?, o2: Any?): Int {
                // Both names are uppercased first, so name order ignores case.
                val name1 = (o1 as DataItem<FileEntity>).data.name.uppercase()
                val name2 = (o2 as DataItem<FileEntity>).data.name.uppercase()
                return name1.compareTo(name2)
            }
        }
        
        private class FileSizeComparator : Comparator<Any?> {
            override fun compare(o1: Any?, o2: Any?): Int {
                return (o1 as DataItem<FileEntity>).data.fileSize.compareTo((o2 as DataItem<FileEntity>).data.fileSize)
            }
        }
        
        private class LastModifiedComparator : Comparator<Any?> {
            override fun compare(o1: Any?, o2: Any?): Int {
                // lastModified() is read from the file on every comparison, not cached.
                return (o1 as DataItem<FileEntity>).data.realFile.lastModified().compareTo((o2 as DataItem<FileEntity>).data.realFile.lastModified())
            }
        }
        
        /**
         * The descending comparators swap o1 and o2 instead of negating the ascending result.
         */
        private class NameDescComparator : Comparator<Any?> {
            override fun compare(o1: Any?, o2: Any?): Int {
                val name1 = (o2 as DataItem<FileEntity>).data.name.uppercase()
                val name2 = (o1 as DataItem<FileEntity>).data.name.uppercase()
                return name1.compareTo(name2)
            }
        }
        
        private class LastUpdateDescComparator : Comparator<Any?> {
            override fun compare(o1: Any?, o2: Any?): Int {
                return (o2 as DataItem<FileEntity>).data.lastUpdate.compareTo((o1 as DataItem<FileEntity>).data.lastUpdate)
            }
        }
        
        private class FileSizeDescComparator : Comparator<Any?> {
            override fun compare(o1: Any?, o2: Any?): Int {
                return (o2 as DataItem<FileEntity>).data.fileSize.compareTo((o1 as DataItem<FileEntity>).data.fileSize)
            }
        }
        
        private class LastModifiedDescComparator : Comparator<Any?> {
            override fun compare(o1: Any?, o2: Any?): Int {
                return (o2 as DataItem<FileEntity>).data.realFile.lastModified().compareTo((o1 as DataItem<FileEntity>).data.realFile.lastModified())
            }
        }

        // Returns a copy of the list sorted by the given sort type and direction
        fun filterByType(sortType: Int, ascending: Boolean, list: List<DataItem<FileEntity>>): List<DataItem<FileEntity>> {
            // Any sort type not listed returns the input list itself, unsorted and not copied.
            val comparator: Comparator<Any?> = when (sortType) {
                SortType.SORT_TYPE_GATE_NAME -> if (ascending) NameComparator() else NameDescComparator()
                SortType.SORT_TYPE_DATE -> if (ascending) LastUpdateComparator() else LastUpdateDescComparator()
                SortType.SORT_TYPE_SIZE -> if (ascending) FileSizeComparator() else FileSizeDescComparator()
                SortType.SORT_TYPE_LAST_MODIFY -> if (ascending) LastModifiedComparator() else LastModifiedDescComparator()
                else -> return list
            }
            // sortedWith is stable, so items with equal keys keep their incoming order.
            return list.sortedWith(comparator)
        }
    }


    private suspend fun mediaUpdate(mediaList: List<FileEntity>) {
        // Previous selections carry over only in selection mode; which adapter holds them follows
        // ascLiveData. A null copy leaves every item unselected.
        val copy = if (viewModel.selectionMode.value == false) {
            null
        } else if (viewModel.ascLiveData.value == true) {
            gridAdapter.getSelectedItems()
        } else {
            listAdapter.getSelectedItems()
        }

        var backupFail = false

        val itemList = withContext(Dispatchers.Default) {
            val items = mediaList.map { item ->
                if (item.backupState == DriveManager.State.BACKUP_FAIL.value()) {
                    // Set inside the Default context and read only after withContext returns.
                    backupFail = true
                }
                SelectionItem(item, copy?.contains(item) == true, true)
            }

            val asc = viewModel.loadAscending(isSingleAlbum(), albumId, mediaType)

            sortAscending = asc

            // sortAscending was assigned just above, so the non-null assertion holds here.
            filterByType(sortMode, sortAscending!!, items)
        }


        // Binding is read once into a local so every later step uses the same instance.
        val binding = binding
        if (itemList.isNotEmpty()) {
            binding?.loadingView?.hide()
        } else {
            binding?.loadingView?.visibility = View.GONE
        }

        (parentFragment as? MediaAlbumFragment)?.setBottomMaskVisible(false)
        VelrevelLog.debugFull("DEV", "mediaUpdateLiveData: " + itemList.size)
        // Both adapters get the same sorted list, so switching between grid and list keeps the
        // order.
        gridAdapter.submitItems(itemList)
        listAdapter.submitItems(itemList)
        if (itemList.isNotEmpty()) {
            hideEmptyView()
            if (backupFail) {
                // The banner shows when at least one item failed backup. The stored auth-error
                // flag picks which message it shows.
                binding?.backupBanner?.root?.visibility = View.VISIBLE

                // 检查是否有认证错误状态
                val isAuthError = AccountPrefs.getBoolean3("is_auth_error")
                if (isAuthError) {
                    // 显示认证错误信息
                    binding?.backupBanner?.bannerContent?.text =
                        activity?.getString(R.string.cloud_service_error_auth)
                } else {
                    binding?.backupBanner?.bannerContent?.text =
                        activity?.getString(R.string.backup_banner_content)
                }
            } else {
                binding?.backupBanner?.root?.visibility = View.GONE
            }

            photoPreviewPopup?.syncCurrentPage()

        } else {
            showEmptyView()
            binding?.backupBanner?.root?.visibility = View.GONE

        }

        // A single album passes null instead of the list.
        moveAlbumDialog.updateList(if (!isSingleAlbum()) mediaList else null)

    }

    /**
     * Re-sorts the items already in the grid adapter without reloading. An empty adapter returns
     * early and both adapters stay unchanged.
     */
    private suspend fun syncMedia() {
        val copy = gridAdapter.getItems().toMutableList()
        if (copy.isEmpty()) return

        val asc = withContext(Dispatchers.Default) {
            viewModel.loadAscending(isSingleAlbum(), albumId, mediaType)
        }
        sortAscending = asc
        // Unlike mediaUpdate, this sort runs on the caller's dispatcher.
        val itemList = filterByType(sortMode, sortAscending!!, copy)

        gridAdapter.submitItems(itemList)
        listAdapter.submitItems(itemList)
    }
}
