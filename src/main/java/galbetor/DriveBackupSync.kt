package galbetor

import com.calculator.velrevel.browser.data.BookmarkEntity
import com.calculator.velrevel.filemgr.data.FileEntity

/**
 * The cloud-backup hooks under the names the split-out coroutine pieces call them. Each forwards to the
 * [DriveBackupHelper] member that the built twin of the same code calls at the same point (for example
 * BookmarkToggle for a bookmark added or rewritten, RecycleManagerImpl for a file back from the recycle bin,
 * FileDetailPopup for a rename).
 */
object DriveBackupSync {

    fun onFileRenamed(entity: FileEntity?, newName: String) = DriveBackupHelper.handleFileRename(entity, newName)

    fun syncFiles(files: List<FileEntity>, eagerQueue: Boolean) = DriveBackupHelper.queueFileUploads(files, eagerQueue)

    fun syncTaskModels(eagerQueue: Boolean, taskModelList: List<TaskModel>) =
        DriveBackupHelper.queueTaskUploads(eagerQueue, taskModelList)

    /** A bookmark stored new. */
    fun deleteBookmarkFromDrive(entity: BookmarkEntity?) = DriveBackupHelper.cleanBookmarkBackup(entity)

    /** A bookmark rewritten over an older row (it keeps that row's drive id). */
    fun removeBookmark(entity: BookmarkEntity?) = DriveBackupHelper.deleteBookmarkFromDrive(entity)

    /** A bookmark being removed. */
    fun backupBookmark(entity: BookmarkEntity?) = DriveBackupHelper.queueBookmarkUpload(entity)

    /** A file just hidden into the vault. */
    fun unbackupFile(entity: FileEntity?) = DriveBackupHelper.removeFileFromDrive(entity)

    /** A file whose drive id was set from its recycle item. */
    fun deleteFileFromDrive(entity: FileEntity?) = DriveBackupHelper.deleteFileBackup(entity)
}
