/*
 * Runs the flow that moves hidden files back out, either to a chosen folder or to each file's own
 * path. A public call to unhide shows a confirm dialog, and its callback starts the work. That
 * work shows a progress dialog and copies files one by one in a coroutine, sending each index to
 * the main thread. Success, failure and per-type counts are shared between the worker and the
 * dialog callbacks. An ad is loaded up front and may be shown once the run succeeds; release
 * cancels everything.
 */
package galbetor

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.fragment.app.FragmentManager
import com.calculator.velrevel.filemgr.data.FileEntity
import com.calculator.velrevel.filemgr.ui.outter.OperateHideDialog
import com.calculator.velrevel.soldemex.view.UnHideApkDialog
import com.calculator.velrevel.soldemex.view.UnHideEnsureDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Helps with unhiding hidden files.
 *
 * @param listener Callback interface for unhide actions and events.
 * @param inTestMode Flag handed on to the unhide dialogs.
 */
class FileUnhideHelper(
    private val listener: ArrayListener,
    private val inTestMode: Boolean = false
) {

    /** Set once the ad instance has been created. */
    private var adCreated = false

    /** Lazy ad instance, only created if VIP is not enabled. */
    private val ad by lazy {
        // Runs only on first access to ad, so adCreated marks whether an instance really exists;
        // release reads the flag so it never forces creation just to destroy it.
        if (!UiUtils.isVipFeatureEnabled()) {
            adCreated = true
            AdController3(AdGroupConfig.getOpenInnerAppUnitId(), AdGroupConfig.funGroup)
        } else null
    }

    /**
     * Replaced in unhide when no longer active, for example after release has cancelled it, so the
     * helper can be reused.
     */
    private var coroutineScope: CoroutineScopeHolder = CoroutineScopes.createScope(Dispatchers.Default)

    /** Main thread handler for UI updates. */
    private val uiHandler = Handler(Looper.getMainLooper())

    /** Dialog presenting the current unhide progress. */
    private var progressDialog: OperateHideDialog? = null

    /** Holds files waiting for unhide. */
    private var selectedFiles: List<FileEntity>? = null

    /** Counter for failures during unhide operations. */
    private var failureCount = 0
    /**
     * idle is true between runs; the cancel callback sets it back to true, which makes the worker
     * loop stop before its next file.
     */
    private var successCount = 0
    private var idle = true
    private var unhideJob: Job? = null
    private var targetFolder: String? = null
    /**
     * Maps a file type to how many selected files had it, counted whether or not the transfer
     * succeeded.
     */
    private val typeCount = android.util.SparseIntArray()

    private val progressHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // msg.what is the zero-based index of the file just processed, so 0 arrives after the
            // first file.
            progressDialog?.setStyle(msg.what)
        }
    }

    /** Shows an ad if conditions allow. */
    private fun showUnhideAd(activity: Activity) {
        // Loads the ad only when VIP is off, no open-app ad is showing, and the skip-once flag is
        // not set.
        if (UiUtils.isVipFeatureEnabled()) return
        if (OpenAppAdHelper.isAdShowing()) return
        if (AdCacheStore.isSkipFunOnce()) return
        ad?.setAdListener(object : AdCallbackAdapter() {
            override fun onAdClose() {
                super.onAdClose()
                progressDialog?.dismiss()
                progressDialog = null
            }

            override fun onAdShow() {
                super.onAdShow()
                // Dismisses the progress dialog 500 ms after the ad appears rather than at once.
                uiHandler.postDelayed({
                    progressDialog?.dismiss()
                    progressDialog = null
                }, 500)
            }
        })
        ad?.loadAd(activity)
    }

    private fun createOperateDialog(
        activity: Activity,
        manager: FragmentManager,
        files: List<FileEntity>
    ) = OperateHideDialog.newInstance(
        fragmentManager = manager,
        isCancelable = false,
        fileNum = files.size,
        inTestMode = inTestMode,
        onUserCanceled = { onUnhideComplete() },
        onCompleted = { _, success ->
            onUnhideComplete()
            val f = targetFolder == null
            HiddenFileUtils.reportOperationError("unhide", failureCount)
            listener.onSparseArrayReady(if (f) "original" else "velrevel", typeCount)
            if (!UiUtils.isVipFeatureEnabled() && ad?.canShowAd(activity) == true && success) {
                ad?.onActivityResumed(activity)
            } else {
                progressDialog?.dismiss()
                progressDialog = null
            }
        }
    )

    private fun startUnhide(
        activity: Activity,
        manager: FragmentManager,
        files: List<FileEntity>
    ) {
        // Observers are paused before the progress dialog opens, and onUnhideComplete resumes
        // them.
        SharedFlowBus
            .getFlow(StopObserverFileEvent::class.java)
            .tryEmit(StopObserverFileEvent(true))
        FileDeleteObserver.startWatching2()
        listener.onComplete()
        // Cancels any earlier job so two workers never share the counters.
        unhideJob?.cancel()
        selectedFiles = files
        progressDialog = createOperateDialog(activity, manager, files)
        progressDialog?.show(activity, manager)
        unhideWork()
    }

    /**
     * Can run more than once per run, from the cancel or completion callback and from the worker's
     * finally block.
     */
    private fun onUnhideComplete() {
        idle = true
        FileDeleteObserver.stopWatching2()
        SharedFlowBus
            .getFlow(StopObserverFileEvent::class.java)
            .tryEmit(StopObserverFileEvent(false))
    }

    private fun unhideWork() {
        val files = selectedFiles ?: return
        AnalyticsEvents.trackStartUnhide(files.size)
        unhideJob = coroutineScope.launch(Dispatchers.IO) {
            try {
                idle = false
                typeCount.clear()
                failureCount = 0
                successCount = 0
                files.forEachIndexed { idx, entity ->
                    if (idle) return@launch
                    // With no target folder, each file goes back to its own path.
                    val dest = targetFolder ?: entity.path
                    val ok = FileOperations.getInstance().transfer(entity, dest)
                    if (!ok) failureCount++ else {
                        DriveBackupHelper.queueFileUploads(listOf(entity), true)
                        successCount++
                    }
                    val type = entity.fileType
                    // Two files of type t leave typeCount[t] at 2.
                    if (typeCount.indexOfKey(type) >= 0) typeCount.put(
                        type, typeCount.get(type) + 1
                    )
                    else typeCount.put(type, 1)
                    progressHandler.sendEmptyMessage(idx)
                }
            } finally {
                // NonCancellable lets this cleanup finish after cancel, and Main keeps dialog
                // calls on the UI thread.
                withContext(NonCancellable + Dispatchers.Main) {
                    progressDialog?.clearState()
                    onUnhideComplete()
                }
            }
        }
    }

    /** Starts the unhide flow for the provided files. */
    fun unhide(
        activity: Activity,
        fragmentManager: FragmentManager,
        files: List<FileEntity>,
        isApk: Boolean = false
    ) {
        // Ignores empty input and calls made while a run is in progress.
        if (files.isEmpty() || !idle) return
        if (!CoroutineScopes.isScopeActive(coroutineScope)) {
            coroutineScope = CoroutineScopes.createScope(Dispatchers.Default)
        }

        if (isApk) {
            // Reuses a dialog already added under this tag instead of stacking a second one.
            val dlg = fragmentManager.findFragmentByTag("UnHideApkDialog")
                    as UnHideApkDialog?
            (dlg ?: UnHideApkDialog.newInstance(
                activity, inTestMode
            ) {
                // The confirm callback's value is cast to PathBean, and its path becomes the
                // destination for the whole run.
                targetFolder = (it as UnHideEnsureDialog.PathBean).path
                startUnhide(activity, fragmentManager, files)
            }).showSafely(activity, fragmentManager, "UnHideApkDialog")
        } else {
            val dlg = fragmentManager.findFragmentByTag("UnHideEnsureDialog")
                    as UnHideEnsureDialog?
            (dlg ?: UnHideEnsureDialog.newInstance(
                activity, inTestMode
            ) {
                targetFolder = (it as UnHideEnsureDialog.PathBean).path
                startUnhide(activity, fragmentManager, files)
            }).showSafely(activity, fragmentManager, "UnHideEnsureDialog")
        }

        // Starts loading the ad while the confirm dialog is still open, before the user has
        // chosen.
        showUnhideAd(activity)
    }

    /** Cancels coroutines and releases resources. */
    fun release() {
        CoroutineScopes.cancelScope(coroutineScope)
        progressDialog?.dismiss()
        selectedFiles = null
        // Skips destroy when the lazy ad was never created.
        if (adCreated) {
            ad?.destroy2()
        }
        progressDialog = null
    }
}
