/*
 * Sends analytics events for the hide-app, notification, restore and launcher screens through
 * AnalyticsManager, either by name alone or with a map of string parameters. Several methods read
 * a first-time flag from TorneDorSp and send it as the "first" parameter. They then mark the flag,
 * so only the first call reports true. buildNameList squeezes package lists into one
 * comma-separated "name" value.
 */
package galbetor

import com.calculator.velrevel.tornedor.TorneDorSp
import java.util.ArrayList
import kotlinx.coroutines.MainScope

object TorneDorTracker {

    /**
     * Appends each item only while the current length plus that item stays under 99, so the result
     * is at most 99 characters. An item that does not fit is skipped, but a shorter later item can
     * still be added. Example: ["abc","de"] gives "abc," (4), then "abc,de,", which is trimmed to
     * "abc,de". An empty list gives an empty string.
     */
    private fun buildNameList(items: List<String>) =
        StringBuilder().apply {
            items.forEach { if (length + it.length < 99) append(it).append(",") }
            if (endsWith(",")) deleteCharAt(lastIndex)
        }.toString()

    fun trackLayerAppGuide() = AnalyticsManager.sendEventDefault("hideapp_guide_layer_app")

    fun trackHiddenAppAdd() = AnalyticsManager.sendEventDefault("hideapp_hidden_app_add")

    fun trackContactClick() = AnalyticsManager.sendEventDefault("calculator_click_contact")

    fun trackEnableClick() = AnalyticsManager.sendEventDefault("hide_apps_enable")

    fun trackGuideDefaultClick(success: Boolean, count: Int, pkgs: List<String>, dialogOrPage: Boolean) {
        // The flag read, the flag write and the send all run inside the block passed to
        // Coroutines.launch with a new MainScope and AppDispatchers.main().
        Coroutines.launch(MainScope(), AppDispatchers.main()) {
            val mySP = TorneDorSp
            // Defaults to true while the key is unset. Writing false makes later clicks report
            // first=false.
            val isFirst = mySP.getBoolean3("guideDefaultClick", true)
            if (isFirst) mySP.putBoolean2("guideDefaultClick", false)
            AnalyticsManager.sendEventNoFlag("hideapp_guide_set_default_click",
                mutableMapOf("first" to isFirst.toString()).apply {
                    put("suggestions", success.toString())
                    put("count", count.toString())
                    put("name", buildNameList(pkgs))
                    // A true dialogOrPage is sent as "page" and a false one as "dialog".
                    put("type", if (dialogOrPage) "page" else "dialog")
                })
        }
    }

    fun trackGuideDefaultPv() {
        val mySP = TorneDorSp
        val isFirst = mySP.getBoolean3("guideDefaultPv", true)
        if (isFirst) mySP.putBoolean2("guideDefaultPv", false)
        AnalyticsManager.sendEventNoFlag("hideapp_guide_set_default_pv",
            mutableMapOf("first" to isFirst.toString()))
    }

    fun trackGuidePv() {
        val mySP = TorneDorSp
        val isFirst = mySP.getBoolean3("guidePv", true)
        if (isFirst) mySP.putBoolean2("guidePv", false)
        AnalyticsManager.sendEventNoFlag("hideapp_guide_choose_apps_pv",
            mutableMapOf("first" to isFirst.toString()))
    }

    fun trackLayerRestore() = AnalyticsManager.sendEventDefault("hideapp_guide_layer_restore")

    @JvmStatic
    fun trackGuideSetSuccess() = AnalyticsManager.sendEventDefault("hideapp_guide_set_success")

    fun trackGuideError() = AnalyticsManager.sendEventDefault("hideapp_guide_show_error")

    @JvmStatic
    fun trackGuideBubble(step: Int) {
        // Only steps 1 and 2 send an event; any other step sends nothing.
        if (step == 1) AnalyticsManager.sendEventDefault("hideapp_guide_bubble_first")
        if (step == 2) AnalyticsManager.sendEventDefault("hideapp_guide_bubble_second")
    }

    fun trackRestoreWidgetClick() = AnalyticsManager.sendEventDefault("hideapp_restore_widget_click")

    fun trackTorneDorOpen() {
        val mySP = TorneDorSp
        // The first open sends two events, tornedor_first_open and then tornedor_open; later opens
        // send only tornedor_open.
        if (mySP.isFirstOpenTorneDor()) {
            AnalyticsManager.sendEventDefault("tornedor_first_open")
            mySP.markTorneDorOpened()
        }
        AnalyticsManager.sendEventDefault("tornedor_open")
    }

    fun trackHiddenAppHide(size: Int, pkgs: ArrayList<String>, from: String) =
        AnalyticsManager.sendEventNoFlag("hideapp_hidden_app_hide",
            mutableMapOf("count" to size.toString()).apply {
                put("name", buildNameList(pkgs))
                put("from", from)
            })

    fun trackNotificationBoxPv() {
        val params = mutableMapOf<String, String>()
        val mySP = TorneDorSp
        // The flag is read before sending and read again afterwards, and only then marked, so this
        // event carries first=true once.
        params["first"] = mySP.isFirstOpenNotificationBox().toString()
        AnalyticsManager.sendEventNoFlag("hideapp_notification_box_pv", params)
        if (mySP.isFirstOpenNotificationBox()) mySP.markNotificationBoxOpened()
    }

