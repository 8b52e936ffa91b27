/*
 * Implements the launcher's guide callbacks. When the launcher starts with an empty database in
 * guide mode 1, or first becomes the default launcher, it covers the window with a wait mask. A
 * chain of delayed posts (500, 300 and 333 ms) then replaces that mask with a guide popup anchored
 * on the view from snapToMainApp. The launcher's mMask field is the shared slot: each step
 * dismisses and clears a WaitLauncherGuideMask found there before adding another view. The other
 * overrides supply news settings, the splash activity name and the optional guide dialog.
 */
package com.calculator.velrevel.tornedor

import galbetor.EventReporter
import galbetor.LauncherGuideDialog
import galbetor.LauncherGuidePopup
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
import com.ixrazo.launcher.Launcher
import com.ixrazo.launcher.LauncherGuideCallback
import com.ixrazo.launcher.LauncherPackageInfo
import com.ixrazo.launcher.LauncherReset
import com.ixrazo.launcher.customscreen.news.taboola.NewsManager
import com.ixrazo.launcher.preference.LauncherPreferences
import com.android.launcher3.LauncherAppState
import com.android.launcher3.LauncherApplication
import com.calculator.velrevel.remoteconfig.RemoteConfigManager

class LauncherGuideHelper : LauncherGuideCallback {

    companion object {
        @JvmField
        var launcherSetFlag = false
        @JvmField
        var isGuideShown = false
        @JvmField
        var defaultLauncherPkg = ""
        @JvmField
        var isHideEnabled = true
        @JvmField
        var pendingTorneDor: List<String>? = null

        /**
         * Acts only if the slot still holds a wait mask, so the 5-second timeout leaves a popup
         * that has since taken the slot in place.
         */
        private fun removeWaitMask(launcher: Launcher) {
            val mask = launcher.mMask
            if (mask is WaitLauncherGuideMask) {
                mask.dismiss()
                launcher.mMask = null
            }
        }

        /**
         * Empties the mask slot when the popup is dismissed, so later calls may add a new mask,
         * and forwards the dismiss code to the launcher config.
         */
        private class MaskDismissListener(private val launcher: Launcher) : (Int) -> Unit {
            override fun invoke(dismissCode: Int) {
                launcher.mMask = null
                TorneDorManager.launcherConfig.onMaskDismissed(dismissCode)
            }
        }

        /**
         * Returns the remote news value only when news is enabled and the stored location country
         * is supported; otherwise returns "Default".
         */
        fun getChannelName(): String {
            if (NewsManager.isNewsEnabled()) {
                val locationCountry =
                    LauncherPreferences.getInstance(LauncherApplication.getAppContext()).store.locationCountry
                if (NewsManager.isCountrySupported(locationCountry)) {
                    return RemoteConfigManager.getLauncherNews()
                }
            }
            return "Default"
        }

        @JvmStatic
        fun resetDefaultLauncher(context: Context, frontTop: Boolean) {
            // The default launcher package is queried before the reset call runs.
            defaultLauncherPkg = LauncherPackageInfo.queryDefaultLauncherPkgName(context)
            LauncherReset.resetLauncher(context, frontTop)
        }
    }

    fun onLauncherStarted(isDbEmpty: Boolean) {
        TorneDorReporter.reportLauncherStart(isDbEmpty)
        val config = TorneDorManager.launcherConfig
        // The guide runs only in guide mode 1, when it has not been handled and the database is
        // empty. Passing delay = true makes attachVelreVelMask activate the popup at once.
        if (config.getGuideMode() == 1 && !TorneDorManager.isGuideHandled() && isDbEmpty) {
            val launcherApp = LauncherAppState.getInstance()
            val launcher = launcherApp.mLauncher
            if (launcher != null && launcher is Launcher) {
                showWaitMask(launcher, delay = true)
            }
        }
    }

    override fun onLauncherStateChanged(isDbEmpty: Boolean) {
        // A state change reuses the start path, so it also reports another launcher start.
        onLauncherStarted(isDbEmpty)
    }

    override fun getNewsIp(): String {
        return RemoteConfigManager.getRequestNewsIp()
    }

    override fun isNewsAvailable(): Boolean {
        val locationCountry =
            LauncherPreferences.getInstance(LauncherApplication.getAppContext()).store.locationCountry
        val supportCountry = NewsManager.isCountrySupported(locationCountry)
        // The remote value must be exactly "B", and news must be enabled for a supported country.
        val b =
            RemoteConfigManager.getLauncherNews() == "B" && NewsManager.isNewsEnabled() && supportCountry
        return b
    }

    override fun isPopupEnabled(): Boolean {
        return true
    }

    override fun getSplashActivityName(context: Context?): String {
        // Tries SplashActivity, then SplashActivity1 to SplashActivity11 under the package name,
        // and returns the first one not explicitly disabled. A component in its default state
        // counts as enabled. For example, if SplashActivity is disabled and SplashActivity1 is in
        // its default state, the result is "<package>.SplashActivity1". A null context throws.
        for (i in 0..11) {
            val splash = if (i == 0) "SplashActivity" else "SplashActivity$i"
            val className = "${context!!.packageName}.$splash"
            if (context.packageManager.getComponentEnabledSetting(
                    ComponentName(context, className)
                ) != PackageManager.COMPONENT_ENABLED_STATE_DISABLED
            ) {
                return className
            }
        }
        return "com.calculator.velrevel.SplashActivity"
    }

