/*
 * Runs a timed guide flow on the launcher activity after the app is set as the default launcher. A
 * set-success or launcher-start event adds a WaitLauncherGuideMask over the window's decor view,
 * which is removed after 5000 ms. After 500 ms the flow asks the launcher to snap to the main app
 * view, then waits 300 ms and 333 ms more before swapping the mask for a TorneDorPopup anchored to
 * that view. The launcher's mMask field is the shared overlay slot: new overlays are added only
 * while it is null, and each dismissal sets it back to null.
 */
package com.calculator.velrevel.tornedor

import galbetor.AnalyticsTracker
import galbetor.TorneDorDialog
import galbetor.TorneDorPopup
import galbetor.WaitLauncherGuideMask
import android.app.Activity
import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.ixrazo.launcher.DrawableFactory
import com.ixrazo.launcher.Launcher
import com.ixrazo.launcher.LauncherCallback
import com.ixrazo.launcher.LauncherReset
import com.android.launcher3.LauncherAppState

class TorneDorLauncherGuide : LauncherCallback {
    


    override fun canShowGuide(): Boolean = true

    override fun createGuideDialog(context: Context): Dialog? {
        // A null return means no guide dialog is shown.
        return if (TorneDorState.isTorneDorDialogEnabled()) {
            TorneDorDialog(context)
        } else {
            null
        }
    }

    override fun onDefaultLauncherChanged(isDefault: Boolean) {
        onLauncherStateChanged(isDefault)
    }

    // Returns the first splash activity alias that is not disabled.
    override fun getSplashActivityName(context: Context?): String {
        // Tries twelve names, with an empty suffix first and then 1 to 11. If SplashActivity is
        // disabled but SplashActivity1 is in its default or enabled state, packageName +
        // ".SplashActivity1" is returned. The fixed name is returned only when all twelve are
        // disabled.
        for (i in 0..11) {
            val suffix = if (i == 0) "" else "$i"
            // A null context throws here.
            val splashName = context!!.packageName + ".SplashActivity" + suffix
            val componentName = ComponentName(context, splashName)
            val state = context.packageManager.getComponentEnabledSetting(componentName)
            if (state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
                return splashName
            }
        }
        return "com.calculator.velrevel.SplashActivity"
    }

    override fun onLauncherResumed(activity: Activity) {
        if (DrawableFactory.isLauncherActivity(activity)) {
            // isGuideFlowActive is set in onSetLauncherSuccess and cleared once the popup is
            // added, so a resume can only re-add a mask while the flow is pending.
            if (Launcher.isGuideFlowActive && TorneDorState.isLauncherGuideNeeded() && activity is Launcher) {
                if (activity.mMask == null) {
                    val waitMask = WaitLauncherGuideMask(activity)
                    (activity.window.decorView as ViewGroup).addView(waitMask)
                    // The 5000 ms timeout removes the mask if the popup never replaces it.
                    waitMask.postDelayed({ dismissWaitMask(activity) }, 5000)
                    activity.mMask = waitMask
                }
            }
        }
    }

    private fun dismissWaitMask(activity: Activity) {
        // The cast holds because the only caller passes an activity already checked to be a
        // Launcher.
        val launcher = activity as Launcher
        val mask = launcher.mMask
        // Only a wait mask is removed, so a popup that has already taken the slot is left in
        // place.
        if (mask is WaitLauncherGuideMask) {
            mask.dismiss()
            launcher.mMask = null
        }
    }

    fun onLauncherStateChanged(started: Boolean) {
        TorneDorStatistical.reportLauncherStart(started)
        // The mask is shown only when guide step is 1, the guide layer has not been shown, and
        // started is true. In every other case only the report is sent.
        if (TorneDorState.getLauncherGuideStep() == 1 && !TorneDorState.isGuideLayerShown() && started) {
            val launcher = LauncherAppState.getInstance().mLauncher
            if (launcher != null && launcher is Launcher) {
                showWaitMask(launcher, true)
            }
        }
    }

    override fun onSetLauncherSuccess(activity: Activity, isFirst: Boolean) {
        AnalyticsTracker.getInstance().logEvent("used_launcher")
        "onSetLauncherSuccess isFirst=$isFirst"
        val localIntent = Intent("action_set_default_launcher")
        LocalBroadcastManager.getInstance(activity).sendBroadcast(localIntent)

        // Only the first successful set starts the guide. Later sets only log and broadcast.
        if (TorneDorState.isLauncherGuideNeeded() && isFirst && activity is Launcher) {
            Launcher.isGuideFlowActive = true
            TorneDorStatistical.onGuideSetSuccess()
            showWaitMask(activity, false)
        }
    }

