/*
 * Turns settings-screen and rating-dialog actions into named analytics events, passing each to
 * Analytics either as a bare event or with a small string-to-string parameter map. Every method is
 * stateless except the open report, which reads and clears a first-open flag in SettingPrefs, so
 * its result depends on earlier calls.
 */
package com.calculator.velrevel.setting

import galbetor.Analytics

object SettingEvents {

    fun reportSettingsFeedbackClick() {
        Analytics.logEvent("settings_feedback_click")
    }

    fun reportSettingsHelpClick() {
        Analytics.logEvent("settings_help_click")
    }

    fun reportSettingsGroupClick() {
        Analytics.logEvent("settings_group_click")
    }

    fun reportSettingsScoreClick() {
        Analytics.logEvent("settings_score_click")
    }

    fun reportSettingsDisguiseClick() {
        Analytics.logEvent("settings_disguise_click")
    }

    fun reportFirstOrSecondOpen() {
        val settingPrefs = SettingPrefs
        // The flag is cleared before logging, so only the first call after it is set logs
        // settings_first_open, and every later call logs settings_second_open.
        if (settingPrefs.isFirstOpen()) {
            settingPrefs.setFirstOpen(false)
            Analytics.logEvent("settings_first_open")
        } else {
            Analytics.logEvent("settings_second_open")
        }
    }

    fun reportLanguageChange(lan: String) {
        val map: MutableMap<String, String> = HashMap()
        // An empty language code is sent as "-" rather than an empty value.
        map["language"] = lan.ifEmpty { "-" }
        Analytics.logEventWithParams("settings_language_change", map)
    }

    fun reportLanguageClick() {
        Analytics.logEvent("settings_language_click")
    }

    fun reportQuestionClick(index: Int, from: String) {
        val map: MutableMap<String, String> = LinkedHashMap()
        // The list position becomes the parameter name, and the source becomes its value: index 2
        // with from "home" gives {"thrid": "home"}. Any index outside 0 to 4, such as -1 or 5,
        // goes under "no_position".
        val key = when (index) {
            0 -> "first"
            1 -> "second"
            2 -> "thrid"
            3 -> "fourth"
            4 -> "fifth"
            else -> "no_position"
        }
        map[key] = from
        Analytics.logEventWithParams("settings_question_click", map)
    }

    fun reportSettingsOpen() {
        Analytics.logEvent("settings_open")
    }

    fun reportRecoverButtonClick() {
        Analytics.logEvent("settings_recover_button_click")
    }

    fun reportRecoverCancelClick(result: Boolean, fileNum: Int) {
        val map: MutableMap<String, String> = HashMap(2)
        // Both values are sent as text, so success true with 3 files gives result "true" and count
        // "3".
        map["result"] = result.toString() + ""
        map["count"] = fileNum.toString() + ""
        Analytics.logEventWithParams("settings_recover_cancel_click", map)
    }

    fun reportRecoverTabClick() {
        Analytics.logEvent("settings_recover_tab_click")
    }

    fun reportRecoverResult(success: Boolean, fileNum: Int) {
        val map: MutableMap<String, String> = HashMap(2)
        map["result"] = success.toString() + ""
        map["count"] = fileNum.toString() + ""
        Analytics.logEventWithParams("settings_recover_result", map)
    }

    fun reportScoreSubmitClick(score: String, choice: String) {
        val map: MutableMap<String, String> = LinkedHashMap()
        // The score travels under the key "result" and the choice under "from".
        map["result"] = score
        map["from"] = choice
        Analytics.logEventWithParams("score_submit_click", map)
    }

    fun reportScoreShowPv(from: String) {
        val map: MutableMap<String, String> = LinkedHashMap()
        map["from"] = from
        Analytics.logEventWithParams("score_show_pv", map)
    }

    fun reportScoreFeedbackClick(choice: String) {
        val map: MutableMap<String, String> = LinkedHashMap()
        map["from"] = choice
        Analytics.logEventWithParams("score_feedback_click", map)
    }

    fun reportDisguiseIconChange(iconPosition: Int){
        val map: MutableMap<String, String> = HashMap()
        // The icon position is sent as its decimal text, for example 2 becomes "2".
        map["icon"] = iconPosition.toString()
        Analytics.logEventWithParams("settings_disguise_icon_change", map)
    }
}
