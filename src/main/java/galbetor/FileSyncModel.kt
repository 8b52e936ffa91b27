package galbetor

import com.calculator.velrevel.filemgr.data.FileEntity

/**
 * file entity with its backup info
 */
data class FileSyncModel(
    val fileEntity: FileEntity,
    /**backup state*/
    val backupState: Int,
    /**backup drive id*/
    val backupDriveId: String?,
)
