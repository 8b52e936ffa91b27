/*
 * Routes file, bookmark, note and task events to DriveManager and reflects backup state in the UI.
 * Single items with no Drive id are queued through queueFileBackup. Single items that already have
 * one go to backupFileNow or downloadFile. Batch methods call backupFileNow only when eagerQueue
 * is set, and send at most one CloudServiceReport per call. updateBackupFlag turns a DriveManager
 * state value into the visibility and icon of the backup flag.
 */
package galbetor

import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.Group

import com.calculator.velrevel.R
import com.calculator.velrevel.browser.data.BookmarkEntity
import com.calculator.velrevel.drive.DriveManager
import com.calculator.velrevel.filemgr.data.FileEntity
import com.calculator.velrevel.note.data.NoteBean

object DriveBackupHelper {

    /**
     * Queues a FILE backup only when the entity has no Drive id (null or blank). A null entity, or
     * one that already has an id, does nothing.
     */
    fun cleanFileBackup(any: FileEntity?) {
        any ?: return
        if (any.backupDriveId.isNullOrBlank()) {
            DriveManager.queueFileBackup(DriveManager.FileType.FILE, any.id)
        }
    }

    /**
     * Same rule as cleanFileBackup but with the BOOKMARK type. deleteBookmarkFromDrive also uses
     * it as its fallback.
     */
    fun cleanBookmarkBackup(entity: BookmarkEntity?) {
        entity ?: return
        if (entity.backupDriveId.isNullOrBlank()) {
            val bookmark = entity
            DriveManager.queueFileBackup(DriveManager.FileType.BOOKMARK, bookmark.id)
        }
    }

    /**
     * Behaves exactly like cleanFileBackup: a FILE backup is queued only when the Drive id is
     * missing.
     */
    fun removeFileFromDrive(entity: FileEntity?) {
        entity ?: return
        if (entity.backupDriveId.isNullOrBlank()) {
            val fileEntity = entity
            DriveManager.queueFileBackup(DriveManager.FileType.FILE, fileEntity.id)
        }
    }

    /**
     * Queues a NOTE backup when the note has no Drive id. deleteNoteBackup and deleteNoteFromDrive
     * both end up here in that case.
     */
    fun removeNoteFromDrive(note: NoteBean?) {
        note ?: return
        if (note.backupDriveId.isNullOrBlank()) {
            val bean = note
            DriveManager.queueFileBackup(DriveManager.FileType.NOTE, bean.id)
        }
    }

    /** A note back from the recycle bin: without a Drive copy it is queued for backup. */
    fun deleteNoteBackup(note: NoteBean?) = removeNoteFromDrive(note)

    /** A file back from the recycle bin: without a Drive copy it is queued for backup. */
    fun deleteFileBackup(entity: FileEntity?) = removeFileFromDrive(entity)

    /**
     * Unlike the other single-item methods, this calls backupFileNow whether or not the bookmark
     * already has a Drive id.
     */
    fun queueBookmarkUpload(entity: BookmarkEntity?) {
        entity ?: return
        DriveManager.backupFileNow(DriveManager.FileType.BOOKMARK, entity.id)
    }

    /**
     * A task counts when its extra is non-blank, and the upload uses hideFileId rather than the
     * task's own id. The report is sent even when eagerQueue is false. For example, three tasks
     * with only one extra set and eagerQueue false give no backupFileNow call and one
     * reportDelete(false, FILE).
     */
    fun queueTaskUploads(eagerQueue: Boolean, taskModelList: List<TaskModel>) {
        var shouldReport = false
        for (task in taskModelList) {
            val extra = task.extra
            if (extra != null && extra.isNotBlank()) {
                shouldReport = true
                if (eagerQueue) {
                    DriveManager.backupFileNow(DriveManager.FileType.FILE, task.hideFileId)
                }
            }
        }
        // Sent once after the loop, not once per matching task. An empty list, or no task with an
        // extra, sends nothing.
        if (shouldReport) {
            CloudServiceReport.reportDelete(eagerQueue, DriveManager.FileType.FILE)
        }
    }

    /**
     * Files count when backupDriveId is non-blank, so only items already on Drive are uploaded or
     * reported.
     */
    fun queueFileUploads(files: List<FileEntity>, eagerQueue: Boolean) {
        var shouldReport = false
        for (file in files) {
            val backupId = file.backupDriveId
            if (backupId != null && backupId.isNotBlank()) {
                shouldReport = true
                if (eagerQueue) {
                    DriveManager.backupFileNow(DriveManager.FileType.FILE, file.id)
                }
            }
        }
        if (shouldReport) {
            CloudServiceReport.reportDelete(eagerQueue, DriveManager.FileType.FILE)
        }
    }

