/*
 * Tracks every activity in the process through the Application lifecycle callbacks to decide when
 * the app returns from the background and must show its lock. onActivityStarted and
 * onActivityStopped keep two counters: one for all started activities and one for started
 * activities of this package. shouldShowLock reads the total before it is incremented, so only the
 * first activity started after everything stopped can be locked. The lock is deferred:
 * onActivityStarted sets pendingSplashLaunch, and the next onActivityResumed opens SplashActivity.
 * When the last app activity stops, its content is hidden, the task may be sent back, and an
 * update check may run.
 */
package com.calculator.velrevel

import galbetor.AnalyticsReporter
import galbetor.AppOpenDialog
import galbetor.VelrevelLog
import galbetor.LauncherConfig
import galbetor.StoragePaths
import galbetor.restartAppDelayed
import galbetor.AnalyticsManager.sendEventDefault
import galbetor.AnalyticsManager.sendEventNoFlag
import galbetor.setFromBackground
import galbetor.shouldLock

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import android.os.PowerManager
import android.view.View

import com.renrafen.lib.update.gp.UpdateManager
import com.ixrazo.launcher.LauncherUtils
import com.ixrazo.launcher.SwitchHomeGuideActivity
import com.calculator.velrevel.applocker.act.PasswordSetActivity
import com.calculator.velrevel.applocker.act.UsageGuideActivity
import com.calculator.velrevel.calculator2.base.CalculatorFrom
import com.calculator.velrevel.drive.utils.GoogleLoginHelper
import com.calculator.velrevel.launcher.LauncherActivity
import com.calculator.velrevel.remoteconfig.RemoteConfigManager
import com.calculator.velrevel.setting.act.CalThemeActivity
import com.google.android.play.core.appupdate.AppUpdateManager

import info.garlalix.weather.ui.ui.WeatherActivity

import java.lang.ref.WeakReference
import java.util.LinkedHashMap

internal class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {


    /**
     * Task id of the last created LauncherActivity. It is reset to 0 when a LauncherActivity is
     * destroyed, or when SplashActivity starts after the saved launcher package no longer matches
     * the current default launcher.
     */
    var launcherTaskId = 0
        private set
    /**
     * Task id of the last created SplashActivity, cleared together with launcherTaskId when a
     * LauncherActivity is destroyed.
     */
    private var splashTaskId = 0
    /**
     * Set in onActivityStarted when a lock is due and consumed by the next onActivityResumed, so
     * the splash is started from an already resumed activity.
     */
    private var pendingSplashLaunch = false
    /**
     * Counts activities between onActivityStarted and onActivityStopped across all packages,
     * including ad and launcher pages; zero means nothing is visible.
     */
    private var startedActivityCount = 0
    /**
     * Same counter, limited to activities whose class name contains this app's package.
     */
    private var appActivityCount = 0
    /**
     * Weak references let the tracker hold activities without keeping destroyed ones alive; get()
     * returns null once an activity is collected.
     */
    var currentActivityRef: WeakReference<Activity?> = WeakReference(null)
        private set
    var lastAppActivityRef: WeakReference<Activity?> = WeakReference(null)
        private set


    /**
     * Creation count per simple class name, in insertion order; it is cleared when the last app
     * activity stops.
     */
    private val activityCounts = LinkedHashMap<String, Int>()

    private val isNoAppActivityStarted get() = appActivityCount == 0

    val isNoActivityStarted get() = startedActivityCount == 0

    /**
     * False when there is no current activity or it has been collected.
     */
    private val isCurrentActivityVelreVel
        get() = currentActivityRef.get()?.let {
            isVelreVelActivity(it)
        } ?: false


    /**
     * Splash, theme and password-setup pages stay in front. For any other page, if the screen is
     * not interactive, an event is logged and the whole task is moved behind other tasks.
     */
    private fun sendBackIfScreenOff(activity: Activity) {
        if (activity !is SplashActivity
            && activity !is CalThemeActivity
            && activity !is PasswordSetActivity
        ) {
            val powerManager = VelreVelApplication.getApp()
                .getSystemService(Context.POWER_SERVICE) as? PowerManager
            powerManager?.let {
                if (!powerManager.isInteractive) {
                    sendEventDefault("app_back_screen_lock_new")
                    activity.moveTaskToBack(true)
                }
            }
        }
    }

