package galbetor;

/**
 * 应用版本信息存储，
 * 记录 appVersionCode 与 appVersionCode_notes。
 */
public final class AppVersionPrefs extends BasePrefs {

    /**
     * Single shared instance; the private constructor prevents any other.
     */
    public static final AppVersionPrefs INSTANCE = new AppVersionPrefs();

    private AppVersionPrefs() {
    }

    @Override
    public String getPrefsName() {
        // Name of the backing prefs file. Renaming it makes previously stored version codes
        // unreadable, and both getters return 0.
        return "sp_app_version.sp";
    }

    /** 获取存储的主 app version code（0 表示未存储）。 */
    public final int getVersionCode() {
        return getInt2("appVersionCode", 0);
    }

    /** 更新存储的 app version code。 */
    public final void setVersionCode(int versionCode) {
        putInt2("appVersionCode", versionCode);
    }

    /** 获取存储的 notes 版本 code（0 表示未存储）。 */
    public final int getNotesVersionCode() {
        return getInt2("appVersionCode_notes", 0);
    }

    /** 更新存储的 notes 版本 code。 */
    public final void setNotesVersionCode(int versionCode) {
        putInt2("appVersionCode_notes", versionCode);
    }
}
