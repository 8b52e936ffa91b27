/*
 * Holds the state of the calculator lock screen. That state is the stored password bean, a pending
 * bean from an older data space, the reset and verification flags, and the source the screen was
 * opened from. refreshBeans and loadOldData read beans on the IO dispatcher and hand them to
 * callbacks on the main thread. After refreshBeans delivers its bean, readVerificationCode builds
 * a temporary reset password from it. resetPassword writes a new or updated bean and clears the
 * reset state, while routeOnStart, createNewSpace and the hourly checks start splash, guide,
 * new-space or background work.
 */
package com.calculator.velrevel.calculator2.ui

import galbetor.AdGroupConfig
import galbetor.AnalyticsEvents
import galbetor.AnalyticsManager
import galbetor.AppLogger
import galbetor.CalculatorEventTracker
import galbetor.CalBeanRepository
import galbetor.CrashReporter
import galbetor.SplashAdActivityBridge
import galbetor.GuideChecker
import galbetor.GuidePage
import galbetor.CalculatorPrefs
import com.ixrazo.launcher.LauncherUtils
import galbetor.BasisTrackPrefs
import galbetor.PasswordSetupState
import galbetor.BillingQueryListener
import galbetor.RestoreCheckScheduler
import galbetor.GuidePreferences
import galbetor.isVipSupported
import galbetor.PasswordFactory
import galbetor.SystemClock2
import galbetor.isMainThread
import galbetor.orDefaultInt
import galbetor.orDefaultLong
import galbetor.orDefaultText
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteException
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.renrafen.lib.billing.BillingManager
import com.renrafen.lib.device.DeviceId
import com.android.launcher3.util.TimingReporter
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.applocker.service.AppLockService
import com.calculator.velrevel.calculator.data.CalBean
import com.calculator.velrevel.calculator.newspace.CreateNewSpace
import com.calculator.velrevel.calculator.newspace.NewSpaceUtil
import com.calculator.velrevel.calculator2.base.CalculatorFrom
import com.calculator.velrevel.db.VelreVelDatabase
import com.calculator.velrevel.db.OldDataBase
import com.calculator.velrevel.tornedor.TorneDorActivity
import com.calculator.velrevel.launcher.work.LauncherIconCheckWork
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CalculatorViewModel : ViewModel() {

    private var verified: Boolean = false
    var calBean: CalBean? = null
        private set
    /**
     * Bean found by loadOldData from an older space. When it is non-null, setPasswordEnabled(true)
     * switches the guide to the enter-new-space prompt.
     */
    private var pendingCalBean: CalBean? = null
    private var resetFlag = false
    private var isResetClicking = false
    private var isInputReset = false
    private var verificationCode: String? = null
    private var isLoading = false
    /**
     * Must be set through setFromSource before reportResetClick or resetPassword reads it. A
     * lateinit read before that throws UninitializedPropertyAccessException.
     */
    private lateinit var mfrom: String
    private val launchPrefs = CalculatorPrefs()
    private val passwordSetupState = PasswordSetupState()
    private var isEnabled = true

    /**
     * Check if it is the first launch
     */
    private var isFirstLaunch = true

    /**
     * Acts only when the bean has a non-empty device id and a positive mail stamp. Within 48 hours
     * it derives the temporary password from the id, stamp and random code. Otherwise it zeroes
     * the stamp and random code and saves the bean, so later calls skip it. Example: a stamp 50
     * hours old gives 180,000,000 ms, which is at least 172,800,000, so the bean is cleared.
     */
    private suspend fun readVerificationCode() {
        val id = calBean?.deviceId
        val stamp = calBean?.emailStamp ?: 0L
        val random = calBean?.randomCode ?: 0
        if (!id.isNullOrEmpty() && stamp > 0L) {
            // 邮件验证码 48 小时内有效
            if (System.currentTimeMillis() - stamp < 172_800_000L) {
                verificationCode = PasswordFactory.createTemporaryPassword(id, stamp, random)
            } else {
                calBean?.emailStamp = 0L
                calBean?.randomCode = 0
                calBean?.let { CalBeanRepository.getInstance().saveCal(it) }
            }
        }
    }

    /**
     * 更新失败时改存一份补全了默认值的副本
     */
    private suspend fun saveOrRecreateCalBean(bean: CalBean): CalBean {
        // Tries a database-only save first. On SQLiteException it falls through and saves a
        // default-filled copy with saveCal, so callers must keep the returned bean, not the
        // argument.
        try {
            CalBeanRepository.getInstance().saveCalOnlyDb(bean)
            return bean
        } catch (e: SQLiteException) {
        }
        val copy = copyCalBean(bean)
        CalBeanRepository.getInstance().saveCal(copy)
        return copy
    }

    /**
     * 复制 CalBean，空值以默认值代替
     */
    private fun copyCalBean(bean: CalBean): CalBean {
        // deviceId and password are carried over as they are. Every other field falls back to its
        // default when null, and useFingerprint passes -1 as its fallback.
        val copy = CalBean(bean.deviceId, bean.password)
        copy.question = bean.question.orDefaultText()
        copy.answer = bean.answer.orDefaultText()
        copy.lockedStamp = bean.lockedStamp.orDefaultLong()
        copy.emailStamp = bean.emailStamp.orDefaultLong()
        copy.randomCode = bean.randomCode.orDefaultInt()
        copy.email = bean.email.orDefaultText()
        copy.gesture = bean.gesture.orDefaultText()
        copy.calmTime = bean.calmTime.orDefaultLong()
        copy.answerFailTime = bean.answerFailTime.orDefaultLong()
        copy.currentAnswer = bean.currentAnswer.orDefaultLong()
        copy.useFingerprint = bean.useFingerprint.orDefaultInt(-1)
        return copy
    }

    /**
     * Needs both a loaded bean and the reinstall-check flag. finalizeNewSpaceSetup clears that
     * flag, so this returns false after a new space is set up.
     */
    fun isLockReady(): Boolean {
        return hasCalBean() && BasisTrackPrefs().isSecCheckReinstall()
    }

    /**
     * Compares the current default-launcher status with the value kept in
     * TorneDorActivity.defaultLauncher. Only a difference sends the finish broadcast through
     * LocalBroadcastManager.
     */
    fun notifyLockChanged(context: Context) {
        val defaultLauncher = LauncherUtils.isDefaultLauncher(context)
        if (defaultLauncher != TorneDorActivity.defaultLauncher) {
            val intent = Intent(TorneDorActivity.finishAction)
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }
    }

    /**
     * 在 IO 线程读取 CalBean，在主线程回调
     */
    fun refreshBeans(callback: ((CalBean?) -> Unit)? = null) {
        // While a load is running, a second call returns at once and its callback is never
        // invoked. The finally block clears the guard even when reading throws.
        if (isLoading) return
        isLoading = true
        viewModelScope.launch(Dispatchers.IO) {
            try {
                var result = CalBeanRepository.getInstance().getCalFromFile()
                // A file bean whose password is "error" makes the method fall back to the old file
                // and re-save that bean. A null result takes the else branch, so it goes through
                // checkReinstallReset.
                if (result != null && "error" == result.password) {
                    AnalyticsManager.sendEventNoFlag("get_cal_error")
                    result = CalBeanRepository.getInstance().getOldCalFromFile()
                    if (result != null) {
                        result = saveOrRecreateCalBean(result)
                    }
                } else {
                    result = NewSpaceUtil.checkReinstallReset(result)
                    AnalyticsEvents.trackAppOpenStart()
                }
                // calBean is assigned on Main before the callback, so getCalBeanForRouting returns
                // the new bean. readVerificationCode runs only after this block, back on IO, so
                // verificationCode may not be set yet when the callback runs.
                withContext(Dispatchers.Main) {
                    calBean = result
                    callback?.invoke(getCalBeanForRouting())
                }
                readVerificationCode()
            } finally {
                isLoading = false
            }
        }
    }

    fun isEnabled(): Boolean = isEnabled

    /**
     * resetHelper and getTracker both return this same instance.
     */
    private val tracker = CalculatorEventTracker()
    private var pendingCheck = false

    /** Analytics of the password setup steps, reported by PasswordFragment. */
    val resetHelper: CalculatorEventTracker
        get() = tracker

    fun getTracker(): CalculatorEventTracker = tracker

    /** The stored password bean, or null before a password is set. */
    fun getPassword(): CalBean? = calBean

    /** The temporary password mailed for a reset, while it is valid. */
    fun getResetPassword(): String? = verificationCode

    /** True when the password screen is shown to check or reset the password (not first setup). */
    fun isPendingCheck(): Boolean = pendingCheck

    fun setPendingCheck(pending: Boolean) {
        pendingCheck = pending
    }

    /** Reloads the locked-app state after the vault changed it. */
    fun refreshLockState() = applyLockChanges(true)

    fun getPasswordSetupState(): PasswordSetupState = passwordSetupState

    fun getCalBeanForRouting(): CalBean? = calBean

    fun getPendingCalBean(): CalBean? = pendingCalBean

    /**
     * 读取旧 CalBean，在主线程回调
     */
    fun loadOldData(callback: ((CalBean?) -> Unit)? = null) {
        // Has no loading guard, so overlapping calls each run in full. The old database is closed
        // before reading and again afterwards.
        viewModelScope.launch(Dispatchers.IO) {
            OldDataBase.closeDatabase()
            var cb = CalBeanRepository.getInstance().readOldCal()
            AppLogger.debug("CreateNewSpace", "oldCalBean = $cb")
            // If the old bean is missing or marked "error", the current bean is used instead. When
            // a latest database path also exists, that database is opened and a default-filled
            // copy is written to file. The pending bean stays the uncopied cb.
            if (cb == null || "error" == cb.password) {
                cb = CalBeanRepository.getInstance().readCal()
                val dbFile = NewSpaceUtil.getLatestDbPath()
                if (cb != null && dbFile != null) {
                    OldDataBase.getOrCreate(File(dbFile))
                    val copy = copyCalBean(cb)
                    CalBeanRepository.getInstance().saveCalToFile(copy)
                }
            }
            OldDataBase.closeDatabase()

            withContext(Dispatchers.Main) {
                setPendingCalBean(cb)
                callback?.invoke(getPendingCalBean())
            }
        }
    }

    fun getVerificationCode(): String? = verificationCode

    fun isVerified(): Boolean = verified

    fun hasCalBean(): Boolean = calBean != null

    fun getPreferences(): CalculatorPrefs = launchPrefs

    fun isResetFlag(): Boolean = resetFlag

    fun isInputReset(): Boolean = isInputReset

    /**
     * 启动路由：首次打开时按条件跳转首开广告页或引导页
     */
    fun routeOnStart(intent: Intent?, activity: Activity) {
        // A missing "from" extra counts as NORMAL.
        val fromStr = intent?.getStringExtra("from") ?: CalculatorFrom.NORMAL.toString()
        // Runs its routing once. isFirstLaunch is cleared on the first qualifying call, and
        // setFirstLaunch can re-arm it.
        if (!isMainThread() && isFirstLaunch) {
            isFirstLaunch = false
            if (fromStr == CalculatorFrom.NORMAL.toString()) {
                // An existing password turns off the first-start ad, so the check below fails and
                // only the guide can open. Example: no bean and the ad still needed means the
                // splash opens and the guide is skipped on this launch.
                if (calBean != null && launchPrefs.isNeedLoadFirstStartAd()) {
                    launchPrefs.disableFirstStartAd()
                }

                if (launchPrefs.isNeedLoadFirstStartAd()) {
                    SplashAdActivityBridge.show(activity)
                    return
                }
                if (!GuideChecker.isGuideDone()) {
                    GuidePage.start(activity)
                }
            }
        }
    }

    fun isResetClicking(): Boolean = isResetClicking

    /**
     * 短期用户打开内置桌面时累加计数
     */
    fun countShortTermUse(context: Context) {
        // The count grows only when this app is the default launcher and TimingReporter marks the
        // user as short-term.
        if (LauncherUtils.isDefaultLauncher(context) && TimingReporter.isShortTermUser()) {
            val count = launchPrefs.getOpenInnerLauncherCount()
            launchPrefs.setOpenInnerLauncherCount(count + 1)
        }
    }

    fun reportResetClick() {
        val map = LinkedHashMap<String, String>()
        // Any other source leaves the map empty, and the event is still sent.
        when (mfrom) {
            CalculatorFrom.ANSWER_PROBLEM.toString() -> map["from"] = "retrieve"
            CalculatorFrom.SETTING.toString() -> map["from"] = "setting"
            CalculatorFrom.NORMAL.toString() -> map["from"] = "set"
        }
        AnalyticsManager.sendEventWithFlag("pwd_second_input_reset_click", map)
    }

    /**
     * With no stored bean, it creates one from the device id and marks a new password and a new
     * user. With a stored bean, it replaces the password and zeroes the lock stamp, mail stamp and
     * random code, so readVerificationCode no longer derives a temporary password. Any exception
     * is recorded and the callback is not invoked.
     */
    fun resetPassword(password: String, callback: (Unit) -> Unit) {
        viewModelScope.launch {
            try {
                var targetBean = getCalBeanForRouting()
                if (targetBean == null) {
                    // A null device id throws here, and the catch below records it.
                    val deviceId = DeviceId.getDeviceId(VelreVelApplication.appContext)!!
                    targetBean = CalBean(
                        deviceId, password
                    )
                    getPasswordSetupState().markNewPassword()
                    getPasswordSetupState().markNewUser()
                } else {
                    targetBean.password = password
                    targetBean.lockedStamp = 0L
                    targetBean.emailStamp = 0L
                    targetBean.randomCode = 0
                    if (mfrom == CalculatorFrom.SETTING.toString()) {
                        AnalyticsManager.sendEventSimple("settings_reset_pwd_success")
                    }
                }
                // The database-only save runs only when saveCal reports success.
                if (CalBeanRepository.getInstance().saveCal(targetBean)) {
                    CalBeanRepository.getInstance().saveCalOnlyDb(targetBean)
                }
                withContext(Dispatchers.Main) {
                    calBean = targetBean
                    callback(Unit)
                }
                // The reset input flag and the temporary code are cleared only after the callback
                // has run.
                setInputReset(false)
                setVerificationCode(null)
            } catch (e: Exception) {
                CrashReporter.recordError(e)
            }
        }
    }

    /**
     * Sets three guide flags. Enabling with a pending bean shows only the enter-new-space prompt,
     * and disabling shows the merge and enter-old-space prompts. Enabling without a pending bean
     * changes nothing.
     */
    fun setPasswordEnabled(enabled: Boolean) {
        val instance = GuidePreferences.getInstance()
        if (pendingCalBean != null && enabled) {
            instance.setNeedShowEnterNewSpace(true)
            instance.setNeedShowMergeOtherSpace(false)
            instance.setNeedShowEnterOldSpace(false)
        } else if (!enabled) {
            instance.setNeedShowEnterNewSpace(false)
            instance.setNeedShowMergeOtherSpace(true)
            instance.setNeedShowEnterOldSpace(true)
        }
    }

    fun setResetFlag(reset: Boolean) {
        resetFlag = reset
    }

    /**
     * The observer is registered with lifecycleOwner before the password work is started. Whenever
     * observeUpdates invokes the lambda, it finishes the setup and calls onFinal.
     */
    fun createNewSpace(context: Context, lifecycleOwner: LifecycleOwner, password: String, onFinal: () -> Unit) {
        val prefs = BasisTrackPrefs()
        CreateNewSpace.observeUpdates(context, lifecycleOwner) {
            finalizeNewSpaceSetup(prefs, onFinal)
        }
        CreateNewSpace.startPasswordWork(context, password)
    }

    /**
     * Clears the restart, new-space-flow and reinstall-check flags before onFinal runs.
     */
    private fun finalizeNewSpaceSetup(prefs: BasisTrackPrefs, onFinal: () -> Unit) {
        prefs.setRestartCreateNewSpace(false)
        prefs.updateNeedNewSpaceFlow(false)
        prefs.setSecCheckReinstall(false)
        onFinal()
    }

    fun setPendingCalBean(calBean: CalBean?) {
        pendingCalBean = calBean
    }

    fun setEnabled(enabled: Boolean) {
        isEnabled = enabled
    }

    fun setFirstLaunch(firstLaunch: Boolean) {
        isFirstLaunch = firstLaunch
    }

    fun setFromSource(from: String) {
        mfrom = from
    }

    fun setVerificationCode(code: String?) {
        verificationCode = code
    }

    fun setInputReset(reset: Boolean) {
        isInputReset = reset
    }

    fun setResetClicking(clicking: Boolean) {
        isResetClicking = clicking
    }

    fun setVerified(verified: Boolean) {
        this.verified = verified
    }

    /**
     * A false argument does nothing, and a true one refreshes AppLockService inside
     * viewModelScope.
     */
    fun applyLockChanges(reLock: Boolean) {
        if (reLock) {
            viewModelScope.launch {
                AppLockService.refreshLockState()
            }
        }
    }

    /**
     * The ad config is refreshed on every call, before the throttle check. The timestamp is stored
     * before the launch, so a call within the hour returns even if the query has not finished.
     * Example: last query at t, so a call at t+30 min returns and one at t+61 min queries again.
     * The purchase query runs only when isVipSupported() is false.
     */
    fun queryPurchasesIfDue() {
        AdGroupConfig.refreshConfig()
        // 每小时最多查询一次
        if (SystemClock2.now() - lastQueryTime < 3600000L) return
        lastQueryTime = SystemClock2.now()
        viewModelScope.launch(Dispatchers.IO) {
            if (!isVipSupported()) {
                BillingManager.getInstance().queryPurchases(BillingQueryListener())
            }
        }
    }

    /**
     * Uses the same one-hour throttle as queryPurchasesIfDue but with its own timestamp. Each call
     * that passes enqueues both the restore check and the launcher icon work.
     */
    fun checkIconIfDue() {
        // 每小时最多检查一次
        if (SystemClock2.now() - lastIconCheckTime < 3600000L) return
        lastIconCheckTime = SystemClock2.now()

        RestoreCheckScheduler.enqueueRestoreCheck(VelreVelApplication.appContext)
        LauncherIconCheckWork.enqueue(VelreVelApplication.appContext)
    }

    /**
     * Both timestamps live in the companion, so the throttles are shared by every ViewModel
     * instance for the life of the process.
     */
    companion object {
        private var lastQueryTime = 0L
        private var lastIconCheckTime = 0L
    }
}
