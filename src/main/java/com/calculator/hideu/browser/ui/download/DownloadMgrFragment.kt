/*
 * Shows the download tasks held in an activity-scoped TaskViewModel and lets the user open,
 * resume, start or delete them. onViewCreated builds a DownloadAdapter and a set of listener and
 * lambda objects, each holding this fragment, and they call back into the public methods here such
 * as onItemClick, deleteItems, the update helpers and exitSelectionMode. A click on a task with
 * status 8 looks up its hidden file on an IO coroutine and opens it on the main thread. A click on
 * any other task checks the network before starting the task or asking the user to confirm.
 * Selection state lives in the adapter, and the fragment only refreshes the counters and buttons
 * from it.
 */
package com.calculator.hideu.browser.ui.download

import android.os.Bundle
import android.text.format.Formatter
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.launcher.util.getNetworkKind
import app.launcher.util.needsLock
import app.launcher.util.setNeedLock
import com.renrafen.lib.net.NetUtil
import com.calculator.hideu.R
import app.analytics.Statistics
import app.browser.DefaultBrowserTracker
import app.download.core.DownloadManager2
import app.download.task2.TaskModel
import com.calculator.hideu.browser.downloader.core.viewmodel.TaskViewModel
import com.calculator.hideu.browser.ui.base.BaseGlideFragment
import com.calculator.hideu.browser.ui.dialog.CheckboxDialog
import app.browser.dialog2.ConfirmDialog
import com.calculator.hideu.browser.util.openFileWithIntent
import com.calculator.velrevel.databinding.BrowserFragmentDownloadMgrBinding
import app.filemgr.FileExporter
import app.filemgr.PreviewNavigator
import com.calculator.hideu.filemgr.list.ListItem
import com.calculator.hideu.filemgr.dialog.defaults.Selectable
import app.filemgr.ads.AdResultCallback
import app.filemgr.ads.UnHideHelper
import app.device.util.AppLog
import com.calculator.hideu.util.globalText
import com.calculator.hideu.util.toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

/**
 * 下载管理页面
 */
class DownloadMgrFragment : BaseGlideFragment(), AdResultCallback {

    companion object {
        private const val defaultIndex = 0
    }

    /**
     * 0 -> 默认，1到2 -> 下载中，8 -> 下载完成
     */

    private val taskViewModel by activityViewModels<TaskViewModel>()
    /**
     * The lazy initializer sets shouldReleaseHelper as a side effect, so onDestroyView releases
     * the helper only if something actually created it. Reading dialogHelper anywhere forces it to
     * be created.
     */
    private val dialogHelper by lazy { shouldReleaseHelper = true; UnHideHelper(this) }
    private lateinit var adapter: DownloadAdapter
    private var isSelectionMode = false
    /**
     * Only dialogHelper's lazy initializer sets this, and only onDestroyView reads it.
     */
    private var shouldReleaseHelper = false
    var currentIndex = 0
    val downloadItems = ArrayList<ListItem<TaskModel>>()
    val mutex = Mutex()

    //启动任务
    private suspend fun startDownload(item: Selectable<TaskModel>, isContinue: Boolean) {
        // A status 0 task goes through the download task's publishTaskUpdate rather than
        // startTask. When downloadTask is null, the safe call means nothing starts.
        if (item.data.status == 0) {
            AppLog.i2("DownloadManager", "start: ")
            val task = item.data
            DownloadManager2.instance.downloadTask?.publishTaskUpdate(
                task, 1, 1
            )
        } else {
            // Any other status restarts the task by its id through DownloadManager2.
            DownloadManager2.startTask(item.data.id)
        }
    }

