/*
 * Runs a shared gallery screen that shows one media type's hidden files in a switchable grid or
 * list, with selection, sorting, moving, unhiding, deleting, sharing and preview. The view model's
 * file list feeds an observer that sorts it with filterByType and pushes the same items into both
 * adapters, so switching layout never reloads data. ascLiveData picks which adapter is visible and
 * which one the drag-select callback, selection reads and actions consult. editMode drives the
 * edit bar and adapter selection mode, and a StopObserverFileEvent stream detaches and reattaches
 * the file observer while a file task runs. Subclasses supply the media type, album id, title and
 * click handling.
 */
package com.calculator.velrevel.soldemex.gallery.fragment

import galbetor.ActivityUtils
import galbetor.EventBus
import galbetor.ArrayListener
import galbetor.SharedFlowBus
import galbetor.StopObserverFileEvent
import galbetor.LayoutModePrefs
import galbetor.MediaGridListener
import galbetor.GalleryEventTracker
import galbetor.FileManagerAnalytics
import galbetor.ScanModeEvent
import galbetor.ScreenUtils
import galbetor.Toggleable
import galbetor.SelectionChangedEvent
import galbetor.ShareHelper
import galbetor.StoragePaths
import galbetor.ToastUtils
import galbetor.UnhideController
import galbetor.SortType
import android.content.Context
import android.os.Bundle
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.renrafen.velrevel.base.model.R
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.R as AppR
import com.calculator.velrevel.setting.SettingPrefs
import com.calculator.velrevel.databinding.FragmentMediaBinding
import com.calculator.velrevel.drive.DriveActivity
import com.calculator.velrevel.drive.DriveManager
import com.calculator.velrevel.filemgr.data.FileAlbum
import com.calculator.velrevel.filemgr.data.FileEntity
import com.calculator.velrevel.filemgr.ui.main.adapters.GridSpaceItemDecoration
import com.calculator.velrevel.soldemex.gallery.GalleryOfImagesActivity
import com.calculator.velrevel.soldemex.gallery.adapter.GalleryGridAdapter
import com.calculator.velrevel.soldemex.gallery.adapter.GalleryListAdapter
import com.calculator.velrevel.soldemex.gallery.adapter.MediaAdapter
import com.calculator.velrevel.soldemex.gallery.adapter.FileMetaCache
import com.calculator.velrevel.soldemex.gallery.dialog.SelectAlbumBottomSheetDialog
import com.calculator.velrevel.soldemex.gallery.dialog.SortPopupWindow
import com.calculator.velrevel.soldemex.gallery.model.MediaViewModel
import com.calculator.velrevel.soldemex.gallery.model.MediaViewModelFactory
import com.calculator.hideu.magicam.preview.PhotoPreviewPopup
import com.calculator.hideu.magicam.preview.SelectPhotoPreviewPopup
import com.calculator.velrevel.player.HideVideoPlayActivity
import com.calculator.velrevel.recycle.DragSelectTouchHelper
import com.calculator.velrevel.recycle.FirstDeleteTipDialog
import com.calculator.velrevel.recycle.ui.RecycleActivity
import com.calculator.velrevel.views.BaseAddItemDecoration
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import galbetor.AccountPrefs
import galbetor.DataItem
import galbetor.VelrevelLog
import galbetor.SelectableDataItem
import androidx.fragment.app.Fragment

/**
 * Base for the photo and video pages; a concrete page must provide getMediaType, getToolbarTitle,
 * getAlbumId, getSourceTag, onImageClicked and onTitleChanged, and may override the open hooks for
 * back handling and selection callbacks.
 */
