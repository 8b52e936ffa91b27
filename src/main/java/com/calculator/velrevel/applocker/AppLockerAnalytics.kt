/*
 * Sends app-lock analytics events: each method passes a fixed event name to
 * Analytics.sendEventWithMap, and some add a one-key parameter map. The class keeps no state of
 * its own. The only shared state is the first-open flag in AppLockerPrefs, which reportLockOpen
 * reads and then clears. After one open is reported as first, later opens are reported as second
 * unless something sets the flag again.
 */
package com.calculator.velrevel.applocker

import galbetor.Analytics
import galbetor.AppLockerPrefs

class AppLockerAnalytics {
    fun reportLockOpen() {
        if (AppLockerPrefs.isAppLockFirstOpen()) {
            // The flag is cleared before the event is sent, so if sendEventWithMap throws, the
            // next open is still reported as applock_second_open.
            AppLockerPrefs.setAppLockFirstOpen(false)
            Analytics.sendEventWithMap("applock_first_open")
        } else {
            Analytics.sendEventWithMap("applock_second_open")
        }
    }

    fun reportAppListPv() {
        Analytics.sendEventWithMap("applock_app_list_pv")
    }

    fun reportConfirmPwd() {
        Analytics.sendEventWithMap("applock_confirm_pwd")
    }

    fun reportExit() {
        Analytics.sendEventWithMap("applock_exit")
    }

    fun reportGuideAddApp() {
        Analytics.sendEventWithMap("applock_guide_add_app")
    }

    fun reportGuideRemoveApp() {
        Analytics.sendEventWithMap("applock_guide_remove_app")
    }

    fun reportGuidePv() {
        Analytics.sendEventWithMap("applock_guide_pv")
    }

    fun reportLockedDialogPv() {
        Analytics.sendEventWithMap("applock_locked_dialog_pv")
    }

    /**
     * The caller picks the event name, and status is sent under the "status" key. For example,
     * PermissionResultHandler passes "applock_permission_noti_granted" with the permission source.
     */
    fun reportEvent(eventName: String, status: String) {
        Analytics.sendEventWithMap(eventName, mapOf("status" to status))
    }

    fun reportPermissionDataClick() {
        Analytics.sendEventWithMap("applock_permission_data_click")
    }

    fun reportPermissionDataGranted() {
        Analytics.sendEventWithMap("applock_permission_data_granted")
    }

    fun reportPermissionGuide(type: String) {
        Analytics.sendEventWithMap("applock_permission_guide", mapOf("type" to type))
    }

    fun reportPermissionTopClick() {
        Analytics.sendEventWithMap("applock_permission_top_click")
    }

    /**
     * The value goes under the key "with", not under "type" as in reportPermissionGuide.
     */
    fun reportPermissionShow(with: String) {
        Analytics.sendEventWithMap("applock_permission_show", mapOf("with" to with))
    }

    fun reportPermissionTopGranted() {
        Analytics.sendEventWithMap("applock_permission_top_granted")
    }

    fun reportProtectClick() {
        Analytics.sendEventWithMap("applock_protect_click")
    }

    fun reportSearchCancel() {
        Analytics.sendEventWithMap("applock_search_cancel")
    }

    fun reportScroll() {
        Analytics.sendEventWithMap("applock_scroll")
    }

    fun reportSearchClick() {
        Analytics.sendEventWithMap("applock_search_click")
    }

    fun reportUnlock(pkg: String) {
        Analytics.sendEventWithMap("applock_unlock", mapOf("pkg" to pkg))
    }

    fun reportSettingsClick() {
        Analytics.sendEventWithMap("applock_settings_click")
    }

    fun reportSetPwd() {
        Analytics.sendEventWithMap("applock_set_pwd")
    }

    fun reportShow(pkg: String) {
        Analytics.sendEventWithMap("applock_show", mapOf("pkg" to pkg))
    }

    /**
     * Sends the same pkg parameter as reportShow, but under the separate event name applock_show2,
     * so the two can be counted apart.
     */
    fun reportShowRetry(pkg: String) {
        Analytics.sendEventWithMap("applock_show2", mapOf("pkg" to pkg))
    }
}