    /**
     * The first five checks ignore case, while "AdUnit" and "TT" are case-sensitive. The last
     * check compares the whole fully qualified class name. For example,
     * "com.applovin.SomeActivity" matches through "applovin".
     */
    private fun isAdComponent(name: ComponentName?): Boolean {
        name ?: return false
        // 保持广告相关的activity不上锁，注意：这里进行包名匹配运算，注意hideu的包名中不要有ads,applovin,Interstitial,InMobi
        val clsFullName = name.className
        return clsFullName?.let {
            it.contains("ads", true)
                    || it.contains("applovin", true)
                    || it.contains("MaxHybrid", true)
                    || it.contains("Interstitial", true)
                    || it.contains("InMobi", true)
                    || it.contains("AdUnit")
                    || it.contains("TT")
                    || it == "AudienceNetworkActivity"
        } ?: false
    }

    /**
     * 本应用页面都放在这个包名下边
     */
    private fun isVelreVelActivity(activity: Activity): Boolean =
        activity.componentName.className.contains("com.calculator.velrevel")

    /**
     * 广告对应的页面，并且当前的页面不是本应用的
     */
    private fun isAdOutsideApp(activity: Activity): Boolean =
        isAdComponent(activity.componentName) && !isCurrentActivityVelreVel

    /**
     * Plain substring checks on the package prefixes of launcher, weather and file-explorer pages.
     */
    private fun isLauncherActivity(activity: Activity): Boolean {
        val className = activity.componentName.className
        return className.contains("com.ixrazo.launcher")
                || className.contains("com.renrafen.lib.weather")
                || className.contains("com.android.launcher3")
                || className.contains("com.file.explorer")
    }

    /**
     * 判断当前启动的页面是否需要显示锁界面
     */
    private fun shouldShowLock(activity: Activity): Boolean {
        // isNoActivityStarted is read before startedActivityCount++ in onActivityStarted. For
        // example, moving from page A to page B starts B while A is still started (count 1), so B
        // is not locked.
        return isNoActivityStarted
                && activity.shouldLock()
                && activity !is SplashActivity
                && activity !is UsageGuideActivity
                && activity !is PasswordSetActivity
                && activity !is FullDiskActivity
                && activity !is GoogleLoginHelper.RequestGoogleLoginActivity
                // Google 登录相关页面不上锁
                && !activity.componentName.className.startsWith("com.google.android.gms.auth.api")
                // leakcanary内部的Activity不能锁
                && !activity.componentName.className.startsWith("leakcanary.internal.activity")
                // 桌面、广告页面不上锁
                && !isLauncherActivity(activity)
                && !isAdOutsideApp(activity)
                // 桌面切换启用时的引导页
                && activity !is SwitchHomeGuideActivity
                // 天气页面不上锁
                && activity !is WeatherActivity
    }

    /**
     * Ad activities do not replace currentActivityRef, so isAdOutsideApp later inspects the page
     * that was current before the ad.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        val clsName = activity.javaClass.simpleName
        activityCounts[clsName] = (activityCounts[clsName] ?: 0) + 1
        if (isAdComponent(activity.componentName)) {
            AnalyticsReporter.trackAttrAdCreated()
        } else {
            currentActivityRef = WeakReference(activity)
            if (isVelreVelActivity(activity) && activity !is SplashActivity) {
                lastAppActivityRef = WeakReference(activity)
            }
        }
        VelrevelLog.printDebug(msg = "onActivityCreated: $clsName")
        if (activity is SplashActivity) {
            splashTaskId = activity.taskId
            // 没有已启动的页面时，清除 RESET_ANSWER 启动来源
            if (isNoActivityStarted && activity.intent?.getStringExtra("from") == CalculatorFrom.RESET_ANSWER.toString()) {
                activity.intent?.removeExtra("from")
            }
        } else if (activity is LauncherActivity) {
            launcherTaskId = activity.taskId
        }
    }

    /**
     * Closing an ad also notifies AppOpenDialog from onActivityStopped, so one ad can report a
     * close twice.
     */
    override fun onActivityDestroyed(activity: Activity) {
        if (isAdComponent(activity.componentName)) {
            AnalyticsReporter.trackAttrAdDestroyed()
            AppOpenDialog.onAdActivityClosed()
        }
        VelrevelLog.errorWithFile(msg = "onActivityDestroyed: ${activity.javaClass.simpleName}")
        if (activity is LauncherActivity) {
            // Destroying the launcher clears the splash task id as well.
            launcherTaskId = 0
            splashTaskId = 0
        }
    }

    override fun onActivityPaused(activity: Activity) {
        if (isAdComponent(activity.componentName)) {
            AnalyticsReporter.trackAttrAdPaused()
        }
        val clsName = activity.javaClass.simpleName
        VelrevelLog.printDebug(msg = "onActivityPaused: $clsName")
    }

