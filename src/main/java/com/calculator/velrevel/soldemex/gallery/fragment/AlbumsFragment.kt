/*
 * Shows the albums of one media type in a two-column grid and lets the user enter a selection mode
 * to rename, unhide or delete them. Album contents are built by AlbumLoader, which matches each
 * file's type and parentId against the album ids, sorts each album's files to pick a cover,
 * records them in albumMediaMap and hands the wrapped albums to AlbumListUpdate for display. Loads
 * start from two places: initAlbumContents, fed by this fragment's own view model (files plus
 * albumsLiveData), and loadAlbums, fed by the parent's mediaViewModel flow. albumMediaMap is the
 * shared state that the delete title, the unhide list and the action buttons all read afterwards.
 * A bus event can detach and reattach the files observer, and onCreate makes sure a root album row
 * exists.
 */
package com.calculator.velrevel.soldemex.gallery.fragment

import galbetor.ActivityUtils
import galbetor.FileOperations
import galbetor.GalleryEventTracker
import galbetor.SharedFlowBus
import galbetor.StopObserverFileEvent
import galbetor.StoragePaths
import galbetor.ArrayListener
import galbetor.UnhideController
import galbetor.FileManagerAnalytics

import android.os.Bundle
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager

import com.renrafen.velrevel.base.model.R.dimen
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.FragmentAlbumsBinding
import com.calculator.velrevel.filemgr.data.AllFileSide
import com.calculator.velrevel.filemgr.data.FileAlbum
import com.calculator.velrevel.filemgr.ui.main.GridItemDecoration
import com.calculator.velrevel.soldemex.gallery.adapter.AlbumAdapter
import com.calculator.velrevel.soldemex.gallery.model.MediaViewModel
import com.calculator.velrevel.soldemex.gallery.model.MediaViewModelFactory
import com.calculator.velrevel.recycle.FirstDeleteTipDialog
import com.calculator.velrevel.recycle.ui.RecycleActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import galbetor.FileDataRepository
import galbetor.DataItem
import galbetor.SelectableDataItem
import galbetor.VelrevelLog
import galbetor.VelrevelLog as Logger
import galbetor.showResourceToast as showToast
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.calculator.velrevel.filemgr.data.FileEntity
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.util.Comparator

/**
 * AlbumsFragment shows the photo or video albums in a grid
 * and lets the user select, rename, unhide and delete them
 */
