/*
 * Mutable download item that holds a task's fields and converts them into a TaskEntity for
 * storage. Identity rests on id alone: equals and hashCode use only id, so two models with the
 * same id are equal even when their other fields differ.
 */
package galbetor

import com.calculator.velrevel.filemgr.data.FileEntity
import java.io.File

class TaskModel(
    override var url: String,
    override var path: String,
    override var fileName: String,
    override var status: Int,
    var action: Int,
    var fileType: Int,
    var mimeType: String,
    val priority: Int,
    var progress: Long,
    var total: Long,
    var hideFileId: Long,
    var timestamp: Long,
    val id: Long,
    var speed: Long,
    val thumbnailUrl: String,
    val createTime: Long,
    val originalUrl: String,
    var duration: Long,
    var fileEntity: FileEntity?
) : DownloadItem {
    var extra: String = ""
    var sortOrder: Int = 0

    /**
     * Most fields go through the TaskEntity constructor; id, sortOrder, extra and originalUrl are
     * assigned afterwards as localId, sequence, extra and originalUrl.
     */
    fun toDownloadRecord(): TaskEntity {
        val entity = TaskEntity(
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
            hideFileId,
            timestamp,
            speed,
            thumbnailUrl,
            createTime,
            duration = duration
        )
        entity.localId = id
        entity.sequence = sortOrder
        entity.extra = extra
        entity.originalUrl = originalUrl
        return entity
    }

    override val label: String
        get() = path + File.separator + id

    override fun equals(other: Any?): Boolean {
        // The only supertype is an interface, so any other type is equal only by reference.
        return if (other is TaskModel) {
            id == other.id
        } else super.equals(other)
    }

    /**
     * Returns the hash of id alone, so that it agrees with equals.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        // Lists every constructor property but leaves out extra and sortOrder.
        return "TaskModel(url=$url, path=$path, fileName=$fileName, status=$status, action=$action, " +
            "fileType=$fileType, mimeType=$mimeType, priority=$priority, progress=$progress, total=$total, " +
            "hideFileId=$hideFileId, timestamp=$timestamp, id=$id, speed=$speed, thumbnailUrl=$thumbnailUrl, " +
            "createTime=$createTime, originalUrl=$originalUrl, duration=$duration, fileEntity=$fileEntity)"
    }
}
