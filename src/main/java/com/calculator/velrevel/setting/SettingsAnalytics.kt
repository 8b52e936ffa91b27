/*
 * Sends analytics events for the settings screen and the rating dialog through
 * UserPropertyTracker. Plain clicks go through trackEvent with only an event name. Events that
 * carry details build a string map of parameters and use trackEventSimple instead. The only state
 * read or changed is the first-open flag in SettingPrefs, which limits one event to a single send.
 */
package com.calculator.velrevel.setting

import galbetor.UserPropertyTracker

object SettingsAnalytics {
    fun reportSettingsFeedbackClick() {
        UserPropertyTracker.trackEvent("settings_feedback_click")
    }

    fun reportHelpClick() {
        UserPropertyTracker.trackEvent("settings_help_click")
    }

    fun reportGroupClick() {
        UserPropertyTracker.trackEvent("settings_group_click")
    }

    fun reportScoreClick() {
        UserPropertyTracker.trackEvent("settings_score_click")
    }

    fun reportDisguiseClick() {
        UserPropertyTracker.trackEvent("settings_disguise_click")
    }

    /**
     * The flag is cleared before the event is sent, so this reports only once per stored flag;
     * later calls still build the params but send nothing.
     */
    fun reportFirstOpen(isHidden: Boolean) {
        val params: MutableMap<String, String> = LinkedHashMap()
        params["flag"] = if (isHidden) "1" else "0"
        if (SettingPrefs.isFirstOpen()) {
            SettingPrefs.setFirstOpen(false)
            UserPropertyTracker.trackEventSimple("settings_first_open", params)
        }
    }

    fun reportLanguageChange(language: String) {
        val params: MutableMap<String, String> = HashMap()
        // An empty language name is sent as "-", so the parameter never goes out empty.
        params["language"] = if (language.isEmpty()) "-" else language
        UserPropertyTracker.trackEventSimple("settings_language_change", params)
    }

    fun reportLanguageClick() {
        UserPropertyTracker.trackEvent("settings_language_click")
    }

    fun reportQuestionClick(index: Int, question: String) {
        val params: MutableMap<String, String> = LinkedHashMap()
        // Indexes 0 to 4 each pick their own parameter key, and any other index, such as -1 or 5,
        // falls back to no_position; for example, index 1 sends the question under the key second.
        val key = when (index) {
            0 -> "first"
            1 -> "second"
            2 -> "thrid"
            3 -> "fourth"
            4 -> "fifth"
            else -> "no_position"
        }
        // Only one parameter is sent, keyed by position, with the question text as its value.
        params[key] = question
        UserPropertyTracker.trackEventSimple("settings_question_click", params)
    }

    fun reportOpen() {
        UserPropertyTracker.trackEvent("settings_open")
    }

    fun reportRecoverButtonClick() {
        UserPropertyTracker.trackEvent("settings_recover_button_click")
    }

    fun reportRecoverCancel(result: Boolean, count: Int) {
        // Both recover events send result and count as text; for example, true and 3 become "true"
        // and "3".
        val params: MutableMap<String, String> = HashMap(2)
        params["result"] = result.toString()
        params["count"] = count.toString()
        UserPropertyTracker.trackEventSimple("settings_recover_cancel_click", params)
    }

    fun reportRecoverTabClick() {
        UserPropertyTracker.trackEvent("settings_recover_tab_click")
    }

    fun reportRecoverResult(result: Boolean, count: Int) {
        val params: MutableMap<String, String> = HashMap(2)
        params["result"] = result.toString()
        params["count"] = count.toString()
        UserPropertyTracker.trackEventSimple("settings_recover_result", params)
    }

    fun reportIconChange(iconAlias: Int) {
        val params: MutableMap<String, String> = HashMap()
        // The icon alias number is sent as decimal text under the key icon.
        params["icon"] = iconAlias.toString()
        UserPropertyTracker.trackEventSimple("settings_disguise_icon_change", params)
    }

    fun reportScoreFeedbackClick(from: String) {
        val param: MutableMap<String, String> = LinkedHashMap()
        param["from"] = from
        UserPropertyTracker.trackEventSimple("score_feedback_click", param)
    }

    fun reportScoreShow(from: String) {
        val param: MutableMap<String, String> = LinkedHashMap()
        param["from"] = from
        UserPropertyTracker.trackEventSimple("score_show_pv", param)
    }

    fun reportScoreSubmit(result: String, from: String) {
        val param: MutableMap<String, String> = LinkedHashMap()
        param["result"] = result
        param["from"] = from
        UserPropertyTracker.trackEventSimple("score_submit_click", param)
    }
}
