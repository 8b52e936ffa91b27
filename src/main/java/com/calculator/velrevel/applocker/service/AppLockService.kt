/*
 * Runs a foreground service that polls the foreground app every 200 ms on a private HandlerThread.
 * It locks apps from a database-backed list, either with an overlay or by launching the password
 * screen. The locked list arrives through LiveData and is rebuilt on the handler thread into
 * companion-level state: the package list, one reusable DelayedAction per package, and the relock
 * and unlock flags. Relock timing follows a preference mode: index 0 locks on every entry, and
 * index 1 locks on entry only while the relock flag is armed, re-arming it after screen-off. Each
 * mode can add a grace delay from delayOptions. A broadcast receiver posts its work to the same
 * handler, and the running flag pauses locking between an unlock and the next return home.
 */
package com.calculator.velrevel.applocker.service

import galbetor.AppHelper
import galbetor.AppLockAnalytics
import galbetor.AppLockerPrefs
import galbetor.VelrevelLog
import galbetor.Invokable
import galbetor.KeepAliveNotifications
import galbetor.AppLockOverlay
import galbetor.LockedRepository
import galbetor.SystemClock2
import galbetor.WeatherManager

import android.app.Activity
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder

import androidx.core.app.ServiceCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.applocker.act.PasswordSetActivity
import com.calculator.velrevel.applocker.data.LockedBean

class AppLockService : Service() {

    /**
     * Reusable per-package timer. timestamp marks when a grace period started or was last
     * extended, and 0 means none is running. Posting the same instance lets removeCallbacks cancel
     * it by identity. When it runs, it zeroes the timestamp before the optional callback, so
     * refreshDelayTimer stops extending it.
     */
    private class DelayedAction(
        var timestamp: Long = 0,
        var callback: Invokable? = null
    ) : Runnable {
        override fun run() {
            timestamp = 0
            callback?.invoke()
        }
    }

    companion object {
        private val lockedPackages = ArrayList<String?>()
        private var handler: Handler? = null
        private var pollRunnable: Runnable? = null

        /**
         * Volatile because it is written outside the handler thread too, for example by
         * onStartCommand on the main thread, and read by the poll loop. While it is false, polls
         * do no locking and lockIfNeeded returns early.
         */
        @Volatile
        private var running: Boolean = true
        private val pendingTasks = LinkedHashMap<String?, DelayedAction?>()
        /**
         * Lock-on-exit state per package. False after an unlock, which suppresses locking on
         * re-entry. Screen-off timers set it back to true, and an absent entry also means lock.
         */
        private val relockFlags = LinkedHashMap<String?, Boolean?>()
        /**
         * Set true when a locked app is entered and false when it is unlocked, and kept across
         * list rebuilds.
         */
        private val unlockFlags = LinkedHashMap<String?, Boolean?>()

        fun getUnlockAction(): String {
            return "com.calculator.velrevel.action.unlock"
        }

        /**
         * Starts the service when AppHelper reports protection active, otherwise stops it.
         */
        fun startOrStop() {
            if (AppHelper.isProtectionActive()) {
                startServiceIfNeeded()
                return
            }
            stopService()
        }

        /**
         * Reads the locked apps again from the database (after the vault switched space) and
         * starts or stops the service to match.
         */
        suspend fun refreshLockState() {
            onLockListChanged(LockedRepository.getInstance().fetchAllBeans())
            startOrStop()
        }

        fun stopService() {
            val context = VelreVelApplication.appContext
            if (AppHelper.isServiceRunning(context, AppLockService::class.java)) {
                context.stopService(
                    Intent(
                        context,
                        AppLockService::class.java
                    )
                )
            }
        }

        /**
         * Rebuilds the shared state from a new lock list. Existing DelayedAction instances and
         * flags are kept for packages still listed, so timers already posted can still be
         * cancelled. Entries for removed packages are dropped. A package listed twice is added
         * twice to lockedPackages but once to each map.
         */
        private fun rebuildLockMaps(notaBeans: List<LockedBean?>?) {
            val newTasks = LinkedHashMap<String?, DelayedAction>()
            val newRelock = LinkedHashMap<String?, Boolean>()
            val newUnlock = LinkedHashMap<String?, Boolean>()
            getLockedPackages().clear()
            for (bean in notaBeans!!) {
                if (bean == null) continue
                val pkg = bean.pkgName
                if (pkg == null) continue
                getLockedPackages().add(pkg)

                val existingTask = getPendingTasks()[pkg]
                if (existingTask != null) newTasks[pkg] = existingTask
                else newTasks[pkg] = DelayedAction()

                val re = getRelockFlags()[pkg]
                if (re != null) newRelock[pkg] = re

                val un = getUnlockFlags()[pkg]
                if (un != null) newUnlock[pkg] = un
            }

            // The shared maps are cleared and refilled in place. putAll copies the entries, so
            // clearing the local maps below leaves the live ones untouched.
            getPendingTasks().clear()
            getPendingTasks().putAll(newTasks)
            getRelockFlags().clear()
            getRelockFlags().putAll(newRelock)
            getUnlockFlags().clear()
            getUnlockFlags().putAll(newUnlock)

            newTasks.clear()
            newRelock.clear()
            newUnlock.clear()
        }

        /**
         * Starts the service only when it is not already running. On Android O and later,
         * startForegroundService obliges the service to call startForeground soon after, which
         * onCreate and onStartCommand both do. Any exception from starting is swallowed.
         */
        private fun startServiceIfNeeded() {
            val context = VelreVelApplication.appContext
            if (!AppHelper.isServiceRunning(context, AppLockService::class.java)) {
                try {
                    val intent = Intent(context, AppLockService::class.java)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        context.startForegroundService(intent)
                    } else {
                        context.startService(intent)
                    }
                } catch (ignored: Exception) {
                }
            }
        }

