/*
 * Decides which startup dialogs and guides the launcher shows, and in what order, once the desktop
 * is ready. onDesktopReady reads the need-guide setting and, 200 ms later, runStartupFlow follows
 * one of two branches. One branch shows only the launcher-settings dialog. The other runs a fixed
 * chain of checks: upgrade, feature tips, fingerprint change, auth tip, notification guide, update
 * hint, update check, rate guide and survey. Most dialogs are queued through GuideManager.request,
 * and many steps return early while GuideManager is showing something or shouldShowGuide is true.
 * The dialogShown flag limits the survey check to one pass until resetDialogShown is called.
 */
package galbetor

import com.renrafen.lib.update.gp.UpdateManager
import com.ixrazo.launcher.LauncherHelper
import com.calculator.velrevel.launcher.LauncherActivity
import com.calculator.velrevel.launcher.guide.GuideController
import com.calculator.velrevel.launcher.widget.desktop.Desktop
import com.calculator.velrevel.remoteconfig.RemoteConfigManager
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.common.collect.ImmutableMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LauncherDialogManager(
    private val activity: LauncherActivity,
    private val newUserGuide: GuideController
) {

    private var dialogShown = false // set once the startup survey check has run

    companion object {
        private fun onUpdateCheckError(error: Exception) {
        }

        /**
         * Later steps that check GuideManager.isShowing can skip themselves if an earlier step in
         * this chain has already put a dialog up.
         */
        private fun runStartupFlow(needShow: Boolean, manager: LauncherDialogManager) {
            if (needShow) {
                manager.showLauncherSettings(true)
            } else {
                manager.showUpgradeDialog()
                manager.showFeatureTips()
                // 指纹变更检测
                manager.showFingerprintChangeDialog()
                manager.showNewAuthenticationTip()
                manager.showNotificationGuide()
                // 升级提示
                manager.showUpdateHint()
                // 检查 apk 更新
                manager.onAdClicked()
                manager.showSpGuide()
                // survey
                manager.showStartupDialog()
            }
        }

        private fun showGuideDialog(
            manager: LauncherDialogManager,
            guidePreferences: GuidePreferences
        ) {
            val dialog = RateUsDialog(
                manager.activity,
                2132017571,
                "guide",
            ) {
                // The callback clears the pending-rate flag.
                guidePreferences.clearNeedShowRate()
            }
            GuideManager.request(dialog)
        }
    }

    fun resetDialogShown() {
        dialogShown = false
    }

    /**
     * Only the true branch does anything; false evaluates to Unit.
     */
    private fun showLauncherSettings(userLauncherGuide: Boolean): Unit = if (userLauncherGuide) {
        if (!GuideManager.isShowing()) {
            val dialog = ChangeLauncherDialog.show(
                "launcher_settings",
                activity
            ) { isSuccess ->
                // 固定需要设置，无论设没设置成功，都重置
                if (isSuccess) {
                    ActivityIntentUtils.setNeedLock(activity, false)
                    LauncherGuideController.updateGuideState(activity, false)
                }
                // Clearing this flag sends the next onDesktopReady down the normal startup branch
                // of runStartupFlow.
                AppSettings.getInstance(activity).secondaryManager.isNeedShowGuide = false
            }
            GuideManager.request(dialog)
        }
        Unit
    } else {

    }

    private fun onAdClicked() {
        // Runs only when remote config enables update checks. When an update is reported, it
        // queues an install dialog whose callback, on true, logs an event tagged "launcher" and
        // completes the update.
        if (RemoteConfigManager.isShowCheckUpdate()) {
            UpdateManager.checkInResume(
                activity,
                { _, _, appUpdateManager: AppUpdateManager ->
                    val dialog = InstallUpdateDialog.create(activity) {
                        if (it) {
                            Analytics.trackEventWithMap(
                                "update_apk_installing",
                                ImmutableMap.of("type", "launcher")
                            )
                            appUpdateManager.completeUpdate()
                        }
                    }
                    GuideManager.request(dialog)
                },
                {
                    onUpdateCheckError(it)
                },
            )
        }
    }

    private fun shouldShowGuide(): Boolean {
        val preferences = GuidePreferences.getInstance()
        // The flag defaults to true when unset, so on a fresh install this returns true and the
        // upgrade, fingerprint, auth-tip and survey steps stand down.
        val needGuidePhoto = preferences.getBoolean4(GuidePreferences.NEED_GUIDE_PHOTO_STEP_1, true)
        return needGuidePhoto || newUserGuide.isTorneDorGuideShown(activity)
    }

    private fun showFeatureTips() {
        AnswerExperimentUtil.needShowDialog(activity)
    }

    private fun showUpgradeDialog() {
        if (GuideManager.isShowing() || shouldShowGuide()) {
            return
        }
        val preferences = GuidePreferences.getInstance()
        // The new-space case is checked first, so at most one NewSpaceDialog is queued per call.
        if (preferences.isNeedShowEnterNewSpace()) {
            val dialog = NewSpaceDialog(activity)
            GuideManager.request(dialog)
        } else if (preferences.isNeedShowEnterOldSpace()) {
            val dialog = NewSpaceDialog(activity)
            GuideManager.request(dialog)
        }
    }

    private fun showStartupDialog() {
        val preferences = GuidePreferences.getInstance()
        if (!dialogShown && !shouldShowGuide()) {
            if (!preferences.hasShownSurvey()) {
                VelreVelSurveyDialog.show(activity) {
                    preferences.markSurveyShown()
                }
            }
        }
        // Set after the first pass even if the survey was skipped, so later passes never show it
        // until resetDialogShown runs.
        if (!dialogShown) {
            dialogShown = true
        }
    }

    private fun showFingerprintChangeDialog() {
        if (!FingerprintChecker.isSupportedDevice()) {
            return
        }
        if (shouldShowGuide()) {
            return
        }
        // 检查指纹是否发生变更
        activity.launch(DispatcherHolder.defaultDispatcher) {
            val calendarBean = CalBeanRepository.instance.readCal()
            if (calendarBean == null ||
                calendarBean.useFingerprint != 1
            ) {
                return@launch
            }

            val fingerprintChecker = FingerprintChecker()
            // A false result from isFingerprintEnabled counts as a change. useFingerprint is set
            // to 0 and saved before the dialog is queued, so the next launch passes the != 1 check
            // and does not show the dialog again.
            val isChanged = !fingerprintChecker.isFingerprintEnabled()
            if (isChanged) {
                calendarBean.useFingerprint = 0
                CalBeanRepository.instance.saveCal(calendarBean)
                withContext(Dispatchers.Main) {
                    val dialog = FingerprintChangedDialog.factory.create(activity)
                    GuideManager.request(dialog)
                }
            }
        }
    }

    private fun showUpdateHint() {
        if (ImportantNotesDialog.canShowNow()) {
            ImportantNotesDialog.show(activity, "update")
        }
    }

    private fun showNewAuthenticationTip() {
        if (shouldShowGuide()) {
            return
        }
        // Both conditions must hold. The coroutine then queues the tip only when there is no
        // stored record or fingerprint use is not set to 1.
        if (
            GuidePreferences.getInstance().isNeedShowFingerprintPrintAuthTip() &&
            FingerprintChecker().isAuthTipNeeded()
        ) {
            activity.launch(DispatcherHolder.defaultDispatcher) {
                val calendarBean = CalBeanRepository.instance
                    .readCal()
                if (
                    calendarBean == null ||
                    calendarBean.useFingerprint != 1
                ) {
                    withContext(Dispatchers.Main) {
                        GuidePreferences.getInstance().setNeedShowFingerprintNew(true)
                        val dialog = AuthTipDialog.create(activity)
                        GuideManager.request(dialog)
                    }
                }
            }
        }
    }

    private fun showNotificationGuide() {
        val notiGuideManager = NotiGuideManager()
        val shouldShow =
            notiGuideManager.shouldShowNotiGuide(
                newUserGuide.getHighLightLayer() != null,
                newUserGuide.getCurrentGuide() != null
            )
        if (!shouldShow) {
            return
        }
        notiGuideManager.scheduleNotiGuide(activity)
    }

    fun updateNotiGuideState() {
        // 更新 Notification 获取状态
        val prefs = LauncherGuidePrefs
        val shownType = prefs.getNotiGuideShownType()
        // Transitions: when not the default launcher, any value other than -1 becomes 0. Otherwise
        // 0 becomes 1 and 1 becomes 3, and all other values stay unchanged. For example, 1 while
        // default becomes 3, 3 while not default becomes 0, and -1 while not default stays -1.
        if (!LauncherHelper.isDefaultLauncher(activity) && shownType != -1) {
            prefs.setNotiGuideShownType(0)
        } else if (shownType == 0) {
            prefs.setNotiGuideShownType(1)
        } else if (shownType == 1) {
            prefs.setNotiGuideShownType(3)
        }
    }

    fun onDesktopReady(desktop: Desktop) {
        // Read now rather than when the delayed task runs, so a change during the 200 ms delay is
        // not seen.
        val shouldShow = AppSettings.getInstance(activity).secondaryManager
            .isNeedShowGuide
        desktop.postDelayed(
            {
                runStartupFlow(shouldShow, this@LauncherDialogManager)
            },
            200
        )
    }

    private fun showSpGuide() {
        val guidePreferences = GuidePreferences.getInstance()
        if (!guidePreferences.isNeedShowRate()) {
            return
        }
        if (GuideManager.isShowing()) {
            return
        }
        // For experienced users, it shows the rate dialog, marks it as shown and records the first
        // show time. The flag is not cleared here.
        if (guidePreferences.isExperienced()) {
            showGuideDialog(this, guidePreferences)
            guidePreferences.markShowedRate()
            guidePreferences.recordFirstShowedRateTime()
            return
        }
        if (!guidePreferences.isShowedRate()) {
            return
        }
        // For others, it shows the dialog again only after an earlier showing, once the count is
        // reached and the window has expired. It then clears the flag, so this path runs at most
        // once.
        if (guidePreferences.isRateCountReached() && guidePreferences.isRateWindowExpired()) {
            showGuideDialog(this, guidePreferences)
            guidePreferences.clearNeedShowRate()
        }
    }
}
