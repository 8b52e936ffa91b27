package galbetor

/** Whether the vault may read and move the phone's files. */
object StoragePermissionHelper {
    fun isGranted(): Boolean = StoragePaths.hasStoragePermission()

    /** True while the storage permission is missing, so the caller must ask for it first. */
    fun needRequest(write: Boolean): Boolean = !isGranted()
}