    //批量删除下载任务
    fun deleteItems(list: List<TaskModel>) {
        // Returns with no dialog when the fragment is detached or the list is empty.
        if (activity == null) return
        if (list.isEmpty()) return
        // File lookups run on IO. Each task records its file's backup state in extraType and its
        // drive id in tag, falling back to 0 and "" when no file entity is found.
        launchScoped(Dispatchers.IO) {
            var isHaveRecycledItem = true

            for (item in list) {
                val fileEntity = FileExporter.findFileById(item.hideFileId)
                item.extraType = fileEntity?.backupState ?: 0
                item.tag = fileEntity?.backupDriveId ?: ""
                // The flag starts true and turns false at the first file whose recycle is 0. The
                // break means later tasks keep their old extraType and tag. A null entity leaves
                // the flag true, because null is not equal to 0.
                if (fileEntity?.recycle == 0) {
                    isHaveRecycledItem = false
                    break
                }
            }

            withContext(Dispatchers.Main) {
                // The view or activity may be gone by the time the IO work ends, so the dialog is
                // skipped in that case.
                val binding = binding as BrowserFragmentDownloadMgrBinding? ?: return@withContext
                val activity = activity ?: return@withContext
                val confirmDeleteLambda = ConfirmDeleteLambda(
                    this@DownloadMgrFragment,
                    list,
                    isHaveRecycledItem,
                    binding,
                    activity
                )
                // The same flag goes to both the dialog and the confirm lambda, so the checkbox
                // and the deletion step see one value.
                val dialog = CheckboxDialog(
                    activity,
                    R.string.f_browser_delete_dialog_title,
                    R.string.f_browser_delete_dialog_content,
                    isHaveRecycledItem,
                    confirmDeleteLambda
                )
                dialog.show()
            }
        }
    }

    //UI变更
    fun showPlaceholder(binding: BrowserFragmentDownloadMgrBinding) {
        // Sets one fixed visibility pattern. It runs at the end of onViewCreated and again in
        // exitSelectionMode.
        binding.h.isVisible = false
        binding.c.isVisible = false
        binding.b.isVisible = true
        binding.d.isVisible = false
    }

