/*
 * Runs a hide operation from start to finish for a file manager fragment. showHideDialog pauses
 * the file observers and opens the OperateHideDialog, which reports statistics when it starts.
 * When it finishes, the ad from adManager is attached if it can be shown; otherwise the dialog is
 * dismissed and completeHiding runs. completeHiding re-enables hiding, sends typeCounts and
 * hideMode to hideCallback, and may then show a backup guide or a password tip dialog. Subclasses
 * fill typeCounts and set hideMode. Observers paused here are resumed in onFinish or
 * onBackPressed.
 */
package com.calculator.velrevel.filemgr.base

import galbetor.AccountPrefs
import galbetor.AdGroupWrapper
import galbetor.AdPrefs
import galbetor.AppCleanup
import galbetor.AppVersionPrefs
import galbetor.BackupGuideDialog
import galbetor.CoroutineJob3
import galbetor.DeleteFileObserver
import galbetor.EmptyAdListener
import galbetor.FileCountStore
import galbetor.AdGroupConfig
import galbetor.FileManagerAnalytics
import galbetor.FragmentNavigator
import galbetor.FileOperations
import galbetor.GlobalOptionPrefs
import galbetor.GuidePreferences
import galbetor.HideCallback
import galbetor.HiddenFileUtils
import galbetor.ImportantNotesDialog
import galbetor.IntCallback
import galbetor.NoteRepository
import galbetor.OpenAppAdHelper
import galbetor.PasswordStore
import galbetor.PwdOptionSetTipDialog
import galbetor.SharedFlowBus
import galbetor.StopObserverEvent
import android.os.Bundle
import android.util.Log
import android.util.SparseIntArray
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.calculator2.ui.select_security.SelectPwdSecurityFrom
import com.calculator.velrevel.calculator2.ui.select_security.SetSecurityActivity
import com.calculator.velrevel.filemgr.dialog.ShowMoveDialog
import com.calculator.velrevel.filemgr.ui.outter.OperateHideDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Base fragment for hide operations.
 * Extends [FilemgrBaseFragment] with:
 * - Hide dialog management (OperateHideDialog)
 * - Reward ad integration
 * - Type statistics tracking
 */
abstract class BaseHideFragment<T : ViewBinding, Item> : FilemgrBaseFragment<T>(), IntCallback {

    /**
     * Callback for hide operation completion.
     * (typeMap, hideMode)
     */
    var hideCallback: HideCallback? = null

    /**
     * Passed to hideCallback on completion; onBackPressed only resumes observers and reports an
     * empty result when this is 0.
     */
    protected var hideMode = 0
    protected var callbackHolder: CoroutineJob3? = null
    var hideDialog: OperateHideDialog? = null
        private set
    /**
     * Set from hasSecuritySetup in onViewCreated; while true, showPwdMoreTipIfNeeded returns false
     * at once.
     */
    private var tipSuppressed = false
    protected var hideSource = 0

    /**
     * Starts from FileOperations' last hide time; afterwards only a newly created move dialog's
     * callback updates it.
     */
    protected var hideTimeMillis = FileOperations.getInstance().lastHideTime
        private set

    /**
     * Counts keyed by type; the same object goes to reportHideTypes, trackHide and hideCallback,
     * and nothing in this class clears it.
     */
    protected val typeCounts = SparseIntArray()
    /**
     * False from the dialog's onStart until completeHiding or onHideFinished sets it back.
     */
    protected var hidingAllowed = true

    /** Files handled and files that failed in the current hide run. */
    protected var processedCount = 0
    protected var failedCount = 0
    protected var hideJob: Job? = null

    /** The hide loop has ended, so another hide may start. */
    protected fun onHideFinished() {
        hidingAllowed = true
    }

    /**
     * Null when VIP is supported, so every ad call below goes through a null check or a safe call.
     */
    private val adManager = if (AppCleanup.isVipSupported) null
    else AdGroupWrapper(AdGroupConfig.getOpenInnerAppUnitId(), AdGroupConfig.funGroup)

    abstract fun getHideName(): String

    /** The file manager screen that hosts this fragment. */
    protected val fragmentNavigator: FragmentNavigator?
        get() = activity as? FragmentNavigator

    /**
     * Shows or dismisses the move dialog.
     */
    protected fun showMoveDialog(show: Boolean) {
        // Without a host activity nothing is shown or dismissed.
        val activity = activity ?: return
        if (show) {
            val tag = "ShowMoveDialog"
            // An existing dialog with the same tag is reused; only a newly created one gets the
            // timestamp callback.
            val dialog = activity.supportFragmentManager.findFragmentByTag(tag) as ShowMoveDialog?
                ?: ShowMoveDialog.newInstance { (_, timestamp) ->
                    hideTimeMillis = timestamp
                }
            dialog.showSafely(activity, activity.supportFragmentManager, tag)
        } else {
            (activity.supportFragmentManager
                .findFragmentByTag("ShowMoveDialog") as ShowMoveDialog?)?.dismiss()
        }
    }