class AlbumsFragment : BaseMediaAlbumFragment<FragmentAlbumsBinding>(),
    View.OnClickListener, ArrayListener {

    // ViewModel for data management
    private val viewModel: MediaViewModel by viewModels {
        // The factory receives getFileType() when the view model is first accessed, so the type
        // comes from the fragment arguments. This view model is scoped to this fragment and is a
        // different object from mediaViewModel, which is borrowed from the parent.
        MediaViewModelFactory(getFileType())
    }
    
    // Job that loads the contents of the albums
    private var initJob: Job? = null

    // Adapter for displaying albums
    private var adapter: AlbumAdapter? = null

    // Observer for media list changes
    private var albumsObserver: Observer<List<Any?>>? = null

    // Map of album IDs to their media contents
    private val albumContentsMap: MutableMap<Long, Collection<*>?> = mutableMapOf()

    // Whether to clean up selection helper on destroy
    private var needCleanupSelectionHelper = false

    // Helper that unhides the selected media, created on first use
    private val selectionProcessHelper by lazy {
        // The flag is set inside the initializer, so it turns true only once the helper has
        // actually been built. This lets onDestroyView call onDestroy without forcing construction
        // of a helper that was never used.
        needCleanupSelectionHelper = true
        UnhideController(this)
    }

    /**
     * Collects the media of the selected albums
     * @return List of media items of the selected albums
     */
    private fun obtainSelectedNonEmptyMedia(): List<Any?> {
        // Builds a flat list from the grid adapter's selected items, in selection order. Albums
        // with no entry in albumMediaMap, or with an empty entry, add nothing. For example,
        // selecting albums holding 3 and 0 files gives 3 items. The list is rebuilt on every call,
        // and updateActionsState calls it on each selection change.
        val allMedia = mutableListOf<Any?>()
        adapter?.getSelectedItems()?.forEach { album ->
            albumMediaMap.get((album.data as FileAlbum).id)?.takeIf { it.isNotEmpty() }
                ?.let { allMedia.addAll(it) }
        }
        return allMedia
    }

    /**
     * Updates the selection mode UI
     * Shows/hides selection-related UI elements based on selection state
     */
    private fun updateSelectionModeUI() {
        // A null adapter compares as not true, so a missing adapter is treated as no selection and
        // the normal (non-selection) UI is shown.
        if (adapter?.hasSelection() == true) {
            // Show selection mode UI
            binding?.apply {
                selectModeTop.visibility = View.VISIBLE
                selectModeBottom.visibility = View.VISIBLE
                // addButton is the activity-level floating button found in onViewCreated. It is
                // hidden while selecting so it does not overlap the bottom selection bar.
                addButton?.visibility = View.GONE
                // Update parent fragment header visibility
                (parentFragment as? MediaAlbumFragment)?.setHeaderVisible(false)
            }
        } else {
            // Hide selection mode UI
            binding?.apply {
                selectModeTop.visibility = View.GONE
                selectModeBottom.visibility = View.GONE
                addButton?.visibility = View.VISIBLE
                // Update parent fragment header visibility
                (parentFragment as? MediaAlbumFragment)?.setHeaderVisible(true)
            }
        }
    }

    /**
     * Shows the edit icon only when there is more than one album
     * and keeps the add icon visible
     * @param count Number of albums
     */
    private fun updateSidebarVisibility(count: Int) {
        // Example: with count 2 the edit icon is shown and the add icon's end margin is 0; with
        // count 1 the edit icon is gone and the add icon gets the lib_percent_6dp margin. If
        // editIcon is absent, the margin block is skipped, but the add icon is still forced
        // visible below.
        binding?.editIcon?.let { editIcon ->
            val visibility = if (count > 1) View.VISIBLE else View.GONE
            editIcon.visibility = visibility
            if (count > 1) {
                binding?.addIcon?.let { addIcon ->
                    val params = addIcon.layoutParams as ViewGroup.MarginLayoutParams
                    params.marginEnd = 0
                    // The margin change takes effect only once the params are assigned back, which
                    // requests a new layout.
                    addIcon.layoutParams = params
                }
            } else {
                binding?.addIcon?.let { addIcon ->
                    val params = addIcon.layoutParams as ViewGroup.MarginLayoutParams
                    params.marginEnd =
                        resources.getDimensionPixelSize(dimen.lib_percent_6dp)
                    addIcon.layoutParams = params
                }
            }
        }
        // This runs for every count, so the add icon stays visible even when the edit icon is
        // hidden.
        if (binding?.addIcon?.visibility != View.VISIBLE) {
            binding?.addIcon?.visibility = View.VISIBLE
        }
    }

    /**
     * Collects the album names in the background and continues on the main thread
     */
    private fun showMoveDialog() {
        // If the fragment has no context, nothing happens. Otherwise the names are built on the IO
        // dispatcher, with empty names replaced by the default album name so the dialog never
        // lists a blank entry. The dialog task then runs on Main, because it needs the context and
        // the view.
        context?.let { ctx ->
            lifecycleScope.launch(Dispatchers.IO) {
                val albumList = adapter?.data ?: listOf()
                val albums = albumList.map {
                    (it.data as FileAlbum).name.ifEmpty { getDefaultAlbumName() }
                }.toTypedArray()
                withContext(Dispatchers.Main) {
                    // The map above has already cast each item's data to FileAlbum, so the list
                    // handed on holds only FileAlbum items.
                    @Suppress("UNCHECKED_CAST")
                    val moveCoroutine = CreateAlbumDialogTask(
                        ctx,
                        albums,
                        this@AlbumsFragment,
                        albumList as List<DataItem<FileAlbum>>
                    )
                    moveCoroutine.run()
                }
            }
        }
    }

    /**
     * Deletes the selected albums
     */
    private fun showDeleteConfirm() {
        // An empty selection or a detached activity does nothing. DeleteConfirm collects files and
        // picks a title on IO, then switches to Main itself to show the dialog.
        val albums = adapter?.getSelectedItems() ?: listOf()
        if (albums.isNotEmpty()) {
            activity?.let { activity ->
                lifecycleScope.launch(Dispatchers.IO) {
                    @Suppress("UNCHECKED_CAST")
                    val deleteConfirm = DeleteConfirm(albums as List<DataItem<FileAlbum>>, this@AlbumsFragment, activity)
                    deleteConfirm.invoke()
                }
            }
        }
    }

    /**
     * Reloads the contents of the albums, cancelling an unfinished load
     */
    private fun initAlbumContents(mediaList: List<*>, albumList: List<*>) {
        // Cancelling the previous job means only the latest pair of lists reaches the screen.
        // AlbumLoader suspends in withContext for each album, and that is where a cancelled run
        // stops, before AlbumListUpdate runs. Loads started by loadAlbums do not go through
        // initJob, so they are not cancelled here.
        initJob?.cancel()
        initJob = lifecycleScope.launch(Dispatchers.Main) {
            // filterIsInstance silently drops nulls and elements of any other type from both
            // lists.
            val albumLoader = AlbumLoader(
                albumList.filterIsInstance<FileAlbum>(), this@AlbumsFragment,
                mediaList.filterIsInstance<FileEntity>().toMutableList()
            )
            albumLoader.invoke()
        }
    }

    /**
     * One lazily built instance is used for both observeForever and removeObserver. A fresh lambda
     * would not match on removal and would stay registered.
     */
    private val selectedObserver by lazy {
        Observer<StopObserverFileEvent> { updateObserver(it) }
    }
    /**
     * Turns the bus flow of StopObserverFileEvent into LiveData. setupObservers observes it
     * forever, and onDestroyView removes that observer.
     */
    private var selectedLiveData: LiveData<StopObserverFileEvent> =
        SharedFlowBus.getFlow(StopObserverFileEvent::class.java).asLiveData()

    /**
     * stop = true detaches albumsObserver from files, so file changes stop rebuilding the albums.
     * stop = false attaches it again, and a newly attached observer is handed the latest files
     * value, which triggers a rebuild. Before setupObservers has run, albumsObserver is null and
     * both branches do nothing.
     */
    protected fun updateObserver(event: StopObserverFileEvent) {
        if (event.stop) {
            albumsObserver?.let { observer ->
                viewModel.files.removeObserver(observer)
            }
        } else {
            albumsObserver?.let { observer ->
                viewModel.files.observe(viewLifecycleOwner, observer)
            }
        }
    }

    /**
     * This lazily built AlbumAdapter carries AlbumAdapterListener. It is a separate instance from
     * the adapter that onViewCreated attaches to the RecyclerView, and the parent-driven handlers
     * below (handleBarClick, updateAlbumsSelectUI, the listener) read and change this instance's
     * state.
     */
    private val albumAdapter: AlbumAdapter? by lazy { AlbumAdapter(AlbumAdapterListener()) }

    /**
     * Casts parentFragment without a safe call, so this fragment must be hosted by
     * MediaAlbumFragment when this is first accessed. The reference is then cached.
     */
    private val mediaViewModel: MediaViewModel by lazy {
        (parentFragment as MediaAlbumFragment).mediaViewModel
    }

    /**
     * Keyed by album id. Each value is the album's matching files in the order they appeared in
     * the source list, not the sorted order. Entries are overwritten on each load but never
     * removed, so ids of albums that disappeared keep their last list.
     */
    internal val albumMediaMap: MutableMap<Long, List<FileEntity>> = mutableMapOf()

    /** The list's bottom padding, kept free for the sidebar. */
    private var RecyclerView.bottomSpace: Int
        get() = paddingBottom
        set(value) = setPadding(paddingLeft, paddingTop, paddingRight, value)

    /** For the album tasks split out of this fragment. */
    internal val bindingOf: FragmentAlbumsBinding?
        get() = binding

    /** This screen's media view model, which holds the album repository. */
    internal val viewModelFrom: MediaViewModel
        get() = viewModel

    internal val fromSource: String
        get() = getFromSource()

    /**
     * Logs, then starts observing the parent view model's data through observeData.
     */
    private fun onFragmentViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.d("initView")
        observeData()
    }

    private fun onRelease() {
        // Clearing the listener stops this adapter from calling back into the fragment.
        albumAdapter?.setListener(null)
        binding?.recyclerView?.removeCallbacks(null)
    }

    /**
     * Passes keepLayout = true, so a count of 0 makes the sidebar INVISIBLE and keeps its space,
     * rather than GONE.
     */
    private fun updateSideBarForCount(
        count: Int
    ) {
        updateSideBar(count, true)
    }

    /**
     * Example: count 3 makes the sidebar visible, refreshes it and gives the list a bottom padding
     * of media_sidebar_height; count 0 hides the sidebar and sets the padding to 0. The padding is
     * cleared even when INVISIBLE keeps the sidebar's space.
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
        binding?.recyclerView?.bottomSpace =
            if (count > 0) resources.getDimensionPixelSize(R.dimen.media_sidebar_height) else 0
    }

    /**
     * The two LiveData observers end with the view's lifecycle. The flow collection runs in the
     * fragment's lifecycleScope, so it keeps collecting until the fragment itself is destroyed.
     */
    private fun observeData() {
        // 图片改变
        mediaViewModel.notifyDataChangedAfterDeleteLiveData.observe(viewLifecycleOwner) {
            albumAdapter?.itemSelectedChanged()
            albumAdapter?.notifyDataSetChanged()
            updateAlbumsSelectUI()
        }

        // After a deletion, this re-reads the flow's current value instead of waiting for a new
        // emission.
        mediaViewModel.filesDeletedLiveData.observe(viewLifecycleOwner) {
            loadAlbums(mediaViewModel.fileEntityFlow.value)
        }

        // Every emission starts a separate load. Earlier loads are not cancelled, so they may
        // finish in any order.
        mediaViewModel.fileEntityFlow.onEach {
            loadAlbums(it)
        }.launchIn(lifecycleScope)
    }

    /**
     * A null list means no data yet, and the method returns without touching the UI. The exception
     * handler prints any failure from the loader instead of passing it to the thread's
     * uncaught-exception handler. The albums are read from albumEntityFlow when the coroutine
     * runs, and AlbumLoader mutates those same FileAlbum objects.
     */
    private fun loadAlbums(fileEntities: MutableList<FileEntity>?) {
        if (fileEntities == null) {
            return
        }
        lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
        }) { AlbumLoader(mediaViewModel.albumEntityFlow.value, this@AlbumsFragment, fileEntities).invoke() }
    }

    private fun deleteAlbums(deleteAlbums: List<DataItem<FileAlbum>>) {
        // The check on activity happens before the launch, and the coroutine then reads activity
        // again. Unlike showDeleteConfirm, this path builds the title on Main.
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
        /**
         * Outside selection mode, the parent's media selection is cleared before the album is
         * opened through the parent. Inside selection mode, the click only refreshes the sidebar
         * title and count.
         */
        override fun onClick(album: FileAlbum) {
            // 直接跳转相册明细
            val hasSelection = albumAdapter?.hasSelection() ?: false
            if (!hasSelection) {
                // 切换相册需要把现有的选择给清除
                mediaViewModel.clearSelection()
                (parentFragment as? MediaAlbumFragment)?.onAlbumClick(album)
            } else {
                updateSelection()
            }
        }

        /**
         * Ignored while selecting. fileCount is written by AlbumLoader, so before the first load
         * it holds whatever value the album object arrived with. An album with 0 files shows a
         * toast instead of navigating.
         */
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

    /**
     * Gives the adapter the parent's selected media together with albumMediaMap, then redraws. The
     * parent's bottom mask follows the selection state only while the sidebar is visible;
     * otherwise the mask is left as it is.
     */
    fun updateAlbumsSelectUI() {
        albumAdapter?.updateSelectStatus(
            mediaViewModel.selectedMedias,
            albumMediaMap
        )
        if (albumAdapter?.hasSelection() == true) {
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

    /**
     * Unknown ids fall through, but every call still ends with updateSelection, so the title and
     * sidebar are always refreshed. The all-check branch clears everything when all items are
     * checked and selects everything otherwise.
     */
    fun handleBarClick(id: Int) {
        when (id) {
            ID_DELETE -> {
                // 处理删除
                val selectedAlbums = albumAdapter?.getSelectedAlbums() ?: listOf()
                deleteAlbums(selectedAlbums)
            }

            ID_ALL_CHECK -> {
                if (albumAdapter?.isAllChecked == true) {
                    albumAdapter?.resetAllSelected(false)
                } else {
                    albumAdapter?.resetAllSelected(true)
                }
            }
        }

        updateSelection()
    }

    /**
     * Example: size 0 gives the photos_select title and an INVISIBLE sidebar with no list padding;
     * size 3 gives the item_selected plural for 3, a visible sidebar and the sidebar-height bottom
     * padding.
     */
    private fun updateSelection() {
        val size = albumAdapter?.selectItemCount ?: 0
        binding?.sidebar?.apply {
            title = if (size == 0) {
                getString(R.string.photos_select)
            } else {
                resources.getQuantityString(R.plurals.item_selected, size, size)
            }
            updateUI()
        }
        updateSideBar(size, keepLayout = true)
    }



    /**
     * For each album, the loader scans the whole file list, so n albums and m files cost n×m
     * checks plus one IO read per album. The albums passed in are mutated in place: coverFile,
     * fileCount and, when blank, name.
     */
    private class AlbumLoader constructor(
        private val albums: List<FileAlbum>,
        private val fragment: AlbumsFragment,
        private val albumsList: MutableList<FileEntity>
    ) {

        suspend operator fun invoke() {
            // Example: with fragment type 11 and an album with id 5, files (type 11, parent 5),
            // (type 11, parent 5) and (another type, parent 5) give a resultList of 2.
            for (album in albums) {
                val resultList = mutableListOf<FileEntity>()
                for (entity in albumsList) {
                    if (fragment.getFileType() != entity.fileType) {
                        continue
                    }
                    if (album.id == entity.parentId) {
                        resultList.add(entity)
                    }
                }
                // sort final data
                // Room refuses reads on the main thread, where the loader runs.
                val ascending: Boolean = withContext(Dispatchers.IO) {
                    // One IO round trip per album. The returned flag picks the ascending or
                    // descending comparator below.
                    fragment.viewModel.loadAscending(true, album.id, fragment.getFileType())
                }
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
                // The cover is the first element after sorting. For example, sortType 2 in
                // descending order makes the largest file the cover, and an album with no files
                // gets a null cover.
                if (sortedList.isEmpty()) {
                    album.coverFile = null
                } else {
                    album.coverFile = sortedList[0].realFile
                }
                // The count uses resultList, which has the same size as sortedList, because
                // sorting neither adds nor removes items.
                album.fileCount = resultList.size
                if (album.name.isEmpty()) {
                    album.name = fragment.getDefaultAlbumName()
                }
                // Stores the unsorted resultList, so readers of albumMediaMap see source order,
                // not the album's sort order.
                fragment.getAlbumMediaMap()[album.id] = resultList
            }
            // Copying keeps the caller's list order unchanged, although the FileAlbum objects
            // inside are shared and were already mutated above.
            val filterAlbums: MutableList<FileAlbum> = albums.toMutableList()
            // the root folder is always shown first
            if (filterAlbums.size > 1) {
                // With a single album there is nothing to reorder, so the search is skipped.
                // Example: [A, root, B] becomes [root, A, B]. If no album has the root id, the
                // order is unchanged.
                val rootAlbum =
                    filterAlbums.find { it.id == FileDataRepository.getRootFolderId() }
                if (rootAlbum != null) {
                    filterAlbums.remove(rootAlbum)
                    filterAlbums.add(0, rootAlbum)
                }
            }
            // The selection is read from the grid's adapter after the scan, so checks made during
            // the load are kept. Membership is tested with contains, which uses FileAlbum
            // equality.
            val hasSelection: Boolean = fragment.adapter?.hasSelection() ?: false
            val selectedAlbumIds: List<FileAlbum>? = if (hasSelection) {
                fragment.adapter?.getSelectedItems()?.map { (it.data as FileAlbum) }
            } else {
                null
            }
            // In selection mode, every item is enabled and checked only if it was selected before.
            // Example: with albums A and B selected among A, B and C, only C comes back unchecked.
            // Outside selection mode, every item is unchecked and disabled.
            val mutableList = filterAlbums.map {
                if (hasSelection) {
                    SelectableDataItem(
                        it,
                        checked = !selectedAlbumIds.isNullOrEmpty() && selectedAlbumIds.contains(
                            it
                        ),
                        enabled = true
                    )
                } else {
                    SelectableDataItem(
                        it,
                        checked = false,
                        enabled = false
                    )
                }
            }

            // Forces the Main dispatcher for the view updates, whichever dispatcher the caller
            // used.
            withContext(Dispatchers.Main) {
                AlbumListUpdate(mutableList, fragment).invoke()
            }
        }
    }

    /**
     * Gathers the files of the chosen albums from albumMediaMap, notes whether any has a backup
     * drive id, chooses one of four title strings, and then shows the dialog on Main through
     * deleteDialogCoroutine.
     */
    private class DeleteConfirm constructor(
        private val albums: List<DataItem<FileAlbum>>,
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
            // True when at least one file has a backupDriveId that is neither null nor empty.
            val hasCloudFile = allFiles.any { !it.backupDriveId.isNullOrEmpty() }
            // Albums without a map entry count as 0 files. Example: 2 albums and 5 files give
            // title_4; 1 album and 5 files give title_3; 3 albums and 1 file give title_2; 1 album
            // and 0 files give title_1. Each string receives the album count and the file count.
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
                fragment.deleteDialogCoroutine(
                    activity,
                    hasCloudFile,
                    title,
                    albums,
                    allFiles
                )
            }
        }
    }

    private class AlbumListUpdate constructor(
        private val albums: List<DataItem<FileAlbum>>,
        private val fragment: AlbumsFragment
    ) {

        /**
         * Nothing here suspends, but it touches views and must run on Main. After onDestroyView
         * the adapter is null, and the safe calls turn the data update into a no-op.
         */
        suspend operator fun invoke() {
            if (albums.isNotEmpty()) {
                // A non-empty list calls hide on the loading view, while an empty list sets it to
                // GONE directly.
                fragment.bindingOf?.loadingView?.hide()
            } else {
                fragment.bindingOf?.loadingView?.visibility = View.GONE
            }
            (fragment.parentFragment as? MediaAlbumFragment)?.setBottomMaskVisible(false)
            // The edit icon follows the number of albums.
            fragment.updateSidebarVisibility(albums.size)
            fragment.adapter?.data = albums
            fragment.adapter?.notifyDataSetChanged()
            fragment.updateActionsState()
        }
    }

    private fun getAlbumMediaMap(): MutableMap<Long, List<FileEntity>> {
        return this.albumMediaMap
    }

    companion object {
        /**
         * The comparators use compareValues, which treats null as smaller than any value. Name
         * order is plain String order, so it is case-sensitive and "B" sorts before "a". Each Desc
         * variant swaps its arguments.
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

        class LastModifiedAscComparator : Comparator<FileEntity> {
            override fun compare(o1: FileEntity, o2: FileEntity): Int {
                // File.lastModified reads the file system on every comparison and returns 0 for a
                // missing file, so missing files sort as oldest.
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


        /**
         * These are the ids that handleBarClick dispatches on.
         */
        const val ID_ALL_CHECK = R.id.select_all
        const val ID_DELETE = R.id.menu_id_delete
    

        /**
         * Creates a new instance of AlbumsFragment
         * @param from Source identifier
         * @param isLevelOnePage Whether this is the first level page
         * @param fileType Type of files to display (image or video)
         * @return New AlbumsFragment instance
         */
        fun newInstance(from: String, isLevelOnePage: Boolean, fileType: Int): AlbumsFragment {
            // The keys must match the ones read by getFromSource, isLevelOnePage and getFileType.
            return AlbumsFragment().apply {
                arguments = Bundle().apply {
                    putString("arg_from", from)
                    putBoolean("arg_level_one_page", isLevelOnePage)
                    putInt("fileType", fileType)
                }
            }
        }
    }

    /**
     * Unhides the media of the selected albums
     */
    private fun showMediaManager() {
        // Does nothing when the selected albums hold no media. The helper is built lazily on its
        // first use here. When it finishes, it reports back through onSparseArrayReady.
        val mediaItems = obtainSelectedNonEmptyMedia()
        if (mediaItems.isNotEmpty()) {
            activity?.let { activity ->
                selectionProcessHelper.startUnhide(activity, childFragmentManager, mediaItems.filterIsInstance<FileEntity>(), false)
            }
        }
    }

    /**
     * Opens selected album
     */
    internal fun openAlbum(album: FileAlbum) {
        // Does nothing when the fragment is not added or callbacks is null. Type 11 opens
        // ImageMediaFragment with albumId; any other type opens VideoMediaFragment with parentId.
        // Both screens get the album's sort type and name.
        if (isAdded) {
            if (getFileType() == 11) {
                callbacks?.add2(
                    ImageMediaFragment.create(
                        getFromSource(),
                        isSingleAlbum = true,
                        albumId = album.id,
                        sortType = album.sortType,
                        title = album.name
                    ),
                    true
                )
            } else {
                callbacks?.add2(
                    VideoMediaFragment.newInstance(
                        getFromSource(),
                        isAlbum = true,
                        parentId = album.id,
                        sortType = album.sortType,
                        title = album.name
                    ),
                    true
                )
            }
        }
    }

    /**
     * Each observer needs the other LiveData's latest value, so nothing loads until both have
     * emitted. After that, a change to either one rebuilds the albums. The albums observer also
     * passes the full file list to the parent.
     */
    private fun setupObservers() {
        // Setup files observer
        albumsObserver = Observer<List<Any?>> { list ->
            viewModel.albumsLiveData.value?.let { albumList ->
                initAlbumContents(list, albumList)
            }
        }
        viewModel.files.observe(viewLifecycleOwner, albumsObserver!!)

        // Setup albums observer
        viewModel.albumsLiveData.observe(viewLifecycleOwner) { list ->
            viewModel.files.value?.let { allList ->
                initAlbumContents(allList, list.orEmpty())
                (parentFragment as? MediaAlbumFragment)?.setAllList(allList)
            }
        }
        // Uses observeForever, so the bus keeps delivering with no lifecycle owner until
        // onDestroyView removes the observer.
        selectedLiveData.observeForever(selectedObserver)
    }

    /**
     * Runs after an unhide. It clears the selection, refreshes the UI and reassigns selectionMode
     * to its own value, because setValue notifies observers even when the value is unchanged.
     * Analytics are sent last.
     */
    override fun onSparseArrayReady(toPathType: String, typeMap: SparseIntArray) {
        adapter?.clearSelection()
        updateSelectionModeUI()
        updateActionsState()
        viewModel.selectionMode.value = viewModel.selectionMode.value
        FileManagerAnalytics.trackUnhide(typeMap, getFromSource(), toPathType)
        GalleryEventTracker.trackAlbumUnhide(getFromSource())
    }

    override fun onComplete() {
        // Not used
    }

    override fun getMediaType(): Int = getFileType()

    fun getFileType(): Int {
        // Null arguments give 11, but a bundle without the key gives Bundle.getInt's default of 0,
        // which takes the non-11 branches everywhere.
        return arguments?.getInt("fileType") ?: 11
    }

    override fun getToolbarTitle(): String = getDefaultAlbumName()

    fun getDefaultAlbumName(): String {
        return MediaFragment.getToolbarTitle(activity, getFileType())
    }

    override fun getFreeSpace(): Long {
        return StoragePaths.getAvailableStorageBytes()
    }

    override fun getFileSideData(): Array<AllFileSide> {
        // Type 11 offers three sources, including the camera; every other type offers two.
        return if (getFileType() == 11) {
            arrayOf(AllFileSide.Images, AllFileSide.Camera, AllFileSide.FromFolder)
        } else {
            arrayOf(AllFileSide.Videos, AllFileSide.FromFolder)
        }
    }

    override fun getSourceTag(): String = getFromSource()

    fun getFromSource(): String {
        // The default covers a missing key and the elvis covers null arguments; it follows the
        // file type as MediaAlbumFragment's does.
        val defaultFrom = if (getFileType() == 11) "image_media_other" else "video_media_other"
        return arguments?.getString("arg_from", defaultFrom) ?: defaultFrom
    }

    private fun isLevelOnePage(): Boolean {
        // A missing key or null arguments both give false.
        return arguments?.getBoolean("arg_level_one_page") ?: false
    }

    /**
     * Shows the tip for the first delete, which can open the recycle bin
     */
    internal fun showDeleteConfirmDialog() {
        // Returns early if the activity is gone, destroyed or finishing. An existing dialog is
        // found by tag and reused.
        if (activity == null || requireActivity().isDestroyed || requireActivity().isFinishing) {
            return
        }
        var dialog =
            requireActivity().supportFragmentManager.findFragmentByTag("FirstDeleteTipDialog") as FirstDeleteTipDialog?
        if (dialog == null) {
            dialog = FirstDeleteTipDialog()
        }
        // The listener is set before the isAdded check, so a dialog that is already showing gets a
        // listener bound to this fragment even though it is not shown again.
        dialog.setListener(object : FirstDeleteTipDialog.ConfirmListener {
            override fun onConfirm() {
                // The activity is checked again on confirm, because the dialog can outlive the
                // fragment's activity.
                if (ActivityUtils.isAlive(activity)) {
                    RecycleActivity.start(
                        requireActivity(),
                        "mdeia"
                    )
                }
            }
        })
        if (dialog.isAdded || dialog.isVisible) {
            return
        }
        dialog.showSafely(
            activity,
            requireActivity().supportFragmentManager, "FirstDeleteTipDialog"
        )
    }

    /**
     * The add button's handler gets the first chance to consume the press. Then, while selecting,
     * clicking the close icon routes through onClick and leaves selection mode. Otherwise the base
     * class decides.
     */
    override fun onBackPressed(): Boolean {
        if (performAddClick(addButton)) {
            return true
        }
        if (adapter?.hasSelection() == true) {
            binding?.closeIcon?.callOnClick()
            return true
        }
        return super.onBackPressed()
    }


    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentAlbumsBinding {
        // Inflates without attaching, because the fragment manager adds the root view to the
        // container itself.
        return FragmentAlbumsBinding.inflate(inflater, container, false)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Handle add button click
            R.id.ivAdd -> showMoveDialog()

            // Enter selection mode
            R.id.ivEdit -> {
                // Passes Int.MAX_VALUE instead of an item position, unlike the long-press path,
                // which passes the pressed item's position.
                adapter?.startSelection(Int.MAX_VALUE)
                updateSelectionModeUI()
                updateActionsState()
            }

            // Exit selection mode
            R.id.ivClose -> {
                adapter?.clearSelection()
                updateSelectionModeUI()
                updateActionsState()
            }

            // Toggle select all
            R.id.tvSelectAll -> {
                val totalCount = adapter?.data?.size ?: 0
                val selectedCount = adapter?.data?.drop(1)?.count { it.isChecked } ?: 0

                // The first album is never selected by this toggle, so "all" means every album but
                // index 0. With 5 albums and indexes 1 to 4 checked, a tap clears every check; otherwise
                // indexes 1 to 4 get checked. With no albums, totalCount - 1 is -1, which no count
                // can match, so the select branch runs over an empty list.
                if (selectedCount == totalCount - 1) {
                    // Deselect all if every item but the first is selected
                    adapter?.data?.forEach { it.isChecked = false }
                } else {
                    // Select every item except the first
                    adapter?.data?.forEachIndexed { index, album ->
                        if (index > 0) {
                            album.isChecked = true
                        }
                    }
                }
                adapter?.notifyDataSetChanged()
                updateActionsState()
            }

            // Rename selected album
            R.id.tvRename -> {
                val selectedAlbums = adapter?.getSelectedItems()
                // Rename runs only with exactly one album selected. Example: albums "A", "B" and
                // an unnamed one, with A selected, give ["B", default name]. Any other album
                // sharing A's name is left out too.
                if (selectedAlbums?.size == 1) {
                    selectedAlbums.firstOrNull()?.let { album ->
                        activity?.let { activity ->
                            lifecycleScope.launch(Dispatchers.IO) {
                                val otherAlbumNames = (adapter?.data ?: listOf())
                                    .filter {
                                        (it.data as FileAlbum).name != (album.data as FileAlbum).name
                                    }.map {
                                        (it.data as FileAlbum).name.ifEmpty { getDefaultAlbumName() }
                                    }.toTypedArray()
                                withContext(Dispatchers.Main) {
                                    @Suppress("UNCHECKED_CAST")
                                    AlbumRenameCoroutine(
                                        album as DataItem<FileAlbum>,
                                        activity,
                                        this@AlbumsFragment,
                                        otherAlbumNames
                                    ).start()
                                }
                            }
                        }
                    }
                }
            }

            // Unhide selected albums
            R.id.tvUnHide -> {
                showMediaManager()
            }

            // Delete selected albums
            R.id.tvDelete -> {
                showDeleteConfirm()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The root album row is created on IO when missing, with sortType 0 and an empty name.
        // AlbumLoader later replaces the empty name with the default album name.
        super.onCreate(savedInstanceState)
        // Ensure root folder exists in database
        lifecycleScope.launch(Dispatchers.IO) {
            if (viewModel.repository.findAlbum(FileOperations.instance.rootId(), false) == null) {
                val rootAlbum = FileAlbum(
                    FileOperations.instance.rootId(),
                    0,
                    ""
                )
                viewModel.repository.saveAlbum(rootAlbum)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing the forever observer stops bus events from reaching a fragment without a view.
        // Nulling the adapter makes loads that finish later skip their UI updates through the safe
        // calls.
        selectedLiveData.removeObserver(selectedObserver)
        adapter = null
        if (needCleanupSelectionHelper) {
            selectionProcessHelper.onDestroy()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The loading view is shown until AlbumListUpdate hides it after the first load.
        binding?.run {
            loadingView.setBackgroundColor(resources.getColor(R.color.black_313743))
            loadingView.show()
            // Setup back bar
            backBar.setOnBackClickListener {
                callbacks?.clearBackStack()
            }
            backBar.setLevelOnePage(isLevelOnePage())
            backBar.setTitle(
                if (getFileType() == 11) resources.getString(R.string.photos)
                else resources.getString(R.string.videos)
            )

            // Setup sidebar buttons
            addIcon.setOnClickListener(this@AlbumsFragment)
            editIcon.setOnClickListener(this@AlbumsFragment)
            closeIcon.setOnClickListener(this@AlbumsFragment)

            // Setup selection mode buttons
            selectAllText.setOnClickListener(this@AlbumsFragment)
            renameText.setOnClickListener(this@AlbumsFragment)
            unHideText.setOnClickListener(this@AlbumsFragment)
            deleteText.setOnClickListener(this@AlbumsFragment)

            // Setup RecyclerView
            recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
            recyclerView.addItemDecoration(
                GridItemDecoration(
                    requireActivity(),
                    dimen.lib_percent_20dp,
                    dimen.lib_percent_12dp,
                    dimen.lib_percent_20dp,
                    hasBottomPadding = true
                )
            )

            // Initialize adapter with click listeners
            adapter = AlbumAdapter(
                getFileType(),
                onItemClick = { position, list ->
                    val album = list[position]
                    if (adapter?.hasSelection() == true) {
                        // In selection mode a tap only toggles the item's check and redraws that
                        // position; otherwise it opens the album.
                        album.isChecked = !album.isChecked
                        adapter?.notifyItemChanged(position)
                        updateActionsState()
                    } else {
                        openAlbum(album.data as FileAlbum)
                    }
                },
                onItemLongClick = { position, _ ->
                    if (position == 0) {
                        // Long-pressing the first item acts like the edit icon. Other positions
                        // start selection at the pressed position.
                        binding?.editIcon?.callOnClick()
                    } else {
                        adapter?.startSelection(position)
                        updateSelectionModeUI()
                        updateActionsState()
                    }
                })
            // RecyclerView rejects setHasStableIds once the adapter has observers, so this must
            // come before the adapter is attached on the next line.
            adapter!!.setHasStableIds(true)
            recyclerView.adapter = adapter

            // Configure floating button
            requireActivity().window.decorView.rootView.let { rootView ->
                val rootAdd = rootView.findViewById<FloatingActionButton>(R.id.root_add_fb)
                val side = rootView.findViewById<LinearLayout>(R.id.root_side_bar_container)
                addButton = rootAdd
                sideBarContainer = side

                addButton?.let { fab ->
                    sideBarContainer?.let { sideBar ->
                        setupFileSideBar(fab, sideBar, optionMenuBg)
                    }
                }
            }
        }
        // Observers are attached last, so the first values they deliver find the adapter and
        // binding already set up.
        setupObservers()
    }

    /**
     * Updates the state of action buttons based on selection
     */
    private fun updateActionsState() {
        binding?.run {
            // Example: with 4 albums and indexes 0 and 2 checked, the label reads 2 and rename is
            // disabled. The select-all label compares 3 with 1 and shows "select all". The count
            // text includes index 0.
            val totalItems = adapter?.data?.size ?: 0
            val selectedCount = adapter?.data?.filter { it.isChecked }?.size ?: 0

            // Update selection count text
            itemSelectedText.text = getString(R.string.filemgr_num_selected, selectedCount)
            // This must use the same "all but the first" rule as the select-all toggle, or the
            // label would not match what a tap does. With 3 albums and indexes 1 and 2 checked, it
            // shows "deselect all".
            selectAllText.text = if ((totalItems - 1) == (adapter?.data?.drop(1)?.count { it.isChecked } ?: 0)) {
                getString(R.string.deselect_all)
            } else {
                getString(R.string.select_all)
            }

            // Update rename button state
            renameText.isEnabled = selectedCount == 1
            renameText.alpha = if (selectedCount == 1) 1.0f else 0.3f

            // Update unhide button state
            val imagesCount = obtainSelectedNonEmptyMedia().size
            unHideText.isEnabled = imagesCount > 0
            unHideText.alpha = if (imagesCount > 0) 1.0f else 0.3f

            // Update delete button state
            deleteText.isEnabled = selectedCount > 0
            deleteText.alpha = if (selectedCount > 0) 1.0f else 0.3f
        }
    }
}
