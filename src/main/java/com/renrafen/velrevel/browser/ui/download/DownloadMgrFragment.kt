/*
 * Shows the download task list in a RecyclerView and handles tapping, selecting and deleting
 * tasks. Task lists observed from the activity-scoped TaskViewModel go through onTasksChanged,
 * which keeps each item's checked flag, orders the list with sortTasks and hands it to
 * DownloadAdapter on the main thread. Taps go through onItemClick, which uses the adapter's
 * selectMode flag to choose between refreshing the selection bar and acting on the task. Status 8
 * tasks go to openTask and all other tasks to handleTaskAction. Storage, repository and
 * DownloadSettings work runs on Dispatchers.IO, and the code switches to Main for views and
 * dialogs.
 */
package com.renrafen.velrevel.browser.ui.download

import galbetor.BrowserDataRepository
import galbetor.BrowserEventReporterV2
import galbetor.Checkable2
import galbetor.ConfigHolder
import galbetor.Browser2ConfirmDialog as ConfirmDialog
import galbetor.DownloadSettings
import galbetor.StorageUtils
import galbetor.FlaggedData
import galbetor.ActivityIntentUtils
import galbetor.Logger2
import galbetor.NetworkTypeHelper
import galbetor.MediaScanner
import galbetor.StorageUtil
import galbetor.DownloadTask2
import galbetor.TaskModel2
import galbetor.showResourceToast

import android.os.Bundle
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.renrafen.velrevel.browser.R
import com.renrafen.velrevel.browser.databinding.Browser2FragmentDownloadMgrBinding
import com.renrafen.velrevel.browser.downloader.core.viewmodel.TaskViewModel
import com.renrafen.velrevel.browser.ui.base.BaseBrowserFragment
import com.renrafen.velrevel.browser.ui.dialog.CanNotInstallApkDialog
import com.renrafen.velrevel.browser.ui.dialog.ConfirmExtraDialog
import com.renrafen.velrevel.browser.ui.dialog.DownloadGuideDialog
import com.renrafen.velrevel.browser.ui.settings.SettingsFragment

