/*
 * Holds one download's mutable record: source and original URLs, storage path and name, status,
 * action, type, progress counters, timing and an optional FileEntity. The constructor stores each
 * argument as given, while tag starts empty and sortOrder starts at zero. Setters for url, path,
 * file name and MIME type reject null; the other fields accept any value. toTaskInfo flattens the
 * record into a TaskEntity for storage. equals and hashCode rest on id alone, so two tasks with
 * the same id match even if every other field differs.
 */
package galbetor;

import com.calculator.velrevel.filemgr.data.FileEntity;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadTask3 implements DownloadInfo, DownloadItem {
    private String url;

    private String path;

    private String fileName;

    private int status;

    private int action;

    private int fileType;

    private String mimeType;

    private int priority;

    private long progress;

    private long total;

    private long hideFileId;

    private long timestamp;

    private long id;

    private long speed;

    private String thumbnailUrl;

    private long createTime;

    private String originalUrl;

    private long duration;

    private FileEntity fileEntity;

    private int sortOrder;

    private String tag;

    /**
     * Only originalUrl is checked here, so url, path, fileName and mimeType may arrive null even
     * though their setters later refuse null.
     */
    public DownloadTask3(String url, String path, String fileName, int status, int action, int fileType, String mimeType, int priority, long progress, long total, long hideFileId, long timestamp, long id, long speed, String thumbnailUrl, long createTime, String originalUrl, long duration, FileEntity fileEntity) {
        Intrinsics.checkNotNullParameter(originalUrl, "originalUrl");
        this.url = url;
        this.path = path;
        this.fileName = fileName;
        this.status = status;
        this.action = action;
        this.fileType = fileType;
        this.mimeType = mimeType;
        this.priority = priority;
        this.progress = progress;
        this.total = total;
        this.hideFileId = hideFileId;
        this.timestamp = timestamp;
        this.id = id;
        this.speed = speed;
        this.thumbnailUrl = thumbnailUrl;
        this.createTime = createTime;
        this.originalUrl = originalUrl;
        this.duration = duration;
        this.fileEntity = fileEntity;
        // tag is not a constructor parameter, so it starts as the empty string, and sortOrder
        // keeps its default of zero until setSortOrder is called.
        this.tag = "";
    }

    /**
     * Read only by toTaskInfo, where it becomes the entity's sequence.
     */
    public final void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public final FileEntity getFileEntity() {
        return this.fileEntity;
    }

    public final void setFileEntity(FileEntity fileEntity) {
        this.fileEntity = fileEntity;
    }

    public final String getTag() {
        return this.tag;
    }

    /**
     * Unlike the checked setters below, this accepts null, which toTaskInfo would then pass on as
     * the extra.
     */
    public final void setTag(String tag) {
        this.tag = tag;
    }

    public long getId() {
        return this.id;
    }

    /**
     * The task's row (TaskEntity): sortOrder is carried as sequence and tag as extra; the id is
     * set as localId after the row is built.
     */
    public final TaskEntity toTaskInfo() {
        // fileEntity has no slot in these arguments, so it is not carried into the row.
        TaskEntity taskInfo = new TaskEntity(getUrl(), getPath(), getFileName(), getStatus(), getAction(), getFileType(), getMimeType(), getPriority(), getProgress(), getTotal(), getHideFileId(), getTimestamp(), getSpeed(), getThumbnailUrl(), getCreateTime(), getOriginalUrl(), getDuration());
        taskInfo.setLocalId(getId());
        taskInfo.setSequence(this.sortOrder);
        taskInfo.setExtra(this.tag);
        return taskInfo;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    /**
     * For any object that is not a DownloadTask3, including null, super.equals compares references
     * and so returns false.
     */
    public boolean equals(Object obj) {
        return obj instanceof DownloadTask3 ? getId() == ((DownloadTask3) obj).getId() : super.equals(obj);
    }

    public long getDuration() {
        return this.duration;
    }

    @Override
    public String getFileName() {
        return this.fileName;
    }

    public int getFileType() {
        return this.fileType;
    }

    public long getHideFileId() {
        return this.hideFileId;
    }

    public String getMimeType() {
        return this.mimeType;
    }

    public String getOriginalUrl() {
        return this.originalUrl;
    }

    @Override
    public String getPath() {
        return this.path;
    }

    public int getPriority() {
        return this.priority;
    }

    public long getSpeed() {
        return this.speed;
    }

    public long getProgress() {
        return this.progress;
    }

    @Override
    public int getStatus() {
        return this.status;
    }

    public String getThumbnailUrl() {
        return this.thumbnailUrl;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public long getTotal() {
        return this.total;
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    /**
     * Returns the hash of id alone, so that it agrees with equals.
     */
    public int hashCode() {
        return Long.hashCode(getId());
    }

    /**
     * The text is labelled TaskModel rather than with the class name, and it leaves out sortOrder
     * and tag.
     */
    public String toString() {
        return "TaskModel(url=" + getUrl() + ", path=" + getPath() + ", fileName=" + getFileName() + ", status=" + getStatus() + ", action=" + getAction() + ", fileType=" + getFileType() + ", mimeType=" + getMimeType() + ", priority=" + getPriority() + ", progress=" + getProgress() + ", total=" + getTotal() + ", hideFileId=" + getHideFileId() + ", timestamp=" + getTimestamp() + ", id=" + getId() + ", speed=" + getSpeed() + ", thumbnailUrl=" + getThumbnailUrl() + ", createTime=" + getCreateTime() + ", originalUrl=" + getOriginalUrl() + ", duration=" + getDuration() + ", fileEntity=" + this.fileEntity + ')';
    }

    public int getAction() {
        return this.action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setFileName(String fileName) {
        // The Kotlin null check throws on null and reports the parameter as "<set-?>"; the same
        // applies to the other checked setters.
        Intrinsics.checkNotNullParameter(fileName, "<set-?>");
        this.fileName = fileName;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setHideFileId(long hideFileId) {
        this.hideFileId = hideFileId;
    }

    public void setMimeType(String mimeType) {
        Intrinsics.checkNotNullParameter(mimeType, "<set-?>");
        this.mimeType = mimeType;
    }

    public void setPath(String path) {
        Intrinsics.checkNotNullParameter(path, "<set-?>");
        this.path = path;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public void setSpeed(long speed) {
        this.speed = speed;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public void setUrl(String url) {
        Intrinsics.checkNotNullParameter(url, "<set-?>");
        this.url = url;
    }

    @Override
    public String getLabel() {
        return getTitle();
    }

    @Override
    public String getTitle() {
        // Joins path and id with the platform separator, so path "/sdcard/dl" and id 42 give
        // "/sdcard/dl/42". A null path gives "null/42". getLabel returns this same string.
        return getPath() + File.separator + getId();
    }
}
