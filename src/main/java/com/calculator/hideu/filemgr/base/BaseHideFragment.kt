/*
 * Base for fragments that hide selected items. It opens an OperateHideDialog, reports the hide
 * when moving starts, and when the move completes either shows an interstitial ad or finishes
 * directly. Finishing records the hide time, passes typeCounts and selectedCount to
 * selectionCallback, and 200 ms later shows a tip or move dialog on the current activity.
 * Subclasses need to set typeCounts, selectedCount and operateType before calling
 * showOperateDialog, because reportHide and onHideComplete read them. The ad loader exists only
 * for users who are not ad-free, and its listener runs onHideComplete when the ad closes.
 */
package com.calculator.hideu.filemgr.base

import galbetor.AdEventListener
import galbetor.HideProgressState
import galbetor.HideTimePrefs
import galbetor.HidingStateEvent
import galbetor.InterstitialAdLoader
import galbetor.ItemOperationHandler
import galbetor.MediaHideNotifier
import galbetor.OperationStats
import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.SparseIntArray
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.renrafen.velrevel.base.model.utils.AdFreeUtils
import com.renrafen.velrevel.base.model.utils.FlowBus
import com.calculator.velrevel.VelreVelApplication
import com.calculator.hideu.filemgr.FileManagerAnalytics
import com.calculator.hideu.filemgr.FileMgrStats
import com.calculator.hideu.filemgr.dialog.HideTipDialog
import com.calculator.hideu.filemgr.dialog.MoveDialogHelper
import com.calculator.velrevel.filemgr.dialog.ShowMoveDialog
import com.calculator.hideu.filemgr.ui.outter.OperateHideDialog
import com.calculator.hideu.magicam.gallery.GallerySelectionCallback
import kotlinx.coroutines.o00O0OO0

abstract class BaseHideFragment<VB : ViewBinding, Item> : FilemgrBaseFragment<VB>(), ItemOperationHandler<Item> {

    var selectionCallback: GallerySelectionCallback? = null
    protected var selectedCount = 0
    protected var hideStarted = false
    /**
     * Maps type code to item count for the current selection. reportHide and onHideComplete send
     * it on.
     */
    protected val typeCounts = SparseIntArray()
    protected var flowJob: o00O0OO0? = null
    protected var operateType = 0
    abstract val fromSource: String
    protected var operateDialog: OperateHideDialog? = null
        private set
    /**
     * Null for ad-free users, so every use goes through a safe call.
     */
    protected val adHelper = if (AdFreeUtils.isAdFree()) null else InterstitialAdLoader()
    /**
     * Read from stored settings when the fragment is created, then replaced by the second value
     * the ShowMoveDialog callback supplies.
     */
    protected var checkTimestamp: Long = FileMgrStats.getSettings().getLastCheckTime()

    /**
     * Notifies only when at least one image or video entry is present, because indexOfKey returns
     * a negative value for absent keys.
     */
    protected fun showAdForMedia(typeMap: SparseIntArray) {
        // 11: images, 12: videos
        if (typeMap.indexOfKey(11) >= 0 || typeMap.indexOfKey(12) >= 0) {
            MediaHideNotifier.getInstance().notifyMediaHidden()
        }
    }

    protected fun attachComponent(){
        getBaseComponent()?.bind(this@BaseHideFragment)
    }

    /**
     * Called directly after a successful move with no ad shown, or from onAdClose. If no current
     * activity is available, the callback still runs but no dialog follows.
     */
    protected fun onHideComplete() {
        HideTimePrefs.setLastHideTime(System.currentTimeMillis())
        selectionCallback?.onSelectionResult(typeCounts, selectedCount)
        val activity = VelreVelApplication.currentActivityRef().get() as Activity?
        if (activity != null) {
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed(
                {
                    showHideDialog(activity)
                },
                200L
            )
        }
    }

    /**
     * Shows the hide tip when HideTipDialog allows it, and the move dialog otherwise.
     */
    private fun showHideDialog(activity: Activity) {
        HideTipDialog.run {
            if (shouldShow()) {
                show(activity, "hide")
            } else {
                MoveDialogHelper.show(activity)
            }
        }
    }
    

    protected fun reportHide() {
        showAdForMedia(typeCounts)
        OperationStats.record("hide", operateType)
        FileManagerAnalytics.trackHide(typeCounts, fromSource)
    }

    /**
     * Sets the hiding state and progress before the dialog is created, and clears both when the
     * move completes.
     */
    protected fun showOperateDialog(fragmentManager: FragmentManager, type: Int) {
        FlowBus.of(HidingStateEvent::class.java).OooO0O0(
            HidingStateEvent(true)
        )
        HideProgressState.start()
        operateDialog = OperateHideDialog.newInstance(
            manager = fragmentManager,
            cancelable = true,
            operateType = type,
            onMoveStart = { _ ->
                hideStarted = true
                reportHide()
            },
            onMoveCompleted = { _, success ->
                HideProgressState.finish()
                FlowBus.of(HidingStateEvent::class.java).OooO0O0(
                    HidingStateEvent(false)
                )
                if (!AdFreeUtils.isAdFree() &&
                    adHelper?.isAdReady(activity) == true &&
                    success
                ) {
                    adHelper?.showAd(activity)
                } else {
                    attachComponent()
                    operateDialog?.dismiss()
                    if (success) {
                        onHideComplete()
                    }
                    adHelper?.destroy()
                }
            }
        )
        operateDialog?.showIn(activity,fragmentManager)
    }

    /**
     * An existing ShowMoveDialog found by its tag is reused instead of a new one being created.
     * Hiding looks up the same tag and dismisses the dialog if it is found.
     */
    protected fun toggleMoveDialog(show: Boolean) {
        val activity = activity ?: return
        if (show) {
            val dialogTag = "ShowMoveDialog"
            val fragment = activity.supportFragmentManager
                .findFragmentByTag(dialogTag) as ShowMoveDialog?
                ?: ShowMoveDialog.newInstance {
                    checkTimestamp = it.second
                }
            fragment.safeShow(
                activity,
                activity.supportFragmentManager,
                dialogTag
            )
        } else {
            val fragment = activity.supportFragmentManager
                .findFragmentByTag("ShowMoveDialog") as ShowMoveDialog?
            fragment?.dismiss()
        }
    }

    /**
     * With nothing selected, leaving clears the hiding state, reports an empty result to the
     * callback and destroys the ad loader. With a selection, only the parent's handling runs.
     */
    override fun onBackPressed(): Boolean {
        if (selectedCount == 0) {
            FlowBus.of(HidingStateEvent::class.java).OooO0O0(
                HidingStateEvent(false)
            )
            HideProgressState.finish()
            selectionCallback?.onSelectionResult(SparseIntArray(), 0)
            adHelper?.destroy()
        }
        return super.onBackPressed()
    }

    /**
     * Ad-free users skip this step. Otherwise the listener is attached before loading, so the ad's
     * show and close events reach attachComponent and onHideComplete.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (AdFreeUtils.isAdFree()) return
        activity?.let {
            adHelper?.setAdListener(object : AdEventListener() {
                override fun onAdClose() {
                    super.onAdClose()
                    onHideComplete()
                }
                override fun onAdShow() {
                    super.onAdShow()
                    attachComponent()
                }
            })
            adHelper?.loadAd(it)
        }
    }

    /**
     * Dismisses the operate dialog if one was created, since the fragment no longer has an
     * activity.
     */
    override fun onDetach() {
        super.onDetach()
        operateDialog?.dismiss()
    }
    
}