        /**
         * Pauses locking and restarts the poll at once. Locking resumes when a poll sees a return
         * to the home launcher, an unlock broadcast arrives, the lock list changes, or
         * onStartCommand runs.
         */
        fun restartService() {
            running = false
            postRunnable(true, 0)
        }

        /**
         * Cancelling the pending poll first keeps a single 200 ms chain alive; without this, each
         * call would start another parallel loop. With takeAction false it only cancels. It does
         * nothing until onCreate has created the runnable.
         */
        private fun postRunnable(takeAction: Boolean, delayMillis: Long) {
            val runnable = getPollRunnable()
            if (runnable != null) {
                val h = getHandler()
                h?.removeCallbacks(runnable)
                if (takeAction) h?.postDelayed(runnable, delayMillis)
            }
        }

        private fun enableRunning() {
            running = true
        }

        /**
         * A positive delay re-enables locking later on the handler. For example, after an unlock,
         * polls in the following 1000 ms skip locking.
         */
        private fun postEnable(delayMillis: Long) {
            if (delayMillis > 0) {
                getHandler()?.postDelayed({ this.enableRunning() }, delayMillis)
            } else {
                running = true
            }
        }

        private fun runCheck(service: AppLockService) {
            service.checkForegroundApp()
        }

        private fun getPendingTasks(): MutableMap<String?, DelayedAction?> {
            return pendingTasks
        }

        private fun getUnlockFlags(): MutableMap<String?, Boolean?> {
            return unlockFlags
        }

        private fun getLockedPackages(): MutableList<String?> {
            return lockedPackages
        }

        private fun getHandler(): Handler? {
            return handler
        }

        private fun getRelockFlags(): MutableMap<String?, Boolean?> {
            return relockFlags
        }

        private fun getPollRunnable(): Runnable? {
            return pollRunnable
        }

        private fun getCheckTask(service: AppLockService): Invokable {
            return service.checkTask
        }

        private fun dispatchUnlock(service: AppLockService, intent: Intent?) {
            service.onUnlockBroadcast(intent)
        }

        private fun dispatchCloseDialogs(service: AppLockService, intent: Intent?) {
            service.handleHomeKey(intent)
        }

