/*
 * Sends app-lock analytics events, each method pairing one screen or user action with a fixed
 * event name passed to AnalyticsManager.sendEventNoFlag, some with a small parameter map. Nearly
 * every method is stateless. trackOpen reads and clears a first-open flag in AppLockerPrefs, so
 * the first-open event goes out once per set flag. The service start and stop events fire only on
 * one device brand at API 27 and carry a comma-joined list of foreground service class names built
 * by runningServiceNames. trackLauncherEntry reports through LauncherUtils instead of
 * AnalyticsManager.
 */
package galbetor

import android.app.ActivityManager
import android.os.Build
import com.renrafen.lib.config.GlobalConfig
import com.ixrazo.launcher.LauncherUtils

class AppLockAnalytics {
    companion object

    fun trackAppListView() {
        AnalyticsManager.sendEventNoFlag("applock_app_list_pv")
    }

    fun trackConfirmPassword() {
        AnalyticsManager.sendEventNoFlag("applock_confirm_pwd")
    }

    fun trackExit() {
        AnalyticsManager.sendEventNoFlag("applock_exit")
    }

    fun trackGuideAddApp() {
        AnalyticsManager.sendEventNoFlag("applock_guide_add_app")
    }

    fun trackGuideRemoveApp() {
        AnalyticsManager.sendEventNoFlag("applock_guide_remove_app")
    }

    fun trackGuidePageView() {
        AnalyticsManager.sendEventNoFlag("applock_guide_pv")
    }

    fun trackLockedDialogView() {
        AnalyticsManager.sendEventNoFlag("applock_locked_dialog_pv")
    }

    fun trackMoreClick() {
        AnalyticsManager.sendEventNoFlag("applock_more_click")
    }

    fun trackOpen() {
        // The flag is cleared before the event is sent, so a second call, even a quick one,
        // reports applock_second_open.
        val appLockFirstOpen = AppLockerPrefs.isAppLockFirstOpen()
        if (appLockFirstOpen) {
            AppLockerPrefs.setAppLockFirstOpen(false)
            AnalyticsManager.sendEventNoFlag("applock_first_open")
        } else {
            AnalyticsManager.sendEventNoFlag("applock_second_open")
        }
    }

    fun trackPermissionDataClick() {
        AnalyticsManager.sendEventNoFlag("applock_permission_data_click")
    }

    /** The dialog that lists the apps just locked once access was granted. */
    fun trackAccessSuccessShow() {
        AnalyticsManager.sendEventNoFlag("applock_access_success_show")
    }

    fun trackPermissionDataGranted() {
        AnalyticsManager.sendEventNoFlag("applock_permission_data_granted")
    }

    fun trackPermissionShow(with: String) {
        // The argument goes through unchanged as the value of the "with" key.
        AnalyticsManager.sendEventNoFlag("applock_permission_show", mapOf(Pair("with", with)))
    }

    fun trackPermissionGuide(type: String) {
        AnalyticsManager.sendEventNoFlag("applock_permission_guide", mapOf(Pair("type", type)))
    }

    fun trackPermissionTopClick() {
        AnalyticsManager.sendEventNoFlag("applock_permission_top_click")
    }

    fun trackPermissionTopGranted() {
        AnalyticsManager.sendEventNoFlag("applock_permission_top_granted")
    }

    fun trackScroll() {
        AnalyticsManager.sendEventNoFlag("applock_scroll")
    }

    fun trackProtectClick() {
        AnalyticsManager.sendEventNoFlag("applock_protect_click")
    }

    fun trackSearchCancel() {
        AnalyticsManager.sendEventNoFlag("applock_search_cancel")
    }

    fun trackShowSetting(enable: Boolean) {
        // The boolean becomes a string value: true sends "to" = "on", false sends "to" = "off".
        AnalyticsManager.sendEventNoFlag("applock_show_setting", mapOf(Pair("to", if (enable) "on" else "off")))
    }

    fun trackSetPassword() {
        AnalyticsManager.sendEventNoFlag("applock_set_pwd")
    }

    fun trackSearchClick() {
        AnalyticsManager.sendEventNoFlag("applock_search_click")
    }

    fun trackSettingsClick() {
        AnalyticsManager.sendEventNoFlag("applock_settings_click")
    }

    fun trackShow(pkg: String) {
        // The "type" value depends only on AppHelper.isVariantA: "float" when it returns true,
        // otherwise "activity", sent alongside the package name.
        val type = if (AppHelper.isVariantA()) "float" else "activity"
        AnalyticsManager.sendEventNoFlag("applock_show", mapOf(Pair("pkg", pkg), Pair("type", type)))
    }

    fun trackLauncherEntry() {
        // This goes to LauncherUtils.trackEntry with the fixed name "applock", not through
        // AnalyticsManager.
        LauncherUtils.trackEntry("applock")
    }

    fun trackUnlock(pkg: String) {
        AnalyticsManager.sendEventNoFlag("applock_unlock", mapOf(Pair("pkg", pkg)))
    }

    fun trackWeatherShow() {
        AnalyticsManager.sendEventNoFlag("applock_weather_show")
    }

    fun trackStartService() {
        // Both conditions must hold: Build.BRAND must match the literal, ignoring case, and
        // SDK_INT must equal O_MR1 (API 27). On any other device nothing is sent and
        // runningServiceNames is not called.
        if (Build.BRAND.equals("vivo", true) && Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            AnalyticsManager.sendEventNoFlag("applock_start_service", mapOf(Pair("running", runningServiceNames())))
        }
    }

    fun trackStopService() {
        if (Build.BRAND.equals("vivo", true) && Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            AnalyticsManager.sendEventNoFlag("applock_stop_service", mapOf(Pair("running", runningServiceNames())))
        }
    }

    private fun runningServiceNames(): String {
        var result = ""

        try {
            // A null ActivityManager makes the !! on the next line throw, and the catch then
            // returns the empty string.
            val manager = GlobalConfig.getInstance().globalContext.getSystemService("activity") as ActivityManager?
            val services = manager!!.getRunningServices(2147483647)
            val iterator = services.iterator()

            while (iterator.hasNext()) {
                val running = iterator.next() as ActivityManager.RunningServiceInfo
                // Only foreground services are listed; background ones are skipped.
                if (running.foreground) {
                    // Every name gets a trailing comma, so foreground services A and B give "A,B,"
                    // and none gives "".
                    result = result + running.service.shortClassName
                    result = result + ","
                }
            }
        } catch (e: Exception) {
            // Best effort: return whatever was collected so far.
        }

        // After an exception partway through, this holds the names gathered before the failure.
        return result
    }


    /**
     * Any event name may be passed; the status string is always sent under the "status" key.
     */
    fun logEvent(eventName: String, status: String) {
        AnalyticsManager.sendEventNoFlag(eventName, mapOf(Pair("status", status)))
    }

}
