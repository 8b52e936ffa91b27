/*
 * Holds one file's backup record as twenty values set once by the constructor, six of which have
 * getters, and all twenty of which take part in equals, hashCode and toString. No method here
 * changes a field after construction, so two beans built from the same arguments compare equal and
 * hash alike.
 */
package galbetor;

public final class BackupFileBean {
    private String name;
    private String path;
    private long parentId;
    private String mimeType;
    private long lastUpdate;
    private long fileSize;
    private int fileTypeCode;
    private int sourceFrom;
    private String userId;
    private int fileType;
    private long fileId;
    private boolean isAutoBackup;
    private int state;
    private String errorMsg;
    private String driveId;
    private long modifyTime;
    private boolean toBeRenamed;
    private boolean toBeDeleted;
    private boolean toBeUpdated;
    private String backId;

    /**
     * Assigns every argument straight to its field with no validation; parentId, lastUpdate,
     * fileSize, fileId and modifyTime are all long, so swapped arguments still compile and
     * silently change equality.
     */
    public BackupFileBean(String name, String path, long parentId, String mimeType, long lastUpdate, long fileSize, int fileTypeCode, int sourceFrom, String userId, int fileType, long fileId, boolean isAutoBackup, int state, String errorMsg, String driveId, long modifyTime, boolean toBeRenamed, boolean toBeDeleted, boolean toBeUpdated, String backId) {
        this.name = name;
        this.path = path;
        this.parentId = parentId;
        this.mimeType = mimeType;
        this.lastUpdate = lastUpdate;
        this.fileSize = fileSize;
        this.fileTypeCode = fileTypeCode;
        this.sourceFrom = sourceFrom;
        this.userId = userId;
        this.fileType = fileType;
        this.fileId = fileId;
        this.isAutoBackup = isAutoBackup;
        this.state = state;
        this.errorMsg = errorMsg;
        this.driveId = driveId;
        this.modifyTime = modifyTime;
        this.toBeRenamed = toBeRenamed;
        this.toBeDeleted = toBeDeleted;
        this.toBeUpdated = toBeUpdated;
        this.backId = backId;
    }

    public final long getFileId() {
        return this.fileId;
    }

    public final String getMimeType() {
        return this.mimeType;
    }

    public final int getState() {
        return this.state;
    }

    public final boolean isToBeDeleted() {
        return this.toBeDeleted;
    }

    public final boolean isToBeUpdated() {
        return this.toBeUpdated;
    }

    public final boolean isToBeRenamed() {
        return this.toBeRenamed;
    }

    @Override
    public boolean equals(Object other) {
        // Identity short-circuits to true; anything that is not a BackupFileBean, null included,
        // fails the instanceof test and returns false.
        if (this == other) {
            return true;
        } else if (!(other instanceof BackupFileBean)) {
            return false;
        } else {
            BackupFileBean bean = (BackupFileBean) other;
            // Fields are checked in declaration order and the first mismatch returns false; object
            // fields go through ObjectChecks.areEqual, primitives through direct comparison.
            if (!ObjectChecks.areEqual(this.name, bean.name)) {
                return false;
            } else if (!ObjectChecks.areEqual(this.path, bean.path)) {
                return false;
            } else if (this.parentId != bean.parentId) {
                return false;
            } else if (!ObjectChecks.areEqual(this.mimeType, bean.mimeType)) {
                return false;
            } else if (this.lastUpdate != bean.lastUpdate) {
                return false;
            } else if (this.fileSize != bean.fileSize) {
                return false;
            } else if (this.fileTypeCode != bean.fileTypeCode) {
                return false;
            } else if (this.sourceFrom != bean.sourceFrom) {
                return false;
            } else if (!ObjectChecks.areEqual(this.userId, bean.userId)) {
                return false;
            } else if (this.fileType != bean.fileType) {
                return false;
            } else if (this.fileId != bean.fileId) {
                return false;
            } else if (this.isAutoBackup != bean.isAutoBackup) {
                return false;
            } else if (this.state != bean.state) {
                return false;
            } else if (!ObjectChecks.areEqual(this.errorMsg, bean.errorMsg)) {
                return false;
            } else if (!ObjectChecks.areEqual(this.driveId, bean.driveId)) {
                return false;
            } else if (this.modifyTime != bean.modifyTime) {
                return false;
            } else if (this.toBeRenamed != bean.toBeRenamed) {
                return false;
            } else if (this.toBeDeleted != bean.toBeDeleted) {
                return false;
            } else if (this.toBeUpdated != bean.toBeUpdated) {
                return false;
            } else {
                // Reached only when all nineteen earlier fields match, so backId alone decides the
                // result.
                return ObjectChecks.areEqual(this.backId, bean.backId);
            }
        }
    }

    @Override
    public int hashCode() {
        // Builds a 31-multiplier polynomial over the same twenty fields in the same order as
        // equals, so beans that are equal hash equally; ints are added as they are, longs reduced
        // with Long.hashCode, and int overflow wraps, so negative results are normal.
        int result = (((((((this.name.hashCode() * 31 + this.path.hashCode()) * 31 + Long.hashCode(this.parentId)) * 31
                + this.mimeType.hashCode()) * 31 + Long.hashCode(this.lastUpdate)) * 31 + Long.hashCode(this.fileSize)) * 31
                + this.fileTypeCode) * 31 + this.sourceFrom) * 31;
        // userId, errorMsg, driveId and backId each contribute 0 when null.
        result = (((result + (this.userId == null ? 0 : this.userId.hashCode())) * 31 + this.fileType) * 31
                + Long.hashCode(this.fileId)) * 31;
        // Booleans contribute 1 or 0; for example a running result of 10 with isAutoBackup true
        // becomes (10 + 1) * 31 = 341 before state is added.
        result = ((result + (this.isAutoBackup ? 1 : 0)) * 31 + this.state) * 31;
        result = (result + (this.errorMsg == null ? 0 : this.errorMsg.hashCode())) * 31;
        result = ((result + (this.driveId == null ? 0 : this.driveId.hashCode())) * 31 + Long.hashCode(this.modifyTime)) * 31;
        result = (result + (this.toBeRenamed ? 1 : 0)) * 31;
        result = (result + (this.toBeDeleted ? 1 : 0)) * 31;
        result = (result + (this.toBeUpdated ? 1 : 0)) * 31;
        return result + (this.backId == null ? 0 : this.backId.hashCode());
    }

    @Override
    public String toString() {
        // Labels do not all match field names: fileTypeCode prints as file_type while fileType
        // prints as fileType, and the three pending flags print as toBeRename, toBeDelete and
        // toBeUpdate.
        return "BackupFileBean(name=" + this.name + ", path=" + this.path + ", parent_id=" + this.parentId + ", mime_type=" + this.mimeType + ", last_update=" + this.lastUpdate + ", file_size=" + this.fileSize + ", file_type=" + this.fileTypeCode + ", source_from=" + this.sourceFrom + ", userId=" + this.userId + ", fileType=" + this.fileType + ", fileId=" + this.fileId + ", isAutoBackup=" + this.isAutoBackup + ", state=" + this.state + ", errorMsg=" + this.errorMsg + ", driveId=" + this.driveId + ", modifyTime=" + this.modifyTime + ", toBeRename=" + this.toBeRenamed + ", toBeDelete=" + this.toBeDeleted + ", toBeUpdate=" + this.toBeUpdated + ", backId=" + this.backId + ")";
    }
}
