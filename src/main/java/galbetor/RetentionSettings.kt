package galbetor

/**
 * Whether the recycle bin may clear items kept past the retention period. Clearing deletes the
 * hidden files, which needs storage access, so it is off without it (as
 * RecycleBinRepository.purgeExpired decides).
 */
class RetentionSettings private constructor() {

    fun isAutoClearOff(): Boolean = !LogStorage.hasStoragePermission()

    companion object {
        val instance: RetentionSettings by lazy { RetentionSettings() }
    }
}
