/*
 * Lists stored files of one type, or the files under one folder, and lets the user switch between
 * grid and list layout, sort, multi-select, and share, rename, move to recycle or unhide them.
 * onCreate reads the arguments and builds TypedViewModel. initViews must call observeViewModel
 * before setupRecyclerView, because loadFileList attaches listObserver only once it exists. Each
 * list emission is sorted in a coroutine and handed to showList, which fills
 * InnerSelectFilesAdapter and sets emptyState. Selection mode, selected count, all-checked, layout
 * mode and sort order live as ViewModel LiveData whose observers repaint the toolbars, while
 * SharedFlowBus stop events detach and reattach the list observer.
 */
package com.calculator.velrevel.filemgr.ui.inner.typed

import galbetor.ActivityUtils
import galbetor.ActivityIntentUtils
import galbetor.SharedFlowBus
import galbetor.StopObserverEvent
import galbetor.ArrayListener
import galbetor.FileUnhideHelper
import galbetor.LayoutModePrefs
import galbetor.DataItem
import galbetor.SelectableDataItem
import galbetor.FloatingMenuAnimator
import galbetor.ClickAdController
import galbetor.FragmentNavigator
import com.renrafen.velrevel.base.model.utils.ClickGuard
import galbetor.DimensionUtils
import galbetor.FileManagerAnalytics
import galbetor.GalleryEventTracker
import galbetor.FileOperations
import androidx.lifecycle.map
import galbetor.ShareHelper
import galbetor.PhotoPopupLauncher
import galbetor.Selectable
import galbetor.StatusBarUtils
import android.content.Context
import android.os.Bundle
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewbinding.ViewBinding
import com.renrafen.velrevel.base.model.R as BaseR
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.FilemgrFragmentInnerTypedBinding
import com.calculator.velrevel.databinding.FilemgrItemAllFilesSideBinding
import com.calculator.velrevel.drive.DriveActivity
import com.calculator.velrevel.drive.DriveManager
import com.calculator.velrevel.filemgr.FileManagerActivity
import com.calculator.velrevel.filemgr.base.BaseSelectFragment
import com.calculator.velrevel.filemgr.data.AllFile
import com.calculator.velrevel.filemgr.data.AllFileSide
import com.calculator.velrevel.filemgr.data.FileEntity
import com.calculator.velrevel.filemgr.ui.inner.model.TypedViewModel
import com.calculator.velrevel.filemgr.ui.main.GridItemDecoration
import com.calculator.velrevel.filemgr.ui.outter.FromFolderFragment
import com.calculator.velrevel.filemgr.ui.outter.FromMediaFragment
import com.calculator.velrevel.soldemex.gallery.dialog.SortPopupWindow
import com.calculator.velrevel.soldemex.gallery.fragment.MediaFragment
import com.calculator.velrevel.soldemex.view.RenameDialog
import com.calculator.velrevel.recycle.DragSelectTouchHelper
import com.calculator.velrevel.recycle.FirstDeleteTipDialog
import com.calculator.velrevel.recycle.RecycleManagerHolder
import com.calculator.velrevel.recycle.ui.RecycleActivity
import com.calculator.velrevel.setting.SortSettings
import com.calculator.velrevel.views.BaseAddItemDecoration
import com.calculator.velrevel.views.RecyclerViewFastScroller
import java.util.Objects
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import galbetor.AccountPrefs
import galbetor.SelectionItem
import android.view.View.GONE
import android.view.View.VISIBLE
import com.calculator.velrevel.setting.SettingPrefs

/**
 * Lives inside FileManagerActivity, which initViews casts to. It implements ArrayListener and
 * passes itself to FileUnhideHelper, so unhide results come back through onSparseArrayReady.
 */
class FilemgrTypedFragment : BaseSelectFragment<FilemgrFragmentInnerTypedBinding, FileEntity, ViewBinding, InnerSelectFilesAdapter>(), ArrayListener {

    /**
     * Drives the floating add button and its side menu; every call goes through clickAdd with the
     * add view, the mask and the entry container.
     */
    private val animationHelper: ClickAdController = FloatingMenuAnimator.companion.create {
        it.setColorRes(R.color.c_272C35)
    }
    private var folderName: String? = null
    /**
     * Null until first needed. The list observer and showSortPopup fill it from SortSettings for
     * fileType2, and SortListener and onSortSelected overwrite it later.
     */
    internal var ascending: Boolean? = null
    private var allFileType: AllFile? = null
    private var folderId: Long? = null
    /**
     * Sort key for MediaFragment.filterByType. initViews replaces the default 1 from SortSettings
     * only when a file type was given, so folder lists keep 1 until the user picks another.
     */
    internal var sortType = 1
    /**
     * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var mViewModel: TypedViewModel
    /**
     * Analytics source tag, replaced by the ARG_FROM argument and passed on to the viewers and the
     * add-from pages.
     */
    private var fromSource = "filemgr_typed_other"

    /** The page that opened this list, for the rename and delete analytics. */
    internal fun getFromSource() = fromSource
    /**
     * Created in observeViewModel and reused for every LiveData that loadFileList installs, so
     * removeListObserver can detach it by identity.
     */
    private var listObserver: Observer<List<FileEntity>>? = null

