/*
 * Drives an on-screen guide in the Launcher once the app is set as default launcher or resumed.
 * First a WaitLauncherGuideMask covers the window, then timed callbacks snap to the main app view
 * and replace that mask with an AppHintView anchored to it. Launcher.mMask is the shared state:
 * each step checks it, drops a waiting mask and stores null or the new overlay, so only one
 * overlay is tracked at a time. A 5000 ms timeout clears a waiting mask that was never replaced.
 * The remaining SettingsItem overrides return RemoteConfigManager values, preference checks or
 * fixed strings.
 */
package galbetor

import android.app.Activity
import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.ixrazo.launcher.LauncherHelper
import com.ixrazo.launcher.LauncherReset
import com.ixrazo.launcher.customscreen.news.taboola.NewsManager
import com.android.launcher3.Launcher
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.VelreVelReceiver
import com.calculator.velrevel.remoteconfig.RemoteConfigManager
import java.util.Locale

class LauncherGuideController : SettingsItem {
    companion object {
        @JvmField
        var shouldShowGuide = false
        @JvmField
        var isFirstLaunchHandled = false

        /**
         * The default launcher's package is queried before LauncherReset.reset runs, so the stored
         * name reflects the state at the moment of this call.
         */
        fun initLauncherReset(context: Context, enabled: Boolean) {
            defaultLauncherPkgName = LauncherHelper.queryDefaultLauncherPkgName(context)
            LauncherReset.reset(context, enabled)
        }

        @JvmField
        var isGuideEnabled = true
        /**
         * Stays empty until initLauncherReset has run.
         */
        @JvmField
        var defaultLauncherPkgName: String = ""

        /**
         * Static entry point for Java callers; it only delegates to initLauncherReset.
         */
        @JvmStatic
        fun saveDefaultLauncherAndReset(context: Context, enabled: Boolean) {
            initLauncherReset(context, enabled)
        }
    }

    /**
     * The start is tracked on every call; the mask appears only when the stored click type is 1,
     * the restore highlight has not been shown and z is true.
     */
    fun handleLauncherResume(launcher: Launcher, z: Boolean) {
        TorneDorStatistics.trackLauncherStart(z)
        if (LauncherGuidePrefs.getLauncherGuideMaskClickType() == 1 && !LauncherGuidePrefs.isRestoreHighLightShown() && z) {
            showGuideMask(launcher, true)
        }
    }

    private fun scheduleVelreVelGuide(velreVelView: View, activity: Launcher, appViewAnimate: Boolean) {
        velreVelView.postDelayed({
            showTorneDorMask(activity, velreVelView, appViewAnimate)
        }, 333L)
    }

    /**
     * Only a WaitLauncherGuideMask is cleared here, so an AppHintView installed before the timeout
     * fires stays in place.
     */
    private fun dismissMaskOnTimeout(activity: Activity) {
        val launcher = activity as Launcher
        val mMask = launcher.mMask
        if (mMask is WaitLauncherGuideMask) {
            mMask.loadEmptyPage()
            launcher.mMask = null
        }
    }

    private fun showGuideMask(launcher: Launcher, appViewAnimate: Boolean) {
        // An existing overlay is reused; a new waiting mask and its 5-second timeout are created
        // only when mMask is null.
        if (launcher.mMask == null) {
            val mask = WaitLauncherGuideMask(launcher)
            (launcher.window.decorView as ViewGroup).addView(mask)
            mask.postDelayed({ dismissMaskAfterDelay(launcher) }, 5000L)
            launcher.mMask = mask
        }
        // The 500 ms follow-up is scheduled even when a mask already existed.
        launcher.window.decorView.postDelayed({ waitForMainAppView(launcher, appViewAnimate) }, 500L)
    }

    private fun dismissMaskAfterDelay(activity: Launcher) {
        val mMask = activity.mMask
        if (mMask is WaitLauncherGuideMask) {
            mMask.loadEmptyPage()
            activity.mMask = null
        }
    }