abstract class MediaFragment : BaseMediaAlbumFragment<FragmentMediaBinding>(),
    View.OnClickListener, ArrayListener {

    /**
     * Sort direction; null until first read from SettingPrefs or from loadAscending, and sorting
     * falls back to ascending while it is still null.
     */
    internal var sortAscending: Boolean? = null
    /**
     * When set, drag selection and item clicks are ignored, and the next Select All click only
     * clears the flag instead of toggling.
     */
    private var selectAllBusy = false
    private var photoPreviewPopup: PhotoPreviewPopup? = null
    private var selectPhotoPreviewPopup: SelectPhotoPreviewPopup? = null
    /**
     * Set to true only when unhideHelper is first created, so onDestroyView tears the controller
     * down only if it exists.
     */
    private var reSetState = false
    /**
     * Held in a field so eventObserver can remove this exact observer from viewModel.files and add
     * it back later.
     */
    private var fileListObserver: Observer<List<FileEntity>>? = null

    /**
     * The factory receives the media type and single-album flag, so both must already be
     * answerable when the view model is first read.
     */
    internal val viewModel: MediaViewModel by viewModels {
        MediaViewModelFactory(getMediaType(), isSingleAlbum())
    }
    /**
     * Persists grid or list mode per media type each time ascLiveData changes.
     */
    private val layoutModePrefs = LayoutModePrefs()
    /**
     * Sort key index; 0 name, 1 last update, 2 size, 3 file last-modified, as filterByType and
     * updateSortOption read it. The default 1 sorts by last update.
     */
    private var sortMode: Int = 1
    internal val gridAdapter = GalleryGridAdapter()
    private val listAdapter = GalleryListAdapter()

    /**
     * One listener shared by both adapters, so grid and list clicks and selections follow the same
     * paths.
     */
    private val adapterListener = object : MediaGridListener {
        // Long press on an item: the first one switches to edit mode, then change animations are
        // turned off on both lists so rows do not flicker while the drag toggles them; onSelectEnd
        // turns them back on.
        override fun onSelectionChanged(position: Int) {
            if (viewModel.editMode.value != true) {
                onLongPressSelect()
                viewModel.editMode.value = true
            }
            (binding?.mediaRvGrid?.itemAnimator as SimpleItemAnimator?)?.supportsChangeAnimations = false
            (binding?.mediaRvList?.itemAnimator as SimpleItemAnimator?)?.supportsChangeAnimations = false
            dragSelectHelper.startDragSelect(position)
        }

        // Opens the item by media type: 11 shows the photo preview popup, 12 starts the video
        // player, and any other type does nothing. Both read the grid adapter's items even when
        // the list is shown.
        override fun bindItemView(view: ImageView, item: Toggleable, position: Int) {
            when (getMediaType()) {
                11 -> onPhotoPreviewRequested(
                    view,
                    position,
                    getGridAdapter().items as ArrayList<Toggleable>
                )

                12 -> openVideoPlayer(
                    position,
                    getGridAdapter().items as ArrayList<Toggleable>
                )
            }
        }

        // Passes the adapter that changed so the selected count and Select All label come from
        // that adapter's own numbers.
        override fun onMediaSelected(
            instance: MediaAdapter<*>,
            position: Int,
            isSelected: Boolean,
            toast: Boolean
        ) {
            updateSelectionState(
                instance,
                isSelected,
                toast
            )
        }

        override fun onFileSelected(
            view: ImageView,
            item: FileEntity,
            position: Int,
            fromAllList: Boolean
        ) {
            // Plain item taps go to the subclass only while selection is not locked.
            if (!isSelectLocked()) {
                onImageClicked(view, item, position, fromAllList)
            }
        }
    }

    /**
     * Drag-to-select helper in ToggleAndUndo mode; every callback reads ascLiveData to pick the
     * grid adapter when it is true and the list adapter otherwise, matching the RecyclerView that
     * showGridList or showLinearList attached.
     */
    private val dragSelectHelper: DragSelectTouchHelper =
        DragSelectTouchHelper(object : DragSelectTouchHelper.AdvanceCallback<FileEntity>(
            DragSelectTouchHelper.AdvanceCallback.Mode.ToggleAndUndo
        ) {
            // Restores change animations switched off when the drag began in onSelectionChanged.
            override fun onSelectEnd(end: Int) {
                (binding?.mediaRvGrid?.itemAnimator as SimpleItemAnimator?)?.supportsChangeAnimations = true
                (binding?.mediaRvList?.itemAnimator as SimpleItemAnimator?)?.supportsChangeAnimations = true
                super.onSelectEnd(end)
            }

            override fun currentSelectedIds(): Set<FileEntity> {
                return if (viewModel.ascLiveData.value == true) {
                    getGridAdapter().getSelectedItems().toSet()
                } else {
                    getListAdapter().getSelectedItems().toSet()
                }
            }

            // Returns false without touching the adapter while selection is locked, so the helper
            // treats the position as unchanged.
            override fun updateSelectState(position: Int, selected: Boolean): Boolean {
                if (!isSelectLocked()) {
                    return if (viewModel.ascLiveData.value == true) {
                        getGridAdapter().setItemChecked(position, selected)
                    } else {
                        getListAdapter().setItemChecked(position, selected)
                    }
                }
                return false
            }

            // Bounds-checked lookup: a position at or past the visible adapter's item count yields
            // null rather than throwing.
            override fun getItemData(position: Int): FileEntity? {
                if (viewModel.ascLiveData.value == true) {
                    if (getGridAdapter().items.size > position) {
                        return getGridAdapter().items[position].data as FileEntity?
                    }
                    return null
                }
                if (getListAdapter().items.size > position) {
                    return getListAdapter().items[position].data as FileEntity?
                }
                return null
            }
        }).setSlideArea(0, 64)
            .setDragInSlideEnabled(true)

    /**
     * This block must stay below adapterListener and dragSelectHelper, because Kotlin runs
     * property initializers and init blocks in declaration order. Stable ids let RecyclerView keep
     * item views when setItems replaces the list.
     */
    init {
        this.gridAdapter.selectionListener = this.adapterListener
        this.listAdapter.selectionListener = this.adapterListener
        this.gridAdapter.setHasStableIds(true)
        this.listAdapter.setHasStableIds(true)
    }

    /**
     * Created on first Unhide click; creating it marks reSetState so the controller is released in
     * onDestroyView.
     */
    private val unhideHelper by lazy {
        reSetState = true
        UnhideController(this)
    }
    /**
     * Turns the StopObserverFileEvent shared flow into LiveData; it is observed with
     * observeForever in observeViewModel and must be removed in onDestroyView.
     */
    private var eventSource: LiveData<StopObserverFileEvent> =
        SharedFlowBus.getFlow(StopObserverFileEvent::class.java).asLiveData()

    // While a file task runs, the file list stops refreshing and resumes afterwards
    protected val eventObserver by lazy {
        // Reattaching uses viewLifecycleOwner, so a resume event arriving with no view would fail
        // when reading the owner.
        Observer<StopObserverFileEvent> { event ->
            if (event.stop) {
                fileListObserver?.let { viewModel.files.removeObserver(it) }
            } else {
                fileListObserver?.let { viewModel.files.observe(viewLifecycleOwner, it) }
            }
        }
    }
    /**
     * Lazy because it needs requireActivity; the dialog also keeps the album-to-files map that
     * onAlbumSelected checks.
     */
    private val moveAlbumDialog by lazy {
        SelectAlbumBottomSheetDialog(requireActivity(), AppR.string.move_to_album, getMediaType(), false, "move")
    }

    abstract override fun getMediaType(): Int
    abstract override fun getToolbarTitle(): String
    override fun isSingleAlbum(): Boolean = false
    abstract fun getAlbumId(): Long
    abstract override fun getSourceTag(): String
    open fun isLevelOnePage(): Boolean = false
    override fun getFreeSpace(): Long = StoragePaths.getAvailableStorageBytes()
    open fun interceptBack(): Boolean = false
    abstract fun onImageClicked(
        imageView: ImageView,
        item: FileEntity,
        position: Int,
        isFromAllList: Boolean
    )
    abstract fun onTitleChanged(title: String)
    open fun onEnterSelectMode() {}
    open fun onScanModeChanged(currentIsGrid: Boolean) {}
    open fun onLongPressSelect() {}
    open fun onDelayedResume() {}
    open fun onSelectedCountChanged(selectedCount: Int) {}
    open fun onAlbumChanged() {}

    /**
     * Sets the view model's selectionEnabled flag; called again after an unhide finishes.
     */
    protected fun enableSelection() {
        viewModel.selectionEnabled.value = true
    }

    protected fun getGridItems(): List<Toggleable> {
        return gridAdapter.items
    }

    internal fun getSortMode(): Int {
        return sortMode
    }

    protected fun setSortMode(mode: Int) {
        sortMode = mode
    }

    protected fun getListAdapter(): GalleryListAdapter {
        return listAdapter
    }

    protected fun getGridAdapter(): GalleryGridAdapter {
        return gridAdapter
    }

    protected fun getPhotoPreviewPopup(): PhotoPreviewPopup? {
        return photoPreviewPopup
    }

    protected fun setPhotoPreviewPopup(popup: PhotoPreviewPopup?) {
        photoPreviewPopup = popup
    }

    /**
     * Reports selectAllBusy; while true, taps and drag updates are dropped.
     */
    protected fun isSelectLocked(): Boolean {
        return selectAllBusy
    }

    private fun resetSelectAllFlag() {
        selectAllBusy = false
    }

    /**
     * Applies Select All to both adapters so they stay in step whichever one is shown; deselect
     * goes through enableSelectionMode, and isSelectAll then updates the button label via its
     * observer.
     */
    private fun setSelectAll(select: Boolean) {
        if (select) {
            gridAdapter.selectAll()
            listAdapter.selectAll()
        } else {
            gridAdapter.enableSelectionMode()
            listAdapter.enableSelectionMode()
        }
        viewModel.isSelectAll.value = select
    }

    /**
     * Disabled views stay visible but become unclickable and drop to 30% opacity.
     */
    private fun setViewsEnabled(enabled: Boolean, vararg views: View?) {
        for (view in views) {
            view?.isClickable = enabled
            view?.alpha = if (enabled) 1.0f else 0.3f
        }
    }

    private fun setViewsVisible(visible: Boolean, vararg views: View?) {
        for (view in views) {
            view?.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Attaching the drag helper here moves drag selection to the grid each time grid mode is
     * shown.
     */
    private fun showGridList() {
        binding?.mediaRvGrid?.visibility = View.VISIBLE
        binding?.mediaRvList?.visibility = View.GONE
        binding?.rvGridFastScroller?.visibility = View.VISIBLE
        binding?.rvListFastScroller?.visibility = View.GONE
        binding?.mediaRvGrid?.let { dragSelectHelper.attachToRecyclerView(it) }
    }

    private fun showLinearList() {
        binding?.mediaRvList?.visibility = View.VISIBLE
        binding?.mediaRvGrid?.visibility = View.GONE
        binding?.rvListFastScroller?.visibility = View.VISIBLE
        binding?.rvGridFastScroller?.visibility = View.GONE
        binding?.mediaRvList?.let { dragSelectHelper.attachToRecyclerView(it) }
    }

    /**
     * Shown when there are files: hides the empty-state group and shows scan, sort and edit; the
     * slideshow button is added only for media type 11.
     */
    private fun showToolbarActions() {
        setViewsVisible(false, binding?.emptyGroup)
        val views = mutableListOf<View?>(binding?.ivScanMode, binding?.ivSortMode, binding?.ivEdit)
        if (getMediaType() == 11) {
            views.add(binding?.ivSlideshow)
        }
        setViewsVisible(true, *views.toTypedArray())
    }

    /**
     * Reverse of showToolbarActions for an empty list, with the same slideshow rule for type 11.
     */
    private fun hideToolbarActions() {
        setViewsVisible(true, binding?.emptyGroup)
        val views = mutableListOf<View?>(binding?.ivScanMode, binding?.ivSortMode, binding?.ivEdit)
        if (getMediaType() == 11) {
            views.add(binding?.ivSlideshow)
        }
        setViewsVisible(false, *views.toTypedArray())
    }

    /**
     * Both adapters enter selection mode together so a layout switch during edit keeps the same
     * state.
     */
    private fun enterEditUi() {
        gridAdapter.startSelectionMode()
        listAdapter.startSelectionMode()
        setViewsVisible(true, binding?.llEditBarParent)
        // The add button in use (the page's own or the activity's) is hidden while editing.
        setViewsVisible(false, addButton)
    }

    /**
     * Leaves selection mode in both adapters, hides the edit bar and shows the add button again.
     */
    private fun exitEditUi() {
        gridAdapter.disableSelectionMode()
        listAdapter.disableSelectionMode()
        setViewsVisible(false, binding?.llEditBarParent)
        setViewsVisible(true, addButton)
    }

    /**
     * Move, Unhide, Delete and Share share one enabled state, driven by whether anything is
     * selected.
     */
    private fun updateSelectionButtons(enabled: Boolean) {
        setViewsEnabled(enabled, binding?.tvMove, binding?.tvUnHide, binding?.tvDelete, binding?.tvShare)
    }

    /**
     * Sets up both RecyclerViews once; only one is visible at a time.
     */
    private fun initRecyclerViews() {
        binding?.mediaRvGrid?.let { recyclerView ->
            recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
            val space = resources.getDimensionPixelOffset(R.dimen.lib_percent_7dp)
            val bottomSpace = resources.getDimensionPixelOffset(R.dimen.lib_percent_106dp)
            recyclerView.addItemDecoration(GridSpaceItemDecoration(3, space, space, bottomSpace))
            // Cell width for three columns: screen width minus horizontal padding minus two gaps,
            // divided by 3. With a 1080 px screen, no padding and a 20 px gap, (1080 - 0 - 40) / 3
            // = 346 px after integer division.
            val itemSize =
                (ScreenUtils.getScreenWidth() - recyclerView.paddingStart - recyclerView.paddingEnd - 2 * space) / 3
            gridAdapter.setColumnCount(itemSize)
            recyclerView.adapter = gridAdapter
            // Items fade in with each row delayed by 0.2 of the animation length, in normal order.
            val controller = LayoutAnimationController(AnimationUtils.loadAnimation(context, R.anim.fade_in))
            controller.delay = 0.2f
            controller.order = LayoutAnimationController.ORDER_NORMAL
            recyclerView.layoutAnimation = controller
        }
        binding?.mediaRvList?.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.addItemDecoration(BaseAddItemDecoration())
            // The list passes a fixed row height where the grid passes its cell width.
            val itemHeight = resources.getDimensionPixelOffset(R.dimen.lib_percent_55dp)
            listAdapter.setColumnCount(itemHeight)
            recyclerView.adapter = listAdapter
        }
    }

    /**
     * Wires every view model stream to the UI; each uses viewLifecycleOwner except eventSource,
     * which is observed forever and removed in onDestroyView.
     */
    private fun observeViewModel() {
        // A true ascLiveData value means grid mode here. A single-album page saves the mode and
        // broadcasts it; other pages take it from the broadcast below, so they follow the single
        // album's choice.
        viewModel.ascLiveData.observe(viewLifecycleOwner) { isGrid ->
            if (isGrid) {
                binding?.ivScanMode?.setImageResource(AppR.drawable.ic_gallery_change_list)
                showGridList()
            } else {
                binding?.ivScanMode?.setImageResource(AppR.drawable.ic_gallery_change_list_grid)
                showLinearList()
            }
            layoutModePrefs.setGridMode(getMediaType(), isGrid)
            if (isSingleAlbum()) {
                EventBus.channel(ScanModeEvent::class.java).post(ScanModeEvent(isGrid))
            }
        }
        // Entering edit resets Select All to false and hides both fast scrollers; a parent
        // MediaAlbumFragment also shows or hides its mask to match.
        viewModel.editMode.observe(viewLifecycleOwner) { isEdit ->
            if (isEdit) {
                enterEditUi()
                viewModel.isSelectAll.value = false
                binding?.rvGridFastScroller?.hideScroller()
                binding?.rvListFastScroller?.hideScroller()
            } else {
                exitEditUi()
            }
            if (parentFragment is MediaAlbumFragment) {
                (parentFragment as MediaAlbumFragment).setMaskVisible(isEdit)
            }
        }
        viewModel.isSelectAll.observe(viewLifecycleOwner) { selectAll ->
            if (selectAll) {
                binding?.tvSelectAll?.text = resources.getString(AppR.string.deselect_all)
            } else {
                binding?.tvSelectAll?.text = resources.getString(AppR.string.select_all)
            }
        }
        // A new SortBean re-sorts the current file list with the chosen mode and direction; a null
        // value (sort mode outside 0 to 3) leaves the lists as they are.
        viewModel.progressLiveData.observe(viewLifecycleOwner) { option ->
            if (option != null) {
                viewLifecycleOwner.lifecycleScope.launch {
                    val files = viewModel.files.value ?: return@launch
                    val sorted = filterByType(getSortMode(), sortAscending ?: true, files)
                    val items = sorted.map { SelectableDataItem(it) }
                    gridAdapter.setItems(items)
                    listAdapter.setItems(items)
                }
            }
        }
        // Main path for new data: sort, wrap each file in a fresh SelectableDataItem, fill both
        // adapters, then toggle the toolbar and loading view based on whether the result is empty.
        fileListObserver = Observer { list ->
            viewLifecycleOwner.lifecycleScope.launch {
                val sorted = filterByType(getSortMode(), sortAscending ?: true, list)
                val items = sorted.map { SelectableDataItem(it) }
                gridAdapter.setItems(items)
                listAdapter.setItems(items)
                if (sorted.isEmpty()) hideToolbarActions() else showToolbarActions()
                // The list has loaded: the loading view (shown in onViewCreated) goes, as in mediaUpdate.
                if (sorted.isEmpty()) binding?.loadingView?.visibility = View.GONE else binding?.loadingView?.hide()
                // The move dialog lists the albums with these files, as mediaUpdate hands them.
                moveAlbumDialog.loadAlbums(if (!isSingleAlbum()) list else null)
            }
        }
        viewModel.files.observe(viewLifecycleOwner, fileListObserver!!)
        // observeForever keeps this observer alive without a lifecycle, which is why onDestroyView
        // removes it by hand.
        eventSource.observeForever(eventObserver)
        // Only pages that are not single albums follow grid/list changes posted by a single-album
        // page.
        if (!isSingleAlbum()) {
            EventBus.observable(ScanModeEvent::class.java).observe(viewLifecycleOwner) { event ->
                viewModel.ascLiveData.value = event.isGrid
            }
        }
    }

    /**
     * Handles the album picked in the move dialog. In a single album, choosing the current album
     * only shows an already-exists toast and leaves edit mode. Otherwise the files are moved and
     * the toast depends on whether the target already held every selected file.
     */
    private fun onAlbumSelected(list: List<FileEntity>, albumChanged: Boolean, fileAlbum: FileAlbum) {
        if (albumChanged) {
            val value = viewModel.files.value
            moveAlbumDialog.loadAlbums(if (isSingleAlbum()) null else value)
        }
        if (isSingleAlbum() && getAlbumId() == fileAlbum.id) {
            ToastUtils.showToast(requireContext(), getString(AppR.string.already_exists))
            viewModel.editMode.value = false
            resetSelectAllFlag()
        } else {
            val albumFiles = moveAlbumDialog.albumFiles[fileAlbum.id]
            // Checked before moveFilesToParent, using the dialog's loaded album contents. Selected
            // [a, b] against an album holding [a, b, c] gives true and the already-exists toast;
            // an album missing from the map counts as empty, so any non-empty selection gives
            // false.
            val containsAll = (albumFiles ?: ArrayList<FileEntity>()).containsAll(list)
            viewModel.moveFilesToParent(list, fileAlbum.id)
            viewModel.editMode.value = false
            if (containsAll) {
                ToastUtils.showToast(requireContext(), getString(AppR.string.already_exists))
            } else {
                ToastUtils.showToast(requireContext(), getString(AppR.string.move_to_xxx_album, fileAlbum.name))
            }
            GalleryEventTracker.trackFileMove(getSourceTag(), "file_select")
        }
    }

    /**
     * Keeps isSelectAll in step with one adapter's state. Without toast, a deselect clears it and
     * selecting the last item sets it, e.g. 5 of 5 selected gives true. With toast, a deselect
     * clears it and a select leaves it unchanged.
     */
    private fun updateSelectionState(adapter: MediaAdapter<*>, isSelected: Boolean, toast: Boolean) {
        if (!toast && !isSelected) {
            viewModel.isSelectAll.value = false
        }
        if (adapter.getSelectedCount() == adapter.getDataSize() && !toast && isSelected) {
            viewModel.isSelectAll.value = true
        }
        if (toast && !isSelected) {
            viewModel.isSelectAll.value = false
        }
        binding?.tvItemSelected?.text =
            getString(AppR.string.filemgr_num_selected, adapter.getSelectedCount())
        updateSelectionButtons(adapter.getSelectedCount() > 0)
    }

    /**
     * Shares the selection of the visible adapter; the share call runs in a coroutine tied to the
     * view lifecycle.
     */
    private fun shareSelected() {
        if (context == null) {
            return
        }
        val list =
            if (viewModel.ascLiveData.value == true) gridAdapter.getSelectedItems() else listAdapter.getSelectedItems()
        viewLifecycleOwner.lifecycleScope.launch {
            ShareHelper.shareFiles(requireActivity(), list)
        }
        GalleryEventTracker.trackFileShare(getSourceTag(), "file_select")
    }

    /**
     * The first two checks pass only when activity is non-null, so requireActivity cannot throw.
     * An existing dialog found by tag is reused rather than shown twice.
     */
    internal fun showFirstDeleteTip() {
        if (activity?.isDestroyed != null && activity?.isFinishing != null
            && !requireActivity().isDestroyed && !requireActivity().isFinishing
        ) {
            val dialog = requireActivity().supportFragmentManager
                .findFragmentByTag("FirstDeleteTipDialog") as FirstDeleteTipDialog?
                ?: FirstDeleteTipDialog()
            dialog.setListener(object : FirstDeleteTipDialog.ConfirmListener {
                override fun onConfirm() {
                    // The confirm callback may fire after the activity is gone, so it checks
                    // liveness before opening the recycle screen.
                    if (ActivityUtils.isAlive(activity)) {
                        RecycleActivity.start(requireActivity(), "mdeia")
                    }
                }
            })
            if (!dialog.isAdded && !dialog.isVisible) {
                dialog.showSafely(activity, requireActivity().supportFragmentManager, "FirstDeleteTipDialog")
            }
        }
    }

    /**
     * Only a GalleryOfImagesActivity host gets the chance to show an ad; other hosts do nothing.
     */
    private fun refreshGalleryAlbums() {
        if (activity is GalleryOfImagesActivity) {
            val galleryActivity = activity as GalleryOfImagesActivity
            galleryActivity.galleryHelper.tryShowAd(galleryActivity)
        }
    }

    private fun openVideoPlayer(position: Int, list: ArrayList<Toggleable>) {
        activity?.let {
            startActivity(HideVideoPlayActivity.createIntent(it, list, position, false))
        }
    }

    /**
     * Shows the photo preview anchored to the tapped view and keeps the anchor on the matching row
     * as the user swipes.
     */
    private fun onPhotoPreviewRequested(view: ImageView, position: Int, list: ArrayList<Toggleable>) {
        val hostActivity = activity as? AppCompatActivity ?: return
        val popup = SelectPhotoPreviewPopup.show(
            hostActivity, view, position, list, false,
            sourceTag = getSourceTag(),
            onPositionChanged = { popupView, index, _ ->
                // Keeps the preview anchored to the item view of the shown photo
                val previewPopup = popupView as SelectPhotoPreviewPopup
                if (viewModel.ascLiveData.value == true) {
                    // A negative index means the popup has no row to anchor to.
                    if (index < 0) {
                        previewPopup.updateTargetView(null)
                    } else {
                        val layoutManager = binding?.mediaRvGrid?.layoutManager
                        if (layoutManager is GridLayoutManager) {
                            val first = layoutManager.findFirstVisibleItemPosition()
                            val last = layoutManager.findLastVisibleItemPosition()
                            // An off-screen target is scrolled into view first; findViewByPosition
                            // returns null for a row that is not laid out, which clears the
                            // anchor.
                            if (index < first || index > last) {
                                binding?.mediaRvGrid?.scrollToPosition(index)
                            }
                            val itemView =
                                if (index < gridAdapter.itemCount) layoutManager.findViewByPosition(index) else null
                            val child = (itemView as? ConstraintLayout)?.takeIf { it.childCount > 0 }?.getChildAt(0)
                            if (child is ImageView) {
                                // Posting waits until the child has been laid out so the popup
                                // reads its final position.
                                child.post { previewPopup.updateTargetView(child) }
                            } else {
                                previewPopup.updateTargetView(null)
                            }
                        }
                    }
                } else {
                    if (index < 0) {
                        previewPopup.updateTargetView(null)
                    } else {
                        val layoutManager = binding?.mediaRvList?.layoutManager
                        if (layoutManager is LinearLayoutManager) {
                            val first = layoutManager.findFirstVisibleItemPosition()
                            val last = layoutManager.findLastVisibleItemPosition()
                            if (index < first || index > last) {
                                binding?.mediaRvList?.scrollToPosition(index)
                            }
                            val itemView =
                                if (index < listAdapter.itemCount) layoutManager.findViewByPosition(index) else null
                            val child = (itemView as? ConstraintLayout)?.takeIf { it.childCount > 0 }?.getChildAt(0)
                            if (child is ImageView) {
                                child.post { previewPopup.updateTargetView(child) }
                            } else {
                                previewPopup.updateTargetView(null)
                            }
                        }
                    }
                }
            }
        )
        selectPhotoPreviewPopup = popup
        // When the preview closes, the gallery activity may show an ad.
        popup?.mOnPopDismissListener = object : SelectPhotoPreviewPopup.OnPopDismissListener {
            override fun onDismiss(changed: Boolean, albumTitle: String) {
                // Closing the preview gives the gallery its chance to show the second ad.
                refreshGalleryAlbums()
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            AppR.id.ivScanMode -> {
                // The subclass is told the mode before it flips, then ascLiveData is inverted; a
                // null value counts as list and turns into grid.
                val currentIsGrid = viewModel.ascLiveData.value == true
                onScanModeChanged(currentIsGrid)
                viewModel.ascLiveData.value = viewModel.ascLiveData.value != true
            }

            AppR.id.ivSortMode -> {
                // The sort direction is loaded once before the menu is first shown
                viewLifecycleOwner.lifecycleScope.launch {
                    // The stored sort direction is read on the IO dispatcher once; later opens
                    // reuse sortAscending, including any value set by the menu or loadAscending.
                    if (sortAscending == null) {
                        sortAscending = withContext(Dispatchers.IO) {
                            SettingPrefs.isFileSortAsc(getMediaType())
                        }
                    }
                    // The menu's choice updates the direction and mode, then updateSortOption
                    // posts a SortBean that the progressLiveData observer turns into a re-sort.
                    binding?.titleBarRight?.let {
                        SortPopupWindow(
                            requireContext(), sortAscending!!,
                            SortPopupWindow.OnSortSelectedListener { mode, ascending ->
                                sortAscending = ascending
                                setSortMode(mode.type)
                                updateSortOption()
                            },
                            getSortMode()
                        ).show(it)
                    }
                }
            }

            // Starts the slideshow from the first item of whichever adapter is shown.
            AppR.id.ivSlideshow -> {
                (if (viewModel.ascLiveData.value == true) gridAdapter else listAdapter).showFirstItemPreview()
            }

            // Enters edit mode with a zero count label; the action buttons are enabled only if
            // either adapter still reports a selection.
            AppR.id.ivEdit -> {
                viewModel.editMode.value = true
                binding?.tvItemSelected?.text =
                    getString(AppR.string.filemgr_num_selected, 0)
                onEnterSelectMode()
                updateSelectionButtons(gridAdapter.getSelectedCount() > 0 || listAdapter.getSelectedCount() > 0)
            }

            AppR.id.ivClose -> {
                viewModel.editMode.value = false
            }

            // A pending busy flag swallows this click. Otherwise a false isSelectAll selects all,
            // and true or null deselects all.
            AppR.id.tvSelectAll -> {
                if (selectAllBusy) {
                    resetSelectAllFlag()
                    return
                }
                if (viewModel.isSelectAll.value == false) {
                    setSelectAll(true)
                } else {
                    setSelectAll(false)
                }
            }

            AppR.id.tvShare -> {
                shareSelected()
            }

            AppR.id.tvMove -> {
                val list =
                    if (viewModel.ascLiveData.value == true) gridAdapter.getSelectedItems() else listAdapter.getSelectedItems()
                // The listener captures the selection as it was at click time, so the move applies
                // to that list even if selection changes while the dialog is open.
                if (activity != null) {
                    moveAlbumDialog.setOnAlbumSelectedListener { albumChanged, album ->
                        onAlbumSelected(
                            list,
                            albumChanged,
                            album
                        )
                    }
                    moveAlbumDialog.show()
                    GalleryEventTracker.trackFileMoveClick(getSourceTag(), "file_select")
                }
            }

            AppR.id.tvUnHide -> {
                val list =
                    if (viewModel.ascLiveData.value == true) gridAdapter.getSelectedItems() else listAdapter.getSelectedItems()
                unhideHelper.startUnhide(requireActivity(), childFragmentManager, list, false)
                GalleryEventTracker.trackFileUnhideClick(getSourceTag())
            }

            AppR.id.tvDelete -> {
                val list =
                    if (viewModel.ascLiveData.value == true) gridAdapter.getSelectedItems() else listAdapter.getSelectedItems()
                // Deletion runs on the IO dispatcher; leaving edit mode and the first-delete tip
                // happen back on the main thread once deleteFiles returns.
                if (list.size > 0) {
                    activity?.let { hostActivity ->
                        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                            viewModel.deleteFiles(list)
                            withContext(Dispatchers.Main) {
                                viewModel.editMode.value = false
                                showFirstDeleteTip()
                            }
                        }
                    }
                }
            }

            // Hides the backup banner and restarts backup from the banner source.
            AppR.id.tvRetry -> {
                binding?.layoutBackupBanner?.root?.visibility = View.GONE
                DriveManager.startBackupFrom("banner")
            }

            AppR.id.tvViewCloudService -> {
                binding?.layoutBackupBanner?.root?.visibility = View.GONE
                activity?.let { startActivity(DriveActivity.newIntent(it, "media")) }
            }
        }
    }

    /**
     * Back is consumed, in order, by the add menu, the move dialog, edit mode and then the
     * subclass hook; only if none of them handles it does the base class decide.
     */
    override fun onBackPressed(): Boolean {
        if (performAddClick(binding?.addFb)) {
            return true
        }
        if (moveAlbumDialog.isShowing) {
            moveAlbumDialog.dismiss()
            return true
        }
        if (viewModel.editMode.value == true) {
            viewModel.editMode.value = false
            resetSelectAllFlag()
            return true
        }
        if (interceptBack()) {
            return true
        }
        return super.onBackPressed()
    }

    /**
     * Clears the shared file metadata cache when the fragment itself is destroyed, not on each
     * view teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        FileMetaCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        eventSource.removeObserver(eventObserver)
        // Skips the unhide controller when it was never created, so teardown does not build one
        // just to destroy it.
        if (reSetState) {
            unhideHelper.onDestroy()
        }
    }

    /**
     * Maps the sort mode to a label and mode pair; modes 0 to 3 give name, added, size and
     * created, and anything else posts null, which the observer ignores.
     */
    protected fun updateSortOption() {
        viewModel.progressLiveData.value = when (sortMode) {
            0 -> SortPopupWindow.SortBean(AppR.string.name, sortMode)
            1 -> SortPopupWindow.SortBean(AppR.string.added, sortMode)
            2 -> SortPopupWindow.SortBean(AppR.string.size, sortMode)
            3 -> SortPopupWindow.SortBean(AppR.string.created, sortMode)
            else -> null
        }
    }

    /**
     * Lets the host supply the full file list for the move dialog's albums; ignored while the
     * fragment is not attached.
     */
    fun updateAllList(allList: List<FileEntity>) {
        if (isAdded) {
            moveAlbumDialog.loadAlbums(allList)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMediaBinding =
        FragmentMediaBinding.inflate(inflater, container, false)

    /**
     * Runs after an unhide finishes: leaves edit mode, re-enables selection and logs the per-type
     * counts with the target path type.
     */
    override fun onSparseArrayReady(toPathType: String, typeMap: SparseIntArray) {
        viewModel.editMode.value = false
        enableSelection()
        FileManagerAnalytics.trackUnhide(typeMap, getSourceTag(), toPathType)
    }

    override fun onComplete() = Unit

    /**
     * The delayed hook gives subclasses a point after resume once the view has had 200 ms to
     * settle; it is posted on the root view, so it is dropped if there is no binding.
     */
    override fun onResume() {
        super.onResume()
        binding?.root?.postDelayed({
            onDelayedResume()
        }, 200L)
    }

    /**
     * Observers are registered before the RecyclerViews get their layout managers and adapters;
     * the loading view shown here is hidden by the file observer once data arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        initRecyclerViews()
        binding?.let { viewBinding ->
            viewBinding.loadingView.setBackgroundColor(resources.getColor(AppR.color.black_313743))
            viewBinding.loadingView.show()
            viewBinding.backLayout.setTitle(getToolbarTitle())
            viewBinding.backLayout.setLevelOnePage(isLevelOnePage())
            viewBinding.backLayout.setOnBackClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
            viewBinding.ivScanMode.setOnClickListener(this)
            viewBinding.ivSortMode.setOnClickListener(this)
            viewBinding.ivSlideshow.setOnClickListener(this)
            viewBinding.ivEdit.setOnClickListener(this)
            viewBinding.ivClose.setOnClickListener(this)
            viewBinding.tvSelectAll.setOnClickListener(this)
            viewBinding.tvUnHide.setOnClickListener(this)
            viewBinding.tvMove.setOnClickListener(this)
            viewBinding.tvDelete.setOnClickListener(this)
            viewBinding.tvShare.setOnClickListener(this)
            viewBinding.layoutBackupBanner.viewCloudService.setOnClickListener(this)
            viewBinding.layoutBackupBanner.retry.setOnClickListener(this)

            // A single album uses its own add button and side bar; other pages hide those and
            // borrow the activity's root add button and side bar from the window's decor view.
            if (isSingleAlbum()) {
                addButton = viewBinding.addFb
                viewBinding.addFb.visibility = View.VISIBLE
                viewBinding.sideBarContainer.visibility = View.VISIBLE
                sideBarContainer = viewBinding.sideBarContainer
                setupFileSideBar(viewBinding.addFb, viewBinding.sideBarContainer, viewBinding.mediaOptionMenuBg)
            } else {
                val rootDecorView = requireActivity().window.decorView.rootView
                addButton = rootDecorView.findViewById<FloatingActionButton>(AppR.id.root_add_fb)
                sideBarContainer = rootDecorView.findViewById<LinearLayout>(AppR.id.root_side_bar_container)
                viewBinding.addFb.visibility = View.GONE
                viewBinding.sideBarContainer.visibility = View.GONE
                addButton?.let {
                    sideBarContainer?.let { sideBar ->
                        setupHiddenNotesSideBar(it, sideBar, viewBinding.mediaOptionMenuBg)
                    }
                }
            }
        }
        // External selection changes are applied through the grid adapter without toast, then the
        // grid is fully redrawn.
        EventBus.observable(SelectionChangedEvent::class.java)
            .observe(this.viewLifecycleOwner) { event ->
                updateSelectionState(gridAdapter, event.selected, false)
                gridAdapter.notifyDataSetChanged()
            }
    }

    /**
     * Rebuilds both adapters from a new media list, keeping earlier selections: when selectionMode
     * is not false, items selected in the visible adapter stay checked. Wrapping, the
     * backup-failure scan, loading the sort direction and sorting run on the Default dispatcher.
     * UI updates follow on the caller's thread.
     */
    private suspend fun mediaUpdate(mediaList: List<FileEntity>) {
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
                    backupFail = true
                }
                SelectableDataItem(item, copy?.contains(item) == true, true)
            }

            // The loaded direction replaces sortAscending, so the sort here and later re-sorts use
            // it.
            val asc = viewModel.loadAscending(isSingleAlbum(), getAlbumId(), getMediaType())

            sortAscending = asc

            sortFiles(sortMode, sortAscending!!, items)
        }


        val binding = binding
        // A non-empty result hides the loading view through hide, an empty one is removed at once
        // with GONE.
        if (itemList.isNotEmpty()) {
            binding?.loadingView?.hide()
        } else {
            binding?.loadingView?.visibility = View.GONE
        }

        (parentFragment as? MediaAlbumFragment)?.setBottomMaskVisible(false)
        VelrevelLog.debugFull("DEV", "mediaUpdateLiveData: " + itemList.size)
        gridAdapter.setItems(itemList)
        listAdapter.setItems(itemList)
        if (itemList.isNotEmpty()) {
            showToolbarActions()
            if (backupFail) {
                binding?.layoutBackupBanner?.root?.visibility = View.VISIBLE

                // 检查是否有认证错误状态
                val isAuthError = AccountPrefs.getBoolean3("is_auth_error")
                // The auth-error flag only switches the banner text; the banner is shown either
                // way once a backup failure was seen.
                if (isAuthError) {
                    // 显示认证错误信息
                    binding?.layoutBackupBanner?.bannerContent?.text =
                        activity?.getString(AppR.string.cloud_service_error_auth)
                } else {
                    binding?.layoutBackupBanner?.bannerContent?.text =
                        activity?.getString(AppR.string.backup_banner_content)
                }
            } else {
                binding?.layoutBackupBanner?.root?.visibility = View.GONE
            }

            // Lets an open photo preview react to the refreshed list.
            photoPreviewPopup?.onPageChangeEnd()

        } else {
            hideToolbarActions()
            binding?.layoutBackupBanner?.root?.visibility = View.GONE

        }

        // Single albums pass null so the move dialog does not get this list; other pages give it
        // the full media list.
        moveAlbumDialog.loadAlbums(if (!isSingleAlbum()) mediaList else null)

    }

    /**
     * Re-sorts the grid's current items with a freshly loaded direction and pushes the result to
     * both adapters; an empty grid returns without loading anything.
     */
    private suspend fun syncMedia() {
        val copy = gridAdapter.items.toMutableList() as MutableList<DataItem<FileEntity>>
        if (copy.isEmpty()) return

        val asc = withContext(Dispatchers.Default) {
            viewModel.loadAscending(isSingleAlbum(), getAlbumId(), getMediaType())
        }
        sortAscending = asc
        val itemList = sortFiles(sortMode, sortAscending!!, copy)

        gridAdapter.setItems(itemList)
        listAdapter.setItems(itemList)
    }

    companion object {
        /** Title of a media type's default album: all photos (11) or all videos (12). */
        @JvmStatic
        fun getToolbarTitle(context: Context?, fileType: Int): String =
            context?.getString(if (fileType == 12) AppR.string.all_videos else AppR.string.all_photos) ?: ""

        /**
         * Passes its position argument straight through as the file type.
         */
        @JvmStatic
        fun getDefaultAlbumName(context: Context?, position: Int): String = getToolbarTitle(context, position)

        @JvmStatic
        fun defaultAlbumName(context: Context?, fileType: Int): String = getToolbarTitle(context, fileType)

        /**
         * Ascending by lastUpdate; the Desc variants below swap the two arguments to reverse the
         * order.
         */
        private class LastUpdateComparator : Comparator<Any?> {
            override fun compare(o1: Any?, o2: Any?): Int {
                return (o1 as DataItem<FileEntity>).data.lastUpdate.compareTo((o2 as DataItem<FileEntity>).data.lastUpdate)
            }
        }
        
        /**
         * Upper-casing both names makes the name sort ignore letter case.
         */
        private class NameComparator : Comparator<Any?> {
            override fun compare(o1: Any?, o2: Any?): Int {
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
        
        /**
         * Reads each file's modification time from the file system on every comparison, so large
         * lists cost one disk query per compare.
         */
        private class LastModifiedComparator : Comparator<Any?> {
            override fun compare(o1: Any?, o2: Any?): Int {
                return (o1 as DataItem<FileEntity>).data.realFile.lastModified().compareTo((o2 as DataItem<FileEntity>).data.realFile.lastModified())
            }
        }
        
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
        fun sortFiles(sortType: Int, ascending: Boolean, list: List<DataItem<FileEntity>>): List<DataItem<FileEntity>> {
            // An unrecognized sort type returns the input list itself rather than a sorted copy.
            val comparator: Comparator<Any?> = when (sortType) {
                SortType.SORT_TYPE_GATE_NAME -> if (ascending) NameComparator() else NameDescComparator()
                SortType.SORT_TYPE_DATE -> if (ascending) LastUpdateComparator() else LastUpdateDescComparator()
                SortType.SORT_TYPE_SIZE -> if (ascending) FileSizeComparator() else FileSizeDescComparator()
                SortType.SORT_TYPE_LAST_MODIFY -> if (ascending) LastModifiedComparator() else LastModifiedDescComparator()
                else -> return list
            }
            // sortedWith is stable, so items with equal keys keep their input order.
            return list.sortedWith(comparator)
        }
    


        /**
         * Falls back to the application context when none is given; type 11 gives the photos title
         * and any other value the videos title.
         */
        fun getTitle(context: Context?, type: Int): String {
            return (context ?: VelreVelApplication.appContext).resources.getString(
                if (type == 11) AppR.string.my_photos else AppR.string.my_videos
            )
        }

        /**
         * Sorts raw FileEntity lists by mode 0 to 3, comparing names case-sensitively, unlike
         * NameComparator. Any other mode returns an empty list, which the file observer then shows
         * as the empty state.
         */
        fun filterByType(sort: Int, isAsc: Boolean, list: List<FileEntity>): List<FileEntity> {
            return when (sort) {
                0 -> if (isAsc) {
                    list.sortedWith(compareBy { it.name })
                } else {
                    list.sortedWith(compareByDescending { it.name })
                }

                1 -> if (isAsc) {
                    list.sortedWith(compareBy { it.lastUpdate })
                } else {
                    list.sortedWith(compareByDescending { it.lastUpdate })
                }

                2 -> if (isAsc) {
                    list.sortedWith(compareBy { it.fileSize })
                } else {
                    list.sortedWith(compareByDescending { it.fileSize })
                }

                3 -> if (isAsc) {
                    list.sortedWith(compareBy { it.realFile.lastModified() })
                } else {
                    list.sortedWith(compareByDescending { it.realFile.lastModified() })
                }

                else -> emptyList()
            }
        }
    }
}
