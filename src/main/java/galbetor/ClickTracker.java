/*
 * Reports user actions in the launcher's clean, uninstall and boost screens as named analytics
 * events through StatisticsEvents. Each method is static and keeps no state. Most send only an
 * event name, while the scan-time and scan-result methods attach a map of string values.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class ClickTracker {
    public static final ClickTracker INSTANCE = new ClickTracker();

    private ClickTracker() {
    }

    public static final void reportFilesDeleteClick() {
        // The trailing null, 2, null follow Kotlin's default-argument bridge: mask 2 marks the
        // second parameter, the value map, as defaulted, so the event carries no extra values.
        StatisticsEvents.logEventWithValues$default("launcher_clean_files_delete_click", null, 2, null);
    }

    public static final void reportUninstallCleanClick() {
        StatisticsEvents.logEventWithValues$default("launcher_clean_uninstall_clean_click", null, 2, null);
    }

    public static final void reportUninstallCleanDialog() {
        StatisticsEvents.logEventWithValues$default("launcher_clean_uninstall_clean_dialog", null, 2, null);
    }

    public static final void reportScanProgress(long progress, int count) {
        // not implemented
    }

    public static final void reportScanTime(String time) {
        // A null time makes checkNotNullParameter throw before any event is logged.
        Intrinsics.checkNotNullParameter(time, "time");
        // Each call builds its own map, so concurrent reports do not share values.
        HashMap map = new HashMap();
        map.put("time", time);
        StatisticsEvents.logEventWithValues("launcher_clean_scan_time", map);
    }

    public static final void reportUninstallClick() {
        StatisticsEvents.logEventWithValues$default("launcher_clean_uninstall_click", null, 2, null);
    }

    public static final void reportUninstallDeleteClick() {
        StatisticsEvents.logEventWithValues$default("launcher_clean_uninstall_delete_click", null, 2, null);
    }

    public static final void reportCleanClick() {
        StatisticsEvents.logEventWithValues$default("launcher_clean_click", null, 2, null);
    }

    public static final void reportCleanButtonClick() {
        StatisticsEvents.logEventWithValues$default("launcher_clean_btn_click", null, 2, null);
    }

    public static final void reportFilesDeleteConfirm() {
        StatisticsEvents.logEventWithValues$default("launcher_clean_files_delete_confirm", null, 2, null);
    }

    public static final void reportFilesClick() {
        StatisticsEvents.logEventWithValues$default("launcher_clean_files_click", null, 2, null);
    }

    public static final void reportCleanDone() {
        StatisticsEvents.logEventWithValues$default("launcher_clean_done", null, 2, null);
    }

    public static final void reportFirstOpen() {
        StatisticsEvents.logEventWithValues$default("launcher_clean_first_open", null, 2, null);
    }

    public static final void reportFileScanResult(long duration, int count) {
        // Both numbers are sent as decimal strings, so duration 1500 and count 3 give
        // duration="1500" and count="3".
        HashMap map = new HashMap();
        map.put("duration", String.valueOf(duration));
        map.put("count", String.valueOf(count));
        StatisticsEvents.logEventWithValues("launcher_file_clean_scan_result", map);
    }

    public static final void reportBoostGotoClean() {
        StatisticsEvents.logEventWithValues$default("launcher_boost_goto_clean", null, 2, null);
    }

    public static final void reportFilesDone() {
        StatisticsEvents.logEventWithValues$default("launcher_clean_files_done", null, 2, null);
    }

    public static final void reportCleanOpen() {
        StatisticsEvents.logEventWithValues$default("launcher_clean_open", null, 2, null);
    }

    public static final void reportNotificationClick() {
        StatisticsEvents.logEventWithValues$default("launcher_clean_notification_click", null, 2, null);
    }

    public static final void reportUninstallScanResult(long duration) {
        // Only the duration is sent, converted with String.valueOf, so 820 becomes "820".
        HashMap map = new HashMap();
        map.put("duration", String.valueOf(duration));
        StatisticsEvents.logEventWithValues("launcher_uninstall_scan_result", map);
    }

}