    override fun onActivityResumed(activity: Activity) {
        val clsName = activity.javaClass.simpleName
        // Only seeds a missing entry, so a class resumed after activityCounts was cleared still
        // appears with count 1, without double-counting an onActivityCreated entry.
        if (activityCounts[clsName] == null) {
            activityCounts[clsName] = 1
        }
        if (isAdComponent(activity.componentName)) {
            AnalyticsReporter.trackAttrAdResumed()
        } else if (isVelreVelActivity(activity) && activity !is SplashActivity) {
            lastAppActivityRef = WeakReference(activity)
        }
        VelrevelLog.printInfo(msg = "onActivityResumed: $clsName")
        // For a non-splash app page, when StoragePaths.isToClean() is false, the app is restarted
        // with delay 0. The method returns before the pending splash is handled.
        if (isVelreVelActivity(activity) && activity !is SplashActivity
            && !StoragePaths.isToClean()
        ) {
            restartAppDelayed(VelreVelApplication.getApp(), 0)
            return
        }
        // The flag is cleared first so the splash opens once per return.
        // overridePendingTransition(0, 0) removes the transition animation.
        if (pendingSplashLaunch) {
            pendingSplashLaunch = false
            SplashActivity.enableAdLaunch()
            SplashActivity.startSplash(activity, CalculatorFrom.NORMAL, false)
            activity.overridePendingTransition(0, 0)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        if (isAdComponent(activity.componentName)) {
            AnalyticsReporter.trackAttrAdSaveInstance()
        }
        VelrevelLog.warnWithTrace(
            msg = "onActivitySaveInstanceState: ${activity.javaClass.simpleName}"
        )
    }

    override fun onActivityStarted(activity: Activity) {
        VelrevelLog.printDebug(
            msg = "onActivityStarted: ${activity.javaClass.simpleName} , locked is ${activity.shouldLock()}"
        )
        if (activity is SplashActivity) {
            // A count of 0 means the splash is the first visible activity.
            if (startedActivityCount == 0) {
                SplashActivity.enableAdLaunch()
            }
            // If the saved launcher package differs from the current default launcher, the stored
            // launcher task is forgotten. The saved name is then emptied, so this comparison runs
            // once per saved value.
            if (LauncherConfig.mPackageName.isNotEmpty()) {
                if (LauncherConfig.mPackageName != LauncherUtils.getCurrentLauncherPackage(activity)) {
                    launcherTaskId = 0
                }
                LauncherConfig.mPackageName = ""
            }
        }
        if (shouldShowLock(activity)) {
            // Marks the page as coming from background. The else branch restores the content that
            // onActivityStopped hides when the last app page stops.
            activity.setFromBackground(true)
            pendingSplashLaunch = true
        } else {
            activity.setFromBackground(false)
            // 恢复页面内容可见
            val contentView = activity.findViewById<View>(android.R.id.content)
            contentView?.visibility = View.VISIBLE
        }
        // Incremented after shouldShowLock, which depends on the pre-increment value; it is
        // balanced by the decrement in onActivityStopped.
        startedActivityCount++
        if (isVelreVelActivity(activity)) {
            appActivityCount++
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (isAdComponent(activity.componentName)) {
            AnalyticsReporter.trackAttrAdStopped()
            AppOpenDialog.onAdActivityClosed()
        }
        val clsName = activity.javaClass.simpleName
        VelrevelLog.printDebug(msg = "onActivityStopped: $clsName")
        startedActivityCount--
        if (isVelreVelActivity(activity)) {
            appActivityCount--
            if (isNoAppActivityStarted) {
                val contentView = activity.findViewById<View>(android.R.id.content)
                contentView?.visibility = View.GONE
                sendBackIfScreenOff(activity)
                activityCounts.clear()
            }
        }

        // The update check runs only when no activity at all is started and the stopped activity
        // is not in the launcher task.
        if (!LauncherUtils.isLauncherTask(activity) && isNoActivityStarted) {
            if (RemoteConfigManager.isShowCheckUpdate) {
                UpdateManager.checkInResume(activity, { stalenessDays, priority, appUpdateManager ->
                    completeUpdateInBackground(
                        stalenessDays,
                        priority,
                        appUpdateManager
                    )
                })
            }
        }
    }

    companion object {
        /**
         * Logs a background install event, then asks Play Core to install an update that has
         * already been downloaded; stalenessDays and priority are received from the callback.
         */
        private fun completeUpdateInBackground(
            stalenessDays: Int,
            priority: Int,
            appUpdateManager: AppUpdateManager
        ) {
            sendEventNoFlag(
                "update_apk_installing",
                mapOf("type" to "background")
            )
            appUpdateManager.completeUpdate()
        }
    }
}