        private fun dispatchUserPresent(service: AppLockService) {
            service.onUserPresent()
        }

        /**
         * Runs when a screen-off delay expires in lock-on-exit mode. It locks only if pkg was the
         * foreground app at screen-off and the last locked package still equals currentPackage.
         * Either way it re-arms the relock flag and drops the callback.
         */
        private fun onDelayedExpired(
            pkg: String?,
            foregroundPkg: String?,
            service: AppLockService,
            action: DelayedAction
        ) {
            if (pkg == foregroundPkg && AppLockerPrefs.getLastLockedPkg() == service.currentPackage) {
                service.lockPackage(pkg)
            }
            if (getRelockFlags()[pkg] != null) getRelockFlags()[pkg] = true
            action.callback = null
        }

        /**
         * Non-custom-ROM path. After the recent-apps key it finishes the password screen if that
         * screen is on top. After either key it clears the last locked package.
         */
        private fun finishPasswordActivity(reason: String?, service: AppLockService) {
            val topActivityRef = VelreVelApplication.getTopActivityRef()
            if ("recentapps" == reason && topActivityRef.get() is PasswordSetActivity) {
                (topActivityRef.get() as Activity?)?.finish()
            }
            service.scheduleReset()
        }

        private fun onLockListChanged(locks: List<LockedBean?>?) {
            // The lock state is only touched on the handler thread, where polling runs.
            val h = getHandler()
            if (h != null && h.looper.thread != Thread.currentThread()) {
                // The LiveData observer calls this on the main thread, so the call is re-posted.
                // Before the handler exists, it runs on the caller's thread.
                h.post { onLockListChanged(locks) }
                return
            }
            // An empty list turns locking off and a non-empty one turns it back on, ending any
            // pause from restartService or an unlock.
            running = locks != null && !locks.isEmpty()
            rebuildLockMaps(locks)
            postRunnable(true, 0)
        }

        private fun invokeTask(task: Invokable?) {
            task?.invoke()
        }

        /**
         * Runs on screen-off, and only in lock-on-exit mode. If a locked app other than this one
         * is foreground, timers are scheduled against it; otherwise every locked package is
         * re-armed. The foreground package, launcher included, is recorded as the last locked
         * package.
         */
        private fun checkAndLock(service: AppLockService) {
            if (service.isLockOnExitMode()) {
                val foreground = AppHelper.getLastForegroundPackage(service)
                var handled: Boolean = false
                if (foreground != null && !foreground.isEmpty()) {
                    if (!AppHelper.isLauncherPackage(foreground)
                        && getLockedPackages().contains(foreground)
                        && foreground != service.getPackageName()
                    ) {
                        service.scheduleLock(foreground)
                        handled = true
                    }
                    AppLockerPrefs.setLastLockedPkg(foreground)
                }
                if (!handled) {
                    service.scheduleLockAll()
                }
            }
        }

        private fun clearCurrentPackage() {
            AppLockerPrefs.setLastLockedPkg("")
        }