    /**
     * Shows the hide operation dialog.
     */
    protected fun showHideDialog(fragmentManager: FragmentManager, hideMode: Int) {
        // Observers are stopped before files move; onFinish and onBackPressed emit the matching
        // resume.
        SharedFlowBus.getFlow(StopObserverEvent::class.java).tryEmit(StopObserverEvent(true))
        DeleteFileObserver.pauseWatching()
        hideDialog = OperateHideDialog.getOrCreate(fragmentManager, true, hideMode, onStart = {
            hidingAllowed = false
            reportHide()
        }, onFinish = { _, hideOperationSuccess ->
            DeleteFileObserver.resumeWatching()
            SharedFlowBus.getFlow(StopObserverEvent::class.java).tryEmit(StopObserverEvent(false))
            val adWrapper = adManager
            if (!AppCleanup.isVipSupported && adWrapper?.canShowAd(activity) == true
                && hideOperationSuccess
            ) {
                // The dialog stays open here; completeHiding runs from the listener's onAdClose
                // and notifyHideStateChanged from onAdShow, both installed in onViewCreated.
                adWrapper.attachActivity(activity)
            } else {
                // Without an ad the dialog is closed now, completeHiding runs only after a
                // successful hide, and the ad wrapper is released either way.
                notifyHideStateChanged()
                hideDialog?.dismiss()
                hideDialog = null
                if (hideOperationSuccess) {
                    completeHiding()
                }
                adWrapper?.destroy2()
            }
        })
        hideDialog?.show(activity, fragmentManager)
    }

    private fun showPwdMoreTipIfNeeded(activity: FragmentActivity): Boolean {
        if (tipSuppressed) return false
        // Marked as shown before the dialog appears, so the tip is offered at most once.
        if (GlobalOptionPrefs.getBoolean3("pwd_more_tip_dialog")) return false
        val notes = NoteRepository.getInstance.getAllNotes()
        val defaultNoteId = AccountPrefs.getLong5("default_note_id", 0L)
        val noteCount = notes.count { it.noteBean.id != defaultNoteId }
        val appFileCount = FileCountStore.getAppFileCount()
        // A negative app file count adds nothing; for example, 45 notes besides the default note
        // plus 10 app files gives 55.
        val hiddenCount = noteCount + if (appFileCount > 0) appFileCount else 0

        // Below 50 hidden items the tip is skipped, so 55 shows it and 49 does not.
        if (hiddenCount < 50) return false

        // Moves to Main because the caller runs on IO; true is returned before the dialog is
        // actually shown.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            val dialog = PwdOptionSetTipDialog(activity, false, { it.dismiss() }) {
                it.dismiss()
                SetSecurityActivity.start(activity, SelectPwdSecurityFrom.DIALOG)
            }
            GlobalOptionPrefs.markShown("pwd_more_tip_dialog")
            dialog.show()
        }
        return true
    }

    protected fun completeHiding() {
        hidingAllowed = true
        GlobalOptionPrefs.setNeedNotifySetting(System.currentTimeMillis())
        hideCallback?.onHide(typeCounts, hideMode)
        Log.e("alexwright", "completeHiding ${getHideName()} : $hideMode")

        // Uses the application's current activity rather than this fragment's, so the follow-up
        // dialogs do not depend on this fragment still being attached; with none, nothing more
        // happens.
        val activity = VelreVelApplication.currentActivityRef.get() as? FragmentActivity ?: return
        activity.lifecycleScope.launch(Dispatchers.IO) {
            // When ImportantNotesDialog can show, the notes version is set and the backup guide is
            // skipped.
            if (ImportantNotesDialog.canShow()) {
                AppVersionPrefs.notesVersionCode = 2380
                showPwdMoreTipIfNeeded(activity)
            } else {
                withContext(Dispatchers.Main) {
                    // Waits 200 ms on Main; if the backup guide is shown, the password tip check
                    // is skipped.
                    delay(200)
                    if (BackupGuideDialog.showIfNeeded(activity)) return@withContext
                    withContext(Dispatchers.IO) {
                        showPwdMoreTipIfNeeded(activity)
                    }
                }
            }
        }
    }

    protected fun reportHide() {
        reportHideTypes(typeCounts)
        HiddenFileUtils.reportOperationError("hide", hideSource)
        FileManagerAnalytics.trackHide(typeCounts, getHideName())
    }

    override fun onBackPressed(): Boolean {
        // Leaving with mode 0 undoes the observer pause, reports an empty map with mode 0 and
        // releases the ad.
        if (hideMode == 0) {
            SharedFlowBus.getFlow(StopObserverEvent::class.java).tryEmit(StopObserverEvent(false))
            DeleteFileObserver.resumeWatching()
            hideCallback?.onHide(SparseIntArray(), 0)
            adManager?.destroy2()
        }
        return super.onBackPressed()
    }

    override fun onDetach() {
        super.onDetach()
        // Dropping the reference makes a later showHideDialog fetch or create the dialog again.
        hideDialog?.dismiss()
        hideDialog = null
    }

    protected fun reportHideTypes(typeMap: SparseIntArray) {
        // The presence of key 11 or 12 with any count marks the first hide; any non-empty map also
        // marks the user as experienced.
        if (typeMap.indexOfKey(11) >= 0 || typeMap.indexOfKey(12) >= 0) {
            GuidePreferences.getInstance().markFirstHide()
        }
        if (typeMap.size() != 0) {
            GuidePreferences.getInstance().markExperienced()
        }
    }

    protected fun notifyHideStateChanged() {
        fragmentNavigator?.hide2(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Written on IO, so a tip check that runs before this finishes still sees false.
        lifecycleScope.launch(Dispatchers.IO) {
            tipSuppressed = PasswordStore.getInstance().hasSecuritySetup()
        }

        // The listener that finishes the hide after an ad closes is only installed when all three
        // conditions hold.
        if (!AppCleanup.isVipSupported
            && !OpenAppAdHelper.isAdShowing()
            && !AdPrefs.isSkipFunOnce()
        ) {
            activity?.let { activity ->
                adManager?.let { adManager ->
                    adManager.setAdListener(object : EmptyAdListener() {
                        override fun onAdClose() {
                            super.onAdClose()
                            completeHiding()
                        }

                        override fun onAdShow() {
                            super.onAdShow()
                            notifyHideStateChanged()
                        }
                    })
                    adManager.loadAd(activity)
                }
            }
        }
    }
}
