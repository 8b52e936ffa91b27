/*
 * Shows the download list. Each emission from DownloadTaskRepository is wrapped as selectable
 * items, sorted with unfinished tasks first and finished ones newest first, and pushed into
 * DownloadAdapter. The adapter's viewMode flag switches between acting on a row and a selection
 * mode with a toolbar, select-all and a delete button. Deletes run through DownloadTaskManager on
 * IO; when any chosen task has a cloud copy, the user is asked first whether to delete it as well,
 * and selection mode is left afterwards. Loads run one at a time under a mutex, and each step back
 * on Main checks that the view binding still exists.
 */
package com.calculator.velrevel.browser.ui.download

import android.os.Bundle
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.calculator.velrevel.R
import com.calculator.velrevel.browser.BrowserActivity
import com.calculator.velrevel.browser.ui.base.BaseGlideFragment
import com.calculator.velrevel.browser.ui.settings.SettingsFragment
import com.calculator.velrevel.databinding.BrowserFragmentDownloadMgrBinding
import com.renrafen.lib.net.NetUtil
import galbetor.ArrayListener
import galbetor.BrowserConfirmDialog
import galbetor.BrowserEventReporter
import galbetor.ContextStateUtil
import galbetor.DownloadManager3
import galbetor.DownloadTaskManager
import galbetor.TaskModel
import galbetor.DownloadTaskRepository
import galbetor.DownloadViewModel
import galbetor.FileManagerAnalytics
import galbetor.MediaUtils2
import galbetor.NetworkTypeHelper
import galbetor.DataItem
import galbetor.SelectableDataItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class DownloadMgrFragment : BaseGlideFragment<BrowserFragmentDownloadMgrBinding>(), ArrayListener {
    // ---- members from DownloadMgrFragment.2.kt

    companion object {
        private const val ARG_LEVEL_ONE_PAGE = "level_one_page"
        private const val ARG_FROM_PAGE = "from"

        /**
         * levelOnePage sets the header's back style and whether the empty view offers the browser
         * button, and from is passed to DownloadAdapter as the page origin.
         */
        fun newInstance(levelOnePage: Boolean, from: String): DownloadMgrFragment {
            return DownloadMgrFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_LEVEL_ONE_PAGE, levelOnePage)
                    putString(ARG_FROM_PAGE, from)
                }
            }
        }
    }

    /**
     * This holds the last sorted list; onTasksLoaded replaces it whole while it holds loadMutex.
     */
    private val tasks = ArrayList<DataItem<TaskModel>>()

    /**
     * sortTasks sets this when the number of finished tasks changes, and onTasksLoaded clears it
     * and leaves selection mode, so a selection does not outlive a change in the finished set.
     */
    private var selectionChanged: Boolean = false

    /**
     * This is the finished count from the previous sort. Because it starts at 0, a first load that
     * has any finished task also raises selectionChanged.
     */
    private var finishedCount: Int = 0

    private lateinit var mAdapter: DownloadAdapter

    /**
     * The lazy initializer sets this flag, so onDestroyView only releases a view model that was
     * actually built and never creates one just to release it.
     */
    private var viewModelCreated = false

    private val loadMutex = Mutex()

    private val downloadViewModel: DownloadViewModel by lazy {
        viewModelCreated = true
        DownloadViewModel(this)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): BrowserFragmentDownloadMgrBinding {
        return BrowserFragmentDownloadMgrBinding.inflate(inflater, container, false)
    }

    private fun setupViews() {
        // If the view is already gone, nothing is wired up.
        val binding = binding ?: return
        val recyclerView = binding.recyclerView

        // Configure header
        val isLevelOnePage = arguments?.getBoolean(ARG_LEVEL_ONE_PAGE, false) == true
        binding.backLayout.setLevelOnePage(isLevelOnePage)
        binding.backLayout.setOnBackClickListener { onBackClicked() }

        // Configure RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }

        recyclerView.addItemDecoration(DownloadItemDecoration(requireContext()))
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // Configure adapter
        val fromPage = arguments?.getString(ARG_FROM_PAGE) ?: ""

        // The second callback gets a wrapped item and opens the selection bar before handling it
        // like a click, so it is the way into selection mode.
        mAdapter = DownloadAdapter(
            requireActivity(),
            glideRequestManager,
            fromPage,
            { item, position -> onItemClickedFor(binding, item, position) },
            { item, position ->
                showSelectionBar(binding)
                onItemClickedFor(binding, item.data, position)
            },
            object : DownloadItemPopup.ItemActionListener {
                // A delete from a row's popup uses the same path as a bulk delete, including the
                // cloud prompt.
                override fun onDeleteTask(taskModel: TaskModel) {
                    deleteTasksFor(listOf(taskModel))
                }
            }
        )

        recyclerView.adapter = mAdapter
        // Clearing the animator removes all item animations, which goes further than the
        // change-animation setting made above.
        recyclerView.itemAnimator = null

        // Set up button listeners
        binding.settings.setOnClickListener { openSettings() }
        binding.tvSelectAll.setOnClickListener { toggleSelectAll(binding) }
        binding.ivClose.setOnClickListener { exitSelectionMode(binding) }
        binding.goDownloadBt.setOnClickListener { openBrowser() }
        binding.tvDelete.setOnClickListener { deleteSelected() }

        // Initialize UI state
        showTitleBar(binding)
    }

    private fun observeTasks() {
        val viewLifecycleOwner = viewLifecycleOwner
        // Each emission is mapped through toTaskItem into SelectableDataItem and handed to
        // onTasksLoaded.
        DownloadTaskRepository.observeTasks(viewLifecycleOwner) { data ->
            onTasksLoaded(data.map { SelectableDataItem(it.toTaskItem()) })
        }
    }

    /**
     * Sorting and replacing tasks happen on IO while the mutex is held, so overlapping emissions
     * cannot interleave their clear and addAll. Only the adapter and empty-view updates move to
     * Main, and they are skipped once the binding is null.
     */
    private fun onTasksLoaded(data: List<DataItem<TaskModel>>) {
        launchInScope(Dispatchers.IO) {
            loadMutex.withLock {
                val sortedTasks = sortTasks(data)
                tasks.clear()
                tasks.addAll(sortedTasks)
                withContext(Dispatchers.Main) {
                    val binding = binding ?: return@withContext
                    // sortTasks, which ran just before, decides this. When the finished set has
                    // changed, selection mode is left before the new data is shown.
                    if (selectionChanged) {
                        selectionChanged = false
                        exitSelectionMode(binding)
                    }
                    mAdapter.updateData(sortedTasks, true)
                    updateEmptyView(binding, sortedTasks.isEmpty())
                }
            }
        }
    }

    /**
     * Status 8 goes in the finished group and everything else stays unfinished, in input order.
     * For example, statuses [8 at t=5, 1, 8 at t=9, 3] give [1, 3, 8 at t=9, 8 at t=5]. A null
     * list returns an empty list and leaves finishedCount unchanged.
     */
    private fun sortTasks(data: List<DataItem<TaskModel>>?): List<DataItem<TaskModel>> {
        if (data == null) return emptyList()
        val unfinishedTasks = ArrayList<DataItem<TaskModel>>()
        val finishedTasks = ArrayList<DataItem<TaskModel>>()
        data.forEach {
            if ((it.data as TaskModel).status == 8) {
                finishedTasks.add(it)
            } else {
                unfinishedTasks.add(it)
            }
        }
        if (finishedCount != finishedTasks.size) {
            selectionChanged = true
        }
        finishedCount = finishedTasks.size
        // Lists of zero or one item need no sort.
        if (finishedTasks.size > 1) {
            finishedTasks.sortWith(DownloadOrderComparator())
        }
        unfinishedTasks.addAll(finishedTasks)
        return unfinishedTasks
    }

    fun onItemClickedFor(binding: BrowserFragmentDownloadMgrBinding, item: TaskModel, position: Int) {
        // viewMode true is the normal browsing mode; onBackPressed treats false as selection mode.
        // In browsing mode a status-8 task opens its file and any other task starts or stops.
        if (mAdapter.viewMode) {
            if (item.status == 8) {
                launchInScope(Dispatchers.IO) {
                    val task = item
                    withContext(Dispatchers.Main) {
                        downloadViewModel.openFile(task)
                        mAdapter.notifyItemChanged(position)
                    }
                }
            } else {
                launchInScope(Dispatchers.IO) {
                    applyTaskActionFor(item, false)
                }
            }
        } else {
            // In selection mode a click only refreshes the counter, the select-all label and the
            // delete button from the adapter's current selection.
            updateSelectedCount(binding, mAdapter.selectedCount)
            updateSelectAllText(binding, mAdapter.isAllSelected())
            onEmptyStateChanged(binding)

            // 更新删除按钮状态
            updateDeleteButton(binding)
        }
    }

    /**
     * Clears the adapter's selection and resets the counter and label to zero before the normal
     * title bar comes back.
     */
    fun exitSelectionMode(binding: BrowserFragmentDownloadMgrBinding) {
        mAdapter.clearSelected(true)
        updateSelectedCount(binding, 0)
        updateSelectAllText(binding, false)
        showTitleBar(binding)
    }

    fun toggleSelectAll(binding: BrowserFragmentDownloadMgrBinding) {
        // toggleSelectAll reports the new state, which decides whether the label reads select all
        // or deselect all.
        val allSelected = mAdapter.toggleSelectAll()
        updateSelectAllText(binding, allSelected)
        updateSelectedCount(binding, mAdapter.selectedCount)
    }

    private fun deleteSelected() {
        val taskToDelete = mAdapter.getSelectedData()
        deleteTasksFor(taskToDelete)
    }

    fun updateSelectedCount(binding: BrowserFragmentDownloadMgrBinding, count: Int) {
        binding.tvItemSelected.text = getString(R.string.filemgr_num_selected, count)
        onEmptyStateChanged(binding)

        // 更新删除按钮状态
        updateDeleteButton(binding)
    }

    fun updateDeleteButton(binding: BrowserFragmentDownloadMgrBinding) {
        // With nothing selected, the delete button is made unclickable and dimmed to alpha 0.3;
        // any selection restores it at full opacity.
        val selectedCount = mAdapter.selectedCount
        val isEnabled = selectedCount > 0

        // 更新删除按钮状态
        binding.tvDelete.isClickable = isEnabled
        binding.tvDelete.alpha = if (isEnabled) 1.0f else 0.3f
    }

    fun onEmptyStateChanged(binding: BrowserFragmentDownloadMgrBinding) {
    }

    fun updateSelectAllText(binding: BrowserFragmentDownloadMgrBinding, isAllSelected: Boolean) {
        if (isAllSelected) {
            binding.tvSelectAll.text = resources.getString(R.string.deselect_all)
        } else {
            binding.tvSelectAll.text = resources.getString(R.string.select_all)
        }
    }

    /**
     * goDownloadBt's visibility is only set while the list is empty; a non-empty list hides the
     * whole empty view and leaves the button as it was.
     */
    fun updateEmptyView(binding: BrowserFragmentDownloadMgrBinding, isEmpty: Boolean) {
        val isLevelOnePage = arguments?.getBoolean(ARG_LEVEL_ONE_PAGE, false) == true

        if (isEmpty) {
            binding.emptyView.visibility = View.VISIBLE
            // The browser entry is only offered on the level-one page
            binding.goDownloadBt.visibility = if (isLevelOnePage) View.VISIBLE else View.GONE
        } else {
            binding.emptyView.visibility = View.GONE
        }
    }

    /**
     * This and showSelectionBar set the same four views to opposite states, so exactly one of the
     * title bar and the selection bar is shown.
     */
    fun showTitleBar(binding: BrowserFragmentDownloadMgrBinding) {
        binding.editToolbar.visibility = View.GONE
        binding.bottomEditLl.visibility = View.GONE
        binding.lineDivider.visibility = View.GONE
        binding.backLayout.visibility = View.VISIBLE
    }

    fun showSelectionBar(binding: BrowserFragmentDownloadMgrBinding) {
        binding.editToolbar.visibility = View.VISIBLE
        binding.bottomEditLl.visibility = View.VISIBLE
        binding.lineDivider.visibility = View.VISIBLE
        binding.backLayout.visibility = View.GONE
    }

    private fun onBackClicked() {
        callbacks?.clearBackStack()
    }

    private fun openSettings() {
        callbacks?.add2(
            SettingsFragment.newInstance(),
            true
        )
    }

    private fun openBrowser() {
        startActivity(BrowserActivity.createIntent(requireContext(), "FROM_DOWNLOAD_MGR"))
        BrowserEventReporter.reportDownloadsGoClick()
    }

    /**
     * An empty list or a detached fragment does nothing. Otherwise the task list either goes to
     * the confirm dialog or is deleted locally right away.
     */
    private fun deleteTasksFor(tasksToDelete: List<TaskModel>) {
        val activity = activity ?: return
        if (tasksToDelete.isNotEmpty()) {
            launchInScope(Dispatchers.IO) {
                // The cloud-backup check runs off the main thread, and only the dialog or delete
                // call returns to Main. A task backed up to the cloud keeps its drive id in extra.
                val hasCloudBackup = tasksToDelete.any { it.extra.isNotBlank() }
                withContext(Dispatchers.Main) {
                    if (hasCloudBackup) {
                        confirmDeleteTasksFor(tasksToDelete)
                    } else {
                        processTasksFor(tasksToDelete, isDeleteLocal = true, isDeleteCloud = false, isDeleteCloudOnly = false)
                    }
                }
            }
        }
    }

    /**
     * The local file is always deleted. The dialog's boolean answer only decides whether the cloud
     * copy goes too.
     */
    private fun confirmDeleteTasksFor(tasksToDelete: List<TaskModel>) {
        val activity = activity ?: return
        BrowserConfirmDialog(
            activity,
            R.string.delete_from_cloud_title,
            "",
            R.string.browser_no,
            R.string.browser_yes
        ) { deleteCloudFlag ->
            processTasksFor(tasksToDelete, isDeleteLocal = true, isDeleteCloud = deleteCloudFlag, isDeleteCloudOnly = false)
        }.show()
    }

    private fun processTasksFor(tasksToDelete: List<TaskModel>, isDeleteLocal: Boolean, isDeleteCloud: Boolean, isDeleteCloudOnly: Boolean) {
        // The delete call runs on IO. Selection mode is then left on Main, provided the view still
        // exists.
        launchInScope(Dispatchers.IO) {
            DownloadTaskManager.deleteTasks(tasksToDelete, isDeleteLocal, isDeleteCloud, isDeleteCloudOnly)
            withContext(Dispatchers.Main) {
                val binding = binding ?: return@withContext
                exitSelectionMode(binding)
            }
        }
    }

    private suspend fun applyTaskActionFor(task: TaskModel, isDeleteCloud: Boolean) {
        // A task that is not running (new, paused, waiting for Wi-Fi or network, failed) starts,
        // as the row's action shows; a running one (1 or 2) stops, always with isDeleteCloud
        // false from the click path.
        if (task.status !in 1..2) {
            DownloadTaskManager.startTask(task)
        } else {
            DownloadTaskManager.stopTask(task.id, isDeleteCloud)
        }
    }

    /**
     * Reports how the page was opened, then turns ContextStateUtil on for the activity if it is
     * not already enabled.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val isLevelOne = arguments?.getBoolean(ARG_LEVEL_ONE_PAGE, false) ?: false
        BrowserEventReporter.reportDownloadManagerToggle(isLevelOne)

        activity?.let {
            if (!ContextStateUtil.isEnabled(it)) {
                activity?.let { activity -> ContextStateUtil.setEnabled(activity, true) }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (viewModelCreated) {
            downloadViewModel.release()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeTasks()
    }

    /**
     * In selection mode, back acts like the close button and is consumed. Otherwise the fragment
     * removes itself from the callbacks and defers to the base class.
     */
    override fun onBackPressed(): Boolean {
        if (!mAdapter.viewMode) {
            binding?.ivClose?.callOnClick()
            return true
        }
        callbacks?.remove(this)
        return super.onBackPressed()
    }

    override fun onComplete() {
    }

    override fun onSparseArrayReady(toPathType: String, typeMap: SparseIntArray) {
        // Tracks the event, then redraws every row.
        FileManagerAnalytics.trackUnhide(typeMap, "install", toPathType, "file_detail")
        mAdapter.notifyDataSetChanged()
    }

    // Newest finished downloads first
    private class DownloadOrderComparator : Comparator<DataItem<TaskModel>> {
        /**
         * The arguments are swapped, so larger timestamps come first. For o1 at t=5 and o2 at t=9,
         * compareValues(9, 5) is positive, which puts the t=9 task ahead.
         */
        override fun compare(o1: DataItem<TaskModel>, o2: DataItem<TaskModel>): Int {
            val t2 = o2.data
            val t1 = o1.data
            return compareValues(t2.timestamp, t1.timestamp)
        }
    }

    // ---- members from DownloadMgrFragment.kt


    private suspend fun downloadNetworkCheck(item: DataItem<TaskModel>, fragment: DownloadMgrFragment) {
        // Waits 200 ms and then branches: a running task (status 1 or 2) is cancelled through
        // DownloadManager3, and any other task is checked for network before it starts.
        delay(200)
        // 下载中条目直接暂停
        if (item.data.status in 1..2) {
            DownloadManager3.cancelTask(item.data.id, 3)
        } else {
            val context = fragment.context ?: return
            // 没有网络
            if (!NetUtil.hasNetWork(context)) {
                // With no network, the fragment's checkNetwork runs on Main and the task is not
                // started.
                withContext(Dispatchers.Main) {
                    fragment.checkNetwork(item)
                }
                return
            }
            val preferences = DownloadManager3.getInstance()?.prefs
            val wifiOnly = preferences?.wifiOnly == true
            // 仅 Wi-Fi 下载时，在移动网络下先提示流量消耗
            if (NetworkTypeHelper.getNetworkType(context) == 1 && wifiOnly) {
                // The size shown is the bytes still to download. For example, a total of 10 MB
                // with 4 MB done shows 6 MB.
                val detail =
                    fragment.getString(
                        R.string.data_usage_detail,
                        MediaUtils2.formatFileSize(
                            context,
                            item.data.total - item.data.progress
                        )
                    )
                withContext(Dispatchers.Main) {
                    BrowserConfirmDialog(
                        context,
                        R.string.data_usage_warning,
                        detail,
                        R.string.waiting_for_wifi_title,
                        R.string.download
                    ) { confirm ->
                        startDownloadScope(this, fragment, item, wifiOnly, confirm)
                    }
                        .show()
                }
                return
            }

            // The engine applies the saved Wi-Fi-only setting itself.
            DownloadTaskManager.startTask(item.data)
        }
    }

    /**
     * Starts the task once the data-usage dialog is answered; the engine applies the saved
     * Wi-Fi-only setting itself.
     */
    private fun startDownloadScope(scope: CoroutineScope, fragment: DownloadMgrFragment, item: DataItem<TaskModel>, wifiOnly: Boolean, confirm: Boolean) {
        // The start runs on IO in the scope passed in; wifiOnly and confirm are not read here.
        scope.launch(Dispatchers.IO) {
            DownloadTaskManager.startTask(item.data)
        }
    }

}