    // Set once the unhide helper has been created, so it is only released when it exists
    private var needsCleanup = false

    /** The file manager screen that hosts this list. */
    private val navigator: FragmentNavigator?
        get() = activity as? FragmentNavigator
    /**
     * Persists the grid or list choice per file type; setupRecyclerView reads it and
     * onLayoutModeChanged writes it.
     */
    private val layoutModeStore = LayoutModePrefs()

    /**
     * Drag selection for long-press swipes, using ToggleAndUndo mode with a slide area from 0 to
     * 64. The adapter's long-click callback in createAdapter starts it, and setupRecyclerView
     * attaches it to the RecyclerView.
     */
    private var dragSelectHelper: DragSelectTouchHelper = DragSelectTouchHelper(
        object : DragSelectTouchHelper.AdvanceCallback<FileEntity>(DragSelectTouchHelper.AdvanceCallback.Mode.ToggleAndUndo) {
            override fun onSelectStart(start: Int) {
                (binding?.filemgrRv?.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = true
                super.onSelectStart(start)
            }

            // The helper gets its own copy of the selection as a set.
            override fun currentSelectedItems(): Set<FileEntity> = selectAdapter.getSelectedData().toMutableSet()

            override fun updateSelectState(position: Int, isSelected: Boolean): Boolean {
                // Marks the row, then calls onItemClick so the ViewModel's count and all-checked
                // flags follow the drag. The value returned is the state the adapter actually
                // stored, not the requested flag.
                selectAdapter.setSelected(position, isSelected, selectAdapter.getItem(position).isExpanded, true)
                onItemClick(selectAdapter.getItem(position))
                return selectAdapter.getItem(position).isChecked
            }

            // Rows are keyed by their FileEntity, so the helper matches items by FileEntity
            // equality.
            override fun getItemKey(position: Int): FileEntity = selectAdapter.getItem(position).data as FileEntity
        }
    ).setSlideArea(0, 64).setSlideSelectEnabled(true)

    /**
     * Built on the first unhide or install request; the flag set here lets onDestroyView release
     * the helper without forcing it to be created.
     */
    private val dialogHelper: FileUnhideHelper by lazy {
        needsCleanup = true
        FileUnhideHelper(this)
    }

    // true when the helper was opened to install packages, false when it was opened to unhide files
    private var installFlow = true

    /**
     * Bus events bridged to LiveData. They are observed with observeForever, so onDestroyView has
     * to remove the observer by hand.
     */
    @Suppress("UNCHECKED_CAST")
    private var eventLiveData = SharedFlowBus.asLiveData(StopObserverEvent::class.java) as LiveData<StopObserverEvent>

    /**
     * Lazy, so that observeForever and removeObserver receive the very same instance.
     */
    private val eventObserver: Observer<StopObserverEvent> by lazy {
        Observer { event -> onEventReceived(event) }
    }

    /** The stop-event handler as a plain call, for [FilemgrTypedObserver]. */
    object FilemgrTypedUpdater {
        @JvmStatic
        fun handle(fragment: FilemgrTypedFragment, event: StopObserverEvent) = fragment.onEventReceived(event)
    }

    companion object {
        private const val ARG_TYPE = "arg_typed"
        private const val ARG_FOLDER_ID = "arg_folder_id"
        private const val ARG_FOLDER_NAME = "arg_folder_name"
        private const val ARG_LEVEL_ONE_PAGE = "arg_level_one_page"

        private const val ARG_FROM = "arg_from"

        /**
         * Fragment arguments are built by Factory; folderId pairs a folder name (first) with its
         * id (second).
         */
        fun newInstance(
            type: AllFile?,
            from: String,
            folderId: Pair<String, Long>? = null,
            levelOnePage: Boolean = false
        ): FilemgrTypedFragment = Factory().newInstance(type, from, folderId, levelOnePage)
    }

    class Factory {
        fun newInstance(
            type: AllFile?,
            from: String,
            folderId: Pair<String, Long>?,
            levelOnePage: Boolean
        ) = FilemgrTypedFragment().apply {
            arguments = Bundle().apply {
                // The type is stored by its enum name and read back with AllFile.valueOf in
                // onCreate.
                type?.let {
                    putInt("com.calculator.velrevel.file_type", it.fileType)
                    putString(ARG_TYPE, it.name)
                }
                folderId?.let {
                    putLong(ARG_FOLDER_ID, it.second)
                    putString(ARG_FOLDER_NAME, it.first)
                }
                putString(ARG_FROM, from)
                putBoolean(ARG_LEVEL_ONE_PAGE, levelOnePage)
            }
        }
    }

    /**
     * observeViewModel runs first because setupRecyclerView, near the end, calls loadFileList, and
     * that attaches listObserver only if it already exists.
     */
    override fun initViews() {
        observeViewModel()
        binding?.apply {
            // The typed layout has no status bar view; StatusBarUtils colours the bar below.
            allFileType?.let {
                sortType = SortSettings.getSortType(getString(it.labelName), it.fileType)
                backLayout.setTitle(it.labelName)
            }
            // When a folder name is given, it overrides the type label as the title.
            folderName?.let {
                backLayout.setTitle(it)
            }
            // The hard cast means this fragment must be hosted by FileManagerActivity, or
            // initViews throws ClassCastException.
            val fileManagerActivity = activity as FileManagerActivity
            backLayout.setLevelOnePage(arguments?.getBoolean(ARG_LEVEL_ONE_PAGE, false) ?: false)
            backLayout.setOnBackClickListener {
                navigator?.remove(this@FilemgrTypedFragment)
            }

            val containerView = filemgrFragmentAllFilesContainer
            // Chooses the side-menu entries for the add button: Audio gives Audio and FromFolder,
            // Documents gives Documents and FromFolder, and Other gives FromFolder alone. Every
            // other value, null included, hides the entry container and the add button and yields
            // no entries.
            val addFolder: Array<AllFileSide>? = when (allFileType) {
                AllFile.Audio -> {
                    arrayOf(AllFileSide.Audio, AllFileSide.FromFolder)
                }

                AllFile.Documents -> {
                    arrayOf(AllFileSide.Documents, AllFileSide.FromFolder)
                }

                AllFile.Other -> {
                    arrayOf(AllFileSide.FromFolder)
                }

                else -> {
                    containerView.visibility = View.GONE
                    filemgrAdd.visibility = View.GONE
                    null
                }
            }
            // Every type except Downloads shows the add button again here, including types that
            // fell to the else branch above; those keep a hidden container with no entries.
            if (allFileType != AllFile.Downloads) {
                filemgrTypedMask.visibility = View.GONE
                filemgrAdd.visibility = View.VISIBLE
                filemgrAdd.rotation = 0F
                // Tapping the mask is forwarded to the add button as a click.
                filemgrTypedMask.setOnClickListener {
                    filemgrAdd.callOnClick()
                }
                filemgrAdd.setOnClickListener { view ->
                    if (!ClickGuard.isFastClick()) {
                        animationHelper.clickAdd(requireActivity(), view, filemgrTypedMask, containerView, false)
                    }
                }
                // Each entry is inserted at index 0, so the container holds them in reverse order:
                // for Audio, the array [Audio, FromFolder] ends up as FromFolder then Audio.
                // Entries start INVISIBLE.
                addFolder?.forEach { item ->
                    FilemgrItemAllFilesSideBinding.inflate(LayoutInflater.from(requireActivity())).apply {
                        root.visibility = View.INVISIBLE
                        filemgrItemSideImages.setImageResource(item.icon)
                        filemgrItemSideTitle.setText(item.title)
                        filemgrItemSideImages.setOnClickListener {
                            // Runs clickAdd with its last flag true, where the add button passes
                            // false, and then opens the chosen picker page with this list's type
                            // and source.
                            animationHelper.clickAdd(requireActivity(), filemgrAdd, filemgrTypedMask, containerView, true)
                            when (item) {
                                AllFileSide.FromFolder -> {
                                    navigator?.add2(FromFolderFragment.build {
                                        setFileType(fileType2)
                                        setFrom(this@FilemgrTypedFragment.fromSource)
                                    }, true)
                                }

                                AllFileSide.Audio,
                                AllFileSide.Documents -> {
                                    if (allFileType != AllFile.Other && allFileType != null) {
                                        navigator?.add2(
                                            FromMediaFragment.newInstance(fileType2, this@FilemgrTypedFragment.fromSource),
                                            true
                                        )
                                    }
                                }

                                else -> {}
                            }
                        }
                        // A tap on the row outside the icon is forwarded to the add button.
                        root.setOnClickListener { filemgrAdd.callOnClick() }
                    }.run {
                        containerView.addView(root, 0)
                    }
                }
            }
            // toggleGridMode flips the adapter's flag and returns it. Posting that value to
            // gridMode triggers onLayoutModeChanged, which rebuilds the layout and saves the
            // choice.
            ivScanMode.setOnClickListener { mViewModel.gridMode.value = selectAdapter.toggleGridMode() }
            ivSortMode.setOnClickListener { showSortPopup(this@apply) }
            // Enters select mode through the ViewModel; onSelectModeChanged then swaps the
            // toolbars.
            ivEdit.setOnClickListener { mViewModel.selectionMode.value = true }
            ivClose.setOnClickListener { resetSelection() }
            tvSelectAll.setOnClickListener { selectAllToggle() }
            filemgrFolderShare.setOnClickListener { shareSelectedFiles() }
            filemgrFolderRename.setOnClickListener { renameSelectedFile(fileManagerActivity) }
            filemgrFolderUnhide.setOnClickListener {
                showFilesDialog(selectAdapter.getSelectedData())
            }
            filemgrFolderDelete.setOnClickListener { deleteSelectedFiles() }

            val helper = animationHelper
            // Only a FloatingMenuAnimator offers hideMaskNow, which starts the screen with the
            // mask and menu hidden.
            if (helper is FloatingMenuAnimator) {
                helper.hideMaskNow(requireActivity(), filemgrTypedMask, containerView)
            }
            filemgrFolderBottom.visibility = View.GONE
            StatusBarUtils.setStatusBarColor(fileManagerActivity, R.color.c_272C35)
            setupRecyclerView(fileManagerActivity)
            // Both banner buttons hide the banner first. Retry restarts the backup with the source
            // "banner", and the other button opens DriveActivity.
            layoutBackupBanner.retry.setOnClickListener {
                this@FilemgrTypedFragment.binding?.layoutBackupBanner?.root?.visibility = View.GONE
                DriveManager.startBackupFrom("banner")
            }
            layoutBackupBanner.viewCloudService.setOnClickListener {
                this@FilemgrTypedFragment.binding?.layoutBackupBanner?.root?.visibility = View.GONE
                activity?.let { startActivity(DriveActivity.newIntent(it, "filemgr")) }
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FilemgrFragmentInnerTypedBinding =
        FilemgrFragmentInnerTypedBinding.inflate(inflater, container, false)

    /**
     * Back first leaves select mode, then closes an open add menu by clicking its mask, and only
     * then falls through to the base handling. Returning true consumes the press.
     */
    override fun onBackPressed(): Boolean {
        Objects.toString(mViewModel.selectionMode.value)
        if (mViewModel.selectionMode.value == true) {
            resetSelection()
            return true
        }
        val viewBinding = binding
        if (viewBinding != null && viewBinding.filemgrTypedMask.visibility == View.VISIBLE) {
            viewBinding.filemgrTypedMask.callOnClick()
            return true
        }
        return super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // valueOf throws IllegalArgumentException for a name that is not an AllFile constant. A
        // missing type gives null, which selects the folder query in loadFileList.
        allFileType = arguments?.getString(ARG_TYPE)?.let { AllFile.valueOf(it) }
        // Bundle.getLong returns 0 when the key is absent, so when arguments exist folderId is 0,
        // not null, for lists opened without a folder.
        folderId = arguments?.getLong(ARG_FOLDER_ID)
        folderName = arguments?.getString(ARG_FOLDER_NAME)
        fromSource = arguments?.getString(ARG_FROM) ?: "filemgr_typed_other"
        // The factory is called directly, so each fragment instance gets a new TypedViewModel
        // instead of one fetched from the ViewModelStore.
        mViewModel = defaultViewModelProviderFactory.create(TypedViewModel::class.java)
    }

    /**
     * The adapter's list-wide type is fileType2. A click goes to onItemClick, and a long press
     * switches on select mode and starts a drag selection at the pressed position.
     */
    override fun createAdapter() = InnerSelectFilesAdapter(
        fileType2,
        glideRequestManager,
        { item, _ ->
            onItemClick(item)
        },
        { data, position ->
            mViewModel.selectionMode.value = true
            dragSelectHelper.startDragSelect(position)
        }
    )

    /**
     * Removing the forever observer stops bus events from reaching a fragment that has no views.
     * needsCleanup is checked first so the lazy helper is not built just to be released.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        eventLiveData.removeObserver(eventObserver)

        if (needsCleanup) {
            dialogHelper.release()
        }
    }

    /**
     * A stop event detaches the list observer; any other event rebuilds the source LiveData and
     * attaches the observer to it.
     */
    private fun onEventReceived(event: StopObserverEvent) {
        if (event.isStop) {
            removeListObserver()
            return
        }
        loadFileList()
    }

    /**
     * Picks the data source. Downloads filters all files to those marked as downloads with a
     * recycleTime of 0. A null type lists the children of folderId over the range 0 to
     * Int.MAX_VALUE, and any other type queries fileType2 over the same range. If both the type
     * and folderId are null, files becomes null and nothing is observed.
     */
    private fun loadFileList() {
        mViewModel.files = (
            when (allFileType) {
                AllFile.Downloads -> FileOperations.get().observeFiles().map { files ->
                    files.filter { it.isDownload && it.recycleTime == 0L }
                }

                null -> folderId?.let {
                    FileOperations.get().observeFilesByParent(it, 0, Int.MAX_VALUE)
                }

                else -> FileOperations.get().queryFiles(fileType2, 0, Int.MAX_VALUE)
            }
        )

        // Observed with viewLifecycleOwner, so the list stops updating when the view is destroyed.
        listObserver?.let { observer ->
            mViewModel.files?.observe(viewLifecycleOwner, observer)
        }
    }

    private fun removeListObserver() {
        listObserver?.let { mViewModel.files?.removeObserver(it) }
    }

    private fun observeViewModel() {
        // Each emission is sorted in a coroutine by sortType and the saved direction, which is
        // fetched once from SortSettings, and then handed to showList.
        listObserver = Observer { list ->
            launch {
                if (ascending == null) {
                    ascending = SortSettings.isAscending(fileType2)
                }
                showList(MediaFragment.filterByType(sortType, ascending!!, list))
            }
        }
        // These observers are tied to the fragment's lifecycle rather than the view's.
        mViewModel.gridMode.observe(this) {
            onLayoutModeChanged(it)
        }

        mViewModel.selectionMode.observe(this) {
            onSelectModeChanged(it)
        }

        mViewModel.allChecked.observe(this) {
            onSelectAllChanged(it)
        }

        mViewModel.sortOrder.observe(this) {
            onSortSelected()
        }

        mViewModel.selectedCount.observe(this) {
            onSelectedCountChanged(it)
        }

        mViewModel.emptyState.observe(this) {
            onEmptyStateChanged(it)
        }

        eventLiveData.observeForever(eventObserver)
    }

    /**
     * Re-sorts the rows the adapter already shows instead of reloading them. The direction is
     * reread from SortSettings, which SortListener has just written, and an empty adapter is left
     * as it is.
     */
    private fun onSortSelected() {
        val data = selectAdapter.items.map { it.data }
        if (!data.isNullOrEmpty()) {
            ascending = SortSettings.isAscending(fileType2)
            showList(MediaFragment.filterByType(sortType, ascending!!, data))
        }
    }

    /**
     * The button shows the icon of the other mode, so grid mode shows the list icon. The choice is
     * then saved for fileType2.
     */
    private fun onLayoutModeChanged(isGrid: Boolean) {
        if (isGrid) {
            binding?.ivScanMode?.setImageResource(R.drawable.ic_gallery_change_list)
            switchToGridLayout()
        } else {
            binding?.ivScanMode?.setImageResource(R.drawable.ic_gallery_change_list_grid)
            switchToListLayout()
        }
        layoutModeStore.setGridMode(fileType2, isGrid)
    }

    private fun onSelectAllChanged(all: Boolean) {
        val viewBinding = binding ?: return
        viewBinding.tvSelectAll.text = if (all) {
            resources.getString(R.string.deselect_all)
        } else {
            resources.getString(R.string.select_all)
        }
    }

    private fun onSelectModeChanged(selectMode: Boolean) {
        if (selectMode) {
            showSelectModeViews()
            binding?.rvFastScroller?.updateScrollbar()
            return
        }
        showNormalModeViews()
    }

    /**
     * Enables the bottom actions by count: rename needs exactly one file and the others need at
     * least one. With 2 selected, rename is dimmed to 0.3 alpha and made unclickable, while share,
     * unhide and delete stay enabled.
     */
    private fun onSelectedCountChanged(count: Int) {
        binding?.apply {
            tvItemSelected.text = getString(R.string.filemgr_num_selected, count)
            updateRenameButton(count)
            updateDeleteButton(count)
            updateUnhideButton(count)
            updateShareButton(count)
        }
    }

    /**
     * Null means no list has arrived yet, so the toolbar is left untouched. An empty list hides
     * the layout, sort and edit buttons and shows the empty view.
     */
    private fun onEmptyStateChanged(isEmpty: Boolean?) {
        val viewBinding = binding ?: return
        if (isEmpty == null) return
        viewBinding.apply {
            if (isEmpty) {
                filemgrEmptyCl.visibility = View.VISIBLE
                ivScanMode.visibility = View.GONE
                ivSortMode.visibility = View.GONE
                ivEdit.visibility = View.GONE
            } else {
                filemgrEmptyCl.visibility = View.GONE
                ivScanMode.visibility = View.VISIBLE
                ivSortMode.visibility = View.VISIBLE
                ivEdit.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Sharing runs in a coroutine; the analytics event is sent right away, without waiting for the
     * share to finish.
     */
    private fun shareSelectedFiles() {
        val selected = selectAdapter.getSelectedData()
        if (selected.isEmpty()) {
            return
        }
        launch {
            ShareHelper.shareFiles(requireActivity(), selected)
        }
        GalleryEventTracker.trackFileShare(fromSource, "file_select")
    }

    /**
     * Renames the first selected file; the rename button is enabled only when exactly one file is
     * selected. The file operation runs on IO, and the selection is reset on Main afterwards.
     */
    private fun renameSelectedFile(context: FileManagerActivity) {
        val file = selectAdapter.getSelectedData().getOrNull(0) ?: return
        RenameDialog.show(
            context,
            context.supportFragmentManager,
            file.name,
        ) { newName, _ ->
            launch(Dispatchers.IO) {
                FileOperations.get().renameFile(file, newName)
                withContext(Dispatchers.Main) {
                    resetSelection()
                }
            }
        }
    }

    /**
     * Moves the selection to the recycle bin on IO, then on Main resets the selection and offers
     * the first-delete tip. The activity lookup only stops the work when the fragment is detached.
     */
    private fun deleteSelectedFiles() {
        val needRemoveFile = selectAdapter.getSelectedData()
        if (needRemoveFile.isNotEmpty()) {
            val activity = activity ?: return
            launch(Dispatchers.IO) {
                RecycleManagerHolder.getInstance().putInRecycle(needRemoveFile.toTypedArray())
                withContext(Dispatchers.Main) {
                    resetSelection()
                    showFirstDeleteTip()
                }
            }
        }
    }

    /**
     * The popup opens with the current sort key and direction, and SortListener stores the user's
     * choice.
     */
    private fun showSortPopup(viewBinding: FilemgrFragmentInnerTypedBinding) {
        val context = context ?: return
        if (ascending == null) {
            ascending = SortSettings.isAscending(fileType2)
        }
        SortPopupWindow(
            context,
            ascending!!,
            SortListener(this),
            sortType
        ).show(viewBinding.backLayout)
    }

    private fun selectAllToggle() {
        // toggleSelectAll returns the new all-checked state, and the count is read after it has
        // changed.
        mViewModel.allChecked.value = selectAdapter.toggleSelectAll()
        mViewModel.selectedCount.value = selectAdapter.selectedCount
    }

    private fun showNormalModeViews() {
        binding?.apply {
            // viewMode true means browsing: item clicks open files and check marks are hidden.
            selectAdapter.viewMode = true
            filemgrFolderBottom.visibility = View.GONE
            llEditBarParent.visibility = View.GONE
            backLayout.visibility = View.VISIBLE
            filemgrAdd.showIfNotDownloads()
            filemgrTypedMask.visibility = View.GONE
        }
    }

    private fun showSelectModeViews() {
        binding?.apply {
            // viewMode false shows the check marks, and the full rebind makes every visible cell
            // redraw them.
            selectAdapter.viewMode = false
            selectAdapter.notifyDataSetChanged()
            filemgrFolderBottom.visibility = View.VISIBLE
            llEditBarParent.visibility = View.VISIBLE
            backLayout.visibility = View.GONE
            filemgrAdd.visibility = View.GONE
            filemgrTypedMask.visibility = View.GONE
        }
    }

    private fun showFilesDialog(fileList: List<FileEntity>) {
        val activity = activity ?: return
        // Marks this as the unhide flow, so onFilesUnhidden records it under fromSource.
        installFlow = false
        dialogHelper.unhide(activity, this.childFragmentManager, fileList)
    }

    private fun View.showIfNotDownloads() {
        if (allFileType != AllFile.Downloads) {
            visibility = View.VISIBLE
        }
    }

    /**
     * Applies the stored layout, attaches the adapter, starts loading and then hooks drag
     * selection to the same RecyclerView.
     */
    private fun setupRecyclerView(context: Context) {
        binding?.apply {
            val recyclerView: RecyclerView = filemgrRv
            updateRecyclerLayout(
                context = context,
                view = recyclerView,
                scroller = rvFastScroller,
                useGrid = layoutModeStore.isGridMode(fileType2)
            )
            recyclerView.adapter = selectAdapter
            loadFileList()
            dragSelectHelper.attachToRecyclerView(recyclerView)
        }
    }

    private fun switchToListLayout() {
        binding?.apply {
            val context = context ?: return
            updateRecyclerLayout(context, filemgrRv, rvFastScroller, false)
            // The full rebind makes existing cells take the view type of the new layout mode.
            selectAdapter.notifyDataSetChanged()
            this@FilemgrTypedFragment.binding?.rvFastScroller?.updateScrollbar()
        }
    }

    private fun switchToGridLayout() {
        binding?.apply {
            val context = context ?: return
            updateRecyclerLayout(context, filemgrRv, rvFastScroller, true)
            selectAdapter.notifyDataSetChanged()
            this@FilemgrTypedFragment.binding?.rvFastScroller?.updateScrollbar()
        }
    }

    /**
     * Decorations are always removed first, so repeated switches do not stack spacing. In grid
     * mode, list types other than 11 and 12 get two columns with GridItemDecoration, while 11 and
     * 12 get three. For example, fileType2 13 outside Downloads gets GridItemDecoration with
     * bottom padding, a lib_percent_90dp bottom track margin and 2 columns.
     */
    private fun updateRecyclerLayout(
        context: Context,
        view: RecyclerView,
        scroller: RecyclerViewFastScroller,
        useGrid: Boolean
    ) {
        if (useGrid) {
            while (view.itemDecorationCount > 0) {
                view.removeItemDecorationAt(0)
            }
            val type = fileType2
            val spanCount: Int
            if (type != 11 && type != 12) {
                view.addItemDecoration(
                    GridItemDecoration(
                        requireContext(),
                        com.renrafen.velrevel.base.model.R.dimen.lib_percent_5dp,
                        BaseR.dimen.lib_percent_8dp,
                        BaseR.dimen.lib_percent_12dp,
                        hasBottomPadding = allFileType != AllFile.Downloads,
                    ),
                )
                val bottomMargin = if (allFileType != AllFile.Downloads) {
                    resources.getDimensionPixelOffset(BaseR.dimen.lib_percent_90dp)
                } else {
                    resources.getDimensionPixelOffset(BaseR.dimen.lib_percent_12dp)
                }
                val topMargin = resources.getDimensionPixelOffset(BaseR.dimen.lib_percent_12dp)
                scroller.setTrackMarginBottom(bottomMargin)
                scroller.setTrackMarginTop(topMargin)
                spanCount = 2
            } else {
                // For types 11 and 12 in Downloads, neither a decoration nor new track margins are
                // set, so the scroller keeps whatever margins it had before.
                if (allFileType != AllFile.Downloads) {
                    view.addItemDecoration(BaseAddItemDecoration())
                    scroller.setTrackMarginBottom(resources.getDimensionPixelOffset(BaseR.dimen.lib_percent_90dp))
                    scroller.setTrackMarginTop(DimensionUtils.dpToPx(16f))
                }
                spanCount = 3
            }
            view.layoutManager = GridLayoutManager(context, spanCount, RecyclerView.VERTICAL, false)
            return
        }
        // List mode follows the same decoration and margin rule as the three-column grid.
        while (view.itemDecorationCount > 0) {
            view.removeItemDecorationAt(0)
        }
        if (allFileType != AllFile.Downloads) {
            view.addItemDecoration(BaseAddItemDecoration())
            scroller.setTrackMarginBottom(resources.getDimensionPixelOffset(BaseR.dimen.lib_percent_90dp))
            scroller.setTrackMarginTop(DimensionUtils.dpToPx(16f))
        }
        view.layoutManager = LinearLayoutManager(context)
    }

    /**
     * In browse mode (viewMode true), a click opens the file. In select mode, it only copies the
     * adapter's all-selected flag and count into the ViewModel, and the drag helper also calls it
     * after each toggle.
     */
    fun onItemClick(data: DataItem<FileEntity>) {
        if (selectAdapter.viewMode) {
            val fileType = data.data.fileType
            // Type 11 goes to the image viewer and type 12 to the video viewer with request code
            // 1001; both get a one-item list starting at position 0.
            if (fileType != 11) {
                if (fileType == 12) {
                    PhotoPopupLauncher().viewVideoInFragment(this, arrayListOf(data.data), 1001, fromSource, false, 0)
                    return
                }
                // && binds tighter than ||, so this matches type 7, or type 2 with the APK MIME
                // type, and sends it to the install flow instead of opening it.
                if (data.data.fileType == 7 || data.data.fileType == 2 &&
                    data.data.mimeType == "application/vnd.android.package-archive"
                ) {
                    showFilesDialogList(listOf(data.data))
                    return
                }
                // Other types open in an external app through an "open with" chooser, but only if
                // the entity has a real file. Type 13 also records an audio click afterwards.
                val realFile = data.data.realFile
                if (realFile != null) {
                    activity?.let {
                        ActivityIntentUtils.openFile(it, realFile, data.data.mimeType, R.string.open_with)
                    }
                }
                if (data.data.fileType == 13) {
                    FileManagerAnalytics.trackAudioClick()
                    return
                }
            } else {
                val activity = activity as AppCompatActivity?
                if (activity != null) {
                    PhotoPopupLauncher().viewImage(
                        activity = activity, list = arrayListOf(data.data), listener = null,
                        fileEntityCallback = null, isCloudEncrypted = false, startPosition = 0,
                        from = fromSource, sourceIndex = 0
                    ).attachTo()
                }
            }
            return
        }
        updateSelectionState(selectAdapter.isAllSelected(), selectAdapter.selectedCount)
    }

    /**
     * Rename is enabled only when exactly one file is selected, and 0.3 alpha marks a disabled
     * button.
     */
    private fun updateRenameButton(count: Int) {
        binding?.filemgrFolderRename?.apply {
            if (count == 1) {
                this.alpha = 1f
                this.isClickable = true
            } else {
                this.alpha = 0.3f
                this.isClickable = false
            }
        }
    }

    /**
     * Delete, unhide and share all follow the same rule: they are enabled for any count above
     * zero.
     */
    private fun updateDeleteButton(count: Int) {
        binding?.filemgrFolderDelete?.apply {
            if (count > 0) {
                this.alpha = 1f
                this.isClickable = true
            } else {
                this.alpha = 0.3f
                this.isClickable = false
            }
        }
    }

    private fun updateUnhideButton(count: Int) {
        binding?.filemgrFolderUnhide?.apply {
            if (count > 0) {
                this.alpha = 1f
                this.isClickable = true
            } else {
                this.alpha = 0.3f
                this.isClickable = false
            }
        }
    }

    private fun updateShareButton(count: Int) {
        binding?.filemgrFolderShare?.apply {
            if (count > 0) {
                this.alpha = 1f
                this.isClickable = true
            } else {
                this.alpha = 0.3f
                this.isClickable = false
            }
        }
    }

    /**
     * Install flow for a single tapped package. installFlow is set first so that onFilesUnhidden
     * records the analytics as install from file_detail.
     */
    private fun showFilesDialogList(listOf: List<FileEntity>) {
        val activity = activity ?: return
        installFlow = true
        dialogHelper.unhide(
            activity,
            this.childFragmentManager,
            listOf,
            true,
        )
    }

    /** The unhide helper reports where the files went ("original" or "velrevel") and their count by type. */
    override fun onSparseArrayReady(key: String, values: SparseIntArray) = onFilesUnhidden(key, values)

    /** The unhide has started; the list is updated when it ends. */
    override fun onComplete() {}

    /**
     * After reporting, the selected rows are dropped from the adapter at once and selection mode
     * is left.
     */
    private fun onFilesUnhidden(toPathType: String, typeMap: SparseIntArray) {
        if (installFlow) {
            FileManagerAnalytics.trackUnhide(typeMap, "install", toPathType, "file_detail")
        } else {
            FileManagerAnalytics.trackUnhide(typeMap, fromSource, toPathType)
        }
        selectAdapter.removeSelectedItems()
        resetSelection()
    }

    /**
     * Wraps each file for the adapter and updates emptyState, which toggles the empty view and the
     * toolbar buttons.
     */
    private fun showList(list: List<FileEntity>) {
        selectAdapter.updateData(list.map { SelectableDataItem(it) })
        mViewModel.emptyState.value = list.isEmpty()
    }

    /** Also called by the rename, delete and backup-check steps once they are done. */
    internal fun resetSelection() {
        selectAdapter.clearSelected()
        selectAdapter.notifyDataSetChanged()
        mViewModel.selectedCount.value = 0
        mViewModel.allChecked.value = false
        mViewModel.selectionMode.value = false
        // The empty state is recomputed from the adapter because removed rows may have emptied it.
        mViewModel.emptyState.value = selectAdapter.itemCount == 0
    }

    /**
     * Reached only from select-mode clicks; selection mode itself is not changed here.
     */
    private fun updateSelectionState(selected: Boolean, count: Int) {
        mViewModel.selectedCount.value = count
        mViewModel.allChecked.value = selected
    }

    private fun showFirstDeleteTip() {
        // These two null checks only require the fragment to be attached; the real test is that
        // the activity is neither destroyed nor finishing.
        if (activity?.isDestroyed != null) {
            if (activity?.isFinishing != null &&
                !requireActivity().isDestroyed && !requireActivity().isFinishing
            ) {
                // Reuses a dialog already registered under the tag and shows it only when it is
                // neither added nor visible, so repeated deletes do not stack tips.
                val firstDeleteTipDialog = requireActivity().supportFragmentManager
                    .findFragmentByTag("FirstDeleteTipDialog") as FirstDeleteTipDialog?
                    ?: FirstDeleteTipDialog()
                firstDeleteTipDialog.setListener(
                    object : FirstDeleteTipDialog.ConfirmListener {
                        override fun onConfirm() {
                            if (ActivityUtils.isAlive(activity)) {
                                // Confirming opens the recycle bin, provided the activity is still
                                // alive.
                                RecycleActivity.start(requireActivity(), "file_mgr")
                            }
                        }
                    },
                )
                if (!firstDeleteTipDialog.isAdded && !firstDeleteTipDialog.isVisible) {
                    firstDeleteTipDialog.showSafely(
                        activity,
                        requireActivity().supportFragmentManager,
                        "FirstDeleteTipDialog",
                    )
                }
            }
        }
    }

    // Stores the sort choice made in the sort popup
    private class SortListener(private val fragment: FilemgrTypedFragment) : SortPopupWindow.OnSortSelectedListener {
        /**
         * Stores the values; the list is re-sorted in onSortSelected, which sortOrder triggers.
         */
        override fun onSortSelected(sortBean: SortPopupWindow.SortBean, ascending: Boolean) {
            fragment.sortType = sortBean.type
            fragment.ascending = ascending
            // Kept per file type (onSortSelected reads the direction back) and posted, so the
            // list is re-sorted.
            SortSettings.setSortType(fragment.fileType2, sortBean.type)
            // The direction is stored as a descending flag, so the value is saved inverted.
            SortSettings.setDescending(fragment.fileType2, !ascending)
            fragment.mViewModel.sortOrder.value = sortBean
        }
    }


    /**
     * Builds adapter rows on IO and keeps each file's checked state when the current selection
     * contains an equal FileEntity. It then sorts the rows with sortFiles and updates the adapter
     * and the backup banner on the caller's thread.
     */
    private suspend fun loadItems(fileList: List<FileEntity>) {
        val tname = Thread.currentThread().name
        var hasError = false
        val selectedItems = selectAdapter.getSelectedData()

        val data = withContext(Dispatchers.IO) {
            val selectionItems: MutableList<SelectableDataItem<FileEntity>> = ArrayList()

            for (fileEntity in fileList) {
                val isSelected = selectedItems.contains(fileEntity)
                // Any single file whose backup failed turns on the banner below.
                if (fileEntity.backupState == DriveManager.State.BACKUP_FAIL.value()) {
                    hasError = true
                }
                val selectedFile: SelectableDataItem<FileEntity> =
                    SelectableDataItem(fileEntity, isSelected, true)
                selectionItems.add(selectedFile)
            }

            ascending = SortSettings.isAscending(fileType2)
            return@withContext MediaFragment.sortFiles(
                sortType,
                ascending!!,
                selectionItems
            )
        }

        binding?.loadingView?.hide()
        selectAdapter.updateData(data)

        // The banner text depends on the stored is_auth_error flag, choosing between the auth
        // error message and the general backup message. An empty list hides the banner either way.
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
        if (selectAdapter.items.isEmpty()) {
            binding?.layoutBackupBanner?.root?.visibility = GONE
        }
    }
}
