/*
 * Sends hide-apps, launcher, notification-box and restore events through AnalyticsReporter, either
 * as a bare event name or with a map of string values. "First" values are read from a
 * TorneDorPrefs flag before that flag is cleared, so only the report made before clearing says
 * true. The switch clicks and trackExit also refresh Analytics properties. guideDefaultClick does
 * its prefs work and sends its event on an IO coroutine, while every other method sends on the
 * caller's thread. Package lists are shortened by buildNameList before they are sent.
 */
package galbetor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import galbetor.Analytics.refreshHiddenAppCount
import galbetor.Analytics.refreshNotificationHidden
import galbetor.Analytics.refreshRecentHidden
import galbetor.AnalyticsReporter.trackEventDefault
import galbetor.AnalyticsReporter.trackEventWithMap

/**
 * Sends hide-apps analytics events. The "first" values come from flags in TorneDorPrefs that are
 * cleared once read as true.
 */
object TorneDorStatistics {

    // Comma-joins the names, skipping any that would push the result to 99 characters or more.
    private fun buildNameList(names: List<String>): String {
        val sb = StringBuilder()
        for (name in names) {
            // The check uses the length before this name and its comma. At length 95, "abc" passes
            // (98 < 99) and makes 99 characters. At length 90, a 10-character name is skipped
            // (100), but a later 2-character one still fits (92).
            if (sb.length + name.length < 99) sb.append(name).append(",")
        }
        // Drops only the trailing comma; an empty list or an all-skipped list yields "".
        if (sb.endsWith(",")) sb.deleteCharAt(sb.lastIndex)
        return sb.toString()
    }

    @JvmStatic
    fun trackSetSuccess() {
        trackEventDefault("hideapp_guide_set_success")
    }

    @JvmStatic
    fun trackGuideBubble(step: Int) {
        // Any step other than 1 or 2 sends nothing.
        if (step == 1) {
            trackEventDefault("hideapp_guide_bubble_first")
        }
        if (step == 2) {
            trackEventDefault("hideapp_guide_bubble_second")
        }
    }

    @JvmStatic
    fun trackLauncherStart(isDefault: Boolean) {
        // The event is sent only when the prefs call returns true; default_launcher is sent as
        // "true" or "false".
        if (TorneDorPrefs.checkAndMarkLauncherStart()) {
            trackEventWithMap("launcher3_start", mapOf("default_launcher" to isDefault.toString()))
        }
    }

    /**
     * Sends no event of its own; it only refreshes the hidden-app count.
     */
    fun trackExit() {
        refreshHiddenAppCount()
    }

    private fun refreshNotificationSwitch() {
        refreshNotificationHidden()
    }

    private fun refreshRecentSwitch() {
        refreshRecentHidden()
    }

    fun trackGuideLayerApp() {
        trackEventDefault("hideapp_guide_layer_app")
    }

    fun trackHiddenAppAdd() {
        trackEventDefault("hideapp_hidden_app_add")
    }

    fun trackCalculatorContactClick() {
        trackEventDefault("calculator_click_contact")
    }

    fun trackTorneDorEnable() {
        trackEventDefault("hide_apps_enable")
    }

    fun guideDefaultClick(fromGuide: Boolean, count: Int, pkgs: List<String>, fromDesk: Boolean) {
        // The caller returns at once; the flag read, the flag write and the event all run later on
        // an IO thread.
        MainScope().launch(Dispatchers.IO) {
            // A missing key reads as true, so the first call reports first=true and stores false
            // for every later call.
            var isFirstTime = TorneDorPrefs.getBoolean3("guideDefaultClick", true)
            if (isFirstTime) {
                TorneDorPrefs.putBoolean2("guideDefaultClick", false)
            }
            trackEventWithMap("hideapp_guide_set_default_click", mutableMapOf<String, String>().apply {
                put("first", isFirstTime.toString())
                put("suggestions", fromGuide.toString())
                put("count", count.toString())
                put("name", buildNameList(pkgs))
                // "page" when started from the desk, "dialog" otherwise.
                put("type", if (fromDesk) "page" else "dialog")
            })
        }
    }

    fun trackGuideDefaultPv() {
        // Same first-time pattern as guideDefaultClick, run synchronously under its own key.
        val isFirstTime = TorneDorPrefs.getBoolean3("guideDefaultPv", true)
        if (isFirstTime) {
            TorneDorPrefs.putBoolean2("guideDefaultPv", false)
        }
        trackEventWithMap("hideapp_guide_set_default_pv", mutableMapOf<String, String>(
            "first" to isFirstTime.toString()
        ))
    }

    fun trackGuideChoosePv() {
        // Uses the separate key "guidePv", so its first value is independent of the other guide
        // events.
        val isFirstTime = TorneDorPrefs.getBoolean3("guidePv", true)
        if (isFirstTime) {
            TorneDorPrefs.putBoolean2("guidePv", false)
        }
        trackEventWithMap("hideapp_guide_choose_apps_pv", mutableMapOf<String, String>(
            "first" to isFirstTime.toString()
        ))
    }

    fun trackGuideLayerRestore() {
        trackEventDefault("hideapp_guide_layer_restore")
    }

    fun trackGuideShowError() {
        trackEventDefault("hideapp_guide_show_error")
    }