    override fun needsLauncherCheck(): Boolean = true

    private fun showWaitMask(activity: Launcher, isFirst: Boolean) {
        if (activity.mMask == null) {
            val waitMask = WaitLauncherGuideMask(activity)
            (activity.window.decorView as ViewGroup).addView(waitMask)
            waitMask.postDelayed({ dismissWaitMaskOnLauncher(activity) }, 5000)
            activity.mMask = waitMask
        }
        // This check is posted even when a mask was already present.
        activity.window.decorView.postDelayed({ checkVelreVelViewAndShow(activity, isFirst) }, 500)
    }

    private fun dismissWaitMaskOnLauncher(launcher: Launcher) {
        val mask = launcher.mMask
        if (mask is WaitLauncherGuideMask) {
            mask.dismiss()
            launcher.mMask = null
        }
    }

    private fun checkVelreVelViewAndShow(activity: Launcher, isFirst: Boolean) {
        val velreVelView = activity.snapToMainApp()
        // With no view to anchor the popup, the flow removes the wait mask and reports an error.
        if (velreVelView == null) {
            val mask = activity.mMask
            if (mask is WaitLauncherGuideMask) {
                mask.dismiss()
                activity.mMask = null
            }
            TorneDorStatistical.onGuideShowError()
        } else {
            // The popup appears about 500 + 300 + 333 = 1133 ms after showWaitMask, well before
            // the 5000 ms mask timeout.
            velreVelView.postDelayed({ continueShowVelreVelView(velreVelView, activity, isFirst) }, 300)
        }
    }

    private fun continueShowVelreVelView(velreVelView: View, activity: Launcher, isFirst: Boolean) {
        showVelreVelViewDelayed(velreVelView, activity, isFirst)
    }

    private fun showVelreVelViewDelayed(velreVelView: View, activity: Launcher, isFirst: Boolean) {
        velreVelView.postDelayed({ showTorneDorMask(activity, velreVelView, isFirst) }, 333)
    }

    private fun showTorneDorMask(activity: Launcher, velreVelView: View, isFirst: Boolean) {
        val mask = activity.mMask
        if (mask is WaitLauncherGuideMask) {
            mask.dismiss()
            activity.mMask = null
        }
        // After a wait mask is removed, any other overlay still in the slot, or a view no longer
        // attached, aborts the flow with an error report.
        if (activity.mMask != null || !velreVelView.isAttachedToWindow) {
            TorneDorStatistical.onGuideShowError()
            return
        }
        val popup = TorneDorPopup(activity)
        activity.mMask = popup
        if (isFirst) popup.prepareShow()
        // pendingTorneDor is consumed once. It is cleared even when it was already null.
        if (pendingTorneDor != null) {
            popup.setTorneDor(pendingTorneDor!!)
        }
        pendingTorneDor = null
        // Clearing mMask on dismissal lets later flows add overlays again.
        popup.dismissListener = { reason ->
            activity.mMask = null
            TorneDorState.onPopupDismissed(reason)
        }
        popup.setView(velreVelView)
        (activity.window.decorView as ViewGroup).addView(popup)
        // Ending the flow here stops onLauncherResumed from adding further masks.
        Launcher.isGuideFlowActive = false
        TorneDorState.setGuideShown(false)
    }

    companion object {
        /**
         * Shared across instances and consumed by the next popup that is shown.
         */
        @JvmField var pendingTorneDor: List<String>? = null

        @JvmStatic fun resetDefaultLauncher(context: Context, isFromGuide: Boolean) {
            resetLauncherPackage(context, isFromGuide)
        }

        @JvmStatic fun resetLauncherPackage(context: Context, isFromGuide: Boolean) {
            // The current default launcher package is recorded before the reset is requested.
            TorneDorLauncherGuide.defaultLauncherPkgName = DrawableFactory.queryDefaultLauncherPkgName(context)
            LauncherReset.resetLauncher(context, isFromGuide)
        }

        @JvmField var defaultLauncherPkgName: String = ""
        @JvmField var isSetLauncherFlow: Boolean = false
        @JvmField var hasShownGuide: Boolean = false
        @JvmField var guideEnabled: Boolean = true
    }
}
