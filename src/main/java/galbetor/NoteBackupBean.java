/*
 * Data holder for one note's backup record: its text, owner, file identity, drive location, timing
 * and pending rename, delete and update flags. The constructor sets all fifteen fields once and no
 * setter exists here. equals, hashCode and toString each cover every field, so two beans match
 * only when all of their values match.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

public final class NoteBackupBean {

    private String title;

    private String content;
    private long editTemp;

    private String userId;
    private int fileType;
    private long fileId;
    private boolean isAutoBackup;
    private int state;

    private String errorMsg;

    private String driveId;
    private long modifyTime;
    private boolean toBeRename;
    private boolean toBeDelete;
    private boolean toBeUpdate;

    private String backId;

    /**
     * Stores each argument as given, with no null checks or validation; references such as title,
     * userId or backId may be null, and equals, hashCode and toString all tolerate that.
     */
    public NoteBackupBean(String title, String content, long editTemp, String userId, int fileType, long fileId, boolean isAutoBackup, int state, String errorMsg, String driveId, long modifyTime, boolean toBeRename, boolean toBeDelete, boolean toBeUpdate, String backId) {
        this.title = title;
        this.content = content;
        this.editTemp = editTemp;
        this.userId = userId;
        this.fileType = fileType;
        this.fileId = fileId;
        this.isAutoBackup = isAutoBackup;
        this.state = state;
        this.errorMsg = errorMsg;
        this.driveId = driveId;
        this.modifyTime = modifyTime;
        this.toBeRename = toBeRename;
        this.toBeDelete = toBeDelete;
        this.toBeUpdate = toBeUpdate;
        this.backId = backId;
    }

    /**
     * Only fileId, state and the three pending-action flags have getters here; the other fields
     * are reachable only through equals, hashCode and toString.
     */
    public final long getFileId() {
        return this.fileId;
    }

    public final int getState() {
        return this.state;
    }

    public final boolean isToBeDelete() {
        return this.toBeDelete;
    }

    public final boolean isToBeRename() {
        return this.toBeRename;
    }

    public final boolean isToBeUpdate() {
        return this.toBeUpdate;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NoteBackupBean)) {
            return false;
        }
        NoteBackupBean noteBackupBean = (NoteBackupBean) obj;
        if (!Intrinsics.areEqual(this.title, noteBackupBean.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.content, noteBackupBean.content)) {
            return false;
        }
        if (this.editTemp != noteBackupBean.editTemp) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userId, noteBackupBean.userId)) {
            return false;
        }
        if (this.fileType != noteBackupBean.fileType) {
            return false;
        }
        if (this.fileId != noteBackupBean.fileId) {
            return false;
        }
        if (this.isAutoBackup != noteBackupBean.isAutoBackup) {
            return false;
        }
        if (this.state != noteBackupBean.state) {
            return false;
        }
        if (!Intrinsics.areEqual(this.errorMsg, noteBackupBean.errorMsg)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.driveId, noteBackupBean.driveId)) {
            return false;
        }
        if (this.modifyTime != noteBackupBean.modifyTime) {
            return false;
        }
        if (this.toBeRename != noteBackupBean.toBeRename) {
            return false;
        }
        if (this.toBeDelete != noteBackupBean.toBeDelete) {
            return false;
        }
        if (this.toBeUpdate != noteBackupBean.toBeUpdate) {
            return false;
        }
        return Intrinsics.areEqual(this.backId, noteBackupBean.backId);
    }

    @Override
    public int hashCode() {
        // Folds the same fifteen fields as equals with the multiplier 31, so equal beans hash
        // alike; null references add 0, booleans add 1 or 0, and longs use Long.hashCode. Products
        // may overflow and wrap, which is harmless for hashing. A bean whose references are all
        // null, numbers all zero and flags all false hashes to 0.
        int hashCode = (this.title == null ? 0 : this.title.hashCode()) * 31;
        hashCode = ((hashCode + (this.content == null ? 0 : this.content.hashCode())) * 31 + Long.hashCode(this.editTemp)) * 31;
        hashCode = (((hashCode + (this.userId == null ? 0 : this.userId.hashCode())) * 31 + this.fileType) * 31 + Long.hashCode(this.fileId)) * 31;
        hashCode = ((hashCode + (this.isAutoBackup ? 1 : 0)) * 31 + this.state) * 31;
        hashCode = (hashCode + (this.errorMsg == null ? 0 : this.errorMsg.hashCode())) * 31;
        hashCode = ((hashCode + (this.driveId == null ? 0 : this.driveId.hashCode())) * 31 + Long.hashCode(this.modifyTime)) * 31;
        hashCode = (hashCode + (this.toBeRename ? 1 : 0)) * 31;
        hashCode = (hashCode + (this.toBeDelete ? 1 : 0)) * 31;
        hashCode = (hashCode + (this.toBeUpdate ? 1 : 0)) * 31;
        return hashCode + (this.backId == null ? 0 : this.backId.hashCode());
    }

    @Override
    public String toString() {
        // The text begins with BackupNotesBean and labels editTemp as edit_temp, so searches in
        // logs must use those strings; the content is printed in full.
        return "BackupNotesBean(title=" + this.title + ", content=" + this.content + ", edit_temp=" + this.editTemp + ", userId=" + this.userId + ", fileType=" + this.fileType + ", fileId=" + this.fileId + ", isAutoBackup=" + this.isAutoBackup + ", state=" + this.state + ", errorMsg=" + this.errorMsg + ", driveId=" + this.driveId + ", modifyTime=" + this.modifyTime + ", toBeRename=" + this.toBeRename + ", toBeDelete=" + this.toBeDelete + ", toBeUpdate=" + this.toBeUpdate + ", backId=" + this.backId + ')';
    }
}
