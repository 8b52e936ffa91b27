package com.calculator.velrevel.soldemex.gallery.fragment

import galbetor.FileDataRepository
import galbetor.SelectableItem
import galbetor.SelectionItem
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.FragmentAlbumsBinding
import com.calculator.velrevel.filemgr.data.FileAlbum
import com.calculator.velrevel.filemgr.data.FileEntity
import com.calculator.velrevel.soldemex.gallery.adapter.AlbumAdapter
import com.calculator.velrevel.soldemex.gallery.model.MediaViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Comparator

open class AlbumsFragment : BaseFragment() {

    private var _binding: FragmentAlbumsBinding? = null
    /**
     * Returns null once the fragment is detached, so late callbacks and coroutines reach no view
     * and do nothing instead of throwing.
     */
    private val binding: FragmentAlbumsBinding?
        get() {
            return if (_binding != null && isAdded) {
                _binding
            } else {
                null
            }
        }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = FragmentAlbumsBinding.inflate(inflater, container, false)
        return _binding!!.getRoot()
    }

    private val albumAdapter: AlbumAdapter? by lazy { AlbumAdapter(AlbumAdapterListener()) }

    /**
     * Hard cast: this fragment must be hosted by a MediaAlbumFragment, or the first access throws
     * ClassCastException.
     */
    private val mediaViewModel: MediaViewModel by lazy {
        (parentFragment as MediaAlbumFragment).mediaViewModel
    }

    private val albumMediaMap: MutableMap<Long, List<FileEntity>> = mutableMapOf()

    override fun onFragmentViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.d("initView")
        observeData()
    }

    /**
     * Drops the adapter listener and the binding, so clicks and list updates after release cannot
     * reach a torn-down view.
     */
    override fun onRelease() {
        albumAdapter?.setListener(null)
        _binding?.recyclerview?.removeCallbacks(null)
        _binding = null
    }

    private fun updateSideBarForCount(
        count: Int
    ) {
        updateSideBar(count, true)
    }

    /**
     * With no selection the sidebar is hidden. keepLayout chooses INVISIBLE, which keeps its
     * space, over GONE. The list's bottom padding follows the same rule and is only reserved while
     * count > 0.
     */
    private fun updateSideBar(count: Int, keepLayout: Boolean) {
        if (count > 0) {
            binding?.sidebar?.visibility = View.VISIBLE
            binding?.sidebar?.updateUI(keepLayout)
        } else if (keepLayout) {
            binding?.sidebar?.visibility = View.INVISIBLE
        } else {
            binding?.sidebar?.visibility = View.GONE
        }
        binding?.recyclerview?.bottomSpace =
            if (count > 0) resources.getDimensionPixelSize(R.dimen.media_sidebar_height) else 0
    }

    private fun observeData() {
        // 图片改变
        mediaViewModel.notifyDataChangedAfterDeleteLiveData.observe(viewLifecycleOwner) {
            albumAdapter?.itemSelectedChanged()
            albumAdapter?.notifyDataSetChanged()
            updateAlbumsSelectUI()
        }

        // After a delete the albums are rebuilt from the latest emitted file list, so counts and
        // covers drop the removed files.
        mediaViewModel.filesDeletedLiveData.observe(viewLifecycleOwner) {
            loadAlbums(mediaViewModel.fileEntityFlow.value)
        }

        mediaViewModel.fileEntityFlow.onEach {
            loadAlbums(it)
        }.launchIn(lifecycleScope)
    }

    private fun loadAlbums(fileEntities: MutableList<FileEntity>?) {
        // A null list means nothing has been emitted yet, so the current albums are kept.
        if (fileEntities == null) {
            return
        }
        // Failures while building albums are only printed, so a bad entity leaves the previous
        // list on screen instead of crashing.
        lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
        }) { AlbumLoader(mediaViewModel.albumEntityFlow.value, this@AlbumsFragment, fileEntities).invoke() }
    }

    private fun deleteAlbums(deleteAlbums: List<SelectionItem<FileAlbum>>) {
        if (deleteAlbums.isNullOrEmpty() || activity == null) {
            return
        }
        lifecycleScope.launch(Dispatchers.Main) {
            DeleteConfirm(
                deleteAlbums,
                this@AlbumsFragment,
                activity!!,
            ).invoke()
        }
    }

    private inner class AlbumAdapterListener : AlbumAdapter.Listener {
        override fun onClick(album: FileAlbum) {
            // 直接跳转相册明细
            val hasSelection = albumAdapter?.hasSelection() ?: false
            // While a selection is active, a click does not open the album; it only refreshes the
            // selection count shown in the sidebar.
            if (!hasSelection) {
                // 切换相册需要把现有的选择给清除
                mediaViewModel.clearSelection()
                (parentFragment as? MediaAlbumFragment)?.onAlbumClick(album)
            } else {
                updateSelection()
            }
        }

        override fun onLongClick(view: View, album: FileAlbum) {
            // 处理相册排序
            if (albumAdapter?.hasSelection() == true) {
                return
            }
            // 更新当前显示数据
            if (album.fileCount > 0) {
                // 切换相册需要把现有的选择给清除
                mediaViewModel.cancelSelection()
                (parentFragment as? MediaAlbumFragment)?.onNavigateToAlbums(album, true)
            } else {
                showToast(R.string.emptyFolder)
            }
        }

    }

    fun updateAlbumsSelectUI() {
        albumAdapter?.updateSelectStatus(
            mediaViewModel.selectedMedias,
            albumMediaMap
        )
        if (albumAdapter?.hasSelection() == true) {
            // The bottom mask is only switched while the sidebar is shown, so it always matches
            // the sidebar's visibility.
            if (binding?.sidebar?.visibility == View.VISIBLE) {
                (parentFragment as? MediaAlbumFragment)?.setBottomMaskVisible(true)
            }
            albumAdapter?.notifyDataSetChanged()
        } else {
            albumAdapter?.itemSelectedChanged()
            albumAdapter?.notifyDataSetChanged()
            if (binding?.sidebar?.visibility == View.VISIBLE) {
                (parentFragment as? MediaAlbumFragment)?.setBottomMaskVisible(false)
            }
        }
    }

    fun handleBarClick(id: Int) {
        when (id) {
            ID_DELETE -> {
                // 处理删除
                val selectedAlbums = albumAdapter?.getSelectedAlbums() ?: listOf()
                deleteAlbums(selectedAlbums)
            }

            ID_ALL_CHECK -> {
                // Select-all toggles: when every album is checked the press clears them all,
                // otherwise it checks them all.
                if (albumAdapter?.isAllChecked == true) {
                    albumAdapter?.resetAllSelected(false)
                } else {
                    albumAdapter?.resetAllSelected(true)
                }
            }
        }

        // Always runs, so the sidebar title and visibility reflect the new selection after either
        // action.
        updateSelection()
    }

    private fun updateSelection() {
        val size = albumAdapter?.selectItemCount ?: 0
        binding?.sidebar?.apply {
            // Zero selected shows the generic prompt; otherwise the plural string receives the
            // count both as quantity and as argument, e.g. 3 gives the "3 selected" form.
            title = if (size == 0) {
                getString(R.string.photos_select)
            } else {
                resources.getQuantityString(R.plurals.item_selected, size, size)
            }
            updateUI()
        }
        updateSideBar(size, keepLayout = true)
    }

    companion object {

        /**
         * compareValues places a null key before any non-null one; the Desc comparators swap the
         * arguments, so nulls come last there.
         */
        class NameAscComparator : Comparator<FileEntity> {
            override fun compare(o1: FileEntity, o2: FileEntity): Int {
                return compareValues(o1.name, o2.name)
            }
        }

        class LastUpdateAscComparator : Comparator<FileEntity> {
            override fun compare(o1: FileEntity, o2: FileEntity): Int {
                return compareValues(o1.lastUpdate, o2.lastUpdate)
            }
        }

        class FileSizeAscComparator : Comparator<FileEntity> {
            override fun compare(o1: FileEntity, o2: FileEntity): Int {
                return compareValues(o1.fileSize, o2.fileSize)
            }
        }

        /**
         * Reads the file's timestamp from disk on every comparison. A missing file reports 0, so
         * it sorts as oldest.
         */
        class LastModifiedAscComparator : Comparator<FileEntity> {
            override fun compare(o1: FileEntity, o2: FileEntity): Int {
                return compareValues(o1.realFile.lastModified(), o2.realFile.lastModified())
            }
        }

        class NameDescComparator : Comparator<FileEntity> {
            override fun compare(o1: FileEntity, o2: FileEntity): Int {
                return compareValues(o2.name, o1.name)
            }
        }

        class LastUpdateDescComparator : Comparator<FileEntity> {
            override fun compare(o1: FileEntity, o2: FileEntity): Int {
                return compareValues(o2.lastUpdate, o1.lastUpdate)
            }
        }

        class FileSizeDescComparator : Comparator<FileEntity> {
            override fun compare(o1: FileEntity, o2: FileEntity): Int {
                return compareValues(o2.fileSize, o1.fileSize)
            }
        }

        class LastModifiedDescComparator : Comparator<FileEntity> {
            override fun compare(o1: FileEntity, o2: FileEntity): Int {
                return compareValues(o2.realFile.lastModified(), o1.realFile.lastModified())
            }
        }


        const val ID_ALL_CHECK = R.id.select_all
        const val ID_DELETE = R.id.menu_id_delete
    }

    /**
     * Runs once per file-list emission. Each album keeps only entities of this fragment's fileType
     * whose parentId equals the album id, so an entity with another parentId appears in no album.
     */
    private class AlbumLoader constructor(
        private val albums: List<FileAlbum>,
        private val fragment: AlbumsFragment,
        private val albumsList: MutableList<FileEntity>
    ) {

        suspend operator fun invoke() {
            for (album in albums) {
                val resultList = mutableListOf<FileEntity>()
                for (entity in albumsList) {
                    if (fragment.fileType != entity.fileType) {
                        continue
                    }
                    if (album.id == entity.parentId) {
                        resultList.add(entity)
                    }
                }
                // sort final data
                val ascending: Boolean = fragment.mediaViewModel.loadAscending(
                    true, album.id, fragment.fileType
                )
                val sortedList: List<FileEntity>
                // 0: name, 1: last update, 2: file size, 3: last modified, otherwise last update
                when (album.sortType) {
                    0 -> {
                        sortedList = if (ascending) {
                            resultList.sortedWith<FileEntity>(NameAscComparator())
                        } else {
                            resultList.sortedWith<FileEntity>(NameDescComparator())
                        }
                    }

                    1 -> {
                        sortedList = if (ascending) {
                            resultList.sortedWith<FileEntity>(LastUpdateAscComparator())
                        } else {
                            resultList.sortedWith<FileEntity>(LastUpdateDescComparator())
                        }
                    }

                    2 -> {
                        sortedList = if (ascending) {
                            resultList.sortedWith<FileEntity>(FileSizeAscComparator())
                        } else {
                            resultList.sortedWith<FileEntity>(FileSizeDescComparator())
                        }
                    }

                    3 -> {
                        sortedList = if (ascending) {
                            resultList.sortedWith<FileEntity>(LastModifiedAscComparator())
                        } else {
                            resultList.sortedWith<FileEntity>(LastModifiedDescComparator())
                        }
                    }

                    else -> {
                        sortedList = if (ascending) {
                            resultList.sortedWith<FileEntity>(LastUpdateAscComparator())
                        } else {
                            resultList.sortedWith<FileEntity>(LastUpdateDescComparator())
                        }
                    }
                }
                // The cover is the first entity in the album's own sort order, so changing the
                // sort type or direction can change the cover; an album with no matching entity
                // gets a null cover.
                if (sortedList.isEmpty()) {
                    album.coverFile = null
                } else {
                    album.coverFile = sortedList[0].realFile
                }
                // The count comes from the unsorted list, which always has the same size as the
                // sorted one.
                album.fileCount = resultList.size
                if (album.name.isEmpty()) {
                    album.name = fragment.getDefaultAlbumName()
                }
                // The unsorted matches are stored by album id for DeleteConfirm, which collects
                // the files to delete from this map.
                fragment.getAlbumMediaMap()[album.id] = resultList
            }
            val filterAlbums: MutableList<FileAlbum> = albums.toMutableList()
            // the root folder is always shown first
            if (filterAlbums.size > 1) {
                val rootAlbum =
                    filterAlbums.find { it.id == FileDataRepository.getRootFolderId() }
                if (rootAlbum != null) {
                    filterAlbums.remove(rootAlbum)
                    filterAlbums.add(0, rootAlbum)
                }
            }
            // An existing selection survives a reload: albums found in the adapter's current
            // selection come back selected and still in select mode.
            val hasSelection: Boolean = fragment.albumAdapter?.hasSelection() ?: false
            val selectedAlbumIds: List<FileAlbum>? = if (hasSelection) {
                fragment.albumAdapter?.getSelectedAlbums()?.map { (it.data as FileAlbum) }
            } else {
                null
            }
            val mutableList = filterAlbums.map {
                if (hasSelection) {
                    SelectableItem<FileAlbum>(
                        it,
                        selected = !selectedAlbumIds.isNullOrEmpty() && selectedAlbumIds.contains(
                            it
                        ),
                        selectMode = true
                    )
                } else {
                    SelectableItem<FileAlbum>(
                        it,
                        selected = false,
                        selectMode = false
                    )
                }
            }

            withContext(Dispatchers.Main) {
                AlbumListUpdate(mutableList, fragment).invoke()
            }
        }
    }

    /**
     * Builds the confirmation from the cached album contents. An album id absent from the map adds
     * no files, so the count in the title can be zero.
     */
    private class DeleteConfirm constructor(
        private val albums: List<SelectionItem<FileAlbum>>,
        private val fragment: AlbumsFragment,
        private val activity: FragmentActivity
    ) {

        suspend operator fun invoke() {
            val allFiles = mutableListOf<FileEntity>()
            for (w in albums) {
                val files: List<FileEntity>? =
                    fragment.getAlbumMediaMap()[(w.data as FileAlbum).id]
                if (!files.isNullOrEmpty()) {
                    allFiles.addAll(files)
                }
            }
            // A single file with a non-empty backupDriveId is enough to mark the whole deletion as
            // touching cloud copies.
            val hasCloudFile = allFiles.any { !it.backupDriveId.isNullOrEmpty() }
            // Picks one of four titles by whether albums and files are plural, e.g. 2 albums
            // holding 1 file gives delete_album_title_2, and 1 album holding 5 files gives
            // delete_album_title_3.
            val title = if (albums.size > 1 && allFiles.size > 1) {
                fragment.getString(R.string.delete_album_title_4, albums.size, allFiles.size)
            } else if (albums.size <= 1 && allFiles.size > 1) {
                fragment.getString(R.string.delete_album_title_3, albums.size, allFiles.size)
            } else if (albums.size > 1 && allFiles.size <= 1) {
                fragment.getString(R.string.delete_album_title_2, albums.size, allFiles.size)
            } else {
                fragment.getString(R.string.delete_album_title_1, albums.size, allFiles.size)
            }
            withContext(Dispatchers.Main) {
                DeleteDialogCoroutine(
                    activity,
                    hasCloudFile,
                    title,
                    fragment,
                    albums,
                    allFiles
                ).invoke()
            }
        }
    }

    private class AlbumListUpdate constructor(
        private val albums: List<SelectionItem<FileAlbum>>,
        private val fragment: AlbumsFragment
    ) {

        suspend operator fun invoke() {
            // A non-empty list uses the loading view's own hide; an empty one removes it at once.
            if (albums.isNotEmpty()) {
                fragment.binding?.loadingView?.hide()
            } else {
                fragment.binding?.loadingView?.visibility = View.GONE
            }
            (fragment.parentFragment as? MediaAlbumFragment)?.setBottomMaskVisible(false)
            // The sidebar count here is the number of albums, and the layout is kept, so zero
            // albums leaves the sidebar INVISIBLE rather than GONE.
            fragment.updateSideBarForCount(albums.size)
            fragment.albumAdapter?.setAlbums(newAlbums = albums)
            fragment.albumAdapter?.notifyDataSetChanged()
        }
    }

    private fun getAlbumMediaMap(): MutableMap<Long, List<FileEntity>> {
        return this.albumMediaMap
    }

}
