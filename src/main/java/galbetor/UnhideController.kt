/*
 * Runs an unhide operation on a list of FileEntity items. startUnhide shows a destination picker
 * (an APK variant or a general one) plus an interstitial ad, and the picked path leads to
 * startProcessing, which pauses file observers and shows an OperateHideDialog. The dialog's cancel
 * callback starts the background loop in startScan, which transfers each file, tallies successes,
 * failures and per-type counts, and posts progress. Its continue and select callbacks call
 * resumeAfterAd, and select also reports the counts and then either dismisses the dialog or hands
 * the activity to the ad controller. The canProcess flag, the counters and the dialog reference
 * are shared between the IO loop and main-thread callbacks.
 */
package galbetor

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.SparseIntArray
import androidx.fragment.app.FragmentManager
import com.calculator.velrevel.filemgr.data.FileEntity
import com.calculator.velrevel.filemgr.ui.outter.OperateHideDialog
import com.calculator.velrevel.soldemex.view.UnHideApkDialog
import com.calculator.velrevel.soldemex.view.UnHideEnsureDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * adEnabled is passed as the ad flag to every dialog this class creates. listener gets onComplete
 * when processing starts and gets the type tally in reportUnhide.
 */
class UnhideController(private val listener: ArrayListener, private var adEnabled: Boolean = false) {

    private var files: List<FileEntity>? = null
    /**
     * The destination chosen in the picker. When null, each file is transferred to its own path
     * and the report label is "original".
     */
    private var targetPath: String? = null
    private var successCount = 0
    private var failedCount = 0
    private var scope = MainScope()
    private var dialog: OperateHideDialog? = null
    private var scanJob: Job? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    // true while no unhide run is active; setting it back to true stops a running loop
    private var canProcess = true
    /**
     * Maps fileType to the number of files of that type handled in the current run, whether the
     * transfer succeeded or failed. It is cleared at the start of each scan.
     */
    private val typeCounts = SparseIntArray()
    /**
     * Lazy, so the ad controller is built only on first use. createAdController records in
     * adRequested whether a controller was actually built.
     */
    private val adHolder = lazy { createAdController() }
    private var adRequested = false