    override fun canShowGuide(): Boolean = true

    override fun onSetLauncherSuccess(activity: Activity, isFirst: Boolean) {
        EventReporter.getInstance().reportEvent("used_launcher")
        LocalBroadcastManager.getInstance(activity)
            .sendBroadcast(Intent("action_set_default_launcher"))
        // Set before the mask appears so that onLauncherResume re-adds a wait mask if the launcher
        // resumes before the popup attaches. Only attachVelreVelMask clears it.
        if (TorneDorManager.isGuideEnabled() && isFirst && activity is Launcher) {
            Launcher.isSetLauncherPending = true
            TorneDorReporter.reportGuideSetSuccess()
            // Here delay = false, so the popup is added without calling activate.
            showWaitMask(activity, delay = false)
        }
    }

    override fun onLauncherResume(activity: Activity) {
        if (LauncherPackageInfo.isDefaultLauncher(activity) &&
            Launcher.isSetLauncherPending &&
            TorneDorManager.isGuideEnabled()
        ) {
            if (activity is Launcher) {
                // A wait mask is added only to an empty slot, so an existing popup is never
                // covered. It dismisses itself after 5000 ms if nothing replaces it.
                if (activity.mMask == null) {
                    val waitMask = WaitLauncherGuideMask(activity)
                    (activity.window.decorView as ViewGroup).addView(waitMask)
                    waitMask.postDelayed({ dismissWaitMask(activity) }, 5000L)
                    activity.mMask = waitMask
                }
            }
        }
    }

    private fun dismissWaitMask(context: Context) {
        // The cast throws for any context that is not a Launcher.
        val launcher = context as Launcher
        val mask = launcher.mMask
        if (mask is WaitLauncherGuideMask) {
            mask.dismiss()
            launcher.mMask = null
        }
    }

    override fun createGuideDialog(context: Context): Dialog? {
        // Returning null means no guide dialog is shown.
        return if (TorneDorManager.shouldShowDialog()) LauncherGuideDialog(context) else null
    }

    private fun showWaitMask(launcher: Launcher, delay: Boolean) {
        // An existing mask is kept, but the 500 ms check is scheduled in either case.
        if (launcher.mMask == null) {
            val waitMask = WaitLauncherGuideMask(launcher)
            (launcher.window.decorView as ViewGroup).addView(waitMask)
            waitMask.postDelayed({ removeWaitMask(launcher) }, 5000L)
            launcher.mMask = waitMask
        }
        launcher.window.decorView.postDelayed({ checkAndShowVelreVel(launcher, delay) }, 500L)
    }

    private fun checkAndShowVelreVel(launcher: Launcher, delay: Boolean) {
        val velreVelView = launcher.snapToMainApp()
        // With no anchor view, the wait mask is dropped and a show error is reported.
        if (velreVelView == null) {
            val mask = launcher.mMask
            if (mask is WaitLauncherGuideMask) {
                mask.dismiss()
                launcher.mMask = null
            }
            TorneDorReporter.reportGuideShowError()
            return
        }
        // The popup is attached about 500 + 300 + 333 = 1133 ms after showWaitMask, well before
        // the wait mask's 5000 ms timeout.
        velreVelView.postDelayed({ showVelreVelDelayed(velreVelView, launcher, delay) }, 300L)
    }

    private fun showVelreVelDelayed(velreVelView: View, launcher: Launcher, skipAnimation: Boolean) {
        velreVelView.postDelayed({ attachVelreVelMask(launcher, velreVelView, skipAnimation) }, 333L)
    }

    private fun attachVelreVelMask(launcher: Launcher, velreVelView: View, skipAnimation: Boolean) {
        val mask = launcher.mMask
        if (mask is WaitLauncherGuideMask) {
            mask.dismiss()
            launcher.mMask = null
        }
        // The popup is attached only when the slot is free after the wait mask is removed and the
        // anchor view is still in a window. Otherwise an error is reported and
        // isSetLauncherPending stays set.
        if (launcher.mMask == null && velreVelView.isAttachedToWindow) {
            val guideView = LauncherGuidePopup(launcher)
            launcher.mMask = guideView
            if (skipAnimation) {
                guideView.activate()
            }
            val pending = pendingTorneDor
            if (pending != null) {
                guideView.setTorneDor(pending)
            }
            pendingTorneDor = null
            guideView.setDismissListener(MaskDismissListener(launcher))
            guideView.setView(velreVelView)
            (launcher.window.decorView as ViewGroup).addView(guideView)
            // Clearing the flag stops onLauncherResume from adding further wait masks.
            Launcher.isSetLauncherPending = false
            TorneDorManager.setRecentEnabled(false)
        } else {
            TorneDorReporter.reportGuideShowError()
        }
    }
}
