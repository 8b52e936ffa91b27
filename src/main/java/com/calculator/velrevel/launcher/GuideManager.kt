/*
 * Coordinates the launcher's guide dialogs and highlight overlays. Each check reads preferences,
 * settings or remote config on the IO scope and, when its conditions hold, switches to the main
 * thread to add a task to the shared GuideQueue. The queue starts only after three gates open:
 * runGuideSequence sets canShowDialog once its checks are queued, and onDockCreated and
 * onDesktopCreated set canShowAfterDock and canShowAfterDesktop. Each of these calls
 * tryShowGuideDialog, and only the call that finds all three true calls showNext.
 * onLauncherResumed either runs the sequence at once or waits for the desktop's next global
 * layout, and the reset methods rearm the gates.
 */
package com.calculator.velrevel.launcher

import galbetor.AnalyticsManager
import galbetor.AppComponents
import galbetor.AppContainer
import galbetor.AppHelper
import galbetor.AuthTipDialog
import galbetor.DesktopItemDao
import galbetor.FingerprintAuthHelper
import galbetor.FingerprintChangedDialog
import galbetor.GalleryGuideOverlay
import galbetor.GuidePreferences
import galbetor.GuideManager as GuideQueue
import galbetor.TorneDorHighlightView
import galbetor.VelreVelSurveyDialog
import galbetor.VelrevelLog
import galbetor.HomeDialog
import galbetor.InstallUpdateDialog
import galbetor.LauncherConfig
import galbetor.LauncherGuidePrefs
import galbetor.LauncherItem
import galbetor.LauncherSettingsLayer
import galbetor.LockedRepository
import galbetor.Logger3
import galbetor.MaskCallback
import galbetor.NotiGuideDialog
import galbetor.PasswordStore
import galbetor.RateUsDialog
import galbetor.RecommendLockDialog
import galbetor.SpaceRetrieveDialog
import galbetor.setNeedLock

import android.text.TextUtils
import android.view.ViewTreeObserver

import com.renrafen.lib.update.gp.UpdateManager
import com.ixrazo.launcher.LauncherUtils
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.R
import com.calculator.velrevel.calculator2.ui.answer.SetCalmDialog
import com.calculator.velrevel.hidenotify.ui.HideNotifyListFragment
import com.calculator.velrevel.launcher.guide.RestoreHighLightLayer
import com.calculator.velrevel.remoteconfig.RemoteConfigManager
import com.calculator.velrevel.setting.SettingPrefs
import com.calculator.velrevel.setting.act.intruder.IntruderNotificationDialog
import com.google.common.collect.ImmutableMap

import java.io.File

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 引导对话框管理器
 * 负责管理所有引导对话框的显示逻辑
 */
class GuideManager(private val activity: LauncherActivity) {