    // Forwards the index of each processed file to the dialog on the main thread
    private val progressHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            dialog?.setStyle(msg.what)
        }
    }

    fun startUnhide(activity: Activity, fragmentManager: FragmentManager, files: List<FileEntity>, isApk: Boolean) {
        // An empty list, or a run in progress (canProcess false), makes the request do nothing.
        if (files.isEmpty() || !canProcess) {
            return
        }
        // onDestroy cancels the scope, so a controller reused afterwards needs a fresh scope
        // before startScan can launch.
        if (!scope.isActive) {
            scope = MainScope()
        }
        if (isApk) {
            // Reuses a picker already registered under this tag instead of adding a second
            // fragment with the same tag.
            val dialog = fragmentManager.findFragmentByTag("UnHideApkDialog") as UnHideApkDialog?
                ?: UnHideApkDialog.newInstance(activity, adEnabled) { pathBean ->
                    onApkPathPicked(activity, fragmentManager, files, pathBean as UnHideEnsureDialog.PathBean)
                }
            dialog.showSafely(activity, fragmentManager, "UnHideApkDialog")
        } else {
            val dialog = fragmentManager.findFragmentByTag("UnHideEnsureDialog") as UnHideEnsureDialog?
                ?: UnHideEnsureDialog.newInstance(activity, adEnabled) { pathBean ->
                    onEnsurePathPicked(activity, fragmentManager, files, pathBean as UnHideEnsureDialog.PathBean)
                }
            dialog.showSafely(activity, fragmentManager, "UnHideEnsureDialog")
        }
        showInterstitialAd(activity)
    }

    private fun createAdController(): AdGroupWrapper? {
        // VIP users get no controller, and adRequested stays false, so onDestroy has nothing to
        // destroy.
        if (isVipSupported()) {
            return null
        }
        adRequested = true
        return DefaultConfig()
    }

    private fun adController(): AdGroupWrapper? {
        return adHolder.value
    }

    private fun showInterstitialAd(activity: Activity) {
        if (isVipSupported() || OpenAppAdHelper.isAdShowing() || AdPrefs.isSkipFunOnce()) {
            return
        }
        adController()?.setAdListener(object : EmptyAdListener() {
            // Both callbacks dismiss the progress dialog. On show, the dismissal is delayed by 500
            // ms on the main looper.
            override fun onAdClose() {
                super.onAdClose()
                dialog?.dismiss()
                dialog = null
            }

            override fun onAdShow() {
                super.onAdShow()
                mainHandler.postDelayed({
                    dialog?.dismiss()
                    dialog = null
                }, 500L)
            }
        })
        adController()?.loadAd(activity)
    }

    private fun createDialog(activity: Activity, fragmentManager: FragmentManager, files: List<FileEntity>): OperateHideDialog? {
        val dialog = OperateHideDialog.create(
            manager = fragmentManager,
            isHide = false,
            size = files.size,
            hasAd = adEnabled,
            onContinue = ::onDialogContinued,
            onSelect = { _, completed -> onDialogConfirmed(activity, completed) },
            onCancel = ::onDialogCancelled
        )
        return dialog
    }

    private fun onApkPathPicked(activity: Activity, fragmentManager: FragmentManager, files: List<FileEntity>, pathBean: UnHideEnsureDialog.PathBean) {
        targetPath = pathBean.path
        startProcessing(activity, fragmentManager, files)
    }

    private fun onEnsurePathPicked(activity: Activity, fragmentManager: FragmentManager, files: List<FileEntity>, pathBean: UnHideEnsureDialog.PathBean) {
        targetPath = pathBean.path
        startProcessing(activity, fragmentManager, files)
    }

    private fun startProcessing(activity: Activity, fragmentManager: FragmentManager, files: List<FileEntity>) {
        // The observer pause posted here and DeleteFileObserver.pauseWatching are undone together
        // in resumeAfterAd.
        EventBus.with(StopObserverEvent::class.java).post(StopObserverEvent(true))
        DeleteFileObserver.pauseWatching()
        // listener.onComplete fires here, before any file has been transferred.
        listener.onComplete()
        scanJob?.cancel()
        this.files = files
        dialog = createDialog(activity, fragmentManager, files)
        dialog?.show(activity, fragmentManager)
    }

    private fun startScan() {
        val filesToProcess = files ?: return

        AnalyticsReporter.trackStartUnhide(filesToProcess.size)

        scanJob = scope.launch(Dispatchers.IO) {
            try {
                // Marks the run as active. The loop checks this flag before each file and stops
                // once resumeAfterAd sets it back to true, for example when the continue or select
                // callback fires mid-run.
                canProcess = false
                failedCount = 0
                successCount = 0
                typeCounts.clear()

                filesToProcess.forEachIndexed { index, fileEntity ->
                    if (canProcess) {
                        return@launch
                    }

                    val targetDir = targetPath ?: fileEntity.path
                    val success = FileOperations.getInstance().transfer(fileEntity, targetDir)

                    if (!success) {
                        failedCount++
                    } else {
                        DriveBackupHelper.queueFileUploads(listOf(fileEntity), true)
                        successCount++
                    }

                    val fileType = fileEntity.fileType
                    // Example: two files of the same type give an entry of 1 after the first and 2
                    // after the second.
                    if (typeCounts.indexOfKey(fileType) >= 0) {
                        typeCounts.put(fileType, typeCounts.get(fileType) + 1)
                    } else {
                        typeCounts.put(fileType, 1)
                    }

                    // The zero-based index is sent as msg.what, so for three files the dialog
                    // receives 0, 1 and 2.
                    progressHandler.sendEmptyMessage(index)
                }

            } finally {
                // NonCancellable lets this cleanup run on the main thread even after onDestroy has
                // cancelled the scope. Observers are resumed whether the loop finished, stopped
                // early or threw.
                withContext(NonCancellable + Dispatchers.Main) {
                    dialog?.clearState()
                    resumeAfterAd()
                }
            }
        }
    }

    private fun reportUnhide() {
        // Failures are reported under the "unhide" operation. The label is "original" when no
        // destination was picked and "velrevel" otherwise.
        HiddenFileUtils.reportOperationError("unhide", failedCount)
        listener.onSparseArrayReady(
            if (targetPath == null) "original" else "velrevel",
            typeCounts
        )
    }

    private fun onDialogCancelled(dialog: OperateHideDialog) {
        // The dialog's cancel callback is what starts the transfer loop.
        startScan()
    }

    private fun onDialogConfirmed(activity: Activity, completed: Boolean) {
        resumeAfterAd()
        reportUnhide()
        val adController = adController()
        // The dialog stays open only when the run completed and an ad can be shown. The ad
        // listener set in showInterstitialAd then dismisses it.
        if (isVipSupported() || adController == null || !adController.canShowAd(activity) || !completed) {
            this.dialog?.dismiss()
            this.dialog = null
        } else {
            adController()?.attachActivity(activity)
        }
    }

    private fun onDialogContinued(dialog: OperateHideDialog) {
        resumeAfterAd()
    }

    private fun resumeAfterAd() {
        // This also acts as the stop signal for a running scan. The finally block calls it again,
        // so it can run more than once per unhide.
        canProcess = true
        DeleteFileObserver.resumeWatching()
        EventBus.with(StopObserverEvent::class.java).post(StopObserverEvent(false))
    }

    fun onDestroy() {
        scope.cancel()
        dialog?.dismiss()
        files = null
        // Checking adRequested avoids building an ad controller through the lazy holder just to
        // destroy it.
        if (adRequested) {
            adController()?.destroy2()
        }
        dialog = null
    }
}
