/*
 * Eager singleton preferences holder that names its store scan_junk_service.sp. Its two public
 * flags start false and are plain fields.
 */
package galbetor;

public class ScanJunkSettings extends BasePreferences {

    private static final ScanJunkSettings instance = new ScanJunkSettings();

    public boolean scanEnabled = false;
    public boolean notifyEnabled = false;

    private ScanJunkSettings() {
    }

    public static ScanJunkSettings getInstance() {
        return instance;
    }

    @Override
    public String getPrefsName() {
        return "scan_junk_service.sp";
    }
}