    companion object {
        /**
         * Resolves the saved item id from AppContainer settings through the theme provider. It
         * returns null when the id is empty, and also when toInt or the lookup throws: a
         * non-numeric id raises NumberFormatException, which is caught and printed.
         */
        fun getSavedItem(): LauncherItem? {
            val context = VelreVelApplication.context
            val dependency = AppContainer.get(context)
            val lastItemId = dependency.settings().getSavedItemId()
            // TextUtils.isEmpty treats null as empty, so the !! below is reached only with a
            // non-null id.
            if (!TextUtils.isEmpty(lastItemId)) {
                try {
                    val themeProvider = AppComponents.getInstance().getThemeProvider()
                    return themeProvider.getItem(lastItemId!!.toInt())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return null
        }
    }

    // 状态标记
    private var guideShown = false

    lateinit var listener: ViewTreeObserver.OnGlobalLayoutListener
    /**
     * Set true only at the end of runGuideSequence, after every check has queued its task.
     * tryShowGuideDialog clears it when it starts the queue, so one sequence starts the queue at
     * most once.
     */
    private var canShowDialog = false

    /**
     * Set on the main thread by onDockCreated and onDesktopCreated and cleared by resetDockFlags.
     * onLauncherResumed also reads both flags to choose between running at once and waiting for
     * layout.
     */
    private var canShowAfterDock = false
    private var canShowAfterDesktop = false
    /**
     * Defaults to true and is overwritten on every onLauncherResumed. Only the guide config "C"
     * branch of showTorneDorHighLightLayoutIfNeed reads it.
     */
    private var isFromCalc = true

    // 协程作用域
    private val scope = CoroutineScope(Dispatchers.IO + CoroutineName("guide_scope"))

    /**
     * Queues the intruder dialog only when the stored photo path is non-empty and the file exists.
     * Logger3.getPrefixBeforeHash must also return a non-empty value from the file name, and that
     * value must give AppHelper a non-empty label and a non-null icon. The dialog itself receives
     * only the path.
     */
    private suspend fun showIntruderPhoto() {
        val settings = SettingPrefs()
        val path = settings.getLastPhotoPath()

        if (path.isEmpty()) {
            return
        }

        val file = File(path)
        val fileName = file.name
        val pkg = Logger3.getPrefixBeforeHash(fileName)
        if (!file.exists() || pkg.isNullOrEmpty()) {
            return
        }

        val app = AppHelper.getAppLabel(activity, pkg)
        val icon = AppHelper.getAppIcon(activity, pkg)

        // Returns when the label is empty or the icon is missing.
        if (!app!!.isNotEmpty() || icon == null) {
            return
        }

        withContext(Dispatchers.Main) {
            GuideQueue.addTask(
                IntruderNotificationDialog.create(
                    activity,
                    path
                )
            )
        }
    }

    private suspend fun showHomeDialog() {
        // Queues HomeDialog when either the new-space or the old-space intro is still needed.
        // Nothing is queued only when both are false.
        val guidePrefs = GuidePreferences.getInstance()

        // 检查是否需要显示新空间或旧空间介绍
        if (!guidePrefs.needShowEnterNewSpace() && !guidePrefs.needShowEnterOldSpace()) {
            return
        }

        withContext(Dispatchers.Main) {
            GuideQueue.addTask(HomeDialog(activity))
        }
    }

    private suspend fun showAnswerExperimentDialogIfNeed() {
        val passwordStore = PasswordStore.getInstance()
        // A missing bean does not block the dialog. Only a stored bean whose answerFailTime is
        // exactly 0 skips it.
        val bean = passwordStore.readBeanFromDatabase()

        val msg = "Rowan showAnswerExperimentDialogIfNeed ${bean?.answerFailTime}"
        println(msg)

        if (bean != null && bean.answerFailTime == 0L) {
            return
        }

        // 显示实验对话框
        withContext(Dispatchers.Main) {
            GuideQueue.addTask(
                SetCalmDialog.create(
                    activity, object : MaskCallback {
                        override fun onDismiss() {
                        }

                        override fun onShow() {
                            println("Rowan SetCalmDialog onShow")
                            // onShow resets answerFailTime to 0 and saves it on the IO scope, so
                            // the next sequence skips the dialog. With a null bean nothing is
                            // saved, and the dialog stays eligible on later runs.
                            scope.launch {
                                if (bean == null) {
                                    return@launch
                                }

                                bean.answerFailTime = 0
                                passwordStore.saveBean(bean)
                                println("Rowan saveCal ${bean.answerFailTime}")
                            }
                        }
                    }
                )
            )
        }
    }

    private suspend fun showFingerprintChangeDialog() {
        // Returns early when the fingerprint feature is off. The isChange value below is used only
        // in the log line.
        if (!FingerprintAuthHelper.isFingerprintFeatureOn()) {
            return
        }

        val bean = PasswordStore.getInstance().readBeanFromDatabase()
        val isChange = !FingerprintAuthHelper().canUseFingerprint()

        println("Rowan showFingerprintChangeDialog useFingerprint:${bean?.useFingerprint} isChange:$isChange")

        // The dialog is queued only when fingerprint use is stored as 1 and canUseFingerprint() is
        // false. onShow stores 0, so it is not queued again.
        if (bean == null || bean.useFingerprint != 1 || FingerprintAuthHelper().canUseFingerprint()) {
            return
        }

        withContext(Dispatchers.Main) {
            GuideQueue.addTask(
                FingerprintChangedDialog.create(
                    activity,
                    object : MaskCallback {
                        override fun onDismiss() {
                        }

                        override fun onShow() {
                            // Clearing useFingerprint to 0 in onShow makes the condition above
                            // fail on every later run.
                            scope.launch {
                                bean.useFingerprint = 0
                                PasswordStore.getInstance().saveBean(bean)
                            }
                        }
                    })
            )
        }
    }

    /**
     * Called only from showTorneDorHighLightLayoutIfNeed. It queues TorneDorHighlightView when
     * LauncherGuidePrefs still marks that guide as needed.
     */
    private suspend fun showTorneDorHighLightLayout() {
        val prefs = LauncherGuidePrefs
        val isNeed = prefs.isNeedShowTorneDorGuide()

        println("Rowan showTorneDorHighLightLayout ${prefs.isNeedShowTorneDorGuide()}")

        if (!isNeed) {
            return
        }

        withContext(Dispatchers.Main) {
            GuideQueue.addTask(TorneDorHighlightView(activity))
        }
    }

    private suspend fun showTorneDorHighLightLayoutIfNeed() {
        val guidePrefs = GuidePreferences.getInstance()

        // getBoolean3 defaults to true, so an unset step 2 counts as pending. needShow is its
        // negation and is true only once step 2 has been stored as false.
        val needShowed = guidePrefs.getBoolean3(GuidePreferences.NEED_GUIDE_PHOTO_STEP_2, true)
        val needShow = !needShowed
        val hasClickedTorneDor = guidePrefs.hasClickedTorneDor()

        println("Rowan showTorneDorHighLightLayoutIfNeed $needShow ${!hasClickedTorneDor}")

        val guideConfig = RemoteConfigManager.getGuideConfig()

        // With config "B" only the prefs check in showTorneDorHighLightLayout applies. With "C" it
        // also needs step 2 done, no TorneDor click and a resume from the calculator; any other
        // value queues nothing. Example: "C", step 2 stored false, not clicked, isFromCalc true
        // gives a queued view; the same with isFromCalc false gives none.
        if (guideConfig == "B") {
            // 直接显示
            showTorneDorHighLightLayout()
        } else if (guideConfig == "C") {
            // 满足条件时显示
            if (needShow && !hasClickedTorneDor && isFromCalc) {
                showTorneDorHighLightLayout()
            }
        }
    }

    private suspend fun showGuideOnce() {
        val guidePrefs = GuidePreferences.getInstance()

        // 显示调查对话框
        if (!guideShown && !guidePrefs.hasShownSurvey()) {
            withContext(Dispatchers.Main) {
                VelreVelSurveyDialog.show(
                    activity,
                    object : MaskCallback {
                        override fun onDismiss() {
                        }

                        override fun onShow() {
                            guidePrefs.markSurveyShown()
                        }
                    })
            }
        }

        // Set even when the survey was skipped, so the survey is considered once per
        // resetGuideShown.
        guideShown = true
    }

    private suspend fun showPhotoHighLightLayout() {
        val guidePrefs = GuidePreferences.getInstance()

        // Both step flags default to true, so on a fresh install both are unset and the gallery
        // overlay is queued. Setting either to false stops it.
        val needShowPhoto = guidePrefs.getBoolean3(GuidePreferences.NEED_GUIDE_PHOTO_STEP_1, true)
        val isNeedShow = guidePrefs.getBoolean3(GuidePreferences.NEED_GUIDE_PHOTO_STEP_2, true)

        println("Rowan showPhotoHighLightLayout $needShowPhoto $isNeedShow")

        if (needShowPhoto && isNeedShow) {
            withContext(Dispatchers.Main) {
                GuideQueue.addTask(GalleryGuideOverlay(activity))
            }
        }
    }

    /**
     * Three conditions must hold: the tip is still needed, FingerprintAuthHelper says to show
     * fingerprint, and fingerprint use is not already stored as 1. A null bean passes the last
     * check.
     */
    private suspend fun showFingerprintGuide() {
        val guidePrefs = GuidePreferences.getInstance()
        if (!guidePrefs.needShowFingerprintPrintAuthTip()) {
            return
        }

        if (!FingerprintAuthHelper().shouldShowFingerprint()) {
            return
        }

        val bean = PasswordStore.getInstance().readBeanFromDatabase()
        if (bean != null && bean.useFingerprint == 1) {
            return
        }

        withContext(Dispatchers.Main) {
            GuideQueue.addTask(AuthTipDialog.create(activity))
        }
    }

    private suspend fun showFeatureGuide() {
        // Queues SpaceRetrieveDialog only when the merge-other-space guide is still needed and
        // SettingPrefs reports the feature enabled.
        val guidePrefs = GuidePreferences.getInstance()
        if (!guidePrefs.needShowMergeOtherSpace()) {
            return
        }

        val isFeatureEnabled = SettingPrefs.isFeatureEnabled()
        if (isFeatureEnabled) {
            withContext(Dispatchers.Main) {
                GuideQueue.addTask(SpaceRetrieveDialog(activity))
            }
        }
    }

    /**
     * Requires the app to be the default launcher and a shown type other than 1, 4 or -1. It also
     * needs missing notification permission and at least one hidden desktop item. Types 0 and 3
     * get through.
     */
    private suspend fun showNotiGuide() {

        val context = VelreVelApplication.context

        val isDefault = LauncherUtils.isDefaultLauncher(context)
        if (!isDefault) {
            VelrevelLog.debug("Rowan", "NotiGuideManager not launcher")
            return
        }

        val showType = LauncherGuidePrefs.getNotiGuideShownType()

        println("Rowan getNotiGuideShownType $showType")

        // onLauncherStateChanged drives this value. Leaving default gives 0, becoming default
        // moves 0 to 1, which is blocked here, and the next change moves 1 to 3, which is allowed.
        // Types 4 and -1 are never written in this class.
        if (showType == 1) {
            VelrevelLog.debug("Rowan", "NotiGuideManager show on next set launcher")
            return
        }

        if (showType == 4) {
            VelrevelLog.debug("Rowan", "NotiGuideManager never show")
            return
        }

        if (showType == -1) {
            VelrevelLog.debug("Rowan", "NotiGuideManager never show")
            return
        }

        val hasPermission = HideNotifyListFragment.hasPermission(context)
        if (hasPermission) {
            VelrevelLog.debug("Rowan", "NotiGuideManager has permission")
            return
        }

        val appItems = DesktopItemDao(context).getAllHideItem()
        if (appItems.isEmpty()) {
            VelrevelLog.debug("Rowan", "NotiGuideManager no hidden app")
            return
        }

        withContext(Dispatchers.Main) {
            GuideQueue.addTask(NotiGuideDialog.create(activity))
        }
    }

    /**
     * Nothing happens unless needShowRate is true. Then an experienced user is shown the dialog at
     * once. Otherwise all three of isShowedRate, isOpenCountReached and isRateDue must be true, or
     * nothing is queued.
     */
    private suspend fun checkRateDialog() {
        val guidePrefs = GuidePreferences.getInstance()

        if (!guidePrefs.needShowRate()) {
            return
        }

        println("Rowan showRateDialog ${guidePrefs.isExperienced()} || ${guidePrefs.isShowedRate()} ${guidePrefs.isOpenCountReached()} ${guidePrefs.isRateDue()}")

        if (guidePrefs.isExperienced()) {
            showRateDialog(guidePrefs, true)
            return
        }

        if (guidePrefs.isShowedRate() && guidePrefs.isOpenCountReached() && guidePrefs.isRateDue()) {
            showRateDialog(guidePrefs, false)
            return
        }
    }

    private suspend fun showRateDialog(
        guidePrefs: GuidePreferences,
        isExperienced: Boolean
    ) {
        withContext(Dispatchers.Main) {
            GuideQueue.addTask(
                RateUsDialog(
                    activity, R.style.NewDialogStyle, "guide",
                    object : MaskCallback {
                        override fun onDismiss() {
                        }

                        // The first, experienced show marks the rate as shown and records its
                        // time, which is what the later non-experienced path requires. That second
                        // show, or a negative click at any time, clears needShowRate, ending all
                        // future rate prompts.
                        override fun onShow() {
                            if (isExperienced) {
                                guidePrefs.markShowedRate()
                                guidePrefs.recordFirstShowedRateTime()
                            } else {
                                guidePrefs.clearNeedShowRate()
                            }
                        }

                    },
                    negativeClick = {
                        guidePrefs.clearNeedShowRate()
                    }
                )
            )
        }
    }

    /**
     * The dialog needs canShowRecommendLockDialog, the default launcher and a counter of exactly
     * 3. The counter is raised only in the two early returns below that skip the dialog, and
     * raising 3 to 4 blocks later calls at the times check.
     */
    private suspend fun checkLockedAppsDialog() {
        val guidePrefs = GuidePreferences.getInstance()

        if (!guidePrefs.canShowRecommendLockDialog()) {
            return
        }

        // 检查是否为默认启动器
        if (!LauncherUtils.isDefaultLauncher(activity)) {
            return
        }

        val times = guidePrefs.getEnterSlTimesAfterSetDefaultLauncher()
        if (times != 3) {
            return
        }

        val dependency = AppContainer.get(VelreVelApplication.context)
        val hiddenAppps = dependency.settings().getHiddenPackages()
        println("Rowan hiddenappps $hiddenAppps")
        if (hiddenAppps.isEmpty()) {
            return
        }

        var settingUnhidden = true
        var gpUnhidden = true

        // A flag turns false once any hidden package name contains the Settings or Play Store
        // package string. The loop stops as soon as both are false.
        for (pkg in hiddenAppps!!) {
            if (settingUnhidden) {
                settingUnhidden = !pkg!!.contains("com.android.settings")
            }
            if (gpUnhidden) {
                gpUnhidden = !pkg!!.contains("com.android.vending")
            }
            if (!settingUnhidden && !gpUnhidden) {
                break
            }
        }

        println("Rowan 隐藏状态： Setting：$settingUnhidden GP：$gpUnhidden")
        if (!settingUnhidden && !gpUnhidden) {
            println("Rowan 都隐藏了，不弹框")
            guidePrefs.setEnterSlTimesAfterSetDefaultLauncher(
                guidePrefs.getEnterSlTimesAfterSetDefaultLauncher() + 1
            )
            return
        }

        val lockedList = LockedRepository.getInstance().fetchAllBeans()
        println("Rowan lockedlist $lockedList")

        // Locked apps are matched by exact package name, unlike the substring test used for hidden
        // packages.
        for (item in lockedList) {
            if (item?.pkgName == "com.android.settings") {
                settingUnhidden = false
            } else if (item?.pkgName == "com.android.vending") {
                gpUnhidden = false
            }
        }

        if (!settingUnhidden && !gpUnhidden) {
            println("Rowan 都不展示，不弹框")
            guidePrefs.setEnterSlTimesAfterSetDefaultLauncher(
                guidePrefs.getEnterSlTimesAfterSetDefaultLauncher() + 1
            )
            return
        }

        // The dialog gets the apps still worth offering. Example: Settings is hidden while Play
        // Store is neither hidden nor locked, so it receives false and true.
        withContext(Dispatchers.Main) {
            GuideQueue.addTask(
                RecommendLockDialog.create(
                    activity,
                    settingUnhidden,
                    gpUnhidden
                )
            )
        }
    }

    private suspend fun checkAppUpdate() {
        // 检查更新开关
        if (!RemoteConfigManager.isShowCheckUpdate()) {
            return
        }

        withContext(Dispatchers.Main) {
            UpdateManager.checkInResume(activity, { _, _, manager ->
                // 需要弹窗
                GuideQueue.addTask(
                    InstallUpdateDialog.create(
                        activity,
                        callback = { onlyInstall ->
                            if (onlyInstall) {
                                AnalyticsManager.sendEventNoFlag(
                                    "update_apk_installing",
                                    ImmutableMap.of("type", "launcher")
                                )
                                manager.completeUpdate()
                            }
                        },
                    )
                )
            }, {
            })
        }
    }

    private suspend fun showRestoreGuide() {

        // Beyond the condition described below, the restore layer also needs the default launcher
        // and a launcher new user.
        val isDefault = LauncherUtils.isDefaultLauncher(activity)
        if (!isDefault) {
            VelrevelLog.debug(msg = "Rowan not default launcher")
            return
        }

        val settings = AppContainer.get(VelreVelApplication.context).settings()
        val isLauncherNewUser = settings.isLauncherNewUser()
        if (!isLauncherNewUser) {
            VelrevelLog.debug(msg = "Rowan not launcher new user")
            return
        }

        val needShowGuideVelreVelApp = LauncherGuidePrefs.isNeedShowGuideVelreVelApp()
        // The restore layer is queued only when the VelreVel app guide is no longer pending but the
        // hide app guide still is.
        if (needShowGuideVelreVelApp) {
            VelrevelLog.debug(msg = "Rowan do not needShowGuideVelreVelApp")
            return
        }

        val otherNeedShow = LauncherGuidePrefs.isNeedShowGuideHideApp()
        if (!otherNeedShow) {
            VelrevelLog.debug(msg = "Rowan do not needShowGuideHideApp")
            return
        }

        withContext(Dispatchers.Main) {
            GuideQueue.addTask(RestoreHighLightLayer(activity))
        }
    }

    /**
     * 运行引导序列
     */
    private fun runGuideSequence() {
        // Each check awaits its own withContext, so tasks reach GuideQueue in the order of these
        // calls. The survey is the exception, since it is shown directly.
        scope.launch(Dispatchers.IO) {
            // 启动对话框
            showLauncherSettingsDialog()

            // 入侵者照片
            showIntruderPhoto()

            // 显示新空间和旧空间介绍
            showHomeDialog()

            // 辅助性 答案加强dialog || 指纹更改dialog
            showAnswerExperimentDialogIfNeed()
            showFingerprintChangeDialog()

            // 指纹引导
            showFingerprintGuide()

            // 通知访问引导
            showNotiGuide()

            // 融合空间
            showFeatureGuide()

            // 推荐锁定 设置和Play商店
            checkLockedAppsDialog()

            // app更新
            checkAppUpdate()

            // rate us
            checkRateDialog()

            // 调查
            showGuideOnce()

            // 全部检测完，开始依次显示
            canShowDialog = true
            // If the dock or desktop callback has not finished yet, this call returns and the
            // later of those callbacks starts the queue.
            withContext(Dispatchers.Main) {
                tryShowGuideDialog()
            }
        }
    }

    private suspend fun showLauncherSettingsDialog() {
        val dependency = AppContainer.get(activity)
        // Queued first in the sequence. The callback clears the pending flag on either choice, so
        // it is queued only once. Choosing settings also turns off the need-lock state and
        // disables the launcher.
        if (dependency.settings().isLauncherSettingsPending()) {
            withContext(Dispatchers.Main) {
                val task = LauncherSettingsLayer.create("launcher_settings", activity) { isGoSettings ->
                    if (isGoSettings) {
                        setNeedLock(activity, false)
                        LauncherConfig.setLauncherEnabled(activity, false)
                    }

                    AppContainer.get(activity).settings().setLauncherSettingsPending(false)
                }
                GuideQueue.addTask(task)
            }
        }
    }

    /**
     * 尝试显示引导对话框
     */
    private fun tryShowGuideDialog() {
        println("Rowan showGuide canShowDialog $canShowDialog canShowAfterDock $canShowAfterDock canShowAfterDesktop $canShowAfterDesktop")

        // Until runGuideSequence finishes, calls from the dock and desktop callbacks do nothing.
        // Clearing canShowDialog before showNext makes later calls no-ops until the sequence runs
        // again.
        if (!canShowDialog) {
            return
        }

        if (!canShowAfterDock || !canShowAfterDesktop) {
            return
        }

        canShowDialog = false
        GuideQueue.showNext()
    }

    /**
     * 布局完成后移除监听并运行引导序列
     */
    private fun onGlobalLayoutReady() {
        // Removing the listener first stops later layout passes from rerunning the whole sequence.
        activity.desktop.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        runGuideSequence()
    }

    /**
     * 记录来源，直接或在布局完成后运行引导序列
     */
    fun onLauncherResumed(isLogistic: Boolean, isFromCalc: Boolean) {
        // Stored before either path so the config "C" check sees the latest source.
        this.isFromCalc = isFromCalc

        VelrevelLog.debug(msg = "Rowan isFromCalc $isFromCalc")

        try {
            // Runs at once only when isLogistic is true and both views have already reported
            // ready. Example: a resume before the dock exists takes the listener path and runs
            // after the desktop's next layout.
            if (isLogistic && canShowAfterDock && canShowAfterDesktop) {
                runGuideSequence()
            } else {
                listener = ViewTreeObserver.OnGlobalLayoutListener {
                    onGlobalLayoutReady()
                }
                activity.desktop.viewTreeObserver.addOnGlobalLayoutListener(listener)
            }
        } catch (e: IllegalStateException) {
            // ViewTreeObserver throws IllegalStateException when it is no longer alive. The
            // listener is removed only if the current observer is alive.
            e.printStackTrace()
            if (activity.desktop.viewTreeObserver.isAlive) {
                activity.desktop.viewTreeObserver.removeOnGlobalLayoutListener(listener)
            }
        }
    }

    /**
     * 按启动器状态推进通知引导的显示状态
     */
    fun onLauncherStateChanged() {
        val prefs = LauncherGuidePrefs

        // Any non-default state resets the type to 0 unless it is -1. While default, 0 advances to
        // 1 and 1 to 3, and 3 or other values stay unchanged.
        val shownType = prefs.getNotiGuideShownType()
        val isDefault = LauncherUtils.isDefaultLauncher(activity)

        if (!isDefault && shownType != -1) {
            prefs.setNotiGuideShownType(0)
            return
        }

        if (shownType == 0) {
            prefs.setNotiGuideShownType(1)
            return
        }

        if (shownType == 1) {
            prefs.setNotiGuideShownType(3)
            return
        }
    }

    /**
     * 处理返回键事件
     */
    fun onBackPressed(): Boolean {
        println("Rowan onBackPressed ${GuideQueue.getShowingGuide()}")
        val guide = GuideQueue.getShowingGuide()
        // Returns true only when a guide is showing and still running, so the caller can treat the
        // back press as taken by that guide.
        return guide != null && guide.isRunning()
    }

    fun onDockCreated() {
        VelrevelLog.debug(msg = "Rowan onDockCreated ${RemoteConfigManager.getGuideConfig()}")

        scope.launch(Dispatchers.IO) {
            // With config "B" the gallery overlay is skipped. The dock gate is still opened on the
            // main thread, where tryShowGuideDialog may start the queue.
            val guideConfig = RemoteConfigManager.getGuideConfig()

            if (guideConfig != "B") {
                showPhotoHighLightLayout()
            }

            withContext(Dispatchers.Main) {
                canShowAfterDock = true
                tryShowGuideDialog()
            }
        }
    }

    fun onDesktopCreated() {
        VelrevelLog.debug(msg = "Rowan onDesktopCreated")

        scope.launch(Dispatchers.IO) {
            //  显示隐藏app引导
            showTorneDorHighLightLayoutIfNeed()

            // 显示恢复引导
            showRestoreGuide()

            withContext(Dispatchers.Main) {
                canShowAfterDesktop = true
                tryShowGuideDialog()
            }
        }
    }

    fun resetDockFlags() {
        // After this the queue cannot start until both view callbacks run again, and
        // onLauncherResumed will take the layout listener path.
        canShowAfterDock = false
        canShowAfterDesktop = false
    }

    fun resetGuideShown() {
        // Lets showGuideOnce check the survey again on the next sequence.
        guideShown = false
    }
}
