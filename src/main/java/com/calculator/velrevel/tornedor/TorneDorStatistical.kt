/*
 * Turns interactions with hidden apps, setup guides, hidden notifications, recent apps and
 * settings into named Analytics events, using a stateless singleton whose methods Java or Kotlin
 * callers invoke directly. Several methods add a "first" parameter by reading a TorneDorSp flag
 * that starts true and is then cleared or marked, so only the earliest call reports true. Package
 * lists pass through buildNameList before going into a "name" parameter. The switch-click methods
 * also forward a state refresh to Analytics after their event.
 */
package com.calculator.velrevel.tornedor

import galbetor.Analytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object TorneDorStatistical {

    /**
     * Joins names with commas, appending a name only while the current length plus that name stays
     * under 99. A name that does not fit is skipped, but later shorter names can still be added:
     * at length 90 a 9-character name is skipped (sum 99), while an 8-character one is appended
     * and reaches 99 with its comma.
     */
    private fun buildNameList(pkgs: List<String>): String {
        val builder = StringBuilder()
        pkgs.forEach {
            if (builder.length + it.length < 99) {
                builder.append(it).append(",")
            }
        }
        // Every appended name ends with a comma, so only the last one needs trimming; the result
        // is at most 98 characters, and an empty list yields an empty string.
        if (builder.endsWith(",")) {
            builder.deleteCharAt(builder.length - 1)
        }
        return builder.toString()
    }

    /**
     * TorneDorViewModel calls this after every hidden-state refresh, so the hidden app count is
     * updated each time.
     */
    fun flushEvents() {
        Analytics.refreshHiddenAppCount()
    }

    private fun logNotificationSwitchDone() {
        Analytics.refreshNotificationHidden()
    }

    private fun logRecentSwitchDone() {
        Analytics.refreshRecentHidden()
    }

    /**
     * JvmStatic lets Java code call this as a static method without going through the object
     * instance.
     */
    @JvmStatic
    fun logLauncherStart(defaultLauncher: Boolean) {
        // The event is sent only when shouldSendLauncherStart returns true.
        if (TorneDorSp.shouldSendLauncherStart()) {
            Analytics.trackEvent(
                "launcher3_start", mapOf("default_launcher" to defaultLauncher.toString())
            )
        }
    }

    fun logTorneDorEnable() {
        Analytics.trackEvent("hide_apps_enable")
    }

    fun logContactClick() {
        Analytics.trackEvent("calculator_click_contact")
    }

    fun logHiddenAppAdd() {
        Analytics.trackEvent("hideapp_hidden_app_add")
    }

    fun logGuideLayerApp() {
        Analytics.trackEvent("hideapp_guide_layer_app")
    }

    fun logGuideLayerRestore() {
        Analytics.trackEvent("hideapp_guide_layer_restore")
    }

    @JvmStatic
    fun logGuideSetSuccess() {
        Analytics.trackEvent("hideapp_guide_set_success")
    }

    fun logGuideShowError() {
        Analytics.trackEvent("hideapp_guide_show_error")
    }

    fun logGuideChoosePv() {
        // Reads the flag with a default of true and then clears it, so the first page view reports
        // first=true and every later one reports false; logGuideDefaultPv repeats this pattern
        // with its own key.
        val first = TorneDorSp.getBoolean3("guidePv", true);
        if (first) {
            TorneDorSp.putBoolean2("guidePv", false);
        }
        // LinkedHashMap keeps the event parameters in insertion order.
        val map = LinkedHashMap<String, String>().apply {
            put("first", first.toString())
        }
        Analytics.trackEvent("hideapp_guide_choose_apps_pv", map)
    }

    fun logGuideDefaultPv() {
        val first = TorneDorSp.getBoolean3("guideDefaultPv", true);
        if (first) {
            TorneDorSp.putBoolean2("guideDefaultPv", false);
        }
        val map = LinkedHashMap<String, String>().apply {
            put("first", first.toString())
        }
        Analytics.trackEvent("hideapp_guide_set_default_pv", map)
    }

    /**
     * Runs the flag read and write and the name building on Dispatchers.IO in a newly created
     * MainScope, so the caller returns immediately and the event is sent later. The count
     * parameter comes from pkgCount, not from the list, so it can exceed the number of names that
     * fit in the name parameter.
     */
    fun logGuideDefaultClick(withNewsFeed: Boolean,pkgCount:Int,pkgs:List<String>,isPage:Boolean) {
        MainScope().launch(Dispatchers.IO) {
            val first = TorneDorSp.getBoolean3("guideDefaultClick", true)
            if (first) {
                TorneDorSp.putBoolean2("guideDefaultClick", false)
            }
            val map = LinkedHashMap<String, String>().apply {
                put("first", first.toString())
                put("suggestions", withNewsFeed.toString())
                put("count", pkgCount.toString())
                put("name", buildNameList(pkgs))
                put("type", if (isPage) "page" else "dialog")
            }
            Analytics.trackEvent("hideapp_guide_set_default_click", map)
        }
    }

    @JvmStatic
    fun logGuideBubble(guideIndex: Int) {
        // Only indexes 1 and 2 map to events; any other value sends nothing.
        if (guideIndex == 1) {
            Analytics.trackEvent("hideapp_guide_bubble_first")
        }
        if (guideIndex == 2) {
            Analytics.trackEvent("hideapp_guide_bubble_second")
        }
    }

    // tornedor
    fun logTorneDorOpen() {
        // On the first open, two events go out: the first-open event, then the generic open event.
        // The flag is marked in between, so later opens send only tornedor_open.
        val first = TorneDorSp.isFirstOpenTorneDor()
        if (first) {
            Analytics.trackEvent("tornedor_first_open")
            TorneDorSp.markTorneDorOpened()
        }
        Analytics.trackEvent("tornedor_open")
    }

    fun logTorneDorHidden(appCount: Int, appBeans: ArrayList<String>) {
        val map = LinkedHashMap<String, String>().apply {
            put("count", appCount.toString())
            put("name", buildNameList(appBeans))
        }
        Analytics.trackEvent("hideapp_hidden_app_hide", map)
    }

    fun logRestoreWidgetClick() {
        Analytics.trackEvent("hideapp_restore_widget_click")
    }

    fun logHiddenAppUnhide() {
        Analytics.trackEvent("hideapp_hidden_app_unhide")
    }

    fun logHiddenAppOpen() {
        // The flag is captured before it is marked, so on the first call the open event carries
        // first=true and is followed by the one-time first-open event.
        val first = TorneDorSp.isFirstOpenHideApp()
        val map = LinkedHashMap<String, String>().apply {
            put("first", first.toString())
        }
        Analytics.trackEvent("hideapp_hidden_app_open", map)
        if (first) {
            Analytics.trackEvent("hideapp_hidden_app_first_open")
            TorneDorSp.markHideAppOpened()
        }
    }

    // hide notification
    fun logNotificationBoxPv() {
        // The flag is checked again and marked only after tracking, so the event sent on this call
        // still reports the state before this view.
        val first = TorneDorSp.isFirstOpenNotificationBox()
        val map = LinkedHashMap<String, String>().apply {
            put("first", first.toString())
        }
        Analytics.trackEvent("hideapp_notification_box_pv", map)
        if (TorneDorSp.isFirstOpenNotificationBox()) {
            TorneDorSp.markNotificationBoxOpened()
        }
    }

    fun logNotificationGranted() {
        Analytics.trackEvent("hideapp_notification_granted")
    }

    fun logNotificationMessagesClick() {
        Analytics.trackEvent("hideapp_notification_messages_click")
    }

    fun logNotificationClearClick() {
        Analytics.trackEvent("hideapp_notification_clear_click")
    }

    fun logNotificationDeleteClick() {
        Analytics.trackEvent("hideapp_notification_delete_click")
    }

    fun logNotificationSwitchClick(status: Boolean) {
        val first = TorneDorSp.isFirstOpenHideNotification()
        val map = LinkedHashMap<String, String>().apply {
            put("first", first.toString())
            put("status", if (status) "on" else "off")
        }
        Analytics.trackEvent("hideapp_notification_switch_click", map)
        // Marking comes after the event, so the first parameter reflects the state before this
        // click.
        if (TorneDorSp.isFirstOpenHideNotification()) {
            TorneDorSp.markHideNotificationOpened()
        }
        // After the click event, tells Analytics to refresh the notification-hidden state.
        logNotificationSwitchDone()
    }

    fun logRecentSwitchClick(status: Boolean) {
        val first = TorneDorSp.isFirstOpenRecent()
        val map = LinkedHashMap<String, String>().apply {
            put("first", first.toString())
            put("status", if (status) "on" else "off")
        }
        Analytics.trackEvent("hideapp_recent_switch_click", map)
        // Uses the same read, track, then mark order as the notification switch.
        if (TorneDorSp.isFirstOpenRecent()) {
            TorneDorSp.markRecentOpened()
        }
        // After the click event, tells Analytics to refresh the recent-hidden state.
        logRecentSwitchDone()
    }

    // tornedor settings
    fun logSettingsOpen() {
        val first = TorneDorSp.isFirstOpenHideAppSettings()
        val map = LinkedHashMap<String, String>().apply {
            put("first", first.toString())
        }
        Analytics.trackEvent("hideapp_settings_open", map)
        // Marked only after the event, so the first settings open reports first=true exactly once.
        if (TorneDorSp.isFirstOpenHideAppSettings()) {
            TorneDorSp.markHideAppSettingsOpened()
        }
    }

    fun logResetDialogSetClick() {
        Analytics.trackEvent("hideapp_reset_dialog_set_click")
    }

    fun logResetDialogLaterClick() {
        Analytics.trackEvent("hideapp_reset_dialog_later_click")
    }

    fun logResetDialogPv() {
        Analytics.trackEvent("hideapp_reset_dialog_pv")
    }

    fun logRestoreChangeClick(from: String) {
        val map = LinkedHashMap<String, String>().apply {
            // The caller's from value goes through unchanged as the event's only parameter.
            put("from", from)
        }
        Analytics.trackEvent("hideapp_restore_change_click", map)
    }

    fun logHiddenAppRestoreClick() {
        Analytics.trackEvent("hideapp_hidden_app_restore_click")
    }

    fun logUnhideUndo() {
        Analytics.trackEvent("hideapp_hidden_app_unhide_undo")
    }

    fun logRestoreDialogPv(from: String) {
        val map = LinkedHashMap<String, String>().apply {
            put("from", from)
        }
        Analytics.trackEvent("hideapp_restore_dialog_pv", map)
    }

    fun logRestoreLauncherSuccess() {
        Analytics.trackEvent("restore_launcher_success")
    }
}
