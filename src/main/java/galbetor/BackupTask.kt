package galbetor

/** Flags, kept in preferences, that files were added since the last drive backup. */
class BackupTask : BaseSharedPrefs() {
    override fun getPrefsName(): String = "backup_task"

    fun setBackupFlag(key: String, value: Boolean) = putBoolean2(key, value)

    companion object {
        /** Key of the flag set when a new vault file waits for backup. */
        fun getKey(): String = "need_backup"
    }
}
