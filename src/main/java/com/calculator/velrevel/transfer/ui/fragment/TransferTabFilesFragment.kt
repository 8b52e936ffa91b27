/*
 * Shows one tab of a file-transfer picker, picked by the file_type argument: history lists for
 * types 0 and 1, and grids of videos, images, other files or apps for the rest. onCreate reads the
 * arguments. onLazyLoad builds the layout manager, the adapter, the listeners and drag selection,
 * then calls loadForFileType to fetch data. Grid tabs keep their last list per fileType in the
 * view model's file cache and show it at once before fresh data replaces it. Selections live in
 * viewModel.filesByTab, a map from fileType to chosen files, and every setData call passes the
 * files chosen on all tabs, so checked marks match across tabs.
 */
package com.calculator.velrevel.transfer.ui.fragment

import galbetor.AppContainer
import galbetor.Toggleable
import galbetor.AppUtils2
import galbetor.ConnectivityUtil
import galbetor.FileShareAnalytics
import galbetor.SystemClock2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.ixrazo.launcher.LauncherUtils
import com.calculator.velrevel.databinding.TransferFragmentTabFilesBinding
import com.calculator.velrevel.recycle.DragSelectTouchHelper
import com.calculator.velrevel.transfer.data.ChooseFile
import com.calculator.velrevel.transfer.data.QuickTransferFileBean
import com.calculator.velrevel.transfer.db.QuickTransferFileEntity
import com.calculator.velrevel.transfer.ui.adapter.TabApkAdapter
import com.calculator.velrevel.transfer.ui.adapter.TabHistoryAdapter
import com.calculator.velrevel.transfer.ui.adapter.TabOtherAdapter
import com.calculator.velrevel.transfer.ui.adapter.TabVideoImageFileAdapter
import com.calculator.velrevel.transfer.ui.base.BaseTransferTabAdapter
import com.calculator.velrevel.transfer.ui.base.BaseTransferTabFragment
import com.calculator.velrevel.views.WrapContentGridLayoutManager
import com.calculator.velrevel.views.WrapContentLinearLayoutManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TransferTabFilesFragment : BaseTransferTabFragment<TransferFragmentTabFilesBinding>() {

    companion object {
        /**
         * Builds the fragment with its arguments in a Bundle, so onCreate can read fileType and
         * sendMode again when the system recreates the fragment.
         */
        fun newInstance(fileType: Int, isSend: Boolean = true): TransferTabFilesFragment {
            val fragment = TransferTabFilesFragment()
            val args = Bundle()
            args.putInt("file_type", fileType)
            args.putBoolean("is_send", isSend)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The file_type argument; it picks the adapter, the layout and the loader in onLazyLoad and
     * loadForFileType.
     */
    private var fileType = 0
    /**
     * Set in onLazyLoad from fileType (2 gives 12, 3 gives 11, 4 gives 13, 5 gives 10, 6 keeps 2,
     * 8 and 9 give 7). updateSelection uses it to cast the adapter, and grid loaders pass it as
     * the query type.
     */
    private var tabCode = 2
    /**
     * Null until onLazyLoad runs, and stays null for file types that no branch there handles.
     */
    private var adapter: BaseTransferTabAdapter<*, *>? = null
    private var sendMode: Boolean = true
    private var dragSelectHelper: DragSelectTouchHelper? = null

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onFileSelectionChanged(item: ChooseFile?, isSelected: Boolean) {
        adapter?.updateFileSelection(item, isSelected)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments give send mode, matching the newInstance default.
        sendMode = arguments?.getBoolean("is_send") ?: true
        fileType = arguments?.getInt("file_type") ?: 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = super.onCreateView(inflater, container, savedInstanceState)
        // The loading view stays visible until the first data reaches the adapter in
        // observeHistory or updateSelection.
        binding?.loadingView?.show()
        return root
    }

    /**
     * Keeps the history adapter in step with one of two LiveData lists (type 0 for visible files,
     * any other value for hidden files). Each emission is rebuilt off the main thread and then
     * handed to the adapter on the main thread.
     */
    private fun observeHistory(
        type: Int,
        adapter: TabHistoryAdapter,
    ) {
        // Captured once, so the duration reported for each later emission counts from when
        // observation began.
        val startTime = SystemClock2.now()
        val liveData = if (type == 0) viewModel.visibleFilesLive
        else viewModel.hiddenFilesLive
        // Observers are tied to this fragment's lifecycle. The context check drops emissions that
        // arrive after the fragment is detached.
        liveData.observe(this) { list ->
            if (context == null) return@observe

            launch(Dispatchers.IO) {
                // Keeps only beans whose path is still an existing regular file. distinctBy keeps
                // the first bean for each path, so two entities with the same path show as one
                // row.
                val fileBeans = list!!.map { entity: QuickTransferFileEntity ->
                    QuickTransferFileBean.fromEntity(entity).apply {
                        belongTab = type
                    }
                }.filter {
                    AppUtils2.toFile(it.transferFilePath).isFile
                }.distinctBy { it.transferFilePath }
                trackLoadDuration(startTime, fileBeans.size)
                val filesByTab = viewModel.filesByTab
                    .getValue() ?: mutableMapOf()
                // Gathers the selected files of every tab, not just this one, so the adapter can
                // mark any of them as checked.
                val checkedData = mutableListOf<ChooseFile>()
                if (filesByTab.isNotEmpty()) {
                    filesByTab.forEach {
                        checkedData.addAll(it.value)
                    }
                }
                withContext(Dispatchers.Main) {
                    adapter.setData(
                        fileBeans, checkedData
                    )
                    binding?.loadingView?.hide()
                    binding?.emptyGroup?.visibility =
                        if (fileBeans.isEmpty()) View.VISIBLE else View.GONE
                }
            }
        }
    }

    private fun loadFiles(type: Int) {
        val startTime = SystemClock2.now()
        // The callback can run again whenever the observed source changes, and each run rebuilds
        // the cache and the adapter data.
        viewModel.observeFiles(this, context, type, fileType, true) { list ->

            val users: MutableList<ChooseFile> = ArrayList()
            users.addAll(list)

            trackLoadDuration(startTime, if (users.size > 0) users.size - 1 else 0)
            if (users.isNotEmpty()) {
                // Reuses the cached set when one exists: it is cleared and refilled in list order,
                // and the LinkedHashSet drops duplicates. An empty result leaves the previous
                // cache in place.
                val cacheData = viewModel.getFileCache()[fileType]
                val set =
                    cacheData ?: LinkedHashSet<ChooseFile>()
                set.clear()
                set.addAll(users)
                viewModel.getFileCache()[fileType] =
                    set
            }
            updateSelection(users)
        }
    }

    /**
     * Pushes a grid tab's list to its adapter together with the selections from all tabs. It needs
     * onLazyLoad to have set tabCode and adapter first, because the when-cast picks the adapter
     * class from tabCode: 7 is apps, 11 and 12 are video and image, and any other value is the
     * other-files adapter.
     */
    private fun updateSelection(
        data: List<ChooseFile>
    ) {
        val adapter = when (tabCode) {
            7 -> this.adapter as TabApkAdapter
            11, 12 -> this.adapter as TabVideoImageFileAdapter
            else -> this.adapter as TabOtherAdapter
        }
        val cache = mutableListOf<ChooseFile>()
        val filesByTab = viewModel.filesByTab.getValue() ?: mutableMapOf()
        if (filesByTab.isNotEmpty()) {
            filesByTab.forEach {
                cache.addAll(it.value)
            }
        }
        // Posted to the main thread because loader callbacks may arrive on other threads, and view
        // and adapter updates must run on the main thread.
        launch(Dispatchers.Main) {
            adapter.setData(
                data, cache
            )
            binding?.loadingView?.hide()
            binding?.emptyGroup?.visibility =
                if (data.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    private fun loadApkFiles(type: Int) {
        // With no context, or when the repository's hiddenApps list is empty, the tab shows an
        // empty list and nothing is loaded.
        if (context?.let { AppContainer.get(it).repository.hiddenApps.isNotEmpty() } != true) {
            updateSelection(ArrayList())
            return
        }
        val startTime = SystemClock2.now()
        viewModel.loadAppFiles(context, type, fileType, true) { list ->
            trackLoadDuration(startTime, if (list.size > 0) list.size - 1 else 0)
            if (list.isNotEmpty()) {
                val cacheData = viewModel.getFileCache()[fileType]
                val set =
                    cacheData ?: LinkedHashSet<ChooseFile>()
                set.clear()
                set.addAll(list)
                viewModel.getFileCache()[fileType] =
                    set
            }
            updateSelection(list)
        }
    }

    /**
     * Reports elapsed milliseconds and item count under the analytics key for this tab's fileType.
     */
    private fun trackLoadDuration(startTime: Long, size: Int) {
        val endTime = SystemClock2.now()
        FileShareAnalytics
            .reportLoadTime(
                ConnectivityUtil.getCategoryKey(fileType),
                endTime - startTime,
                size
            )
    }

    /**
     * Runs the tab's setup once it is first shown. The adapter is assigned before the listeners
     * and drag selection are wired, because both read this.adapter.
     */
    override fun onLazyLoad() {
        binding?.apply {
            when (fileType) {
                0, 1 -> {
                    recyclerView.layoutManager =
                        WrapContentLinearLayoutManager(requireActivity())
                    val adapter = TabHistoryAdapter(sendMode)
                    this@TransferTabFilesFragment.adapter = adapter
                    recyclerView.adapter = adapter
                }

                2, 3 -> {
                    val adapter = TabVideoImageFileAdapter(sendMode)
                    this@TransferTabFilesFragment.adapter = adapter
                    val layoutManager =
                        WrapContentGridLayoutManager(requireActivity(), 3)
                    // Rows whose view type is 0 span all 3 columns, and every other row takes one
                    // cell, so other items fill three to a row. Positions outside the adapter also
                    // return 1.
                    layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            if (position < 0 || position >= adapter.itemCount || adapter.getItemViewType(
                                    position
                                ) != 0
                            ) return 1
                            return 3
                        }
                    }
                    recyclerView.layoutManager = layoutManager
                    recyclerView.adapter = adapter
                    tabCode =
                        if (fileType == 2) 12 else 11
                }

                4, 5, 6 -> {
                    val adapter = TabOtherAdapter(sendMode)
                    this@TransferTabFilesFragment.adapter = adapter
                    val layoutManager =
                        WrapContentGridLayoutManager(requireActivity(), 2)
                    // Same rule on a 2-column grid: view type 0 rows take the full width, and
                    // other items sit two per row.
                    layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            if (position < 0 || position >= adapter.itemCount || adapter.getItemViewType(
                                    position
                                ) != 0
                            ) return 1
                            return 2
                        }
                    }
                    recyclerView.layoutManager = layoutManager
                    recyclerView.adapter = adapter
                    tabCode = when (fileType) {
                        4 -> 13
                        5 -> 10
                        else -> 2
                    }
                }

                8, 9 -> {
                    val adapter = TabApkAdapter(sendMode)
                    this@TransferTabFilesFragment.adapter = adapter
                    val layoutManager =
                        WrapContentGridLayoutManager(requireActivity(), 4)
                    // On the 4-column app grid, view type 0 rows span all 4 columns, and app items
                    // sit four per row.
                    layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            if (position < 0 || position >= adapter.itemCount
                                || adapter.getItemViewType(position) != 0
                            ) {
                                return 1
                            }
                            return 4
                        }
                    }
                    recyclerView.layoutManager = layoutManager
                    recyclerView.adapter = adapter
                    tabCode = 7
                }

                else -> {
                    this@TransferTabFilesFragment.adapter = null
                }
            }
            // One item toggled: the view model updates this tab's selection, and then the adapter
            // recomputes its select-all checkbox.
            adapter?.setFileCheckListener { isChecked, selectionItem ->
                launch(Dispatchers.Main) {
                    viewModel.toggleSelectedFile(fileType, isChecked as Boolean, selectionItem as ChooseFile)
                    adapter?.updateSelectAllState()
                }
            }
            // Select all replaces this tab's entry in filesByTab with every ChooseFile in the
            // given rows whose dataType is 1. Unchecking empties the entry. Writing the map back
            // to filesByTab.value notifies its observers.
            adapter?.setAllCheckListener { isChecked, data ->
                val value = viewModel.filesByTab.value ?: mutableMapOf()
                val curFileList = value[fileType] ?: mutableListOf()
                if (isChecked as Boolean) {
                    val currentItems = (data as List<*>).mapNotNull { (it as? Toggleable)?.data as? ChooseFile }
                        .filter { it.dataType == 1 }
                    curFileList.clear()
                    curFileList.addAll(currentItems)
                } else {
                    curFileList.clear()
                }
                value[fileType] = curFileList
                viewModel.filesByTab.value = value
            }

            // A long press starts drag selection at the pressed row. Change animations are off
            // during the drag so toggled rows do not animate, and onSelectEnd turns them back
            // on.
            adapter?.setItemLongClickListener { added, position ->
                if (sendMode) viewModel.scanningState.value = added as Boolean
                (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                // The helper exists by now, because setupDragSelect runs further down in this same
                // setup, before any press can arrive.
                dragSelectHelper?.startDragSelect(position as Int)
            }
            // Created before attaching, because attachToRecyclerView is called on the helper this
            // method assigns.
            setupDragSelect()
            dragSelectHelper?.attachToRecyclerView(recyclerView)
        }

        loadForFileType()

    }

    /**
     * Wraps the current adapter in a drag-selection callback. Both casts are unchecked at runtime,
     * so the two branches differ only in the item type the compiler assumes.
     */
    private fun setupDragSelect() {
        val adapter = if (this.adapter is TabVideoImageFileAdapter || this.adapter is TabApkAdapter
            || this.adapter is TabOtherAdapter
        ) {
            this.adapter as BaseTransferTabAdapter<ChooseFile, *>
        } else {
            this.adapter as BaseTransferTabAdapter<QuickTransferFileBean, *>
        }
        dragSelectHelper =
            DragSelectTouchHelper(object :
                DragSelectTouchHelper.AdvanceCallback<Any?>(
                    DragSelectTouchHelper.AdvanceCallback.Mode.ToggleAndUndo
                ) {
                override fun getItemData(position: Int): Any? {
                    // Gives the helper the model object behind a row, taken from the adapter
                    // item's data field.
                    return adapter.getItem(position).data
                }

                override fun setSelected(index: Int, selected: Boolean): Boolean {
                    // Hands the helper's check state straight to the adapter and returns the
                    // adapter's result, so that the helper knows whether the row changed.
                    return adapter.setItemChecked(index, selected)
                }

                override fun getSelectableSet(): Set<Any?> {
                    // Turns off pager swiping when the drag starts and reads the selectable set, so a
                    // sideways drag does not switch tabs. onSelectEnd turns swiping back on.
                    if (parentFragment is TransferTabHistoryFragment) {
                        (parentFragment as TransferTabHistoryFragment).setPagerSlidingEnable(false)
                    }
                    return adapter.getSelectedData().toSet()
                }

                // Undoes what a drag turned on: it clears the scanning flag in send mode, turns
                // change animations back on, and re-enables pager swiping. Then it lets the base
                // callback finish.
                override fun onSelectEnd(end: Int) {
                    if (sendMode) viewModel.scanningState.value = false
                    binding?.recyclerView?.itemAnimator?.apply {
                        (this as? SimpleItemAnimator)?.supportsChangeAnimations = true
                    }
                    if (parentFragment is TransferTabHistoryFragment) {
                        (parentFragment as TransferTabHistoryFragment).setPagerSlidingEnable(true)
                    }
                    super.onSelectEnd(end)
                }
            })
        // Configures the helper's slide area with the values 0 and 64, and lets dragging continue
        // while in the sliding state.
        dragSelectHelper?.setSlideArea(0, 64)?.setAllowDragInSlideState(true)
    }

    /**
     * Starts loading data for the tab type. History tabs observe LiveData. Grid tabs show any
     * cached list at once, and then ask for fresh data with tabCode as the query type.
     */
    private fun loadForFileType() {
        when (fileType) {
            0, 1 -> {
                observeHistory(fileType, adapter as TabHistoryAdapter)
            }

            2, 3, 4, 5, 6, 9 -> {
                val filesMap = viewModel.getFileCache()[fileType]
                if (!filesMap.isNullOrEmpty()) {
                    updateSelection(filesMap.toList())
                }
                loadFiles(tabCode)
            }

            // Type 8 loads apps through loadApkFiles, which checks hiddenApps first. Type 9 shares
            // the app adapter but loads through loadFiles.
            8 -> {
                val filesMap = viewModel.getFileCache()[fileType]
                if (!filesMap.isNullOrEmpty()) {
                    updateSelection(filesMap.toList())
                }
                loadApkFiles(tabCode)
            }
        }
    }

}
