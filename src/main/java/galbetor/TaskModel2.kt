/*
 * Holds one download task's fields and turns them into a DownloadTask2 record, carrying id over as
 * taskId. Equality and hashing rest on id alone, so two tasks with the same id match even when
 * their other fields differ.
 */
package galbetor

import java.io.File

class TaskModel2(
    override val url: String,
    override val path: String,
    override var fileName: String,
    override var status: Int,
    var action: Int,
    var fileType: Int,
    override var mimeType: String,
    val priority: Int,
    var progress: Long,
    var total: Long,
    var timestamp: Long,
    val id: Long,
    var speed: Long,
    val thumbnailUrl: String,
    val createTime: Long,
    val thumbnail: String,
    var duration: Long,
) : DownloadInfo {
    // Task path followed by the task id
    override val title: String
        get() = path + File.separator + id

    /**
     * Joins path and fileName with the platform separator: path "/sdcard/dl" and fileName "a.mp4"
     * give /sdcard/dl/a.mp4 on Unix-like systems.
     */
    val file: File
        get() = File(path + File.separator + fileName)

    /**
     * Passes every field except id by position, in declaration order; id is set afterwards inside
     * apply.
     */
    fun toTaskRecord(): DownloadTask2 {
        return DownloadTask2(
            url,
            path,
            fileName,
            status,
            action,
            fileType,
            mimeType,
            priority,
            progress,
            total,
            timestamp,
            speed,
            thumbnailUrl,
            createTime,
            thumbnail,
            duration
        ).apply {
            taskId = this@TaskModel2.id
        }
    }

    override fun equals(other: Any?): Boolean {
        return if (other is TaskModel2) {
            id == other.id
        } else {
            // Falls back to the identity check from Any, which is false here because other is not
            // a TaskModel2 and so cannot be this.
            super.equals(other)
        }
    }

    /**
     * Returns the hash of id alone, so that it agrees with equals.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        // Lists all seventeen constructor fields, id included, under the TaskModel prefix.
        return "TaskModel(url=$url, path=$path, fileName=$fileName, status=$status, action=$action, " +
                "fileType=$fileType, mimeType=$mimeType, priority=$priority, progress=$progress, total=$total, " +
                "timestamp=$timestamp, id=$id, speed=$speed, thumbnailUrl=$thumbnailUrl, createTime=$createTime, " +
                "thumbnail=$thumbnail, duration=$duration)"
    }
}
