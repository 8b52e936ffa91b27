/*
 * Holds a download task record. The companion create cleans the raw name, lets FileNameResolver
 * rename it if needed and stamps the creation time. It then stores the task through
 * DownloadTaskRepository, keeps the returned id in localId and reports the event. toTaskItem
 * copies everything, including fields declared in the class body, into a TaskModel.
 */
package galbetor

import com.calculator.velrevel.filemgr.data.FileEntity
import java.io.File

/**
 * Entity model containing download task details, implementing the DownloadItem interface.
 * 
 * 包含下载任务详情的实体模型，实现 DownloadItem 接口。
 */
data class TaskEntity(
    override val url: String,
    override val path: String,
    override var fileName: String,
    override var status: Int = 1,
    val action: Int = 0,
    val fileType: Int = 2,
    var mimeType: String = FileNameParser.getMimeType(fileName),
    val priority: Int = 10,
    val progress: Long = 0L,
    var total: Long = 0L,
    val hideFileId: Long = 0L,
    val timestamp: Long = System.currentTimeMillis(),
    val speed: Long = 0L,
    val thumbnailUrl: String = "",
    var createTime: Long = System.currentTimeMillis(),
    var originalUrl: String = "",
    var duration: Long = 0L
) : DownloadItem,Comparable<TaskEntity> {
    /**
     * Declared in the class body, so like sequence and extra it is left out of the data class
     * equals, hashCode, copy and toString.
     */
    var localId: Long = 0L

    var sequence: Int = 0

    /**
     * For path "/d" and localId 42 this yields "/d/42"; before insertion localId is still 0.
     */
    override val label: String
        get() = path + File.separator + localId

    fun toTaskItem(fileEntity: FileEntity? = null): TaskModel {
        return TaskModel(
            url, path, fileName, status, action, fileType, mimeType, priority,
            progress, total, hideFileId, timestamp, localId, speed, thumbnailUrl,
            createTime, originalUrl, duration, fileEntity
        ).apply {
            this.sortOrder = sequence
            // Copied by hand because extra is not a constructor property.
            this.extra = this@TaskEntity.extra
        }
    }

    override fun compareTo(other: TaskEntity): Int {
        // Sorts higher priority first: this at 10 against other at 5 gives -5, so this comes
        // before other.
        return other.priority - this.priority
    }

    companion object {
        /**
         * Creates a new download task, persists it, and returns the entity.
         *
         * 创建新下载任务，持久化后返回实体。
         */
        suspend fun create(
            url: String,
            path: String,
            rawName: String,
            fileType: Int = 2,
            status: Int = 7,
            action: Int = 0,
            priority: Int = 10,
            thumbnailUrl: String = "",
            originalUrl: String
        ): TaskEntity {
            // Removes every slash and space, so "my file/a.mp4" becomes "myfilea.mp4".
            val sanitizedName = rawName.replace("/", "").replace(" ", "")
            val createdTask = TaskEntity(
                url = url,
                path = path,
                fileName = sanitizedName,
                status = status,
                action = action,
                fileType = fileType,
                priority = priority,
                thumbnailUrl = thumbnailUrl,
                originalUrl = originalUrl
            )
            val newFileName = FileNameResolver.changeNameIfNeed(createdTask.fileName, false)
            if (newFileName != createdTask.fileName) {
                createdTask.fileName = newFileName
            }
            // Restamps the time right before insertion, replacing the constructor default.
            createdTask.createTime = System.currentTimeMillis()
            createdTask.localId = DownloadTaskRepository.insertTask(createdTask)
            BrowserEventReporter.reportDownloadTaskCreate()
            return createdTask
        }
    }
    var extra: String = ""

}