import com.renrafen.lib.net.NetUtil

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class DownloadMgrFragment : BaseBrowserFragment<Browser2FragmentDownloadMgrBinding>() {

    companion object {
        /**
         * Stores the flag under "level_one_page" in the arguments, so it survives fragment
         * re-creation. onCreate reads it for event reporting and initViews reads it to set up
         * backLayout.
         */
        fun newInstance(levelOnePage: Boolean = false): DownloadMgrFragment {
            return DownloadMgrFragment().apply {
                this.arguments = Bundle().apply {
                    putBoolean("level_one_page", levelOnePage)
                }
            }
        }
    }

    /**
     * Set by sortTasks on each load and passed to DownloadAdapter.updateList. It is true only when
     * the number of status 8 tasks differs from the previous load.
     */
    private var completedChanged: Boolean = false
    /**
     * Number of status 8 tasks seen in the previous load. It starts at 0, so a first load with any
     * status 8 task sets completedChanged to true.
     */
    private var completedCount: Int = 0

    private lateinit var mAdapter: DownloadAdapter

    /**
     * Runs one onTasksChanged load at a time. Without it, two loads could overlap, interleave
     * their completedCount updates and post their lists to the adapter out of order.
     */
    private val loadMutex = Mutex()

    /**
     * Shared with the host activity, so the observed task list is the same one other screens of
     * that activity see.
     */
    private val taskViewModel: TaskViewModel by activityViewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): Browser2FragmentDownloadMgrBinding {
        return Browser2FragmentDownloadMgrBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing arguments bundle counts as false, the same default newInstance uses.
        val levelOnePage = arguments?.getBoolean("level_one_page", false) ?: false
        BrowserEventReporterV2.reportDownloadManagerToggle(levelOnePage)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        val binding = this.binding ?: return
        val recyclerView = binding.recyclerView
        val isLevelOne = arguments?.getBoolean("level_one_page", false) ?: false
        binding.backLayout.setLevelOnePage(isLevelOne)
        binding.backLayout.setOnBackClickListener {
            browserController?.onBackClick()
            browserController?.remove(this)
        }

        val config = ConfigHolder.getConfig()
        // When the config is enabled, the guide button is shown and the animated empty view
        // replaces the static empty image.
        if (config?.isEnabled() == true) {
            binding.question.visibility = View.VISIBLE
            binding.emptyAv.visibility = View.VISIBLE
            binding.emptyIv.visibility = View.GONE
        }

        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = layoutManager

        // The cast below assumes the RecyclerView's default item animator, which is a
        // SimpleItemAnimator. Turning off change animations stops rows from cross-fading each time
        // a task's progress updates the item.
        recyclerView.addItemDecoration(DownloadItemDecoration(requireContext()))
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // Both click paths receive the binding captured here. They differ only in that a long
        // click first shows the select bar.
        mAdapter = DownloadAdapter(mGlideRequestManager, { item, position ->
            onItemClicked(binding, item, position)
        }, { item, position ->
            onItemLongClicked(binding, item, position)
        })

        // Observing with viewLifecycleOwner stops updates when the view is destroyed, so
        // onTasksChanged never runs against a released binding from this observer.
        taskViewModel.tasks?.observe(this.viewLifecycleOwner) {
            onTasksChanged(it as List<DownloadTask2>?)
        }
        recyclerView.adapter = mAdapter

        binding.settings.setOnClickListener {
            browserController?.addFragment(SettingsFragment.newInstance(), true)
        }
        binding.question.setOnClickListener {
            onGuideClick(it)
        }
        binding.tvSelectAll.setOnClickListener {
            toggleSelectAll(binding)
        }
        binding.ivClose.setOnClickListener {
            exitSelectMode(binding)
        }
        binding.tvDelete.setOnClickListener {
            deleteTasks(mAdapter.getSelected().filterIsInstance<TaskModel2>())
        }
        showNormalBar(binding)
    }

    /**
     * Maps each task to a FlaggedData and copies the checked flag from an equal item already in
     * the adapter, so a refresh keeps the user's selection. The sorted list is then posted to the
     * adapter. The empty view is updated even when the list is null, using whatever items the
     * adapter already holds.
     */
    private fun onTasksChanged(list: List<DownloadTask2>?) {
        launch(Dispatchers.IO) {
            loadMutex.withLock {
                val data = list?.map {
                    val task = it.toTaskInfo()
                    FlaggedData(task).apply {
                        // Finding the existing item relies on FlaggedData equality; indexOf
                        // returns the first equal item.
                        if (mAdapter.items.contains(this)) {
                            val existedData = mAdapter.items[mAdapter.items.indexOf(this)]
                            setChecked(existedData.isChecked())
                        }
                    }
                }?.toMutableList()
                if (data != null) {
                    val sortedData = sortTasks(data)
                    withContext(Dispatchers.Main) {
                        mAdapter.updateList(sortedData, completedChanged)
                    }
                }
                withContext(Dispatchers.Main) {
                    binding?.let {
                        showEmptyView(
                            binding = it, visible = mAdapter.items.isEmpty()
                        )
                    }
                }
            }
        }
    }

    /**
     * The delete confirmation has an extra option for also deleting the source files. Nothing is
     * deleted unless the callback's checked value is true, and deleteFile is passed on to
     * deleteTaskFiles.
     */
    private fun deleteTasks(list: List<TaskModel2>) {
        val activity = activity ?: return
        if (list.isNotEmpty()) {
            launch(Dispatchers.Main) {
                val title = getString(R.string.download_delete_confirm)
                val extra = getString(R.string.also_delete_source_files)
                ConfirmExtraDialog(activity, title, extra) { deleteFile: Boolean, checked: Boolean ->
                    val deleteReportStr = if (checked) {
                        "delete"
                    } else {
                        "undelete"
                    }
                    BrowserEventReporterV2.reportDownloadTaskDelete(deleteReportStr)
                    if (checked) {
                        launch(Dispatchers.IO) {
                            deleteTaskFiles(list, deleteFile)
                        }
                    }
                }.show()
            }
        }
    }

    /**
     * For each task, the status is set to 0 first when it is 1 or 2, and the loop waits 200 ms
     * before removing anything. Then the repository record and the directory named by the task's
     * title are deleted. The downloaded file is deleted too unless the status is 8 and deleteFile
     * is false. Example: a status 8 task with deleteFile false keeps its file, while a status 3
     * task always loses it. After the loop, the UI leaves select mode on the main thread.
     */
    private suspend fun deleteTaskFiles(list: List<TaskModel2>, deleteFile: Boolean) {
        for (task in list) {
            Logger2.debug("deleteTask", task.toString())
            if (task.status == 1 || task.status == 2) {
                DownloadSettings.updateTaskStatus(task.id, 0)
                delay(200)
            }
            // The record is removed before any file is touched. The temp directory is removed for
            // every task.
            BrowserDataRepository.deleteItem(task.toTaskRecord())
            StorageUtils.deleteRecursively(File(task.title))
            // Finished downloads keep their file unless the user asked to delete it too
            if (task.status != 8 || deleteFile) {
                val file = File(task.path, task.fileName)
                if (file.exists()) {
                    file.delete()
                    // Scanning the deleted path lets the media store drop its entry for the file.
                    MediaScanner.scanFile(file)
                }
            }
        }
        withContext(Dispatchers.Main) {
            binding?.let {
                exitSelectMode(it)
            }
        }
    }

    private fun onGuideClick(anchorView: View) {
        DownloadGuideDialog(anchorView.context).show()
    }

    // Unfinished tasks first, then finished ones (status 8), newest first
    private fun sortTasks(list: List<FlaggedData>): List<FlaggedData> {
        val normalList = mutableListOf<FlaggedData>()
        val completedList = mutableListOf<FlaggedData>()
        for (flaggedData in list) {
            if ((flaggedData.data as TaskModel2).status == 8) {
                completedList.add(flaggedData)
            } else {
                normalList.add(flaggedData)
            }
        }
        completedChanged = completedCount != completedList.size
        completedCount = completedList.size
        completedList.sortByDescending { (it.data as TaskModel2).timestamp }
        normalList.addAll(completedList)
        return normalList
    }

    /**
     * Status 8 tasks are opened, and every other status goes through handleTaskAction. Both paths
     * start on Dispatchers.IO.
     */
    private fun onTaskClick(
        binding: Browser2FragmentDownloadMgrBinding, data: Checkable2, position: Int
    ) {
        if ((data.data as TaskModel2).status == 8) {
            launch(Dispatchers.IO) {
                openTask(data, binding, position)
            }
        } else {
            launch(Dispatchers.IO) {
                handleTaskAction(data)
            }
        }
    }

    /**
     * Status 0 tasks are started from the full model, and any other status is resumed by id only.
     */
    private suspend fun startOrResumeTask(data: Checkable2) {
        if ((data.data as TaskModel2).status == 0) {
            DownloadSettings.startTask(data.data as TaskModel2)
        } else {
            DownloadSettings.resumeTask((data.data as TaskModel2).id)
        }
    }

    /**
     * After a 200 ms delay, status 1 or 2 is changed to 3 and the method stops. Without a network,
     * the downloader fetch is called with 5 and 4 and a toast is shown. Otherwise the task starts
     * or resumes at once when the network type is not 1 or the download settings report an
     * unrestricted network. In the remaining case, a dialog shows the bytes still to download, for
     * example total 10 MB minus progress 4 MB shows about 6 MB.
     */
    private suspend fun handleTaskAction(data: Checkable2) {
        delay(200)
        val task = data.data as TaskModel2
        val status = task.status
        if (status in 1..2) {
            DownloadSettings.updateTaskStatus(task.id, 3)
            return
        }
        // Returning here covers a fragment that was detached during the delay above.
        val context = context ?: return
        if (!NetUtil.hasNetWork(context)) {
            withContext(Dispatchers.Main) {
                DownloadSettings.requireInstance()?.downloader?.fetchTask(task, 5, 4)
                showResourceToast(R.string.no_network_try_again)
            }
            return
        }
        val mobileDataAllowed = DownloadSettings.requireInstance()?.isNetworkUnrestricted() == true
        // On a metered network the user is asked before downloading the rest
        if (NetworkTypeHelper.getNetworkType(context) != 1 || mobileDataAllowed) {
            startOrResumeTask(data)
            return
        }
        val detail = getString(
            R.string.data_usage_detail,
            Formatter.formatFileSize(context, task.total - task.progress)
        )
        withContext(Dispatchers.Main) {
            ConfirmDialog(
                context,
                R.string.data_usage_warning,
                detail,
                R.string.waiting_for_wifi_title,
                R.string.download
            ) { download ->
                launch(Dispatchers.IO) {
                    BrowserEventReporterV2.reportDownloadDataWarning(download)
                    if (download) {
                        startOrResumeTask(data)
                    } else {
                        // Declining the warning sets status 7 instead of starting the task.
                        DownloadSettings.updateTaskStatus(task.id, 7)
                    }
                }
            }.show()
        }
    }

    /**
     * When the file exists, APK files get the can-not-install dialog, reusing one already added
     * under its tag so it is not added twice. Other files go to the config's showAd when a config
     * exists, or otherwise to a system chooser. When the file is missing, the user can confirm a
     * new download.
     */
    private suspend fun openTask(
        data: Checkable2,
        binding: Browser2FragmentDownloadMgrBinding,
        position: Int
    ) {
        val taskModel = data.data as TaskModel2
        if (taskModel.file.exists()) {
            if (taskModel.mimeType == "application/vnd.android.package-archive") {
                val dialog = childFragmentManager.findFragmentByTag("CanNotInstallApkDialog") as CanNotInstallApkDialog?
                    ?: CanNotInstallApkDialog.create(activity)
                dialog.showSafely(activity, childFragmentManager, "CanNotInstallApkDialog")
            } else if (ConfigHolder.getConfig() != null) {
                ConfigHolder.getConfig()?.showAd(activity, taskModel)
            } else {
                activity?.let {
                    ActivityIntentUtils.openFile(it, taskModel.file, taskModel.mimeType, R.string.open_with)
                }
            }
        } else {
            withContext(Dispatchers.Main) {
                ConfirmDialog(requireActivity(), R.string.download_again) { confirmed ->
                    if (confirmed) {
                        // Resetting the model to status 0 with zero progress makes the repeated
                        // onItemClick route to handleTaskAction, which then starts the task anew
                        // through startTask.
                        taskModel.status = 0
                        taskModel.action = 3
                        taskModel.progress = 0L
                        onItemClick(binding, data, position)
                    }
                }.show()
            }
        }
    }

    private fun onItemClicked(
        binding: Browser2FragmentDownloadMgrBinding, data: Checkable2, position: Int
    ) {
        onItemClick(binding, data, position)
    }

    /**
     * The select bar is shown before the shared click handling, so the same tap also refreshes the
     * count and delete button when that branch runs.
     */
    private fun onItemLongClicked(
        binding: Browser2FragmentDownloadMgrBinding, data: Checkable2, position: Int
    ) {
        showSelectBar(binding)
        onItemClick(binding, data, position)
    }

    /**
     * While the adapter's selectMode flag is false, the tap only refreshes the count text, the
     * select-all label and the delete button. When the flag is true, the task is acted on once
     * storage permission is held or has just been granted through the request callback.
     */
    fun onItemClick(
        binding: Browser2FragmentDownloadMgrBinding, data: Checkable2, position: Int
    ) {
        if (!mAdapter.selectMode) {
            updateSelectedCount(binding, mAdapter.selectedCount)
            updateSelectAllText(binding, mAdapter.isAllSelected())
            onSelectionChanged(binding)
            updateDeleteButton(binding)
        } else {
            if (StorageUtil.hasStoragePermission()) {
                onTaskClick(binding, data, position)
            } else {
                StorageUtil.requestStoragePermission(requireContext(), {
                    onTaskClick(binding, data, position)
                })
            }
        }
    }

    /**
     * The adapter's toggleSelectAll returns whether everything is now selected, which picks the
     * label shown next.
     */
    fun toggleSelectAll(binding: Browser2FragmentDownloadMgrBinding) {
        updateSelectAllText(binding, mAdapter.toggleSelectAll())
        updateSelectedCount(binding, mAdapter.selectedCount)
    }

    fun updateSelectAllText(binding: Browser2FragmentDownloadMgrBinding, selectedAll: Boolean) {
        if (selectedAll) {
            binding.tvSelectAll.text = resources.getString(R.string.deselect_all)
        } else {
            binding.tvSelectAll.text = resources.getString(R.string.select_all)
        }
    }

    /**
     * The normal bar and the select bar are exact opposites over the same four views, so only one
     * of these two methods should set them at a time.
     */
    fun showNormalBar(binding: Browser2FragmentDownloadMgrBinding) {
        binding.backLayout.visibility = View.VISIBLE
        binding.bottomEditLl.visibility = View.GONE
        binding.editToolbar.visibility = View.GONE
        binding.lineDivider.visibility = View.GONE
    }

    /**
     * With nothing selected, the delete button ignores clicks and is drawn at 30% opacity.
     */
    fun updateDeleteButton(binding: Browser2FragmentDownloadMgrBinding) {
        val selectedCount = mAdapter.selectedCount
        val enabled = selectedCount > 0
        binding.tvDelete.isClickable = enabled
        binding.tvDelete.alpha = if (enabled) 1f else 0.3f
    }

    fun showEmptyView(binding: Browser2FragmentDownloadMgrBinding, visible: Boolean) {
        if (visible) {
            binding.emptyView.visibility = View.VISIBLE
        } else {
            binding.emptyView.visibility = View.GONE
        }
    }

    /**
     * Calls updateViewMode(true) on the adapter, then resets the count to 0 and the label to its
     * select-all text before restoring the normal bar. deleteTaskFiles calls this after every
     * deletion run.
     */
    fun exitSelectMode(binding: Browser2FragmentDownloadMgrBinding) {
        mAdapter.updateViewMode(true)
        updateSelectedCount(binding, 0)
        updateSelectAllText(binding, false)
        showNormalBar(binding)
    }


    fun showSelectBar(binding: Browser2FragmentDownloadMgrBinding) {
        binding.backLayout.visibility = View.GONE
        binding.bottomEditLl.visibility = View.VISIBLE
        binding.editToolbar.visibility = View.VISIBLE
        binding.lineDivider.visibility = View.VISIBLE
    }

    /**
     * Every count change also refreshes the delete button, so its enabled state always matches the
     * count shown.
     */
    fun updateSelectedCount(binding: Browser2FragmentDownloadMgrBinding, selectedCount: Int) {
        binding.tvItemSelected.text = getString(R.string.filemgr_num_selected, selectedCount)
        onSelectionChanged(binding)
        updateDeleteButton(binding)
    }

    // Hook called whenever the selection changes; nothing extra to do here
    fun onSelectionChanged(binding: Browser2FragmentDownloadMgrBinding) {
    }

    /**
     * When the adapter's selectMode flag is false, back is consumed by clicking the close icon,
     * which runs exitSelectMode. Otherwise the fragment removes itself and the base class decides
     * the result.
     */
    override fun onBackPressed(): Boolean {
        return if (!mAdapter.selectMode) {
            binding?.ivClose?.callOnClick()
            true
        } else {
            browserController?.remove(this)
            super.onBackPressed()
        }
    }

}
