/*
 * Holds one file's name, path, parent id, mime type, size and update time plus backup bookkeeping:
 * owner, ids, state, error text, drive id and pending rename, delete and update flags.
 */
package galbetor

data class BackupFileBean(
    var name: String,
    var path: String,
    var parent_id: Long,
    var mime_type: String,
    var last_update: Long,
    var file_size: Long,
    var file_type: Int,
    var source_from: Int,
    var userId: String?,
    var fileType: Int,
    var fileId: Long,
    var isAutoBackup: Boolean,
    var state: Int, var errorMsg: String? = null,
    var driveId: String? = null,
    var modifyTime: Long,
    var toBeRename: Boolean = false,
    var toBeDelete: Boolean = false,
    var toBeUpdate: Boolean = false,
    var backId: String?,
)
