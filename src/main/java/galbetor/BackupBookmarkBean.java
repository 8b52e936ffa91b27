/*
 * Value object for one bookmark backup record: url and title, a timestamp fixed at construction,
 * user and drive identifiers, file type and id, an auto-backup flag, a state code with an error
 * message, a modify time, a backup id and three pending-action flags for rename, delete and
 * update. Every field is set in the constructor; only file id, state and the three flags have
 * getters. equals, hashCode and toString all cover the same fifteen fields in the same order, so
 * two beans are equal only when every field matches.
 */
package galbetor;

public final class BackupBookmarkBean {
    private long fileId;
    private boolean isAutoBackup;
    private boolean toBeDelete;
    private boolean toBeRename;
    private boolean toBeUpdate;
    private String backId;
    private String driveId;
    private String errorMsg;
    private String title;
    private String url;
    private String userId;
    private final long timeStamp;
    private int fileType;
    private int state;
    private long modifyTime;

    /**
     * url and title are passed to Intrinsics.OooO0o with their names before assignment; hashCode
     * calls hashCode on both without a null check, while userId, errorMsg, driveId and backId are
     * handled as possibly null.
     */
    public BackupBookmarkBean(String url, String title, long timeStamp, String userId, int fileType, long fileId, boolean isAutoBackup, int state, String errorMsg, String driveId, long modifyTime, boolean toBeRename, boolean toBeDelete, boolean toBeUpdate, String backId) {
        Intrinsics.OooO0o(url, "url");
        Intrinsics.OooO0o(title, "title");
        this.url = url;
        this.title = title;
        this.timeStamp = timeStamp;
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
        // The same instance is equal at once; otherwise fields are compared in constructor order,
        // strings through Intrinsics.OooO00o and primitives with !=, and the first difference
        // returns false.
        if (this != obj) {
            if (!(obj instanceof BackupBookmarkBean)) {
                return false;
            }
            BackupBookmarkBean backupBookmarkBean = (BackupBookmarkBean) obj;
            if (!Intrinsics.OooO00o(this.url, backupBookmarkBean.url)) {
                return false;
            }
            if (!Intrinsics.OooO00o(this.title, backupBookmarkBean.title)) {
                return false;
            }
            if (this.timeStamp != backupBookmarkBean.timeStamp) {
                return false;
            }
            if (!Intrinsics.OooO00o(this.userId, backupBookmarkBean.userId)) {
                return false;
            }
            if (this.fileType != backupBookmarkBean.fileType) {
                return false;
            }
            if (this.fileId != backupBookmarkBean.fileId) {
                return false;
            }
            if (this.isAutoBackup != backupBookmarkBean.isAutoBackup) {
                return false;
            }
            if (this.state != backupBookmarkBean.state) {
                return false;
            }
            if (!Intrinsics.OooO00o(this.errorMsg, backupBookmarkBean.errorMsg)) {
                return false;
            }
            if (!Intrinsics.OooO00o(this.driveId, backupBookmarkBean.driveId)) {
                return false;
            }
            if (this.modifyTime != backupBookmarkBean.modifyTime) {
                return false;
            }
            if (this.toBeRename != backupBookmarkBean.toBeRename) {
                return false;
            }
            if (this.toBeDelete != backupBookmarkBean.toBeDelete) {
                return false;
            }
            if (this.toBeUpdate != backupBookmarkBean.toBeUpdate) {
                return false;
            }
            if (!Intrinsics.OooO00o(this.backId, backupBookmarkBean.backId)) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // 31-multiplier fold: each step multiplies the running value by 31 and adds the next
        // field's hash, with int overflow wrapping silently.
        int head = ((((this.url.hashCode() * 31) + this.title.hashCode()) * 31) + Long.hashCode(this.timeStamp)) * 31;
        String userId = this.userId;
        int backIdHash = 0;
        // A null string adds 0, so a null userId and a userId whose hash is 0 contribute the same
        // amount.
        int afterFileId = (((((head + (userId == null ? 0 : userId.hashCode())) * 31) + Integer.hashCode(this.fileType)) * 31) + Long.hashCode(this.fileId)) * 31;
        boolean autoBackup = this.isAutoBackup;
        // Starts at 1 and becomes 0 only when toBeUpdate is false, matching the 1/0 that the other
        // boolean fields add.
        int updateFlag = 1;
        if (autoBackup) {
            autoBackup = true;
        }
        // Booleans add 1 for true and 0 for false; the state int is added unchanged.
        int afterState = (((afterFileId + (autoBackup ? 1 : 0)) * 31) + this.state) * 31;
        String errorMsg = this.errorMsg;
        int afterErrorMsg = (afterState + (errorMsg == null ? 0 : errorMsg.hashCode())) * 31;
        String driveId = this.driveId;
        // modifyTime goes through Long.hashCode, which mixes the high and low 32 bits.
        int afterModifyTime = (((afterErrorMsg + (driveId == null ? 0 : driveId.hashCode())) * 31) + Long.hashCode(this.modifyTime)) * 31;
        boolean rename = this.toBeRename;
        if (rename) {
            rename = true;
        }
        int afterRename = (afterModifyTime + (rename ? 1 : 0)) * 31;
        boolean delete = this.toBeDelete;
        if (delete) {
            delete = true;
        }
        int afterDelete = (afterRename + (delete ? 1 : 0)) * 31;
        boolean update = this.toBeUpdate;
        if (!update) {
            updateFlag = update ? 1 : 0;
        }
        int afterUpdate = (afterDelete + updateFlag) * 31;
        String backId = this.backId;
        if (backId != null) {
            // backIdHash keeps its starting 0 when backId is null.
            backIdHash = backId.hashCode();
        }
        return afterUpdate + backIdHash;
    }

    @Override
    public String toString() {
        String url = this.url;
        String title = this.title;
        long timeStamp = this.timeStamp;
        String userId = this.userId;
        int fileType = this.fileType;
        long fileId = this.fileId;
        boolean isAutoBackup = this.isAutoBackup;
        int state = this.state;
        String errorMsg = this.errorMsg;
        String driveId = this.driveId;
        long modifyTime = this.modifyTime;
        boolean toBeRename = this.toBeRename;
        boolean toBeDelete = this.toBeDelete;
        boolean toBeUpdate = this.toBeUpdate;
        String backId = this.backId;
        // The timestamp is printed under the label time_stamp, not under the field name.
        return "BackupBookmarkBean(url=" + url + ", title=" + title + ", time_stamp=" + timeStamp + ", userId=" + userId + ", fileType=" + fileType + ", fileId=" + fileId + ", isAutoBackup=" + isAutoBackup + ", state=" + state + ", errorMsg=" + errorMsg + ", driveId=" + driveId + ", modifyTime=" + modifyTime + ", toBeRename=" + toBeRename + ", toBeDelete=" + toBeDelete + ", toBeUpdate=" + toBeUpdate + ", backId=" + backId + ")";
    }
}
