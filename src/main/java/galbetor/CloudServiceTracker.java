/*
 * Sends cloud-service analytics events through Analytics, each as an event name with an optional
 * string map. The maps are LinkedHashMaps, so keys go out in insertion order, and the "onlywifi"
 * value is read from DriveManager at call time. Two first-time events are gated by boolean flags
 * in DriveSharedPrefs that are cleared on first use, so each fires once per stored flag. The
 * $default helpers fill an omitted reason with an empty string before calling the full method.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;
import com.calculator.velrevel.drive.DriveManager;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CloudServiceTracker {

    public static final CloudServiceTracker INSTANCE = new CloudServiceTracker();

    private CloudServiceTracker() {

    }

    public final void reportRestoreFile(String result, String reason) {
        Intrinsics.checkNotNullParameter(result, "result");
        Map<String, String> map = new LinkedHashMap<>();
        map.put("onlywifi", DriveManager.INSTANCE.isWifiBackupEnabled() ? "true" : "false");
        map.put("result", result);
        // A null reason leaves the key out, while an empty string still sends "reason" with an
        // empty value.
        if (reason != null) {
            map.put("reason", reason);
        }
        Analytics.trackEventWithMap("cloudservice_restore_file", map);
    }

    /**
     * Bit 4 of mask marks reason as omitted; for example, mask 4 calls reportBackupFile(auto,
     * result, ""). Other bits are not checked, so auto and result are always used as passed.
     */
    public static void reportBackupFile$default(CloudServiceTracker tracker, boolean auto, String result, String reason, int mask, Object marker) {
        if ((mask & 4) != 0) {
            reason = "";
        }
        tracker.reportBackupFile(auto, result, reason);
    }

    public final void reportBackupFile(boolean auto, String result, String reason) {
        Intrinsics.checkNotNullParameter(result, "result");
        Map<String, String> map = new LinkedHashMap<>();
        map.put("type", auto ? "auto" : "mannual");
        map.put("onlywifi", DriveManager.INSTANCE.isWifiBackupEnabled() ? "true" : "false");
        map.put("result", result);
        if (reason != null) {
            map.put("reason", reason);
        }
        PreferenceStore prefs = DriveSharedPrefs.INSTANCE;
        // The flag is cleared before the first-backup event is sent, so that event fires only on
        // the first call for a stored flag, even if tracking throws. The general backup event
        // follows on every call, with the same map.
        if (prefs.getBoolean4("is_first_backup_file", true)) {
            prefs.putBoolean4("is_first_backup_file", false);
            Analytics.trackEventWithMap("cloudservice_first_backup_file", map);
        }
        Analytics.trackEventWithMap("cloudservice_backup_file", map);
        EventReporter.reportEvent(EventReporter.Instance.getInstance(), "backup_file", null, 2, null);
    }

    public final void reportRetry(String from, String type) {
        Intrinsics.checkNotNullParameter(from, "from");
        Intrinsics.checkNotNullParameter(type, "type");
        Map<String, String> map = new LinkedHashMap<>();
        map.put("from", from);
        map.put("type", type);
        Analytics.trackEventWithMap("cloudservice_retry", map);
    }

    public final void reportDelete(boolean delete, DriveManager.FileType type) {
        Intrinsics.checkNotNullParameter(type, "type");
        Map<String, String> map = new LinkedHashMap<>();
        map.put("cloud", delete ? "delete" : "undelete");
        // Only FILE, NOTE and BOOKMARK set "type". Any other FileType value sends the event with
        // just the "cloud" key.
        switch (type) {
            case FILE:
                map.put("type", "file");
                break;
            case NOTE:
                map.put("type", "note");
                break;
            case BOOKMARK:
                map.put("type", "bookmark");
                break;
        }
        Analytics.trackEventWithMap("cloudservice_delete", map);
    }

    public final void reportOpen() {
        Analytics.trackEvent("cloudservice_open", null, 2, null);
        PreferenceStore prefs = DriveSharedPrefs.INSTANCE;
        // cloudservice_open is sent on every call. The first-open event follows only while the
        // stored flag is still true.
        if (prefs.getBoolean4("is_first_open", true)) {
            prefs.putBoolean4("is_first_open", false);
            Analytics.trackEvent("cloudservice_first_open", null, 2, null);
        }
    }

    public final void reportManualBackup() {
        Analytics.trackEvent("cloudservice_mannual_backup", null, 2, null);
    }

    public static void reportRestoreFile$default(CloudServiceTracker tracker, String result, String reason, int mask, Object marker) {
        if ((mask & 2) != 0) {
            reason = "";
        }
        tracker.reportRestoreFile(result, reason);
    }

    public final void reportLogin() {
        Analytics.trackEvent("cloudservice_login", null, 2, null);
    }

    public final void reportLoginSuccess() {
        Analytics.trackEvent("cloudservice_login_success", null, 2, null);
    }

    public final void reportLogout() {
        Analytics.trackEvent("cloudservice_logout", null, 2, null);
    }
}
