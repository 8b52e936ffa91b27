/*
 * Builds the album list shown by AlbumsFragment. For each album it picks the files of the
 * fragment's current type, sorts them to choose a cover, and stores the count and file list back
 * into the album and the fragment. It then moves the total-size album to the front and wraps every
 * album in FlaggedData with selection state. The finished list goes to UpdateAlbumsUiTask on the
 * main thread, so the earlier work can run on a background dispatcher.
 */
package com.calculator.velrevel.soldemex.gallery.fragment

import galbetor.FileManager
import galbetor.FlaggedData
import com.calculator.velrevel.filemgr.data.FileAlbum
import com.calculator.velrevel.filemgr.data.FileEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HandleDataLambda(
    private val listAlbum: List<FileAlbum>,
    private val fragment: AlbumsFragment,
    private val allAlbumFileList: List<FileEntity>
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun invoke() {
        // A file belongs to an album only if its fileType equals the fragment's titleResId and its
        // parentId equals the album id. An album with no match gets a count of 0 and a null cover.
        listAlbum.forEach { fileAlbum ->
            val files = allAlbumFileList.filter { fileEntity ->
                fragment.titleResId == fileEntity.fileType && fileAlbum.id == fileEntity.parentId
            }

            // The direction is stored per folder and type in the view model, and defaults to
            // ascending when none is saved.
            val isAscendingOrder = fragment.getMediaViewModel().isAscendingOrder(
                defValue = true, folderId = fileAlbum.id, titleRes = fragment.titleResId
            )
            // Each sortType picks a pair of comparators. For example, sortType 2 with descending
            // order uses FileSizeDescComparator, and any value outside 0 to 3 falls back to the
            // Alt last-update pair.
            val resultAscending = when (fileAlbum.sortType) {
                0 -> {
                    if (isAscendingOrder) {
                        files.sortedWith(NameAscComparator())
                    } else {
                        files.sortedWith(NameDescComparator())
                    }
                }

                1 -> {
                    if (isAscendingOrder) {
                        files.sortedWith(LastUpdateAscComparator())
                    } else {
                        files.sortedWith(LastUpdateDescComparator())
                    }
                }

                2 -> {
                    if (isAscendingOrder) {
                        files.sortedWith(FileSizeAscComparator())
                    } else {
                        files.sortedWith(FileSizeDescComparator())
                    }
                }

                3 -> {
                    if (isAscendingOrder) {
                        files.sortedWith(RealFileModifiedAscComparator())
                    } else {
                        files.sortedWith(RealFileModifiedDescComparator())
                    }
                }

                else -> {
                    if (isAscendingOrder) {
                        files.sortedWith(LastUpdateAscComparatorAlt())
                    } else {
                        files.sortedWith(LastUpdateDescComparatorAlt())
                    }
                }
            }
            // The sorted list only decides the cover, which is its first element. The count and
            // the list stored in albumFiles come from the filtered list, which is not sorted.
            val fileEntity = resultAscending.firstOrNull()

            // 处理封面
            fileAlbum.coverFile = fileEntity?.realFile
            fileAlbum.fileCount = files.size
            // An album with an empty name takes the fragment's folderName.
            if (fileAlbum.name.isEmpty()) {
                fileAlbum.name = fragment.folderName
            }

            fragment.albumFiles[fileAlbum.id] = files
        }


        // Copying keeps listAlbum in its original order while this list is rearranged.
        val sourceList = ArrayList(listAlbum)
        //将总容量移动到最顶部
        sourceList.let { list ->
            if (list.size > 1) {
                // Only the first album with TOTAL_SIZE_ID is moved, and nothing moves when the
                // list has a single album.
                list.find { fileAlbum ->
                    fileAlbum.id == FileManager.TOTAL_SIZE_ID
                }?.let {
                    list.remove(it)
                    list.add(0, it)
                }
            }
        }

        // Stays null when there is no adapter, and null is treated the same as not being in select
        // mode.
        val isSelectMode = fragment.albumAdapter?.isSelectMode()
        var selectedItems: List<FileAlbum>? = null
        if (isSelectMode == true) {
            selectedItems = fragment.albumAdapter?.getSelectedItems()?.map {
                it.data
            }
        }

        // In select mode an album is checked if the adapter's earlier selection contains it
        // (matched with equals), and checkboxes are shown. Otherwise every album is unchecked and
        // hidden.
        val mutableListOf = sourceList.map { fileAlbum ->
            return@map if (isSelectMode == true) {
                val flagValue = FlaggedData(
                    data = fileAlbum,
                    isChecked = selectedItems?.isNotEmpty() == true && selectedItems.contains(fileAlbum),
                    showState = true
                )
                flagValue
            } else {
                val flagValue = FlaggedData(data = fileAlbum, isChecked = false, showState = false)
                flagValue
            }
        }


        withContext(
            context = Dispatchers.Main,
            block = UpdateAlbumsUiTask(mutableListOf, fragment)
        )
    }
}
