/*
 * A singleton that turns settings-screen actions into analytics events. Each method either sends a
 * parameterless event by name, or fills a map with string-valued parameters and passes it to
 * Analytics with the event name. Booleans and ints are converted with String.valueOf, so every
 * parameter value is text. markFirstOpen also reads and clears the first-open flag in
 * SettingPrefs, which ties this class to that store.
 */
package com.calculator.velrevel.setting;

import galbetor.AnalyticsReporter;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class SettingEventTracker {
    public static final SettingEventTracker INSTANCE = new SettingEventTracker();

    private SettingEventTracker() {
    }

    /**
     * Sends settings_first_open only while the stored flag is still true. The flag defaults to
     * true when absent, so only the first call after the flag is created sends anything, and later
     * calls send nothing.
     */
    public final void markFirstOpen(boolean fileExclusive) {
        Map params = new LinkedHashMap();
        params.put("flag", String.valueOf(fileExclusive ? 1 : 0));
        SettingPrefs.Companion companion = SettingPrefs.Companion;
        if (companion.isFirstOpen()) {
            // The flag is cleared before the event is sent, so a tracking call that throws cannot
            // cause the event to be sent again on the next open.
            companion.setFirstOpen(false);
            AnalyticsReporter.trackEventWithMap("settings_first_open", params);
        }
    }

    public final void reportScorePageView(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        Map params = new LinkedHashMap();
        params.put("from", value);
        AnalyticsReporter.trackEventWithMap("score_show_pv", params);
    }

    /**
     * Result and entry point go into one event, so they can be analysed together. Example: ("5",
     * "menu") sends {"result": "5", "from": "menu"}.
     */
    public final void reportScoreSubmit(String value, String from) {
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(from, "from");
        Map params = new LinkedHashMap();
        params.put("result", value);
        params.put("from", from);
        AnalyticsReporter.trackEventWithMap("score_submit_click", params);
    }

    public final void reportFeedbackClick() {
        AnalyticsReporter.trackEventDefault("settings_feedback_click", null, 2, null);
    }

    public final void reportGroupClick() {
        AnalyticsReporter.trackEventDefault("settings_group_click", null, 2, null);
    }

    public final void reportScoreClick(String from) {
        Intrinsics.checkNotNullParameter(from, "from");
        Map params = new LinkedHashMap();
        params.put("from", from);
        AnalyticsReporter.trackEventWithMap("settings_score_click", params);
    }

    public final void reportHelpClick() {
        AnalyticsReporter.trackEventDefault("settings_help_click", null, 2, null);
    }

    public final void reportDisguiseClick() {
        AnalyticsReporter.trackEventDefault("settings_disguise_click", null, 2, null);
    }

    /**
     * The icon index is sent as a decimal string, for example 3 becomes "3".
     */
    public final void reportDisguiseIconChange(int value) {
        Map params = new HashMap();
        params.put("icon", String.valueOf(value));
        AnalyticsReporter.trackEventWithMap("settings_disguise_icon_change", params);
    }

    public final void reportLanguageChange(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        Map params = new HashMap();
        // An empty value is replaced by "-", so the language parameter is never empty.
        if (value.length() == 0) {
            value = "-";
        }
        params.put("language", value);
        AnalyticsReporter.trackEventWithMap("settings_language_change", params);
    }

    public final void reportLanguageClick() {
        AnalyticsReporter.trackEventDefault("settings_language_click", null, 2, null);
    }

    public final void reportSettingsOpen() {
        AnalyticsReporter.trackEventDefault("settings_open", null, 2, null);
    }

    public final void reportRecoverButtonClick() {
        AnalyticsReporter.trackEventDefault("settings_recover_button_click", null, 2, null);
    }

    /**
     * Unlike the other events, position chooses the parameter key and value becomes its value.
     * Positions 0 to 9 map to fixed keys, and any other position, such as -1 or 10, uses
     * "no_position". Example: position 3 with value "x" sends {"lost": "x"}.
     */
    public final void reportFaqClick(int position, String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        Map params = new LinkedHashMap();
        String key = "no_position";
        switch (position) {
            case 0:
                key = "password";
                break;
            case 1:
                key = "hidden_files";
                break;
            case 2:
                key = "back_up";
                break;
            case 3:
                key = "lost";
                break;
            case 4:
                key = "uninstalling";
                break;
            case 5:
                key = "unhide";
                break;
            case 6:
                key = "new_phone";
                break;
            case 7:
                key = "Launcher";
                break;
            case 8:
                key = "SD";
                break;
            case 9:
                key = "ad";
                break;
        }
        params.put(key, value);
        AnalyticsReporter.trackEventWithMap("faq_click", params);
    }

    /**
     * Example: (true, 5) sends {"result": "true", "count": "5"}. The map is sized for exactly
     * these two entries.
     */
    public final void reportRecoverCancelClick(boolean result, int count) {
        Map params = new HashMap(2);
        params.put("result", String.valueOf(result));
        params.put("count", String.valueOf(count));
        AnalyticsReporter.trackEventWithMap("settings_recover_cancel_click", params);
    }

    /**
     * Same parameter shape as the cancel event, under a different name, so the two events can be
     * compared directly.
     */
    public final void reportRecoverResult(boolean result, int count) {
        Map params = new HashMap(2);
        params.put("result", String.valueOf(result));
        params.put("count", String.valueOf(count));
        AnalyticsReporter.trackEventWithMap("settings_recover_result", params);
    }

    public final void reportRecoverTabClick() {
        AnalyticsReporter.trackEventDefault("settings_recover_tab_click", null, 2, null);
    }
}
