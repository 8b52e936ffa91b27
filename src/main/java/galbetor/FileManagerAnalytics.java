/*
 * Sends file-manager analytics events through AnalyticsReporter and logMessage from one shared
 * instance. Each track method builds a string map of event parameters and passes it with a fixed
 * event name. Most use a LinkedHashMap, which keeps insertion order; delete and rename use a
 * HashMap. A lazily created FileManagerPrefs holds one-time flags and the last reported file
 * count, so some events fire only once or only on change. The hide and unhide paths also send a
 * report through UserPrefRepository after their analytics event.
 */
package galbetor;

import android.util.SparseIntArray;

import com.calculator.velrevel.filemgr.data.AllFile;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;

public final class FileManagerAnalytics extends AnalyticsLogger {

    /**
     * Shared instance assigned in the static initializer; the constructor is private, so callers
     * reach the tracking methods only through this field.
     */
    public static final FileManagerAnalytics INSTANCE;

    /**
     * Created on first use by prefs() and then reused for every later preference read and write.
     */
    private static FileManagerPrefs prefsInstance;

    private FileManagerAnalytics() {
    }

    /**
     * Writing false makes isFirstOpen() return false from then on, so the first-open event is sent
     * once per stored preference state.
     */
    private final void clearFirstOpenFlag() {
        FileManagerPrefs prefs = this.prefs();
        prefs.putBoolean4(FileManagerPrefs.Companion.firstOpenKey(), false);
    }

    /**
     * Lazy creation has no synchronization, so concurrent first calls may each build a
     * FileManagerPrefs before one of them is kept.
     */
    private final FileManagerPrefs prefs() {
        if (prefsInstance == null) {
            prefsInstance = new FileManagerPrefs();
        }
        FileManagerPrefs ref = prefsInstance;
        Intrinsics.checkNotNull(ref);
        return ref;
    }

    /**
     * A missing key reads as true, so a fresh install counts as a first open.
     */
    private final boolean isFirstOpen() {
        // Read directly via prefs() helper
        return this.prefs().getBoolean4(FileManagerPrefs.Companion.firstOpenKey(), true);
    }

    /**
     * Maps type codes 10 to 13 to document, image, video and audio names; any other code, for
     * example 5, yields "other".
     */
    private final String typeName(int fileType) {
        String type = "other";
        switch (fileType) {
            case 10:
                return "document";
            case 11:
                return "image";
            case 12:
                return "video";
            case 13:
                return "audio";
            default:
                return type;
        }
    }

    static {
        // Built at class initialization so INSTANCE exists before any tracking call.
        FileManagerAnalytics analytics = new FileManagerAnalytics();
        INSTANCE = analytics;
    }

    public final void trackDialogShown(String string) {
        Intrinsics.checkNotNullParameter(string, "from");
        Map<String, String> map = new LinkedHashMap<>();
        map.put("from", string);
        AnalyticsReporter.trackEventWithMap("Dialog_important_show_pv", map);
    }

    public final void trackCloudGuideClick() {
        AnalyticsReporter.trackEventOptional$default("cloudservice_guide_click", null, 2, null);
    }

    public final void trackAudioClick() {
        AnalyticsReporter.trackEventOptional$default("audio_click", null, 2, null);
    }

    public final void trackCloudGuideShow() {
        AnalyticsReporter.trackEventOptional$default("cloudservice_guide_show", null, 2, null);
    }

