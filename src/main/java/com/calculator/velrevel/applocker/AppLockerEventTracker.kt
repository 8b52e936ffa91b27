/*
 * Gives each app-lock analytics event its own method, so callers fire fixed event names through
 * Analytics. The class itself holds no state. Most methods log one name with no parameters.
 * logPermissionGuide attaches the given type as a parameter, and logAppOpen chooses its event from
 * the first-open flag in AppLockConfig.
 */
package com.calculator.velrevel.applocker

import galbetor.Analytics
import galbetor.AppLockConfig

class AppLockerEventTracker {

    fun logShow() {
        Analytics.logEvent("applock_show")
    }

    fun logSettingsClick() {
        Analytics.logEvent("applock_settings_click")
    }

    fun logSearchClick() {
        Analytics.logEvent("applock_search_click")
    }

    fun logSearchCancel() {
        Analytics.logEvent("applock_search_cancel")
    }

    fun logScroll() {
        Analytics.logEvent("applock_scroll")
    }

    fun logExit() {
        Analytics.logEvent("applock_exit")
    }

    fun logUnlock() {
        Analytics.logEvent("applock_unlock")
    }

    fun logProtectClick() {
        Analytics.logEvent("applock_protect_click")
    }

    fun logPermissionShow() {
        Analytics.logEvent("applock_permission_show")
    }

    fun logPermissionClick() {
        Analytics.logEvent("applock_permission_click")
    }

    fun logPermissionGranted() {
        Analytics.logEvent("applock_permission_granted")
    }

    /**
     * The type string is passed through as is, so any value, including an empty one, becomes the
     * "type" entry.
     */
    fun logPermissionGuide(type: String) {
        Analytics.logEventWithParams("applock_permission_guide", mapOf("type" to type))
    }

    /**
     * These three top-permission events mirror the plain permission ones. DialogActionListener
     * picks the click event by its isLock flag.
     */
    fun logPermissionTopShow() {
        Analytics.logEvent("applock_permission_top_show")
    }

    fun logPermissionTopClick() {
        Analytics.logEvent("applock_permission_top_click")
    }

    fun logPermissionTopGranted() {
        Analytics.logEvent("applock_permission_top_granted")
    }

    fun logSetPassword() {
        Analytics.logEvent("applock_set_pwd")
    }

    fun logConfirmPassword() {
        Analytics.logEvent("applock_confirm_pwd")
    }

    fun logGuidePageView() {
        Analytics.logEvent("applock_guide_pv")
    }

    fun logGuideAddApp() {
        Analytics.logEvent("applock_guide_add_app")
    }

    fun logGuideRemoveApp() {
        Analytics.logEvent("applock_guide_remove_app")
    }

    fun logLockedDialogView() {
        Analytics.logEvent("applock_locked_dialog_pv")
    }

    fun logAppListView() {
        Analytics.logEvent("applock_app_list_pv")
    }

    /**
     * The flag is cleared before the first-open event is logged, so every later call logs
     * applock_second_open. Because the flag lives in AppLockConfig, separate tracker instances
     * share it.
     */
    fun logAppOpen() {
        if (AppLockConfig.isFirstOpen()) {
            AppLockConfig.setFirstOpen(false)
            Analytics.logEvent("applock_first_open")
        } else {
            Analytics.logEvent("applock_second_open")
        }
    }
}