    /**
     * Note version of queueFileUploads. The report uses the NOTE type.
     */
    fun queueNoteUploads(noteBean: List<NoteBean>, eagerQueue: Boolean) {
        var shouldReport = false
        for (note in noteBean) {
            val backupId = note.backupDriveId
            if (backupId != null && backupId.isNotBlank()) {
                shouldReport = true
                if (eagerQueue) {
                    DriveManager.backupFileNow(DriveManager.FileType.NOTE, note.id)
                }
            }
        }
        if (shouldReport) {
            CloudServiceReport.reportDelete(eagerQueue, DriveManager.FileType.NOTE)
        }
    }

    /**
     * With a drive id, the file is queued again (so its Drive copy takes the new name) only if
     * newName differs from the current name. Without a drive id, queueFileBackup runs whatever
     * newName is.
     */
    fun handleFileRename(entity: FileEntity?, newName: String) {
        entity ?: return
        val backupId = entity.backupDriveId
        if (backupId != null && !backupId.isBlank()) {
            if (entity.name != newName) {
                DriveManager.queueFileBackup(DriveManager.FileType.FILE, entity.id)
            }
            // Returning here stops the fallback queueFileBackup below from running for files that
            // already have a Drive id.
            return
        }
        DriveManager.queueFileBackup(DriveManager.FileType.FILE, entity.id)
    }

    /**
     * All three in-progress states share one icon. Success and fail each show their own icon.
     * NO_BACKUP hides the flag and the optional group. Any other state value leaves both views as
     * they were.
     */
    fun updateBackupFlag(state: Int, ivBackupFlag: ImageView, statusGroup: Group? = null) {
        if (state == DriveManager.State.BACKUP_ING.value() ||
            state == DriveManager.State.WAIT_NET.value() ||
            state == DriveManager.State.UPDATING.value()
        ) {
            ivBackupFlag.setVisibility(View.VISIBLE)
            if (statusGroup != null) statusGroup.visibility = View.VISIBLE
            ivBackupFlag.setImageResource(R.mipmap.icon_backup_ing)
        } else if (state == DriveManager.State.BACKUP_SUCCESS.value()) {
            ivBackupFlag.setVisibility(View.VISIBLE)
            if (statusGroup != null) statusGroup.visibility = View.VISIBLE
            ivBackupFlag.setImageResource(R.mipmap.icon_backup_success)
        } else if (state == DriveManager.State.BACKUP_FAIL.value()) {
            ivBackupFlag.setVisibility(View.VISIBLE)
            if (statusGroup != null) statusGroup.visibility = View.VISIBLE
            ivBackupFlag.setImageResource(R.mipmap.icon_backup_fail)
        } else if (state == DriveManager.State.NO_BACKUP.value()) {
            ivBackupFlag.setVisibility(View.GONE)
            if (statusGroup != null) statusGroup.visibility = View.GONE
        }
    }

    /**
     * Without a Drive id the bookmark is queued for backup. With one, DriveManager.downloadFile is
     * called for it.
     */
    fun deleteBookmarkFromDrive(entity: BookmarkEntity?) {
        entity ?: return
        if (entity.backupDriveId.isNullOrBlank()) {
            cleanBookmarkBackup(entity)
        } else {
            val bookmark = entity
            DriveManager.downloadFile(DriveManager.FileType.BOOKMARK, bookmark.id)
        }
    }

    fun deleteNoteFromDrive(note: NoteBean?) {
        note ?: return
        // The account-keyed prefs DriveManager reads these two keys from.
        val store = AccountPrefs
        // When the key is unset, the default of 0 is used, so only a note with id 0 would match.
        val defaultNoteId = store.getLong("default_note_id", 0L)
        val isDefaultNote = note.id == defaultNoteId
        // The flag is set before the Drive-id branch, so it is raised for the default note on both
        // paths.
        if (isDefaultNote) {
            store.putBoolean2("is_update_default_note", true)
        }
        if (note.backupDriveId.isNullOrBlank()) {
            removeNoteFromDrive(note)
        } else {
            val bean = note
            DriveManager.downloadFile(DriveManager.FileType.NOTE, bean.id)
        }
    }
}