    /**
     * Each AllFile constant listed gets its own type label, for example Images gives "photos". An
     * unlisted constant throws NoWhenBranchMatchedException instead of sending an event.
     */
    public final void trackClassPage(AllFile allFile) {
        Intrinsics.checkNotNullParameter(allFile, "allFile");
        String fileType = "photos";
        switch (allFile) {
            case Images:
                fileType = "photos";
                break;
            case Videos:
                fileType = "videos";
                break;
            case Audio:
                fileType = "audio";
                break;
            case Documents:
                fileType = "document";
                break;
            case Other:
                fileType = "other";
                break;
            case Downloads:
                fileType = "downloads";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        Map<String, String> map = new LinkedHashMap<>();
        map.put("type", fileType);
        AnalyticsReporter.trackEventWithMap("filemanager_class_pv", map);
    }

    /**
     * Sends check_file_count only when fileCount differs from the stored last count, then stores
     * the new count first. Because the stored default is 0, a first call with 0 files sends
     * nothing. Size is totalSize divided by 1048576 and truncated, so 5767168 reports "5".
     */
    public final void trackFileCount(int fileCount, float totalSize) {
        FileManagerPrefs prefs = this.prefs();
        FileManagerPrefs.PrefKeys keys = FileManagerPrefs.Companion;
        if (prefs.getInt2(keys.lastFileCountKey(), 0) != fileCount) {
            this.prefs().putInt3(keys.lastFileCountKey(), fileCount);
            Map<String, String> map = new LinkedHashMap<>();
            map.put("count", String.valueOf(fileCount));
            map.put("size", String.valueOf((int)(totalSize / (1024 * 1024))));
            AnalyticsReporter.trackEventWithMap("check_file_count", map);
        }
    }

    /**
     * Sends file_delete with the "from" and "type" values; a HashMap gives no key order.
     */
    public final void trackDelete(String string, String type) {
        Intrinsics.checkNotNullParameter(string, "from");
        Intrinsics.checkNotNullParameter(type, "type");
        HashMap<String, String> map = new HashMap<>(1);
        map.put("from", string);
        map.put("type", type);
        AnalyticsReporter.trackEventWithMap("file_delete", map);
    }

    /**
     * filemanager_open is logged on every call; filemanager_first_open is logged only while the
     * first-open flag is still true, and the flag is cleared right after.
     */
    public final void trackOpen() {
        logMessage("filemanager_open");
        if (this.isFirstOpen()) {
            logMessage("filemanager_first_open");
            this.clearFirstOpenFlag();
        }
    }

    /**
     * Sends file_rename with the same two parameters as trackDelete.
     */
    public final void trackRename(String string, String type) {
        Intrinsics.checkNotNullParameter(string, "from");
        Intrinsics.checkNotNullParameter(type, "type");
        HashMap<String, String> map = new HashMap<>(1);
        map.put("from", string);
        map.put("type", type);
        AnalyticsReporter.trackEventWithMap("file_rename", map);
    }

    /**
     * Each key in types becomes a name from typeName with its count as the value. Codes outside 10
     * to 13 all map to "other", so a later such entry replaces an earlier one. The same map goes
     * to hide_btn_first_click, only while that flag is true, and then always to hide_btn_click.
     */
    public final void trackHide(
            SparseIntArray sparseIntArray,
            String string
    ) {
        Intrinsics.checkNotNullParameter(sparseIntArray, "types");
        Intrinsics.checkNotNullParameter(string, "from");
        Map<String, String> map = new LinkedHashMap<>();
        int i = sparseIntArray.size();
        for (int t = 0; t < i; t++) {
            int k = sparseIntArray.keyAt(t);
            map.put(
                    FileManagerAnalytics.INSTANCE.typeName(k),
                    String.valueOf(sparseIntArray.valueAt(t))
            );
        }

        // Added after the loop, so "from" comes last in the map's iteration order.
        map.put("from", string);
        FileManagerPrefs prefs2 = this.prefs();
        FileManagerPrefs.PrefKeys keys = FileManagerPrefs.Companion;
        if (prefs2.getBoolean4(keys.firstHideClickKey(), true)) {
            // The flag is cleared before the first-click event is sent, so a second call never
            // repeats it.
            this.prefs().putBoolean4(keys.firstHideClickKey(), false);
            AnalyticsReporter.trackEventWithMap("hide_btn_first_click", map);
        }

        AnalyticsReporter.trackEventWithMap("hide_btn_click", map);
        UserPrefRepository.report$default(UserPrefRepository.Companion.getInstance(), "hide_file", null, 2, null);
    }

    public final void trackFolderCreate(String string) {
        Intrinsics.checkNotNullParameter(string, "from");
        Map<String, String> map = new LinkedHashMap<>();
        map.put("from", string);
        AnalyticsReporter.trackEventWithMap("filemanager_folder_create", map);
    }

    /**
     * Builds the same per-type count map as trackHide, then appends from, path and type before
     * sending unhide_btn_click and reporting "unhide_file".
     */
    public final void trackUnhide(
            SparseIntArray sparseIntArray,
            String string,
            String string2,
            String string3
    ) {
        Intrinsics.checkNotNullParameter(sparseIntArray, "types");
        Intrinsics.checkNotNullParameter(string, "from");
        Intrinsics.checkNotNullParameter(string2, "path");
        Intrinsics.checkNotNullParameter(string3, "type");
        Map<String, String> map = new LinkedHashMap<>();
        int i = sparseIntArray.size();
        for (int t = 0; t < i; t++) {
            int k = sparseIntArray.keyAt(t);
            map.put(FileManagerAnalytics.INSTANCE.typeName(k), String.valueOf(sparseIntArray.valueAt(t)));
        }

        map.put("from", string);
        map.put("path", string2);
        map.put("type", string3);
        AnalyticsReporter.trackEventWithMap("unhide_btn_click", map);
        UserPrefRepository.report$default(UserPrefRepository.Companion.getInstance(), "unhide_file", null, 2, null);
    }

    /**
     * When bit 8 of mask is set, string3 is replaced with "file_select"; for example mask 8 sends
     * type "file_select". Other bits and method are ignored.
     */
    public static void trackUnhideDefaults(FileManagerAnalytics analytics, SparseIntArray sparseIntArray, String string, String string2, String string3, int mask, Object method) {
        if ((mask & 8) != 0) {
            string3 = "file_select";
        }
        analytics.trackUnhide(sparseIntArray, string, string2, string3);
    }

    /**
     * Preference store whose three key strings are fixed in its static initializer. PrefKeys
     * methods return the same values as the static getters.
     */
    public static final class FileManagerPrefs extends PreferenceStore {
        public static final PrefKeys Companion = new PrefKeys(null);
        private static final String firstHideClickKey;
        private static final String firstOpenKey;
        private static final String lastFileCountKey;

        public static final class PrefKeys {
            private PrefKeys() {
            }

            public PrefKeys(
                    ReservedSlot80 marker
            ) {
                this();
            }

            public final String firstHideClickKey() {
                return getFirstHideClickKey();
            }

            public final String firstOpenKey() {
                return getFirstOpenKey();
            }

            public final String lastFileCountKey() {
                return getLastFileCountKey();
            }
        }

        /**
         * Returns the first-open key string as the result of the PreferenceStore override.
         */
        @Override
        public String applyWindowLayout() {
            return firstOpenKey;
        }

        public static final String getFirstOpenKey() {
            return firstOpenKey;
        }

        public static final String getFirstHideClickKey() {
            return firstHideClickKey;
        }

        public static final String getLastFileCountKey() {
            return lastFileCountKey;
        }

        static {
            // These assignments run once, when FileManagerPrefs is initialized, before any getter
            // can return them.
            firstOpenKey = "is_first_open_filemgr";
            firstHideClickKey = "is_first_hide_btn_click";
            lastFileCountKey = "last_check_file_count";
        }
    }
}