        /**
         * Callback for scheduleLockAll timers: once the delay passes, re-arms the relock flag so
         * the package locks on its next entry.
         */
        private fun onLockTaskRun(pkg: String?, action: DelayedAction) {
            if (getRelockFlags()[pkg] != null) getRelockFlags()[pkg] = true
            action.callback = null
        }
    }


    private val handlerThread = HandlerThread(AppLockService::class.java.getSimpleName())
    private var screenReceiver: BroadcastReceiver? = null
    /**
     * Last package passed to lockPackage while a delay is set. It is the fallback timer key in
     * immediate mode and is compared in onDelayedExpired.
     */
    private var currentPackage: String? = null

    // Relock delay in milliseconds, keyed by the selected option index.
    private val delayOptions: MutableMap<String?, Int?> = LinkedHashMap<String?, Int?>()
    private var lockLiveData: LiveData<List<LockedBean>>? = null
    private val lockController = AppLockOverlay()

    private val checkTask = Invokable { checkAndLock(this) }

    /**
     * Kept as a field so onUserPresent can cancel a queued screen-off check by identity.
     */
    private val checkRunnable = Runnable { invokeTask(getCheckTask(this)) }

    /**
     * Acts only when a locked, non-launcher app differs from the previously recorded package.
     * Immediate mode locks the entry, subject to lockPackage's grace check. Lock-on-exit mode
     * locks only when the relock flag is missing or true. Both modes cancel any pending expiry
     * timer for the app.
     */
    private fun updateLockState(previousPackage: String?, foregroundPkg: String?) {
        if (foregroundPkg == null || foregroundPkg.isEmpty() || !shouldLock(
                previousPackage,
                foregroundPkg
            )
        ) return
        if (isImmediateMode()) {
            lockPackage(foregroundPkg)
            if (getDelayMillis() > 0) {
                val t = getPendingTasks()[foregroundPkg]
                if (t != null) getHandler()?.removeCallbacks(t)
            }
            getUnlockFlags()[foregroundPkg] = true
        } else if (isLockOnExitMode()) {
            if (getDelayMillis() > 0) {
                val t = getPendingTasks()[foregroundPkg]
                if (t != null) getHandler()?.removeCallbacks(t)
            }
            getUnlockFlags()[foregroundPkg] = true
            if (getRelockFlags()[foregroundPkg] == null || getRelockFlags()[foregroundPkg] == true) lockPackage(
                foregroundPkg
            )
        }
    }

    /**
     * True only on the step from another app to the home launcher, for example prev being a locked
     * app and foregroundPkg the home package.
     */
    private fun isPackageChanged(prev: String?, foregroundPkg: String?): Boolean {
        val homePkg = AppHelper.getHomeLauncherPackage(this)
        return prev != homePkg && foregroundPkg == homePkg
    }


    /**
     * Because prev must differ from foregroundPkg, a locked app that stays on screen is not locked
     * again on every 200 ms poll.
     */
    private fun shouldLock(prev: String?, foregroundPkg: String?): Boolean {
        return foregroundPkg != null && !foregroundPkg.isEmpty() && !AppHelper.isLauncherPackage(
            foregroundPkg
        ) && prev != foregroundPkg && getLockedPackages().contains(foregroundPkg)
    }

    fun dismissLockScreen() {
        lockController.hideOverlay(this)
    }

    /**
     * With a delay, every locked package's timer restarts and calls onDelayedExpired after the
     * delay, so the app locks only if it is still foreground then. With no delay, timestamps
     * reset, relock flags re-arm and the foreground app locks at once.
     */
    private fun scheduleLock(foregroundPkg: String?) {
        if (foregroundPkg == null || foregroundPkg.isEmpty()) return

        val delay = getDelayMillis()

        if (delay > 0) {
            for (pkg in getLockedPackages()) {
                val actionTimer = getPendingTasks()[pkg]
                if (actionTimer != null) {
                    actionTimer.callback = Invokable { onDelayedExpired(pkg, foregroundPkg, this, actionTimer) }
                    getHandler()?.removeCallbacks(actionTimer)
                    getHandler()?.postDelayed(actionTimer, delay.toLong())
                }
            }
        } else {
            for (pkg in getLockedPackages()) {
                val actionTimer = getPendingTasks()[pkg]
                if (actionTimer != null) {
                    actionTimer.timestamp = 0
                    if (getRelockFlags()[pkg] != null) getRelockFlags()[pkg] = true
                }
            }
            lockPackage(foregroundPkg)
        }
    }

    /**
     * With a delay, the lock fires only once the grace period since timer.timestamp has passed.
     * Example: with a delay of 5000, a timestamp of 100000 and now at 103000, the difference is
     * 3000, so there is no lock. At 106000 the difference is 6000, so the package locks and its
     * timestamp resets.
     */
    private fun lockPackage(previousPackage: String?) {
        if (previousPackage == null || previousPackage.isEmpty()) return
        val delay = getDelayMillis()
        if (delay > 0) {
            var timer: DelayedAction? = getPendingTasks()[previousPackage]
            if (timer == null) {
                getPendingTasks().put(previousPackage, DelayedAction())
                timer = getPendingTasks()[previousPackage]
            }

            if (SystemClock2.now() - (timer?.timestamp ?: 0L) >= delay) {
                timer?.timestamp = 0
                lockIfNeeded(previousPackage)
            }
            currentPackage = previousPackage
        } else {
            lockIfNeeded(previousPackage)
        }
    }

    /**
     * A single poll on the handler thread. While running, it locks if needed, records the
     * foreground app and handles a return home. While paused, only a return to the home launcher
     * resumes locking. It reposts itself after 200 ms, so polling stops once app lock is disabled
     * in preferences.
     */
    private fun checkForegroundApp() {
        if (AppLockerPrefs.isAppLockEnabled()) {
            val foregroundApp = AppHelper.getLastForegroundPackage(this)
            val previousPackage = AppLockerPrefs.getLastLockedPkg()
            if (running) {
                if (!foregroundApp.isNullOrEmpty()) {
                    updateLockState(previousPackage, foregroundApp)
                    AppLockerPrefs.setLastLockedPkg(foregroundApp)
                    onForegroundChanged(previousPackage, foregroundApp)
                }
                refreshDelayTimer(foregroundApp)
            } else if (isPackageChanged(previousPackage, foregroundApp)) {
                postEnable(0)
            }
            postRunnable(true, 200)
        }
    }

    /**
     * Skipped while paused. Custom ROMs get the in-service overlay, and other systems get the
     * password activity through AppHelper.
     */
    private fun lockIfNeeded(previousPackage: String?) {
        if (previousPackage == null || previousPackage.isEmpty()) return
        if (!running) {
            return
        }
        if (AppHelper.isCustomRom()) {
            showLockScreen(previousPackage)
        } else {
            AppHelper.launchPasswordSet(previousPackage)
        }
    }

    /**
     * Uses notification id 1 with the special-use type. Failures are caught and only logged.
     */
    private fun startForegroundNotification() {
        try {
            ServiceCompat.startForeground(
                this,
                1,
                KeepAliveNotifications.buildKeepAliveNotification(baseContext, false),
                ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE
            )
            VelrevelLog.d("应用锁服务绑定前台通知成功")
        } catch (e: Exception) {
            VelrevelLog.d("应用锁服务绑定前台通知异常：" + e.message)
        }
    }

    /**
     * Maps the saved index to milliseconds; for example, index 2 gives 15000. An index missing
     * from delayOptions, including before initDelayOptions runs, gives 0, meaning no grace period.
     */
    private fun getDelayMillis(): Int {
        val index = Integer.toString(AppLockerPrefs.getDelayReLockIndex())
        return delayOptions[index] ?: 0
    }

    private fun isImmediateMode(): Boolean {
        return AppLockerPrefs.getReLockOptionIndex() == 0
    }

    /**
     * Clears the last locked package after 500 ms. The next poll then sees the locked app as a new
     * entry and can lock it again.
     */
    private fun scheduleReset() {
        getHandler()?.postDelayed({ clearCurrentPackage() }, 500)
    }

    private fun isLockOnExitMode(): Boolean {
        return AppLockerPrefs.getReLockOptionIndex() == 1
    }

    /**
     * Reacts only to the homekey and recentapps reasons carried by ACTION_CLOSE_SYSTEM_DIALOGS.
     * The password-activity path waits 500 ms on the handler.
     */
    private fun handleHomeKey(intent: Intent?) {
        val reason = intent?.getStringExtra("reason")
        if ("homekey" == reason || "recentapps" == reason) {
            if (AppHelper.isCustomRom()) {
                dismissLockScreen()
                scheduleReset()
            } else {
                getHandler()?.postDelayed({ finishPasswordActivity(reason, this) }, 500)
            }
        }
    }

    /**
     * On a return to the home launcher, hides the overlay on custom ROMs. In immediate mode with a
     * delay, it restarts the timer of currentPackage; when that timer fires, it zeroes the
     * timestamp and ends the grace period.
     */
    private fun onForegroundChanged(previousPackage: String?, foregroundPkg: String?) {
        if (foregroundPkg == null || foregroundPkg.isEmpty()) return
        if (!isPackageChanged(previousPackage, foregroundPkg)) return
        if (AppHelper.isCustomRom()) dismissLockScreen()
        if (isImmediateMode()) {
            val delay = getDelayMillis()
            if (delay > 0) {
                val timer = getPendingTasks()[currentPackage]
                if (timer != null) {
                    getHandler()?.removeCallbacks(timer)
                    getHandler()?.postDelayed(timer, delay.toLong())
                }
            }
        }
    }

    /**
     * The flag extra names the unlocked package. Its grace period starts now and its relock and
     * unlock flags are cleared. Locking resumes one second later.
     */
    private fun onUnlockBroadcast(intent: Intent?) {
        val pkg = intent?.getStringExtra("flag")
        if (getDelayMillis() > 0) {
            val timer = getPendingTasks()[pkg]
            if (timer != null) {
                timer.timestamp = SystemClock2.now()
            }
        }
        if (pkg != null && !pkg.isEmpty()) {
            if (isLockOnExitMode()) getRelockFlags()[pkg] = false
            getUnlockFlags()[pkg] = false
        }
        if (AppHelper.isCustomRom()) dismissLockScreen()
        postEnable(1000)
    }

    /**
     * On screen unlock in lock-on-exit mode, cancels a screen-off check still queued. If the same
     * app is still foreground with a running grace period, its expiry timer is cancelled too, so
     * it stays unlocked.
     */
    private fun onUserPresent() {
        if (isLockOnExitMode()) {
            getHandler()?.removeCallbacks(checkRunnable)
            val foregroundPkg = AppHelper.getLastForegroundPackage(VelreVelApplication.appContext)
            if (foregroundPkg == AppLockerPrefs.getLastLockedPkg() && getDelayMillis() > 0) {
                val timer = getPendingTasks()[foregroundPkg]
                if (timer != null && timer.timestamp > 0) getHandler()?.removeCallbacks(timer)
            }
        }
    }

    /**
     * Keys match the saved delay index: 0 means no delay, and the others range from 5 seconds to 3
     * minutes.
     */
    private fun initDelayOptions() {
        delayOptions.clear()
        delayOptions.put("0", 0)
        delayOptions.put("1", 5000)
        delayOptions.put("2", 15000)
        delayOptions.put("3", 30000)
        delayOptions.put("4", 60000)
        delayOptions.put("5", 120000)
        delayOptions.put("6", 180000)
    }

    private inner class PollRunnable : Runnable {
        override fun run() {
            runCheck(this@AppLockService)
        }
    }

    private fun registerScreenReceiver() {
        screenReceiver = ScreenReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF)
        intentFilter.addAction(Intent.ACTION_SCREEN_ON)
        intentFilter.addAction(Intent.ACTION_USER_PRESENT)
        intentFilter.addAction(getUnlockAction())
        intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
        screenReceiver?.let {
            // RECEIVER_NOT_EXPORTED limits the custom unlock action to this app's own broadcasts,
            // while system broadcasts still arrive.
            ContextCompat.registerReceiver(this, it, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
        }
    }

    /**
     * Each handled action is posted to the handler, so lock state changes only on the handler
     * thread. Once onDestroy has nulled the handler, nothing runs.
     */
    private inner class ScreenReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.getAction()
            if (Intent.ACTION_SCREEN_OFF == action) {
                getHandler()?.post(checkRunnable)
            } else if (Intent.ACTION_USER_PRESENT == action) {
                getHandler()?.post { dispatchUserPresent(this@AppLockService) }
            } else if (getUnlockAction() == action) {
                getHandler()?.post { dispatchUnlock(this@AppLockService, intent) }
            } else if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS == action) {
                getHandler()?.post { dispatchCloseDialogs(this@AppLockService, intent) }
            }
        }
    }

    /**
     * LiveData delivers on the main thread; onLockListChanged moves the work to the handler
     * thread.
     */
    private val lockObserver: Observer<List<LockedBean>> = Observer<List<LockedBean>> { locks ->
        AppLockService.onLockListChanged(
            locks
        )
    }


    private fun showLockScreen(pkg: String) {
        if (pkg.isNullOrEmpty()) return
        lockController.showOverlay(this, pkg)
    }

    private fun stopForegroundNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true)
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * The handler and poll runnable must exist before the receiver and observer post to them. The
     * first list delivered to the observer starts polling through onLockListChanged.
     */
    override fun onCreate() {
        super.onCreate()
        if (!AppHelper.isProtectionActive()) {
            VelrevelLog.d("无存储权限，stop service " + AppLockService::class.java.getSimpleName())
            stopSelf()
            return
        }
        VelrevelLog.d("应用锁服务启动")
        startForegroundNotification()
        AppLockAnalytics().trackStartService()
        WeatherManager.schedulePeriodicWork()
        handlerThread.start()
        handler = Handler(handlerThread.getLooper())
        pollRunnable = PollRunnable()
        registerScreenReceiver()
        initDelayOptions()
        lockLiveData = LockedRepository.getInstance().observeBeans()
        lockLiveData?.observeForever(lockObserver)
    }

    /**
     * Screen-off fallback when no locked app is foreground. With a delay, each timer re-arms its
     * package's relock flag later. With no delay, timestamps reset and flags re-arm at once, and
     * nothing is locked now.
     */
    private fun scheduleLockAll() {
        val delay = getDelayMillis()
        if (delay > 0) {
            for (pkg in getLockedPackages()) {
                val t = getPendingTasks()[pkg]
                if (t != null) {
                    t.callback = Invokable { onLockTaskRun(pkg, t) }
                    getHandler()?.removeCallbacks(t)
                    getHandler()?.postDelayed(t, delay.toLong())
                }
            }
        } else {
            for (pkg in getLockedPackages()) {
                val tt = getPendingTasks()[pkg]
                if (tt != null) {
                    tt.timestamp = 0
                    if (getRelockFlags()[pkg] != null) getRelockFlags()[pkg] = true
                }
            }
        }
    }

    /**
     * Extends a running grace period while the app is in use by moving any timestamp above 0 to
     * now on each poll. Immediate mode updates only the foreground package's timer, falling back
     * to currentPackage. Lock-on-exit mode updates every locked package.
     */
    private fun refreshDelayTimer(foreground: String?) {
        if (foreground == null || foreground.isEmpty()) return
        if (getDelayMillis() <= 0) return
        if (isImmediateMode()) {
            var timer: DelayedAction? = getPendingTasks()[foreground]
            if (timer == null) timer = getPendingTasks()[currentPackage]
            if (timer != null && timer.timestamp > 0) timer.timestamp = SystemClock2.now()
        } else if (isLockOnExitMode()) {
            for (lockedPkg in getLockedPackages()) {
                val t = getPendingTasks()[lockedPkg]
                if (t != null && t.timestamp > 0) t.timestamp = SystemClock2.now()
            }
        }
    }

    /**
     * Removing all callbacks and nulling the handler turns later posts into no-ops. The shared
     * state lives in the companion, so it is cleared here to keep it from outliving this instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        VelrevelLog.d("应用锁服务销毁")
        stopForegroundNotification()
        AppLockAnalytics().trackStopService()
        screenReceiver?.let { unregisterReceiver(it) }
        if (getHandler() != null) getHandler()!!.removeCallbacksAndMessages(null)
        handler = null
        handlerThread.quit()
        running = false
        lockedPackages.clear()
        pendingTasks.clear()
        relockFlags.clear()
        unlockFlags.clear()
        if (lockLiveData != null) {
            lockLiveData!!.removeObserver(lockObserver)
        }
    }

    /**
     * Re-enters the foreground and resumes locking on each start. START_STICKY asks the system to
     * recreate the service after it is killed.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startForegroundNotification()
        running = true
        return Service.START_STICKY
    }
}
