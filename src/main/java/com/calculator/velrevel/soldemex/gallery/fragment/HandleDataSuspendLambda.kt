/*
 * Runs as a suspend block that, for each album, filters the full file list to the fragment's
 * layout type and that album's id. It sorts the matches by the album's sort type and direction,
 * then fills in the album's cover, count and name and records the files in the fragment's
 * album-to-files map. It then moves one album to the front, wraps every album with checkbox and
 * selection state from the adapter, and runs UpdateAlbumsCoroutine on the main dispatcher with
 * that list.
 */
package com.calculator.velrevel.soldemex.gallery.fragment

import galbetor.DataHolder
import com.calculator.velrevel.filemgr.FileExportRepository
import com.calculator.velrevel.filemgr.data.FileAlbum
import com.calculator.velrevel.filemgr.data.FileEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HandleDataSuspendLambda(
    private val data: List<FileAlbum>,
    private val fragment: AlbumsFragment,
    private val fullData: List<FileEntity>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.getMediaViewModel()
        data.forEach { album ->
            val albumData =
                fullData.filter { it.fileType == fragment.layoutId && album.id == it.parentId }
            val isAsc = viewModel.isAscending(true, album.id, fragment.layoutId)
            // Sort types 0 to 3 pick the name, lastUpdate, size or modified-time comparators, and
            // any other value falls back to the lastUpdate pair; isAsc chooses between the
            // ascending and descending variant.
            val sortedData = albumData.sortedWith(
                when (album.sortType) {
                    0 -> if (isAsc) NameComparator() else FileNameDescComparator()
                    1 -> if (isAsc) LastUpdateComparator() else LastUpdateDescComparator()
                    2 -> if (isAsc) FileSizeComparator() else FileSizeDescComparator()
                    3 -> if (isAsc) ModifiedTimeComparator() else FileModifiedDescComparator()
                    else -> {
                        if (isAsc) LastUpdateAscComparator() else LastUpdateDescendingComparator()
                    }
                }
            )
            // 设置相册封面,这里默认使用第一个文件
            album.coverFile = sortedData.getOrNull(0)?.realFile
            // The count comes from the unsorted filtered list, so an album with no matching files
            // gets count 0 and a null cover from getOrNull.
            album.fileCount = albumData.size
            if (album.name.isEmpty()) {
                album.name = fragment.albumName
            }
            // 收集每个相册对应的数据
            fragment.albumFilesMap[album.id] = albumData
        }
        val netData = data.toMutableList()
        // 将该 id 对应的相册移到第一项
        if (netData.size > 1) {
            // Only the album whose id equals FileExportRepository.getTotalSize() is moved to index
            // 0; if none matches, the order from data is kept.
            val albumAll =
                netData.find { it.id == FileExportRepository.getTotalSize() }
            albumAll?.let {
                netData.remove(albumAll)
                netData.add(0, albumAll)
            }
        }
        // 更新选中状态
        val canSelect = fragment.mAdapter?.hasAnySelected() ?: false
        val selected = if (canSelect) fragment.mAdapter?.getSelectedAlbums()
            ?.map { it.data as FileAlbum }
        else null
        netData.map {
            if (canSelect) {
                // Membership uses contains, so FileAlbum equality decides which albums stay
                // checked in the rebuilt list.
                val isSelected = selected?.contains(it) == true
                DataHolder(data = it, isSelected = isSelected, showCheckBox = true)
            } else {
                DataHolder(data = it, isSelected = false, showCheckBox = false)
            }
        }.let {
            // 切到主线程更新相册列表
            withContext(
                Dispatchers.Main,
                UpdateAlbumsCoroutine(
                    albums = it,
                    albumsFragment = fragment
                )
            )
        }
    }
}
