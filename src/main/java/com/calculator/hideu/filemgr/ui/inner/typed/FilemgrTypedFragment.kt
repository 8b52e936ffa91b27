/*
 * Shows the hidden files of one category, of the downloads list, or of a single folder, and lets
 * the user open, select, share, rename, unhide or move them to the recycle bin. Arguments are read
 * in onCreate, and onViewReady then wires the views, observers and recycler, in that order.
 * showTypedViewModelCounts picks the repository query and attaches fileObserver; loaded lists are
 * sorted with MediaFragment.filterItems and handed to the adapter through onSortedItems.
 * TypedViewModel LiveData (selectMode, gridMode, allSelected, selectedCount, emptyState) drives
 * the bars and buttons, so click handlers mostly set those values and let the observers update the
 * UI.
 */
package com.calculator.hideu.filemgr.ui.inner.typed

import galbetor.ActivityUtilsKt
import galbetor.DimensionUtils2
import galbetor.ExpandMenuAnimator
import galbetor.FileOpenerKt
import galbetor.HideFileSharer
import galbetor.MaskActions
import galbetor.SparseArrayCallback
import galbetor.StatusBarUtils
import galbetor.StopObserverFileEvent
import galbetor.StorageUtils2
import galbetor.UnHideHelper

import android.content.Context
import android.os.Bundle
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.renrafen.velrevel.base.model.utils.LiveDataBus
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.FilemgrFragmentInnerTypedBinding
import com.calculator.velrevel.databinding.FilemgrItemAllFilesSideBinding
import com.calculator.velrevel.drive.DriveActivity
import com.calculator.velrevel.drive.DriveManager
import galbetor.FileDataRepository
import com.calculator.velrevel.filemgr.FileManagerActivity
import com.calculator.hideu.filemgr.FileOpenHelper
import com.calculator.hideu.filemgr.FilemgrTracker
import com.calculator.velrevel.filemgr.base.BaseSelectFragment
import com.calculator.velrevel.filemgr.data.AllFile
import com.calculator.velrevel.filemgr.data.AllFileSide
import com.calculator.velrevel.filemgr.data.FileEntity
import galbetor.Selectable
import com.calculator.velrevel.filemgr.ui.inner.model.TypedViewModel
import com.calculator.velrevel.filemgr.ui.main.GridItemDecoration
import com.calculator.velrevel.filemgr.ui.outter.FromFolderFragment
import com.calculator.velrevel.filemgr.ui.outter.FromMediaFragment
import com.calculator.hideu.soldemex.SoldemexPrefs
import com.calculator.hideu.soldemex.SoldemexReporter
import com.calculator.hideu.soldemex.gallery.GalleryCallback
import com.calculator.velrevel.soldemex.gallery.dialog.SortPopupWindow
import com.calculator.velrevel.soldemex.gallery.fragment.MediaFragment
import com.calculator.velrevel.soldemex.view.RenameDialog
import com.calculator.hideu.recycle.DragSelectTouchHelper
import com.calculator.velrevel.recycle.FirstDeleteTipDialog
import com.calculator.velrevel.recycle.ui.RecycleActivity
import com.calculator.hideu.setting.SortSettings
import com.calculator.velrevel.views.BaseAddItemDecoration
import com.calculator.hideu.views.RecyclerViewFastScroller

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FilemgrTypedFragment : BaseSelectFragment(), SparseArrayCallback {
    class ArgsBuilder {
        /**
         * A null file leaves ARG_TYPED unset, so onCreate keeps allFile null and
         * showTypedViewModelCounts loads the folder given by oneDepthInfo instead of a category.
         */
        fun build(
            file: AllFile?,
            from: String,
            oneDepthInfo: Pair<String, Long>?,
            levelOnePage: Boolean
        ): FilemgrTypedFragment {
            return FilemgrTypedFragment().apply {
                arguments = Bundle().apply {
                    if (file != null) {
                        putInt(ARG_FILE_TYPE, file.fileType)
                        // The enum constant's name is stored so that onCreate can rebuild it with
                        // AllFile.valueOf; it must match a constant exactly.
                        putString(ARG_TYPED, file.name)
                    }
                    // oneDepthInfo.first is the folder name shown as the title, and second is the
                    // folder id used for the query.
                    oneDepthInfo?.let { info ->
                        putLong(ARG_FOLDER_ID, info.second)
                        putString(ARG_FOLDER_NAME, info.first)
                    }
                    putString(ARG_FROM, from)
                    putBoolean(ARG_LEVEL_ONE_PAGE, levelOnePage)
                }
            }
        }
    }

    /**
     * Drives the expandable add menu and its dim mask; clickAdd toggles it, and the final flag
     * passed to it separates a side-entry pick (true) from a plain button tap (false).
     */
    private val maskActions: MaskActions = ExpandMenuAnimator.create { }

    /**
     * Stays 1 until onViewReady reads the stored sort type for the category; the sort popup
     * replaces it later.
     */
    private var sortType = 1
    /**
     * Tag passed to share and unhide reporting; onCreate replaces it with ARG_FROM when that
     * argument is present.
     */
    private var fromTag: String = "filemgr_typed_other"

    private val soldemexPrefs = SoldemexPrefs()

    /**
     * Null until first needed; it is loaded lazily from SortSettings and re-read before each
     * re-sort, so a change saved elsewhere is picked up.
     */
    private var sortDescending: Boolean? = null

    private var allFile: AllFile? = null
    private var folderId: Long? = null
    private var folderName: String? = null

    private lateinit var mViewModel: TypedViewModel

    /**
     * Created in observeViewModel and attached in showTypedViewModelCounts; it is kept in a field
     * so that removeFileObserver can detach the same instance when a stop event arrives.
     */
    private var fileObserver: Observer<List<FileEntity>>? = null

    /**
     * Drag selection in ToggleAndUndo mode; the callbacks below map adapter positions to
     * FileEntity keys and route each toggle through the adapter.
     */
    private val dragSelectHelper: DragSelectTouchHelper = DragSelectTouchHelper(
        object : DragSelectTouchHelper.AdvanceCallback<FileEntity>(
            DragSelectTouchHelper.AdvanceCallback.Mode.ToggleAndUndo
        ) {
            // Turns change animations back on for the list once a drag selection ends.
            override fun onSelectEnd(end: Int) {
                val itemAnimator = getBinding<FilemgrFragmentInnerTypedBinding?>()?.filemgrRv?.itemAnimator
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = true
                super.onSelectEnd(end)
            }

            override fun getSelectedItems(): Set<FileEntity> {
                return (adapter as InnerSelectFilesAdapter).getSelectedData().toSet()
            }

            // Sends the requested state and the item's current state to the adapter, then calls
            // onItemOpened, which in select mode pushes the new counts into the view model; the
            // item's resulting state is returned to the helper.
            override fun updateSelectState(position: Int, selected: Boolean): Boolean {
                val selectAdapter = adapter as InnerSelectFilesAdapter
                selectAdapter.updateSelect(position, selected, selectAdapter.getItem(position).isSelected(), true)
                onItemOpened(selectAdapter.getItem(position))
                return selectAdapter.getItem(position).isSelected()
            }

            // The FileEntity itself serves as the item key for the helper.
            override fun getItemId(position: Int): FileEntity {
                return (adapter as InnerSelectFilesAdapter).getItem(position).data
            }
        }
    ).apply {
        setSlideArea(0, 64)
        setAllowDragInSlideState(true)
    }

    /**
     * Being lazy, the helper exists only after the first unhide; setting needRelease inside the
     * initializer lets onDestroyView release it only when it was really created.
     */
    private val unHideHelper by lazy {
        needRelease = true
        UnHideHelper(this)
    }

    /**
     * Only the install flow uses isSelectFromInstallFile = true
     * */
    private var isSelectFromInstallFile = true
    private var needRelease = false

    /**
     * A tap goes to onItemOpened. A long press sets selectMode first, whose observer switches the
     * adapter out of normal mode, and then starts drag selection at the pressed position, so the
     * drag toggles selection instead of opening files.
     */
    override fun createSelectAdapter(): InnerSelectFilesAdapter {
        return InnerSelectFilesAdapter(
            getFileType(),
            getAdapterMode(),
            { item, _ ->
                onItemOpened(item)
            },
            { _, position ->
                mViewModel.selectMode().value = true
                dragSelectHelper.activeDragSelect(position)
            }
        )
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): FilemgrFragmentInnerTypedBinding {
        return FilemgrFragmentInnerTypedBinding.inflate(inflater, parent, false)
    }

    /**
     * Back leaves select mode first, then closes an open add menu by tapping the mask, and only
     * otherwise falls through to the default handling.
     */
    override fun onBackPressed(): Boolean {
        "onBackPressed: ${mViewModel.selectMode().value}"
        if (mViewModel.selectMode().value == true) {
            resetSelectionFlags()
            return true
        }
        val binding = getBinding<FilemgrFragmentInnerTypedBinding?>()
        if (binding != null && binding.filemgrTypedMask.visibility == View.VISIBLE) {
            binding.filemgrTypedMask.callOnClick()
            return true
        }
        return super.onBackPressed()
    }

    /**
     * observeViewModel must run before setupRecycler, because setupRecycler triggers
     * showTypedViewModelCounts, which attaches fileObserver only when it is non-null.
     */
    override fun onViewReady() {
        observeViewModel()
        val binding = getBinding<FilemgrFragmentInnerTypedBinding?>() ?: return
        binding.statusBarView.setBackgroundColor(resources.getColor(R.color.white))
        binding.statusBarView.fitStatusBar()
        // The folder name is applied after the category label, so it wins if both are present.
        allFile?.let {
            sortType =
                SortSettings.getSortType(getString(it.labelName), it.fileType)
            binding.backLayout.setTitle(it.labelName)
        }
        folderName?.let {
            binding.backLayout.setTitle(it)
        }
        val fragmentMain = activity as FileManagerActivity
        binding.backLayout.setLevelOnePage(arguments?.getBoolean(ARG_LEVEL_ONE_PAGE, false) ?: false)
        binding.backLayout.setOnBackClickListener {
            callback?.popBackStack()
        }
        val list = binding.filemgrFragmentAllFilesContainer
        var banner: Array<AllFileSide>? = null
        // Only Audio, Documents and Other get side entries. For any other value, including a
        // folder view with null allFile, the entry container is hidden; the add button hidden here
        // is made visible again below for every type except Downloads.
        when (allFile) {
            AllFile.Audio -> {
                banner = arrayOf(AllFileSide.Audio, AllFileSide.FromFolder)
            }

            AllFile.Documents -> {
                banner = arrayOf(AllFileSide.Documents, AllFileSide.FromFolder)
            }

            AllFile.Other -> {
                banner = arrayOf(AllFileSide.FromFolder)
            }

            else -> {
                list.visibility = View.GONE
                binding.filemgrAdd.visibility = View.GONE
            }
        }
        // Downloads gets no add button, no mask and no side entries.
        if (allFile != AllFile.Downloads) {
            binding.filemgrTypedMask.visibility = View.GONE
            binding.filemgrAdd.visibility = View.VISIBLE
            binding.filemgrAdd.rotation = 0f

            // Tapping the dim mask acts like tapping the add button, which collapses the menu.
            binding.filemgrTypedMask.setOnClickListener {
                binding.filemgrAdd.callOnClick()
            }
            binding.filemgrAdd.setOnClickListener {
                // When storage is low, the add menu does not open.
                if (StorageUtils2.isLowStorage(true))
                    return@setOnClickListener
                maskActions.clickAdd(
                    activity,
                    it,
                    binding.filemgrTypedMask,
                    binding.filemgrFragmentAllFilesContainer,
                    false
                )
            }

            // Each entry starts invisible, and maskActions shows the entries when the menu
            // expands. Because every entry is inserted at index 0, the array order is reversed:
            // for Audio, FromFolder ends up first and Audio second.
            banner?.forEach {
                val itemBinding = FilemgrItemAllFilesSideBinding.inflate(
                    LayoutInflater.from(
                        requireActivity()
                    )
                )
                itemBinding.root.visibility = View.INVISIBLE
                itemBinding.ivIcon.setImageResource(it.icon)
                itemBinding.tvTitle.setText(it.title)
                // Picking an entry first collapses the menu (the true flag) and then opens the
                // matching import screen.
                itemBinding.ivIcon.setOnClickListener { _ ->
                    maskActions.clickAdd(
                        activity,
                        binding.filemgrAdd,
                        binding.filemgrTypedMask,
                        binding.filemgrFragmentAllFilesContainer,
                        true
                    )
                    when (it) {
                        AllFileSide.FromFolder -> {
                            callback?.show(
                                FromFolderFragment.newInstance {
                                    // The list is reloaded once the folder import reports back.
                                    showTypedViewModelCounts()
                                }
                            )
                        }

                        AllFileSide.Audio, AllFileSide.Documents -> {
                            // Media import is offered only for a real category other than Other.
                            if (allFile != AllFile.Other && allFile != null)
                                callback?.show(
                                    FromMediaFragment.newInstance(getFileType(), fromTag)
                                )
                        }

                        else -> {
                        }
                    }
                }

                itemBinding.root.setOnClickListener {
                    binding.filemgrAdd.callOnClick()
                }
                list.addView(itemBinding.root, 0)
            }
        }

        binding.filemgrLayoutMode.setOnClickListener {
            // switchLayoutMode returns the new grid flag; the gridMode observer then rebuilds the
            // layout manager and stores the choice.
            mViewModel.gridMode().value = (adapter as InnerSelectFilesAdapter).switchLayoutMode()
        }

        binding.filemgrSort.setOnClickListener {
            val context = context ?: return@setOnClickListener
            if (sortDescending == null) {
                sortDescending = SortSettings.getSortDescending(getFileType())
            }

            // On a pick, sortType is updated at once, but the list is re-sorted only when it has
            // items. An empty list keeps the new type for the next load. The descending flag is
            // re-read from SortSettings rather than taken from the popup.
            val popup = SortPopupWindow(
                context, sortDescending!!, { sortBean, _ ->
                    sortType = sortBean.type
                    val items = (adapter as InnerSelectFilesAdapter).getItems().toList()
                    if (items.isNotEmpty()) {
                        sortDescending = SortSettings.getSortDescending(getFileType())
                        val result = MediaFragment.filterItems(sortType,
                            sortDescending!!,
                            items
                        )
                        onSortedItems(result)
                    }
                }, sortType
            )
            popup.show(binding.backLayout)
        }
        binding.filemgrSelect.setOnClickListener {
            mViewModel.selectMode().value = true
        }
        binding.filemgrCancel.setOnClickListener {
            resetSelectionFlags()
        }

        binding.tvSelectAll.setOnClickListener {
            // toggleSelectAll returns the new all-selected state, which drives the Select all /
            // Deselect all label.
            mViewModel.allSelected().value = (adapter as InnerSelectFilesAdapter).toggleSelectAll()
            mViewModel.selectedCount().value = (adapter as InnerSelectFilesAdapter).getSelectedCount()
        }

        binding.filemgrShare.setOnClickListener {
            shareSelected()
        }

        binding.filemgrRename.setOnClickListener {
            (adapter as InnerSelectFilesAdapter).getSelectedData().firstOrNull()?.let {
                RenameDialog.showDialog(fragmentMain, fragmentMain.supportFragmentManager, it.name) {
                    resetSelectionFlags()
                }
            }
        }

        binding.filemgrUnhide.setOnClickListener {
            // This path clears isSelectFromInstallFile, so onSelectionChanged reports with
            // fromTag.
            onOpenFileWithChooser((adapter as InnerSelectFilesAdapter).getSelectedData(), null)
        }

        binding.filemgrMove.setOnClickListener {
            // The selection is read before the IO work. The move runs on IO, and the selection
            // reset and the tip dialog run back on Main.
            val list = (adapter as InnerSelectFilesAdapter).getSelectedData()
            if (list.isNotEmpty()) {
                activity?.let { mContext ->
                    launchScoped(Dispatchers.IO) {
                        FileDataRepository.getInstance().moveToRecycle(mContext, list)
                        withContext(Dispatchers.Main) {
                            resetSelectionFlags()
                            onStopAdd()
                        }
                    }
                }
            }
        }

        // Only an ExpandMenuAnimator can bind the mask and entry container.
        if (maskActions is ExpandMenuAnimator) {
            maskActions.bindMask(
                requireActivity(),
                binding.filemgrTypedMask,
                list
            )
        }

        // 初始化按钮状态
        binding.selectBottomBar.visibility = View.GONE
        StatusBarUtils.setStatusBarColor(fragmentMain, R.color.card_bg_color)
        // This call also starts the first load of files.
        setupRecycler(fragmentMain)

        // Closing the backup banner hides it and records the source "banner"; the backup button
        // hides it and opens DriveActivity.
        binding.backupBanner.bannerClose.setOnClickListener {
            getBinding<FilemgrFragmentInnerTypedBinding?>()?.backupBanner?.root?.visibility = View.GONE
            DriveManager.backupFromSource("banner")
        }
        binding.backupBanner.bannerBackup.setOnClickListener {
            getBinding<FilemgrFragmentInnerTypedBinding?>()?.backupBanner?.root?.visibility = View.GONE
            activity?.let {
                startActivity(DriveActivity.getInstance(it, "filemgr"))
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Checking needRelease avoids creating the lazy helper only to release it.
        if (needRelease) {
            unHideHelper.release()
        }
    }

    /**
     * galleryCallback is not used here; unhide always goes through unHideHelper, with the chooser
     * flow marked as not coming from an install.
     */
    override fun onOpenFileWithChooser(
        entities: List<FileEntity>,
        galleryCallback: GalleryCallback?
    ) {
        val activity = activity ?: return
        isSelectFromInstallFile = false
        unHideHelper.unHide(activity, childFragmentManager, entities)
    }

    /**
     * Called from onItemOpened with the adapter's all-selected flag as isSelecting, so allSelected
     * mirrors the adapter state.
     */
    private fun updateSelectionUi(isSelecting: Boolean, selected: Int) {
        mViewModel.selectedCount().value = selected
        mViewModel.allSelected().value = isSelecting
    }

    /**
     * Move is enabled for one or more selected items, and dimmed to 0.3 alpha and made unclickable
     * at zero.
     */
    private fun updateMoveButton(count: Int) {
        val binding = getBinding<FilemgrFragmentInnerTypedBinding?>() ?: return
        if (count > 0) {
            binding.filemgrMove.alpha = 1f
            binding.filemgrMove.isClickable = true
        } else {
            binding.filemgrMove.alpha = 0.3f
            binding.filemgrMove.isClickable = false
        }
    }

    /**
     * Rename is enabled only for exactly one item; with 2 selected it is dimmed to 0.3 and
     * unclickable.
     */
    private fun updateRenameButton(count: Int) {
        val binding = getBinding<FilemgrFragmentInnerTypedBinding?>() ?: return
        if (count == 1) {
            binding.filemgrRename.alpha = 1f
            binding.filemgrRename.isClickable = true
        } else {
            binding.filemgrRename.alpha = 0.3f
            binding.filemgrRename.isClickable = false
        }
    }

    private fun updateShareButton(count: Int) {
        val binding = getBinding<FilemgrFragmentInnerTypedBinding?>() ?: return
        if (count > 0) {
            binding.filemgrShare.alpha = 1f
            binding.filemgrShare.isClickable = true
        } else {
            binding.filemgrShare.alpha = 0.3f
            binding.filemgrShare.isClickable = false
        }
    }

    /**
     * Despite the name, this enables the unhide button, again for one or more items.
     */
    private fun updateSortButton(count: Int) {
        val binding = getBinding<FilemgrFragmentInnerTypedBinding?>() ?: return
        if (count > 0) {
            binding.filemgrUnhide.alpha = 1f
            binding.filemgrUnhide.isClickable = true
        } else {
            binding.filemgrUnhide.alpha = 0.3f
            binding.filemgrUnhide.isClickable = false
        }
    }

    /**
     * gridMode is handled by onEmptyChanged (layout), selectMode by onLoadingChanged (bars) and
     * allSelected by onSelectingChanged (label). These observers are bound to the fragment's own
     * lifecycle, while the bus observer below uses viewLifecycleOwner.
     */
    private fun observeViewModel() {
        fileObserver = Observer { onFilesLoaded(it) }
        mViewModel.gridMode().observe(this) { isGrid -> onEmptyChanged(isGrid) }
        mViewModel.selectMode().observe(this) { isSelectMode -> onLoadingChanged(isSelectMode) }
        mViewModel.allSelected().observe(this) { isAllSelected -> onSelectingChanged(isAllSelected) }
        // A sort event re-sorts the items already in the adapter with the current sortType and a
        // freshly read descending flag; an empty list is left as is.
        mViewModel.sortEvent().observe(this) {
            val list = (adapter as InnerSelectFilesAdapter).getItems().toList()
            if (list.isNotEmpty()) {
                sortDescending = SortSettings.getSortDescending(getFileType())
                val result = MediaFragment.filterItems(sortType,
                    sortDescending!!,
                    list
                )
                onSortedItems(result)
            }
        }
        // Every selection change updates the count text and all four action buttons at once.
        mViewModel.selectedCount().observe(this) {
            val binding = getBinding<FilemgrFragmentInnerTypedBinding?>() ?: return@observe
            binding.tvSelectedCount.text = getString(R.string.feat_new_str_filemgr_selected, it)
            updateRenameButton(it)
            updateMoveButton(it)
            updateSortButton(it)
            updateShareButton(it)
        }
        // A null value is ignored. True shows the empty view and hides the layout, sort and select
        // controls, and false does the reverse.
        mViewModel.emptyState().observe(this) {
            val binding = getBinding<FilemgrFragmentInnerTypedBinding?>() ?: return@observe
            if (it == null) return@observe
            binding.apply {
                if (it) {
                    filemgrEmpty.visibility = View.VISIBLE
                    filemgrLayoutMode.visibility = View.GONE
                    filemgrSort.visibility = View.GONE
                    filemgrSelect.visibility = View.GONE
                } else {
                    filemgrEmpty.visibility = View.GONE
                    filemgrLayoutMode.visibility = View.VISIBLE
                    filemgrSort.visibility = View.VISIBLE
                    filemgrSelect.visibility = View.VISIBLE
                }
            }
        }

        // A stop event detaches fileObserver so that updates no longer reach the list; any other
        // event reloads the query and reattaches it.
        LiveDataBus.with(StopObserverFileEvent::class.java).observe(viewLifecycleOwner) {
            if (it.stop) {
                removeFileObserver()
            } else {
                showTypedViewModelCounts()
            }
        }
    }

    /**
     * The tip dialog is shown only while the activity is neither destroyed nor finishing. An
     * instance already registered under the tag is reused, and the show is skipped if it is
     * already added or visible, so repeated moves do not stack dialogs.
     */
    private fun onStopAdd() {
        if (activity?.isDestroyed != null && activity?.isFinishing != null &&
            !requireActivity().isDestroyed && !requireActivity().isFinishing
        ) {
            var dialog = requireActivity().supportFragmentManager
                .findFragmentByTag("FirstDeleteTipDialog") as FirstDeleteTipDialog?
            if (dialog == null) {
                dialog =
                    FirstDeleteTipDialog()
            }
            dialog.setListener(
                object : FirstDeleteTipDialog.ConfirmListener {
                    override fun onConfirm() {
                        // Confirming opens the recycle bin, but only while the activity is still
                        // alive.
                        if (ActivityUtilsKt.isActivityAlive(activity)) {
                            RecycleActivity.startFromActivity(
                                requireActivity(),
                                "file_mgr"
                            )
                        }
                    }
                }
            )
            if (!dialog.isAdded && !dialog.isVisible) {
                dialog.showSafely(
                    activity,
                    requireActivity().supportFragmentManager,
                    "FirstDeleteTipDialog"
                )
            }
        }
    }

    private fun removeFileObserver() {
        fileObserver?.let { observer ->
            mViewModel.files()?.removeObserver(observer)
        }
    }

    /**
     * Each emitted list is sorted with the current settings before it reaches the adapter, so new
     * data keeps the chosen order.
     */
    private fun onFilesLoaded(newItem: List<FileEntity>) {
        launchScoped {
            if (sortDescending == null) {
                sortDescending = SortSettings.getSortDescending(getFileType())
            }
            onSortedItems(MediaFragment.filterItems(sortType, sortDescending!!, newItem))
        }
    }

    /**
     * Marks the unhide as coming from the install flow, which onSelectionChanged reports with the
     * "install" tag.
     */
    private fun onOpenUnHide(newItem: List<FileEntity>) {
        activity?.let {
            isSelectFromInstallFile = true
            unHideHelper.unHide(it, childFragmentManager, newItem, true)
        }
    }

    /**
     * True enters the selection UI and refreshes the fast scroller; false returns to the normal
     * bars.
     */
    private fun onLoadingChanged(isSelectMode: Boolean) {
        if (isSelectMode) {
            hideLoading()
            getBinding<FilemgrFragmentInnerTypedBinding?>()?.rvFastScroller?.refresh()
        } else {
            showEmptyList()
        }
    }

    /**
     * The icon shows the mode to switch to, and the flag is saved per file type so that
     * setupRecycler restores it on the next visit.
     */
    private fun onEmptyChanged(isGrid: Boolean) {
        if (isGrid) {
            getBinding<FilemgrFragmentInnerTypedBinding?>()?.filemgrLayoutMode?.setImageResource(R.drawable.ic_sort_desc)
            showGridLayout()
        } else {
            getBinding<FilemgrFragmentInnerTypedBinding?>()?.filemgrLayoutMode?.setImageResource(R.drawable.ic_sort_asc)
            showListLayout()
        }
        soldemexPrefs.setGridModeFileType(getFileType(), isGrid)
    }

    private fun onSelectingChanged(isAllSelected: Boolean) {
        val binding = getBinding<FilemgrFragmentInnerTypedBinding?>() ?: return
        binding.apply {
            if (isAllSelected) {
                tvSelectAll.text = resources.getString(R.string.deselectAll)
            } else {
                tvSelectAll.text = resources.getString(R.string.selectAll)
            }
        }
    }

    /**
     * Puts the adapter back in normal mode and restores the title bar and, except for Downloads,
     * the add button.
     */
    private fun showEmptyList() {
        val binding = getBinding<FilemgrFragmentInnerTypedBinding?>() ?: return

        (adapter as InnerSelectFilesAdapter).setNormalMode(true)

        binding.apply {
            selectBottomBar.visibility = View.GONE
            selectTopBar.visibility = View.GONE
            backLayout.visibility = View.VISIBLE
            showAddButton(filemgrAdd)
            filemgrTypedMask.visibility =
                View.GONE
        }
    }

    // Downloads has no add button, so it is never shown there
    private fun showAddButton(view: View) {
        if (allFile != AllFile.Downloads) {
            view.visibility = View.VISIBLE
        }
    }

    /**
     * The adapter leaves normal mode, and every row is rebound so that it can show selection
     * state; the add button and mask are hidden while selecting.
     */
    private fun hideLoading() {
        val binding = getBinding<FilemgrFragmentInnerTypedBinding?>() ?: return

        (adapter as InnerSelectFilesAdapter).setNormalMode(false)
        (adapter as InnerSelectFilesAdapter).notifyDataSetChanged()

        binding.apply {
            selectBottomBar.visibility = View.VISIBLE
            selectTopBar.visibility = View.VISIBLE
            backLayout.visibility = View.GONE
            filemgrAdd.visibility = View.GONE
            filemgrTypedMask.visibility = View.GONE
        }
    }

    /**
     * The selection is cleared before selectMode is set to false, so the observer's switch back to
     * normal mode shows no selected rows. emptyState is recomputed because unhide or delete may
     * have emptied the list.
     */
    private fun resetSelectionFlags() {
        (adapter as InnerSelectFilesAdapter).clearSelection()
        (adapter as InnerSelectFilesAdapter).notifyDataSetChanged()
        mViewModel.selectedCount().value = 0
        mViewModel.allSelected().apply { value = false }
        mViewModel.selectMode().value = false
        mViewModel.emptyState().value = (adapter as InnerSelectFilesAdapter).itemCount == 0
    }

    /**
     * Nothing happens with no selection. The share runs in a coroutine, while the report is sent
     * at once without waiting for it.
     */
    private fun shareSelected() {
        val list = (adapter as InnerSelectFilesAdapter).getSelectedData()
        if (list.isEmpty())
            return
        launchScoped {
            HideFileSharer.share(requireActivity(), list)
        }
        SoldemexReporter.reportShare(fromTag, "file_select")
    }

    /**
     * Install-flow unhides are reported with "install" and "file_detail", and others with fromTag.
     * The handled items are then dropped from the adapter before the selection state is reset.
     */
    override fun onSelectionChanged(toPathType: String, typeMap: SparseIntArray) {
        if (isSelectFromInstallFile) {
            FilemgrTracker.reportUnhide(typeMap, "install", toPathType, "file_detail")
        } else {
            FilemgrTracker.reportUnhide(typeMap, fromTag, toPathType)
        }
        (adapter as InnerSelectFilesAdapter).removeSelected()
        resetSelectionFlags()
    }

    /**
     * emptyState follows each submitted list, so an empty result shows the empty view.
     */
    override fun onSortedItems(list: List<Selectable<FileEntity>>) {
        (adapter as InnerSelectFilesAdapter).submitItems(list)
        mViewModel.emptyState().value = list.isEmpty()
    }

    /**
     * In normal mode this opens the item; in select mode it only refreshes the selection counts.
     * Type 11 goes to the image viewer and type 12 to the video player with request code 1001.
     * Type 7, and type 2 with the APK mime type, go to the unhide flow. Anything else opens its
     * real file externally. For example, type 2 with a PDF mime type opens the file, while type 2
     * with the APK mime type starts unhiding it.
     */
    fun onItemOpened(item: Selectable<out FileEntity>) {
        if ((adapter as InnerSelectFilesAdapter).isNormalMode()) {
            when (item.data.fileType) {
                11 -> {
                    (activity as AppCompatActivity?)?.let {
                        FileOpenHelper.getInstance().openImages(it, listOf(item.data)).start()
                    }
                }

                12 -> {
                    FileOpenHelper.getInstance().openVideos(this, listOf(item.data), 1001)
                }

                else -> {
                    if (item.data.fileType != 7 && (item.data.fileType != 2 || item.data.mimeType != "application/vnd.android.package-archive")) {
                        // Nothing is opened when the entity has no real file.
                        item.data.realFile?.let {
                            activity?.let { activity ->
                                FileOpenerKt.openFile(activity, it, item.data.mimeType, 2131953367)
                            }
                        }
                        if (item.data.fileType == 13) {
                            FilemgrTracker.reportFileOpened()
                        }
                    } else {
                        onOpenUnHide(listOf(item.data))
                    }
                }
            }
        } else {
            updateSelectionUi(
                (adapter as InnerSelectFilesAdapter).isAllSelected(),
                (adapter as InnerSelectFilesAdapter).getSelectedCount()
            )
        }
    }

    /**
     * The grid flag saved for this file type decides the first layout. The adapter must be set
     * before loading, and drag selection is attached last to the ready view.
     */
    private fun setupRecycler(mContext: Context) {
        val binding = getBinding<FilemgrFragmentInnerTypedBinding?>() ?: return
        val view = binding.filemgrRv
        setupList(mContext, view, binding.rvFastScroller, soldemexPrefs.isGridModeFileType(getFileType()))
        view.adapter = adapter
        showTypedViewModelCounts()
        dragSelectHelper.attachToRecyclerView(view)
    }

    /**
     * Rebuilds the layout manager as a grid and rebinds every row so that rows take the new item
     * layout.
     */
    private fun showGridLayout() {
        val binding = getBinding<FilemgrFragmentInnerTypedBinding?>() ?: return
        val context = context ?: return
        setupList(context, binding.filemgrRv, binding.rvFastScroller, true)
        (adapter as InnerSelectFilesAdapter).notifyDataSetChanged()
        getBinding<FilemgrFragmentInnerTypedBinding?>()?.rvFastScroller?.refresh()
    }

    private fun showListLayout() {
        val binding = getBinding<FilemgrFragmentInnerTypedBinding?>() ?: return
        val context = context ?: return
        setupList(context, binding.filemgrRv, binding.rvFastScroller, false)
        (adapter as InnerSelectFilesAdapter).notifyDataSetChanged()
        getBinding<FilemgrFragmentInnerTypedBinding?>()?.rvFastScroller?.refresh()
    }

    /**
     * Every decoration is removed first so that repeated switches do not stack spacing. In grid
     * mode, file types 11 and 12 use 3 columns and the others 2; for example, type 12 gets 3
     * columns, with BaseAddItemDecoration unless the view is Downloads. The fast-scroller bottom
     * margin leaves room for the add button, and Downloads uses the smaller margin or none.
     */
    private fun setupList(
        mContext: Context, view: RecyclerView, fastScroller: RecyclerViewFastScroller, isIsGrid: Boolean
    ) {
        if (isIsGrid) {
            while (view.itemDecorationCount > 0) {
                view.removeItemDecorationAt(0)
            }
            val spanCount: Int
            if (!(getFileType() == 11 || getFileType() == 12)) {
                spanCount = 2
                view.addItemDecoration(
                    GridItemDecoration(
                        mContext,
                        R.dimen.h5_191, R.dimen.h5_250, R.dimen.h5_16,
                        0,
                        allFile != AllFile.Downloads
                    )
                )
                val bottom =
                    if (allFile != AllFile.Downloads)
                        resources.getDimensionPixelOffset(R.dimen.h5_90)
                    else resources.getDimensionPixelOffset(R.dimen.h5_16)
                val top: Int = resources.getDimensionPixelOffset(R.dimen.h5_16)
                fastScroller.setTrackMarginBottom(bottom)
                fastScroller.setTrackMarginTop(top)
            } else {
                spanCount = 3
                if (allFile != AllFile.Downloads) {
                    view.addItemDecoration(BaseAddItemDecoration())
                    val bottom =
                        resources.getDimensionPixelOffset(R.dimen.h5_90)
                    val top: Int = DimensionUtils2.dp2px(16)
                    fastScroller.setTrackMarginBottom(bottom)
                    fastScroller.setTrackMarginTop(top)
                }
            }

            view.layoutManager = GridLayoutManager(mContext, spanCount, RecyclerView.VERTICAL, false)
        } else {
            while (view.itemDecorationCount > 0) {
                view.removeItemDecorationAt(0)
            }

            if (allFile != AllFile.Downloads) {
                view.addItemDecoration(BaseAddItemDecoration())
                val bottom = resources.getDimensionPixelOffset(R.dimen.h5_90)
                val top = DimensionUtils2.dp2px(16)
                fastScroller.setTrackMarginBottom(bottom)
                fastScroller.setTrackMarginTop(top)
            }
            view.layoutManager = LinearLayoutManager(mContext)
        }
    }

    /**
     * Downloads has its own query, a null allFile means a folder view queried by folderId, and all
     * other cases query by file type. The range 0 to Int.MAX_VALUE asks for every row. A null
     * folderId passes null to setFiles.
     */
    private fun showTypedViewModelCounts() {
        mViewModel.setFiles(
            when {
                allFile == AllFile.Downloads -> {
                    FileDataRepository.getInstance().getDownloadFiles(0, Int.MAX_VALUE)
                }
                allFile == null -> {
                    folderId?.let {
                        FileDataRepository.getInstance().getFolderFiles(it, 0, Int.MAX_VALUE)
                    }
                }
                else -> {
                    FileDataRepository.getInstance().getFilesByType(getFileType(), 0, Int.MAX_VALUE)
                }
            }
        )
        // The same observer is reattached to whatever files() returns after setFiles, bound to the
        // view's lifecycle.
        fileObserver?.let { observer ->
            mViewModel.files()?.observe(viewLifecycleOwner, observer)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // valueOf throws if the stored name matches no AllFile constant.
        allFile = arguments?.getString(ARG_TYPED)?.let { AllFile.valueOf(it) }
        // Bundle.getLong returns 0 when the key is absent, so with arguments present folderId is
        // never null, even without folder info.
        folderId = arguments?.getLong(ARG_FOLDER_ID)
        folderName = arguments?.getString(ARG_FOLDER_NAME)
        fromTag = arguments?.getString(ARG_FROM) ?: "filemgr_typed_other"
        // The view model is built straight from the factory rather than through a
        // ViewModelProvider, so it belongs to this fragment instance alone.
        mViewModel = defaultViewModelProviderFactory.create(TypedViewModel::class.java)
    }

    companion object {
        private const val ARG_FILE_TYPE = "com.calculator.hideu.file_type"
        private const val ARG_TYPED = "arg_typed"
        private const val ARG_FROM = "arg_from"
        private const val ARG_FOLDER_ID = "arg_folder_id"
        private const val ARG_FOLDER_NAME = "arg_folder_name"
        private const val ARG_LEVEL_ONE_PAGE = "arg_level_one_page"

        /**
         * @param oneDepthInfo Pair<FolderName, FolderId>
         */
        fun newInstance(
            file: AllFile?,
            from: String,
            oneDepthInfo: Pair<String, Long>? = null,
            levelOnePage: Boolean = false
        ): FilemgrTypedFragment {
            // Default arguments make a plain category page with no folder info, not marked as a
            // level-one page.
            return ArgsBuilder().build(file, from, oneDepthInfo, levelOnePage)
        }
    }
}