    //item点击处理
    fun onItemClick(binding: BrowserFragmentDownloadMgrBinding, item: Selectable<TaskModel>, i: Int) {
        // Outside the adapter's selection mode, a click only refreshes the count, the select-all
        // text and the button from the adapter. The open, resume and start branches below run only
        // while adapter.isSelectionMode is true.
        if (!adapter.isSelectionMode) {
            updateSelectedCount(binding, adapter.getSelectedCount())
            updateSelectAllText(binding, adapter.isAllSelected())
            updateSelectionButton(binding)
            return
        }
        if (item.data.status == 8) {
            launchScoped(Dispatchers.IO) {
                val fileEntity = FileExporter.findFile(item.data.hideFileId)
                withContext(Dispatchers.Main) {
                    // The task is marked finished but its file entity is missing, so the user is
                    // offered a re-download.
                    if (fileEntity == null) {

                        // On confirm, the task is reset to status 0, action 3 and progress 0, and
                        // then onItemClick is called again. Because the status is now 0, the
                        // second call takes the else branch and, after the network checks, reaches
                        // startDownload's status 0 path.
                        fun modify(isSure: Boolean) {
                            if (isSure) {
                                item.data.status = 0
                                item.data.action = 3
                                item.data.progress = 0L
                                onItemClick(binding, item, i)
                            }
                        }
                        // With a null context no dialog is built, and the safe call on show does
                        // nothing.
                        val dialog = context?.let {
                            ConfirmDialog(
                                it,
                                message = getString(R.string.f_browser_re_download_file),
                                callback = ::modify
                            )
                        }
                        dialog?.show()
                    } else {
                        // A missing bundle counts as false. True gives the parent page
                        // "downloads", otherwise it is "browser_download".
                        val isOpenFromDownloadManager = this@DownloadMgrFragment.arguments?.getBoolean(
                            "level_one_page",
                            false
                        ) ?: false
                        val fromPath = if (isOpenFromDownloadManager) "downloads" else "browser_download"
                        (activity as AppCompatActivity?)?.let {
                            // File type 11 opens the preview popup and 12 opens the video player.
                            // An APK mime type is installed through dialogHelper, which creates
                            // it. Any other file opens by intent only if realFile is a regular
                            // file; otherwise the click does nothing.
                            when (item.data.fileType) {
                                11 -> PreviewNavigator().createPreviewPopup(it, arrayListOf(fileEntity), fromDownload = true, from = 1004, parentPage = fromPath).show()
                                12 -> {
                                    PreviewNavigator().openVideoPlayer(it, arrayListOf(fileEntity), fromPath, true, 0)
                                }
                                else -> {
                                    if (item.data.mimeType == "application/vnd.android.package-archive") {
                                        dialogHelper.installApk(it, childFragmentManager, listOf(fileEntity), true)
                                    } else {
                                        val file = fileEntity.realFile
                                        if (file.isFile) {
                                            // FileProvider.getUriForFile throws if this authority
                                            // is not a declared provider or the file lies outside
                                            // its configured paths.
                                            val uri = FileProvider.getUriForFile(it, "com.calculator.hideu.fileProvider", file)
                                            openFileWithIntent(it, uri, fileEntity.mimeType, R.string.f_hidden_string_no_file_app)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            launchScoped(Dispatchers.IO) {
                // The status is read only after a 200 ms pause, so a change made during that pause
                // decides which branch runs.
                delay(200)
                // A task with status 1 or 2 is resumed with argument 3 and skips the network
                // checks entirely.
                if (item.data.status in 1..2) {
                    //处于下载中状态，需要重新恢复
                    DownloadManager2.resume(item.data.id, 3)
                    return@launchScoped
                }
                context?.let {
                    //检查网络
                    if (!NetUtil.hasNetWork(it)) {
                        //断网
                        withContext(Dispatchers.Main) {
                            // With no network, the task is published with arguments 5 and 4 and a
                            // toast is shown, and the coroutine ends without starting anything.
                            DownloadManager2.instance.downloadTask?.publishTaskUpdate(
                                item.data,
                                5,
                                4,
                            )
                            toast(R.string.browser_no_connection)
                        }
                        return@launchScoped
                    }
                    //检查网络类型
                    val isContinue = DownloadManager2.instance.isNetworkBlocked() == true
                    // The confirmation dialog appears only when the network kind is 1 and the
                    // network is not blocked. Every other combination starts the download at once.
                    if (getNetworkKind(it) != 1 || isContinue) {
                        //无需确认，直接下载
                        startDownload(item, isContinue)
                    } else {
                        //弹窗确认
                        val length = item.data.total - item.data.progress
                        val fileSizeStr = if (length < 0) R.string.hidden_unknown.globalText()
                            else Formatter.formatFileSize(it, length) ?: R.string.hidden_unknown.globalText()
                        val info = getString(R.string.data_usage_detail, fileSizeStr)

                        // Passes the dialog's boolean result, unchanged, to a DownloadWarningJob
                        // launched on IO, together with the task and isContinue.
                        fun posClick(it: Boolean) {
                            launchScoped(
                                Dispatchers.IO,
                                block = DownloadWarningJob(it, this@DownloadMgrFragment, item, isContinue)
                            )
                        }
                        // The dialog is built and shown on the main thread because this coroutine
                        // is running on IO.
                        withContext(Dispatchers.Main) {
                            val dialog = ConfirmDialog(
                                it,
                                title = R.string.f_browser_download_dialog_title,
                                message = info,
                                negativeText = R.string.cancel,
                                positiveText = R.string.download,
                                callback = ::posClick
                            )
                            dialog.show()
                        }
                    }
                }
            }
        }
    }

    /**
     * The label shows the deselect text when everything is selected and the select-all text
     * otherwise.
     */
    fun updateSelectAllText(binding: BrowserFragmentDownloadMgrBinding, isSelectedAll: Boolean) {
        binding.m.text = if (isSelectedAll) {
            resources.getString(R.string.f_hidden_string_deselect_all)
        } else {
            resources.getString(R.string.f_local_file_select_all)
        }
    }

    //导出完成回调
    override fun onItemsResolved(toPathType: String, typeMap: SparseIntArray) {
        // LinkedHashMap keeps insertion order, so the type counts come first, followed by from,
        // path and type.
        val props: MutableMap<String, String> = LinkedHashMap()
        typeMap.let {
            var str: String
            for (i in 0 until it.size()) {
                val type = it.keyAt(i)
                // Keys other than 10 to 13 all map to "other", so each later unknown type
                // overwrites the earlier count. For example, {11:3, 14:1, 15:2} sends image=3 and
                // other=2.
                when (type) {
                    11 -> str = "image"
                    12 -> str = "video"
                    13 -> str = "audio"
                    10 -> str = "document"
                    else -> str = "other"
                }
                val size: Int = it.valueAt(i)
                props[str] = size.toString()
            }
        }
        props["from"] = "install"
        props["path"] = toPathType
        props["type"] = "file_detail"
        Statistics.sendEvent("unhide_btn_click", props)
        // Rebinds every row after the export result arrives.
        adapter.notifyDataSetChanged()
    }

    fun updateSelectedCount(binding: BrowserFragmentDownloadMgrBinding, count: Int) {
        // Also refreshes the action button, so a count of 0 leaves it disabled.
        binding.l.text = getString(R.string.f_hidden_string_selected_count, count)
        updateSelectionButton(binding)
    }

    fun updateSelectionButton(binding: BrowserFragmentDownloadMgrBinding) {
        // With nothing selected, the button stays visible at 30% opacity but cannot be clicked.
        val isEnabled = adapter.getSelectedCount() > 0
        binding.k.isClickable = isEnabled
        binding.k.alpha = if (isEnabled) 1f else 0.3f
    }

    /**
     * Intentionally empty; this callback needs no handling here.
     */
    override fun onFinished() {}

    override fun onBackPressed(): Boolean {
        // Outside selection mode, back runs g's click listener and consumes the event. Otherwise
        // the fragment removes itself through callbacks and defers to the base class.
        if (!adapter.isSelectionMode) {
            (binding as BrowserFragmentDownloadMgrBinding?)?.g?.callOnClick()
            return true
        } else {
            callbacks?.removeFragment(this)
            return super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both entry paths share one preference key, so whichever path opens first uses up the
        // first-open event for both. Only the level_one_page path reports a second open.
        val openFromDownloadMgr = arguments?.getBoolean("level_one_page", false) ?: false
        val mainInstance = DefaultBrowserTracker
        if (openFromDownloadMgr) {
            mainInstance.trackDownload("downloads_open")
            if (mainInstance.prefs.getBoolean4("is_first_open_browser_download_mgr", true)) {
                mainInstance.trackDownload("downloads_first_open")
                mainInstance.prefs.putBoolean4("is_first_open_browser_download_mgr", false)
            } else {
                mainInstance.trackDownload("downloads_second_open")
            }
        } else {
            mainInstance.trackDownload("downloadmanager_open")
            if (mainInstance.prefs.getBoolean4("is_first_open_browser_download_mgr", true)) {
                mainInstance.trackDownload("downloadmanager_first_open")
                mainInstance.prefs.putBoolean4("is_first_open_browser_download_mgr", false)
            }
        }

        // Turns the lock requirement on only when the activity reports it as off. A null activity
        // skips both calls.
        if (activity?.needsLock() == false) {
            activity?.setNeedLock(true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released only if it was created, so the lazy helper is never built just to be released.
        if (shouldReleaseHelper) dialogHelper.release()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a binding, nothing is wired and the placeholder state is not applied.
        val binding = binding as BrowserFragmentDownloadMgrBinding? ?: return

        val recyclerView = binding.i
        val fromFirstUi = arguments?.getBoolean("level_one_page", false) ?: false
        binding.b.setLevelOnePage(fromFirstUi)
        binding.b.setOnBackClickListener(BackClickListener(this));
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        //设置item之间的间隔
        val itemDecoration: RecyclerView.ItemDecoration = DownloadItemDecoration(requireContext())
        recyclerView.addItemDecoration(itemDecoration)
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // 先获取from参数，默认为空字符串以避免null
        val fromValue = arguments?.getString("from") ?: ""
        // Three lambdas, each holding this fragment and most also holding the binding, are how row
        // binding, row setup and single-item delete reach back into this class.
        adapter = DownloadAdapter(
            requireActivity(), glideRequestManager, fromValue,
            BindItemLambda(this, binding),
            ItemSetupLambda(this, binding),
            DeleteSingleItemLambda(this)
        )

        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed. If
        // tasks is null, no observer is added.
        taskViewModel.tasks?.observe(viewLifecycleOwner, ListChangeObserver(this))
        recyclerView.adapter = adapter
        recyclerView.itemAnimator = null

        // Each listener holds a reference to this fragment, and some also hold the binding, so
        // their handlers can call its methods.
        binding.j.setOnClickListener(OpenSettingsListener(this))
        binding.m.setOnClickListener(RefreshSelectionListener(this, binding))
        binding.g.setOnClickListener(DownloadMgrBindingClickListener(this, binding))
        binding.f.setOnClickListener(GoDownloadsListener(this))
        binding.k.setOnClickListener(SelectionToggleListener(this))

        // The view always starts in the placeholder layout.
        showPlaceholder(binding)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        BrowserFragmentDownloadMgrBinding.inflate(inflater, container, false)

    fun exitSelectionMode(binding: BrowserFragmentDownloadMgrBinding) {
        // Clears the adapter's selection with a UI update, then resets the count to 0, which also
        // disables the action button. It then resets the select-all text and the layout.
        adapter.clearSelection(updateUI = true)
        updateSelectedCount(binding, 0)
        updateSelectAllText(binding, false)
        showPlaceholder(binding)
    }
}