    fun trackRestoreWidgetClick() {
        trackEventDefault("hideapp_restore_widget_click")
    }

    fun trackTorneDorOpen() {
        // On the first open, both this event and tornedor_open are sent.
        if (TorneDorPrefs.isFirstOpenTorneDor()) {
            trackEventDefault("tornedor_first_open")
            // Cleared after the first-open event, so later opens send only tornedor_open.
            TorneDorPrefs.clearFirstOpenTorneDor()
        }
        trackEventDefault("tornedor_open")
    }

    fun trackHiddenAppHide(count: Int, pkgs: ArrayList<String>) {
        // The count is sent as passed, while the names are cut to fit under 99 characters.
        trackEventWithMap("hideapp_hidden_app_hide", mutableMapOf<String, String>(
            "count" to count.toString(),
            "name" to buildNameList(pkgs)
        ))
    }

    fun trackNotificationBoxPv() {
        val map = mutableMapOf<String, String>()
        // Read before clearing, so the first report carries "true"; the flag is read again below
        // to decide whether to clear it.
        map["first"] = TorneDorPrefs.isFirstOpenNotificationBox().toString()
        trackEventWithMap("hideapp_notification_box_pv", map)
        if (TorneDorPrefs.isFirstOpenNotificationBox()) {
            TorneDorPrefs.clearFirstOpenNotificationBox()
        }
    }

    fun trackNotificationGranted() {
        trackEventDefault("hideapp_notification_granted")
    }

    fun trackHiddenAppOpen() {
        // Read once, so the map and the extra first-open event agree.
        val isFirstTime = TorneDorPrefs.isFirstOpenHideApp()
        trackEventWithMap("hideapp_hidden_app_open", mutableMapOf<String, String>(
            "first" to isFirstTime.toString()
        ))
        if (isFirstTime) {
            // The first open sends two events: this one and hideapp_hidden_app_open with
            // first=true.
            trackEventDefault("hideapp_hidden_app_first_open")
            TorneDorPrefs.clearFirstOpenHideApp()
        }
    }

    fun trackNotificationMessagesClick() {
        trackEventDefault("hideapp_notification_messages_click")
    }

    fun trackNotificationClearClick() {
        trackEventDefault("hideapp_notification_clear_click")
    }

    fun trackNotificationDeleteClick() {
        trackEventDefault("hideapp_notification_delete_click")
    }

    fun trackNotificationSwitchClick(value: Boolean) {
        val map = mutableMapOf<String, String>()
        // The first value comes from the prefs flag, and status comes from the switch value.
        map["first"] = TorneDorPrefs.isFirstOpenHideNotification().toString()
        map["status"] = if (value) "on" else "off"
        trackEventWithMap("hideapp_notification_switch_click", map)
        if (TorneDorPrefs.isFirstOpenHideNotification()) {
            TorneDorPrefs.clearFirstOpenHideNotification()
        }
        // Runs after the event, so the refreshed value is updated after each click.
        refreshNotificationSwitch()
    }

    fun trackRecentSwitchClick(value: Boolean) {
        val map = mutableMapOf<String, String>()
        // Same order as the notification switch: report, clear the flag, then refresh the
        // recent-hidden value.
        map["first"] = TorneDorPrefs.isFirstOpenRecent().toString()
        map["status"] = if (value) "on" else "off"
        trackEventWithMap("hideapp_recent_switch_click", map)
        if (TorneDorPrefs.isFirstOpenRecent()) {
            TorneDorPrefs.clearFirstOpenRecent()
        }
        refreshRecentSwitch()
    }

    fun trackSettingsOpen() {
        val map = mutableMapOf<String, String>()
        // Reports the flag and then clears it, so only the first settings open says true.
        map["first"] = TorneDorPrefs.isFirstOpenHideAppSettings().toString()
        trackEventWithMap("hideapp_settings_open", map)
        if (TorneDorPrefs.isFirstOpenHideAppSettings()) {
            TorneDorPrefs.clearFirstOpenHideAppSettings()
        }
    }

    fun trackResetDialogLaterClick() {
        trackEventDefault("hideapp_reset_dialog_later_click")
    }

    fun trackResetDialogSetClick() {
        trackEventDefault("hideapp_reset_dialog_set_click")
    }

    fun trackResetDialogPv() {
        trackEventDefault("hideapp_reset_dialog_pv")
    }

    /**
     * The from value is sent unchanged.
     */
    fun trackRestoreChangeClick(from: String) {
        trackEventWithMap("hideapp_restore_change_click", mutableMapOf<String, String>(
            "from" to from
        ))
    }

    fun trackHiddenAppRestoreClick() {
        trackEventDefault("hideapp_hidden_app_restore_click")
    }

    fun trackHiddenAppUnhideUndo() {
        trackEventDefault("hideapp_hidden_app_unhide_undo")
    }

    fun trackRestoreDialogPv(from: String) {
        trackEventWithMap("hideapp_restore_dialog_pv", mutableMapOf<String, String>(
            "from" to from
        ))
    }

    fun trackRestoreLauncherSuccess() {
        trackEventDefault("restore_launcher_success")
    }

    fun trackHiddenAppUnhide() {
        trackEventDefault("hideapp_hidden_app_unhide")
    }
}