    private fun showVelreVelGuideDelayed(velreVelView: View, activity: Launcher, toVelreVelView: Boolean) {
        scheduleVelreVelGuide(velreVelView, activity, toVelreVelView)
    }

    private fun waitForMainAppView(launcher: Launcher, appViewAnimate: Boolean) {
        val velreVelView = launcher.snapToMainApp()
        // With no main app view to anchor to, the waiting mask is cleared and the failure is
        // counted.
        if (velreVelView == null) {
            val mMask = launcher.mMask
            if (mMask is WaitLauncherGuideMask) {
                mMask.loadEmptyPage()
                launcher.mMask = null
            }
            TorneDorStatistics.trackGuideShowError()
            return
        }
        // Overall timing: 500 ms in showGuideMask, then 300 ms here, then 333 ms in
        // scheduleVelreVelGuide, so the hint appears about 1133 ms after showGuideMask.
        velreVelView.postDelayed({
            showVelreVelGuideDelayed(velreVelView, launcher, appViewAnimate)
        }, 300L)
    }

    private fun showTorneDorMask(activity: Launcher, velreVelView: View, toVelreVelView: Boolean) {
        val mMask = activity.mMask
        // The waiting mask is removed first. After that, a non-null mMask means some other overlay
        // is active, and the guide is abandoned rather than stacked on top of it.
        if (mMask is WaitLauncherGuideMask) {
            mMask.loadEmptyPage()
            activity.mMask = null
        }
        if (activity.mMask != null || !velreVelView.isAttachedToWindow) {
            TorneDorStatistics.trackGuideShowError()
            return
        }
        val hintView = AppHintView(activity)
        activity.mMask = hintView
        // appViewAnimate is true on the resume path and false on the applyState path, so
        // prepareShow runs only for the resume path.
        if (toVelreVelView) {
            hintView.prepareShow()
        }
        hintView.torneDor = LauncherGuidePrefs.getGuideApps()
        // The guide apps are handed to the view once and then cleared from preferences.
        LauncherGuidePrefs.setGuideApps(null)
        // On dismiss, the overlay slot is freed and the click type is saved; handleLauncherResume
        // later compares that value with 1.
        hintView.dismissListener = { clickType ->
            activity.mMask = null
            LauncherGuidePrefs.setLauncherGuideMaskClickType(clickType)
        }
        hintView.view = velreVelView
        (activity.window.decorView as ViewGroup).addView(hintView)
        // Both flags are cleared so that open() and applyState stop starting the waiting mask.
        LauncherReset.isWaitingForGuide = false
        LauncherGuidePrefs.setIsNeedShowGuideVelreVelApp(false)
    }

    override fun isDefault(): Boolean {
        return UiUtils.isDebuggable()
    }

    override fun isLocked(): Boolean {
        return RemoteConfigManager.isIpLocationInstead()
    }

    override fun isVisible(): Boolean {
        return "B" == RemoteConfigManager.launcherWeather()
    }

    /**
     * The stored country code selects a list of languages. The result is true only if that list
     * contains the default locale's language, and an unknown country yields false.
     */
    override fun isEnabled(): Boolean {
        val country = AppPreferenceStore.getInstance(VelreVelApplication.getAppContext()).getSecondaryManager().getCountryCode()
        return NewsManager.getCountryLanguages()[country]?.contains(Locale.getDefault().getLanguage()) == true
    }

    override fun isSupported(): Boolean {
        return true
    }

    /**
     * Most of these overrides read RemoteConfigManager on every call rather than caching the
     * value.
     */
    override fun isChecked(): Boolean = "B" == RemoteConfigManager.getTestGroup()
    override fun getDisplayName(): String? = RemoteConfigManager.launcherNewsCountry()
    override fun getCategory(): String? = RemoteConfigManager.requestNewsIp()
    override fun getKey(): String? = RemoteConfigManager.taboolaUrl()
    override fun getCode(): String = "60214"
    override fun getLayoutRes(): Int = RemoteConfigManager.launcherNewsGap()
    override fun getDescription(): String? = RemoteConfigManager.searchTrend()
    override fun getPackageName(): String? = RemoteConfigManager.abVariant()
    override fun getValue(): String? = RemoteConfigManager.trendsUrl()
    override fun isEnabledByDefault(): Boolean = true
    override fun getIconName(): String? = "B"

