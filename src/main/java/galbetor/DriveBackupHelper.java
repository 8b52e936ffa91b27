/*
 * Turns note, file, bookmark and download-task changes into DriveManager requests keyed by item id
 * and FileType, and sets backup-status icon views. Item methods other than trashBookmarkBackup
 * ignore null items and test the backup drive id, treating null or blank as never backed up, to
 * choose the call. List methods delete remote copies only when recycle is true and send at most
 * one CloudServiceTracker.reportDelete per call.
 */
package galbetor;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Group;

import com.calculator.velrevel.browser.data.BookmarkEntity;
import com.calculator.velrevel.drive.DriveManager;
import com.calculator.velrevel.filemgr.data.FileEntity;
import com.calculator.velrevel.note.data.NoteBean;

import java.util.List;

import kotlin.text.StringsKt;

public final class DriveBackupHelper {

    /**
     * A note with a backup id goes to moveFile; one without goes through deleteNoteBackup, whose
     * blank-id check then passes and requests backupNewFile.
     */
    public static final void backupNote(NoteBean noteBean) {
        if (noteBean != null) {
            PreferenceStore store = AppPreferences.DEFAULT;
            // With no stored default id the fallback 0 is used, so a note whose id is 0 also sets
            // the flag.
            long hideDefaultNoteId = store.getLong3("default_note_id", 0L);
            if (noteBean.getId() == hideDefaultNoteId) {
                store.putBoolean4("is_update_default_note", true);
            }

            boolean isNoBackUpId;
            String backupDriveId = noteBean.getBackupDriveId();
            if (backupDriveId != null && !StringsKt.isBlank(backupDriveId)) {
                isNoBackUpId = false;
            } else {
                isNoBackUpId = true;
            }

            if (!isNoBackUpId) {
                DriveManager.INSTANCE.moveFile(DriveManager.FileType.NOTE, noteBean.getId());
            } else {
                deleteNoteBackup(noteBean);
            }
        }
    }

    /**
     * A null list throws; a null element would throw on getBackupDriveId. Files without a backup
     * id are skipped entirely.
     */
    public static final void updateFileBackups(List<FileEntity> files, boolean recycle) {
        Intrinsics.checkNotNullParameter(files, "files");
        boolean shouldReportDelete = false;

        for (FileEntity it : files) {
            String backupDriveId = it.getBackupDriveId();
            if (backupDriveId != null && !StringsKt.isBlank(backupDriveId)) {
                if (recycle) {
                    DriveManager.INSTANCE.deleteFile(DriveManager.FileType.FILE, it.getId());
                }
                // Set even when recycle is false, so reporting depends only on some item having a
                // backup id.
                shouldReportDelete = true;
            }
        }

        // Example: three files, two with backup ids, recycle false gives no deleteFile call and
        // one reportDelete(false, FILE); an empty list reports nothing.
        if (shouldReportDelete) {
            CloudServiceTracker.INSTANCE.reportDelete(recycle, DriveManager.FileType.FILE);
        }

    }

    /**
     * Same flow as updateFileBackups but with the NOTE type.
     */
    public static final void updateNoteBackups(List<NoteBean> noteBean, boolean recycle) {
        Intrinsics.checkNotNullParameter(noteBean, "noteBean");
        boolean shouldReportDelete = false;

        for (NoteBean it : noteBean) {
            String backupDriveId = it.getBackupDriveId();
            if (backupDriveId != null && !StringsKt.isBlank(backupDriveId)) {
                if (recycle) {
                    DriveManager.INSTANCE.deleteFile(DriveManager.FileType.NOTE, it.getId());
                }
                shouldReportDelete = true;
            }
        }

        if (shouldReportDelete) {
            CloudServiceTracker.INSTANCE.reportDelete(recycle, DriveManager.FileType.NOTE);
        }

    }

    /**
     * Requests a new backup only for a file with no backup id; an already backed-up file causes no
     * call.
     */
    public static final void backupNewFile(FileEntity fileEntity) {
        if (fileEntity != null) {
            String backupDriveId = fileEntity.getBackupDriveId();
            if (backupDriveId == null || StringsKt.isBlank(backupDriveId)) {
                DriveManager.INSTANCE.backupNewFile(DriveManager.FileType.FILE, fileEntity.getId());
            }
        }

    }

    public static final void renameFileBackup(FileEntity fileEntity, String newName) {
        // newName is checked before the entity, so a null newName throws even when fileEntity is
        // null.
        Intrinsics.checkNotNullParameter(newName, "newName");
        if (fileEntity != null) {
            String backupDriveId = fileEntity.getBackupDriveId();
            // A file never backed up gets a fresh backup instead of a rename.
            if ((backupDriveId == null || StringsKt.isBlank(backupDriveId))) {
                DriveManager.INSTANCE.backupNewFile(DriveManager.FileType.FILE, fileEntity.getId());
            } else if (!Intrinsics.areEqual(fileEntity.getName(), newName)) {
                DriveManager.INSTANCE.renameFile(DriveManager.FileType.FILE, fileEntity.getId());
            }
        }

    }

    /**
     * Backed-up bookmarks are moved; others go to unbackupBookmark, whose check then passes and
     * requests backupNewFile.
     */
    public static final void backupBookmark(BookmarkEntity bookmarkEntity) {
        if (bookmarkEntity != null) {
            String backupDriveId = bookmarkEntity.getBackupDriveId();
            if ((backupDriveId == null || StringsKt.isBlank(backupDriveId))) {
                unbackupBookmark(bookmarkEntity);
            } else {
                DriveManager.INSTANCE.moveFile(DriveManager.FileType.BOOKMARK, bookmarkEntity.getId());
            }
        }

    }

