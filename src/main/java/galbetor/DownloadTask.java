/*
 * Holds the state of one download in mutable fields and can turn itself into a DownloadTask2
 * record. Identity rests on id alone, and equals and hashCode both use it. Several accessors read
 * a field other than their name suggests: getMimeType builds a path from path and id, getTitle
 * returns mimeType, and total and timestamp are swapped between their getters and setters. Callers
 * must therefore use the matching pair for each value.
 */
package galbetor;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadTask implements DownloadItem {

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
    private long timestamp;
    private long id;
    private long speed;
    private String thumbnailUrl;
    private long createTime;
    private String thumbnail;
    private long duration;

    public DownloadTask(
            String url,
            String path,
            String fileName,
            int status,
            int action,
            int fileType,
            String mimeType,
            int priority,
            long progress,
            long total,
            long timestamp,
            long id,
            long speed,
            String thumbnailUrl,
            long createTime,
            String thumbnail,
            long duration
    ) {
        // Each listed string is rejected when null, and this happens before any field is assigned.
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(mimeType, "mimeType");
        Intrinsics.checkNotNullParameter(thumbnailUrl, "thumbnailUrl");
        Intrinsics.checkNotNullParameter(thumbnail, "thumbnail");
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
        this.timestamp = timestamp;
        this.id = id;
        this.speed = speed;
        this.thumbnailUrl = thumbnailUrl;
        this.createTime = createTime;
        this.thumbnail = thumbnail;
        this.duration = duration;
    }

    public long getProgress() {
        return this.progress;
    }

    @Override
    public String getMimeType() {
        // This joins path and id with the platform separator rather than returning a mime type,
        // e.g. path "dir" and id 7 give "dir/7" on Android.
        return this.getPath() + File.separator + this.getId();
    }

    @Override
    public String getTitle() {
        // Returns the mimeType field. toTaskRecord and toString read that value through this
        // getter.
        String mimeType = this.mimeType;
        return mimeType;
    }

    public int getAction() {
        return this.action;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public int getFileType() {
        return this.fileType;
    }

    public long getDuration() {
        return this.duration;
    }

    public long getId() {
        return this.id;
    }

    public int getPriority() {
        return this.priority;
    }

    public final File getFile() {
        // Joins path and file name, e.g. "dir" and "a.bin" give dir/a.bin. The File object is only
        // built and is not created on disk.
        File file = new File(this.getPath() + File.separator + this.getFileName());
        return file;
    }

    public long getSpeed() {
        return this.speed;
    }

    public String getThumbnail() {
        return this.thumbnail;
    }

    public long getTotal() {
        // Reads the timestamp field, which comes from the constructor's timestamp argument.
        // setTotal writes this same field, so setTotal(5) followed by getTotal() gives 5.
        return this.timestamp;
    }

    public String getThumbnailUrl() {
        return this.thumbnailUrl;
    }

    /**
     * Reads the total field, which setTimestamp writes.
     */
    public long getTimestamp() {
        return this.total;
    }

    public void setAction(int num) {
        this.action = num;
    }

    public void setFileName(String string) {
        // Null is rejected here too, so fileName stays non-null. getFile depends on that.
        Intrinsics.checkNotNullParameter(string, "<set-?>");
        this.fileName = string;
    }

    public void setDuration(long n) {
        this.duration = n;
    }

    public void setFileType(int n) {
        this.fileType = n;
    }

    public void setTotal(long l) {
        this.timestamp = l;
    }

    public void setProgress(long l) {
        this.progress = l;
    }

    /**
     * Null is rejected here, so the field stays non-null.
     */
    public void setMimeType(String string) {
        Intrinsics.checkNotNullParameter(string, "<set-?>");
        this.mimeType = string;
    }

    public void setSpeed(long l) {
        this.speed = l;
    }

    public void setStatus(int n) {
        this.status = n;
    }

    public final DownloadTask2 toTaskRecord() {
        // Arguments go in this order. The tenth is the total field, through getTimestamp, and the
        // eleventh is the timestamp field, through getTotal.
        DownloadTask2 record = new DownloadTask2(
            this.getUrl(),
            this.getPath(),
            this.getFileName(),
            this.getStatus(),
            this.getAction(),
            this.getFileType(),
            this.getTitle(),
            this.getPriority(),
            this.getProgress(),
            this.getTimestamp(),
            this.getTotal(),
            this.getSpeed(),
            this.getThumbnailUrl(),
            this.getCreateTime(),
            this.getThumbnail(),
            this.getDuration()
        );
        // id is not among the constructor arguments, so it is copied afterward through setTaskId.
        record.setTaskId(this.getId());
        return record;
    }

    public void setTimestamp(long l) {
        this.total = l;
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof DownloadTask) {
            // Two tasks with the same id are equal whatever their other fields hold. hashCode
            // hashes that id, so hash-based collections stay consistent with equals.
            return this.getId() == ((DownloadTask)object).getId();
        }
        // Any other kind of object falls back to Object identity.
        return super.equals(object);
    }

    @Override
    public String getFileName() {
        return this.fileName;
    }

    @Override
    public String getPath() {
        return this.path;
    }

    @Override
    public int getStatus() {
        return this.status;
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.getId());
    }

    @Override
    public String toString() {
        // The labels follow the fields: total= prints the total field through getTimestamp, and
        // timestamp= prints the timestamp field through getTotal.
        return "TaskModel(url=" + this.getUrl() + ", path=" + this.getPath() + ", fileName=" + this.getFileName() + ", status=" + this.getStatus() + ", action=" + this.getAction() + ", fileType=" + this.getFileType() + ", mimeType=" + this.getTitle() + ", priority=" + this.getPriority() + ", progress=" + this.getProgress() + ", total=" + this.getTimestamp() + ", timestamp=" + this.getTotal() + ", id=" + this.getId() + ", speed=" + this.getSpeed() + ", thumbnailUrl=" + this.getThumbnailUrl() + ", createTime=" + this.getCreateTime() + ", thumbnail=" + this.getThumbnail() + ", duration=" + this.getDuration() + ')';
    }
}