    fun trackNotificationGranted() = AnalyticsManager.sendEventDefault("hideapp_notification_granted")

    fun trackHiddenAppOpen(from: String, packageName: String) {
        val mySP = TorneDorSp
        val isFirst = mySP.isFirstOpenHideApp()
        val params = mutableMapOf("first" to isFirst.toString())
        val param = mutableMapOf("from" to from)
        // recommend is "Y" when HideMorePrefs.isHidden returns true for the package, otherwise
        // "N".
        param["recommend"] = if (HideMorePrefs.isHidden(packageName)) "Y" else "N"
        param["name"] = packageName
        // The main event gets first plus from, recommend and name. The first-open event below gets
        // the same map without first.
        params.putAll(param)
        AnalyticsManager.sendEventNoFlag("hideapp_hidden_app_open", params)
        if (isFirst) {
            AnalyticsManager.sendEventNoFlag("hideapp_hidden_app_first_open", param)
            mySP.markHideAppOpened()
        }
    }

    fun trackNotificationMessagesClick() =
        AnalyticsManager.sendEventDefault("hideapp_notification_messages_click")

    fun trackNotificationClearClick() =
        AnalyticsManager.sendEventDefault("hideapp_notification_clear_click")

    fun trackNotificationDeleteClick() =
        AnalyticsManager.sendEventDefault("hideapp_notification_delete_click")

    fun trackNotificationSwitch(on: Boolean) {
        val mySP = TorneDorSp
        // on is sent as status "on" or "off". The first flag is marked only after the event is
        // sent, and then AnalyticsManager.refreshHideNotification is called.
        AnalyticsManager.sendEventNoFlag("hideapp_notification_switch_click", mutableMapOf("first" to mySP.isFirstOpenHideNotification().toString()).apply {
            put("status", if (on) "on" else "off")
        })
        if (mySP.isFirstOpenHideNotification()) mySP.markHideNotificationOpened()
        trackNotificationSwitchDone()
    }

    private fun trackNotificationSwitchDone() {
        AnalyticsManager.refreshHideNotification()
    }

    fun trackRecentSwitch(on: Boolean) {
        val mySP = TorneDorSp
        // Follows the same order as trackNotificationSwitch but ends with
        // AnalyticsManager.noOpRelease.
        AnalyticsManager.sendEventNoFlag("hideapp_recent_switch_click", mutableMapOf("first" to mySP.isFirstOpenRecent().toString()).apply {
            put("status", if (on) "on" else "off")
        })
        if (mySP.isFirstOpenRecent()) mySP.markRecentOpened()
        trackRecentSwitchDone()
    }

    private fun trackRecentSwitchDone() {
        AnalyticsManager.noOpRelease()
    }

    fun trackSettingsOpen() {
        val mySP = TorneDorSp
        // first is sent before the settings flag is marked, so only the first open reports true.
        AnalyticsManager.sendEventNoFlag("hideapp_settings_open", mutableMapOf("first" to mySP.isFirstOpenHideAppSettings().toString())
        )
        if (mySP.isFirstOpenHideAppSettings()) mySP.markHideAppSettingsOpened()
    }

    fun trackResetLater() = AnalyticsManager.sendEventDefault("hideapp_reset_dialog_later_click")

    fun trackResetSet() = AnalyticsManager.sendEventDefault("hideapp_reset_dialog_set_click")

    fun trackResetPv() = AnalyticsManager.sendEventDefault("hideapp_reset_dialog_pv")

    fun trackRestoreChange(from: String) =
        AnalyticsManager.sendEventNoFlag("hideapp_restore_change_click", mutableMapOf("from" to from))

    fun trackHiddenAppRestore() = AnalyticsManager.sendEventDefault("hideapp_hidden_app_restore_click")

    fun trackUnhideUndo() = AnalyticsManager.sendEventDefault("hideapp_hidden_app_unhide_undo")

    fun trackRestoreDialogPv(from: String) =
        AnalyticsManager.sendEventNoFlag("hideapp_restore_dialog_pv", mutableMapOf("from" to from))

    fun trackRestoreLauncherSuccess() = AnalyticsManager.sendEventDefault("restore_launcher_success")

    fun trackHiddenAppUnhide(packageName: String) =
        AnalyticsManager.sendEventNoFlag("hideapp_hidden_app_unhide",
            mutableMapOf("recommend" to if (HideMorePrefs.isHidden(packageName)) "Y" else "N").apply {
                put("name", packageName)
            })

    fun trackLauncherPv() {
        // Makes no event call of its own and only calls AnalyticsManager.noOpInit.
        AnalyticsManager.noOpInit()
    }

    @JvmStatic
    fun trackLauncherStart(isDefaultApp: Boolean) {
        val mySP = TorneDorSp
        // The event is sent only when TorneDorSp allows it. default_launcher is sent as "true" or
        // "false".
        if (mySP.shouldSendLauncherStart())
            AnalyticsManager.sendEventNoFlag("launcher3_start", mapOf("default_launcher" to "$isDefaultApp"))
    }
}