    /**
     * Requests backupNewFile only for a bookmark with no backup id.
     */
    public static final void unbackupBookmark(BookmarkEntity bookmarkEntity) {
        if (bookmarkEntity != null) {
            String backupDriveId = bookmarkEntity.getBackupDriveId();
            if (backupDriveId == null || StringsKt.isBlank(backupDriveId)) {
                DriveManager.INSTANCE.backupNewFile(DriveManager.FileType.BOOKMARK, bookmarkEntity.getId());
            }
        }

    }

    /**
     * Calls backupAllFiles with this file's id, and only when the file has no backup id.
     */
    public static final void unbackupFile(FileEntity fileEntity) {
        if (fileEntity != null) {
            String backupDriveId = fileEntity.getBackupDriveId();
            if ((backupDriveId == null || StringsKt.isBlank(backupDriveId))) {
                DriveManager.INSTANCE.backupAllFiles(DriveManager.FileType.FILE, fileEntity.getId());
            }
        }

    }

    /**
     * Tasks use getTag as their backup id and getHideFileId as the id handed to deleteFile, both
     * under the FILE type.
     */
    public static final void updateTaskBackups(boolean recycle, List<DownloadTask3> taskModelList) {
        Intrinsics.checkNotNullParameter(taskModelList, "taskModelList");
        boolean shouldReportDelete = false;

        for (DownloadTask3 it : taskModelList) {
            String backId = it.getTag();
            if (backId != null && !StringsKt.isBlank(backId)) {
                if (recycle) {
                    DriveManager.INSTANCE.deleteFile(DriveManager.FileType.FILE, it.getHideFileId());
                }
                shouldReportDelete = true;
            }
        }

        if (shouldReportDelete) {
            CloudServiceTracker.INSTANCE.reportDelete(recycle, DriveManager.FileType.FILE);
        }

    }

    /**
     * No backup id is checked here: any non-null bookmark gets a deleteFile request, and no
     * reportDelete is sent.
     */
    public static final void trashBookmarkBackup(BookmarkEntity bookmarkEntity) {
        if (bookmarkEntity != null) {
            DriveManager.INSTANCE.deleteFile(DriveManager.FileType.BOOKMARK, bookmarkEntity.getId());
        }

    }

    /**
     * Requests backupNewFile for a note without a backup id; a note that has one produces no call.
     */
    public static final void deleteNoteBackup(NoteBean noteBean) {
        if (noteBean != null) {
            String backupDriveId = noteBean.getBackupDriveId();
            if (backupDriveId == null || StringsKt.isBlank(backupDriveId)) {
                DriveManager.INSTANCE.backupNewFile(DriveManager.FileType.NOTE, noteBean.getId());
            }
        }

    }

    /**
     * Same check as deleteNoteBackup, but the request is backupAllFiles.
     */
    public static final void unbackupNote(NoteBean noteBean) {
        if (noteBean != null) {
            String backupDriveId = noteBean.getBackupDriveId();
            if ((backupDriveId == null || StringsKt.isBlank(backupDriveId))) {
                DriveManager.INSTANCE.backupAllFiles(DriveManager.FileType.NOTE, noteBean.getId());
            }
        }

    }

    // 第三个参数未传时（mask 的第 3 位）使用 null
    public static void setBackupStatusIconDefault(int backupState, ImageView ivBackupFlag, Group backupPic, int mask, Object ignored) {
        // Only the bit with value 4 is tested: mask 5 clears backupPic, mask 3 keeps the passed
        // group.
        if ((mask & 4) != 0) {
            backupPic = null;
        }

        setBackupStatusIcon(backupState, ivBackupFlag, backupPic);
    }

    /**
     * ivBackupFlag must be non-null; backupPic is optional and, when present, follows the flag's
     * visibility.
     */
    public static final void setBackupStatusIcon(int backupState, ImageView ivBackupFlag, Group backupPic) {
        Intrinsics.checkNotNullParameter(ivBackupFlag, "ivBackupFlag");
        boolean backupIng;
        // BACKUP_ING and WAIT_NET are grouped here; UPDATING joins them at the next test, so all
        // three show image 2131755184.
        if (backupState != DriveManager.State.BACKUP_ING.value() && backupState != DriveManager.State.WAIT_NET.value()) {
            backupIng = false;
        } else {
            backupIng = true;
        }

        // A state matching none of the listed values leaves both views exactly as they were.
        if (!backupIng && backupState != DriveManager.State.UPDATING.value()) {
            if (backupState == DriveManager.State.BACKUP_SUCCESS.value()) {
                ivBackupFlag.setVisibility(View.VISIBLE);
                if (backupPic != null) {
                    backupPic.setVisibility(View.VISIBLE);
                }

                ivBackupFlag.setImageResource(2131755185);
            } else if (backupState == DriveManager.State.BACKUP_FAIL.value()) {
                ivBackupFlag.setVisibility(View.VISIBLE);
                if (backupPic != null) {
                    backupPic.setVisibility(View.VISIBLE);
                }

                ivBackupFlag.setImageResource(2131755183);
            } else if (backupState == DriveManager.State.NO_BACKUP.value()) {
                // NO_BACKUP hides both views with GONE and sets no image.
                ivBackupFlag.setVisibility(View.GONE);
                if (backupPic != null) {
                    backupPic.setVisibility(View.GONE);
                }
            }
        } else {
            ivBackupFlag.setVisibility(View.VISIBLE);
            if (backupPic != null) {
                backupPic.setVisibility(View.VISIBLE);
            }

            ivBackupFlag.setImageResource(2131755184);
        }

    }
}