    // Returns the first splash activity alias that is not disabled.
    override fun getLabel(context: Context?): String? {
        var launcherName: String? = null
        var i = 0
        // Checks up to 12 aliases: index 0 maps to "SplashActivity" and index 3 to
        // "SplashActivity3". The context must be non-null because `!!` throws otherwise.
        while (true) {
            if (i >= 12) {
                break
            }
            val activityName = if (i == 0) {
                "SplashActivity"
            } else {
                "SplashActivity$i"
            }
            val fullName = context!!.packageName + "." + activityName
            val componentName = ComponentName(context, fullName)
            // Only the state 2 (COMPONENT_ENABLED_STATE_DISABLED) is skipped, so an alias left in
            // its default state or explicitly enabled is returned.
            if (context.packageManager.getComponentEnabledSetting(componentName) != 2) {
                launcherName = fullName
                break
            }
            i++
        }
        return launcherName ?: "com.calculator.velrevel.SplashActivity"
    }

    override fun createDialog(context: Context): Dialog? {
        // A dialog is produced only when the always-show preference is set; otherwise the caller
        // gets null.
        return if (LauncherGuidePrefs.isNeedShowGuideAlways()) {
            ConfirmDialog3(context)
        } else {
            null
        }
    }

    override fun applyState(activity: Activity, isFirst: Boolean) {
        StringBuilder().append("onSetLauncherSuccess isFirst=").append(isFirst)
        // An explicit broadcast to VelreVelReceiver announces that setting the default launcher
        // succeeded.
        val homeIntent = Intent("action_set_default_launcher")
        homeIntent.setComponent(ComponentName(activity, VelreVelReceiver::class.java))
        activity.sendBroadcast(homeIntent)
        // The guide starts only on the first success, when the preference asks for it and the
        // activity is a Launcher. isWaitingForGuide is also set here, and open() checks it.
        if (LauncherGuidePrefs.isNeedShowGuideVelreVelApp() && isFirst && activity is Launcher) {
            LauncherReset.isWaitingForGuide = true
            TorneDorStatistics.trackSetSuccess()
            showGuideMask(activity, false)
        }
    }

    override fun onLauncherChanged(launcher: Launcher, needShowNextGuide: Boolean) {
        handleLauncherResume(launcher, needShowNextGuide)
    }

    override fun isAvailable(): Boolean = RemoteConfigManager.isUseNewNewsUi()
    override fun getSummary(): String = "27432"
    override fun open(activity: Activity) {
        // While applyState's waiting flag is still set, this puts the waiting mask back over the
        // window. Unlike showGuideMask, it schedules only the 5-second timeout and not
        // waitForMainAppView.
        if (LauncherHelper.isDefaultLauncher(activity) && LauncherReset.isWaitingForGuide && LauncherGuidePrefs.isNeedShowGuideVelreVelApp() && activity is Launcher) {
            val launcher = activity
            if (launcher.mMask == null) {
                val mask = WaitLauncherGuideMask(activity)
                (launcher.window.decorView as ViewGroup).addView(mask)
                mask.postDelayed({
                    dismissMaskOnTimeout(activity)
                }, 5000L)
                launcher.mMask = mask
            }
        }
    }
    /**
     * refresh, clear and reset forward directly to static calls on VelreVelReceiver.
     */
    override fun refresh() {
        VelreVelReceiver.isHomeSwitchOn()
    }
    override fun clear() {
        VelreVelReceiver.clearState()
    }
    override fun reset() {
        VelreVelReceiver.resetState()
    }


}
