/*
 * Settings analytics helpers that turn settings-screen actions into named events with string
 * properties and send them through AnalyticsManager. Each method builds its own property map, so
 * calls share no state, except trackFirstOpen, which reads and clears the first-open flag in
 * SettingPrefs so that its event goes out once per install.
 */
package com.calculator.velrevel.setting

import galbetor.AnalyticsManager

object SettingAnalytics {
    /**
     * The caller's source screen or entry point goes under the "from" key.
     */
    fun trackScoreShow(value: String) {
        val eventProperties: MutableMap<String, String> = mutableMapOf()
        eventProperties["from"] = value
        AnalyticsManager.sendEvent("score_show_pv", eventProperties)
    }

    fun trackScoreSubmit(value: String, from: String) {
        val eventProperties: MutableMap<String, String> = mutableMapOf()
        eventProperties["result"] = value
        eventProperties["from"] = from
        AnalyticsManager.sendEvent("score_submit_click", eventProperties)
    }

    fun trackFeedbackClick() {
        AnalyticsManager.sendEvent("settings_feedback_click")
    }

    fun trackGroupClick() {
        AnalyticsManager.sendEvent("settings_group_click")
    }

    fun trackScoreClick(from: String) {
        val eventProperties: MutableMap<String, String> = mutableMapOf()
        eventProperties["from"] = from
        AnalyticsManager.sendEvent("settings_score_click", eventProperties)
    }

    fun trackHelpClick() {
        AnalyticsManager.sendEvent("settings_help_click")
    }

    fun trackDisguiseClick() {
        AnalyticsManager.sendEvent("settings_disguise_click")
    }

    fun trackDisguiseIconChange(icon: Int) {
        val eventProperties: MutableMap<String, String> = HashMap()
        eventProperties["icon"] = icon.toString()
        AnalyticsManager.sendEvent("settings_disguise_icon_change", eventProperties)
    }

    fun trackLanguageChange(value: String) {
        val eventProperties: MutableMap<String, String> = HashMap()
        // SettingPrefs.getSelectedLanguage returns an empty string when nothing was chosen, so an
        // empty value is reported as "-" rather than as a blank property.
        eventProperties["language"] = value.ifEmpty { "-" }
        AnalyticsManager.sendEvent("settings_language_change", eventProperties)
    }

    fun trackLanguageClick() {
        AnalyticsManager.sendEvent("settings_language_click")
    }

    /**
     * The "flag" property comes from the argument, not from the stored flag, so a caller can pass
     * false while the event still fires on the first call.
     */
    fun trackFirstOpen(isFirstOpen: Boolean) {
        val eventProperties: MutableMap<String, String> = mutableMapOf()
        eventProperties["flag"] = (if (isFirstOpen) 1 else 0).toString()
        // The stored flag defaults to true and is cleared before sending, so only the first call
        // ever sends the event; later calls build the map and drop it.
        if (SettingPrefs.isFirstOpen()) {
            SettingPrefs.setFirstOpen(false)
            AnalyticsManager.sendEvent("settings_first_open", eventProperties)
        }
    }

    fun trackSettingsOpen() {
        AnalyticsManager.sendEvent("settings_open")
    }

    fun trackRecoverTabClick() {
        AnalyticsManager.sendEvent("settings_recover_tab_click")
    }

    fun trackRecoverButtonClick() {
        AnalyticsManager.sendEvent("settings_recover_button_click")
    }

    fun trackRecoverResult(result: Boolean, count: Int) {
        val eventProperties = HashMap<String, String>(2)
        eventProperties["result"] = result.toString()
        eventProperties["count"] = count.toString()
        AnalyticsManager.sendEvent("settings_recover_result", eventProperties)
    }

    fun trackRecoverCancelClick(apply: Boolean, count: Int) {
        val eventProperties = HashMap<String, String>(2)
        // The apply argument is reported under the "result" key, the same key trackRecoverResult
        // uses.
        eventProperties["result"] = apply.toString()
        eventProperties["count"] = count.toString()
        AnalyticsManager.sendEvent("settings_recover_cancel_click", eventProperties)
    }

    fun trackFaqClick(type: Int, value: String) {
        val paramsMap: MutableMap<String, String> = mutableMapOf()
        val key : String
        // The FAQ index picks the property key, and the value goes under that key, e.g. type 3
        // with "open" sends {lost=open}; any index outside 0..9 uses "no_position".
        when (type) {
             0 -> key = "password"
             1 -> key = "hidden_files"
             2 -> key = "back_up"
             3 -> key = "lost"
             4 -> key = "uninstalling"
             5 -> key = "unhide"
             6 -> key = "new_phone"
             7 -> key = "Launcher"
             8 -> key = "SD"
             9 -> key = "ad"
            else -> key = "no_position"
        }
        paramsMap[key] = value
        AnalyticsManager.sendEvent("faq_click", paramsMap)
    }
}
