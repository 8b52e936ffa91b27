/*
 * Holds one bookmark's url, title and timestamp plus backup bookkeeping: owner, ids, state, error
 * text and pending rename, delete and update flags.
 */
package galbetor

data class BackupBookmarkBean(
    var url: String,
    var title: String,
    val time_stamp: Long,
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
