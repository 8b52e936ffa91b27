package galbetor

/**
 * 应用版本信息存储，
 * 记录 appVersionCode 与 appVersionCode_notes。
 */
object AppVersionPrefs : BaseSharedPrefs() {

    // Name of the backing prefs file. Renaming it makes previously stored version codes
    // unreadable, and both getters return 0.
    override fun getPrefsName(): String = "sp_app_version.sp"

    /** 存储的主 app version code（0 表示未存储）。 */
    var versionCode: Int
        get() = getInt2("appVersionCode", 0)
        set(value) = putInt2("appVersionCode", value)

    /** 存储的 notes 版本 code（0 表示未存储）。 */
    var notesVersionCode: Int
        get() = getInt2("appVersionCode_notes", 0)
        set(value) = putInt2("appVersionCode_notes", value)
}
