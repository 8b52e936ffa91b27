package galbetor

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.File
import java.util.UnknownFormatConversionException

@Entity(tableName = "task_table")
class DownloadTask2(
    override val url: String, override val path: String,
    @ColumnInfo(name = "file_name") override var fileName: String,
    @ColumnInfo(defaultValue = "0") override var status: Int = 1,
    @ColumnInfo(defaultValue = "0") var action: Int = 0,
    var fileType: Int = 2, var mimeType: String = MimeTypeResolver.resolve(fileName),
    @ColumnInfo(defaultValue = "10") private var priority: Int = 10,
    @ColumnInfo(defaultValue = "0") var progress: Long = 0,
    @ColumnInfo(defaultValue = "0") var total: Long = 0,
    @ColumnInfo(defaultValue = "CURRENT_TIMESTAMP") var timestamp: Long = System.currentTimeMillis(),
    @ColumnInfo(defaultValue = "0") var speed: Long = 0,
    @ColumnInfo(defaultValue = "") var thumbnailUrl: String = "",
    @ColumnInfo(defaultValue = "0") var createTime: Long = System.currentTimeMillis(),
    @ColumnInfo(defaultValue = "") var thumbnail: String = "",
    @ColumnInfo(defaultValue = "0") var duration: Long = 0
) : DownloadItem, Comparable<DownloadTask2> {


    @PrimaryKey(autoGenerate = true)
    var taskId: Long = 0

    companion object {
        suspend fun createTask(
            url: String, path: String, name: String,
            fileType: Int = 2,
            status: Int = 7,
            action: Int = 0, priority: Int = 10,
            thumbnailUrl: String = "", thumbnail: String = ""
        ): DownloadTask2 {
            // Removing "%" keeps the prefix from adding conversions to the format pattern built
            // below; ":", "/" and spaces become underscores.
            val fileName = name.replace(":", "_").replace("/", "_").replace("?", "")
                .replace("&", "").replace("%", "").replace(" ", "_").replace("|", "")

            // createTask defaults status to 7, while the constructor defaults it to 1.
            val task = DownloadTask2(
                url, path, fileName, status, action, fileType, priority = priority,
                thumbnailUrl = thumbnailUrl,
                thumbnail = thumbnail
            )
            // Only fileType 12 gets a duration. The url becomes thumbnailUrl when no thumbnail URL
            // was given and video info was found.
            if (fileType == 12) {
                val video = VideoInfoLoader.getVideoDurationAndThumbnail(url, false)
                if (video != null) {
                    task.duration = video.first
                    if (thumbnailUrl.isEmpty()) {
                        task.thumbnailUrl = url
                    }
                }
            }
            val index = fileName.indexOf(".")
            val prefix = if (index != -1) {
                fileName.substring(0, index)
            } else fileName

            // Names come from both stored tasks and files in the target folder, so the chosen name
            // collides with neither.
            val tasks = TaskSource.getByName("$prefix%")
            val dbSet = tasks?.map { it.fileName } ?: setOf()
            var newName = fileName
            // listFiles returns null for a missing or unreadable folder, and that counts as no
            // names.
            val diskSet = File(path).listFiles()
                ?.filter { it.name.startsWith(prefix) }
                ?.map { it.name }?.toHashSet()
                ?.toSet() ?: setOf()
            val nameSet = mutableSetOf<String>()
            nameSet.addAll(dbSet)
            nameSet.addAll(diskSet)
            // A rename happens only when fileName itself is taken. Otherwise newName stays
            // fileName.
            if (nameSet.isNotEmpty()) {

                // 新增名称
                val removeOutPrefix = ("$prefix(%d)")
                // The suffix starts at the first dot, so "a.b.mp4" gives the pattern
                // "a(%d).b.mp4".
                val removeOutPrefixAndSuffix =
                    if (index != -1) removeOutPrefix + fileName.substring(
                        index
                    ) else removeOutPrefix

                if (nameSet.contains(fileName)) {
                    newName = String.format(removeOutPrefixAndSuffix, 1)
                    var i = 1
                    // With "a.mp4" and "a(1).mp4" taken, the first pass formats 1 again, then i=2
                    // yields "a(2).mp4".
                    while (nameSet.contains(newName)) {
                        try {
                            newName = String.format(removeOutPrefixAndSuffix, i)
                        } catch (e: UnknownFormatConversionException) {
                            e.printStackTrace()
                        }
                        i++
                    }
                }
                AppLogger2.logInfo(this, "execute: new $newName")
                task.fileName = newName
            }
            // createTime is set just before the insert, so it reflects when the row was stored.
            task.createTime = (System.currentTimeMillis())
            // taskId stays 0 until the insert returns the generated key, and getFilePath depends
            // on it.
            task.taskId = TaskSource.insert(task)
            return task
        }
    }

    fun getPriority(): Int {
        return priority
    }

    // This uses taskId, not fileName, so the path survives renames but is only meaningful after
    // insert.
    override val label: String
        get() = "$path${File.separator}${taskId}"

    fun getTitle(): String {
        return mimeType
    }

    /**
     * Higher priority orders first: 20 against 10 gives -10.
     */
    override fun compareTo(other: DownloadTask2): Int =
        other.priority - this.priority

    fun toTaskInfo(): TaskModel {
        return TaskModel(
            url, path, fileName, status, action, fileType,
            mimeType, priority, progress, total, timestamp, taskId,
            speed, thumbnailUrl, createTime, thumbnail, duration
        )
    }

    /**
     * taskId is left out, so a stored task and an unsaved copy with the same fields are equal.
     * hashCode follows the same fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DownloadTask2) return false

        if (url != other.url) return false
        if (path != other.path) return false
        if (fileName != other.fileName) return false
        if (status != other.status) return false
        if (action != other.action) return false
        if (fileType != other.fileType) return false
        if (mimeType != other.mimeType) return false
        if (priority != other.priority) return false
        if (progress != other.progress) return false
        if (total != other.total) return false
        if (timestamp != other.timestamp) return false
        if (speed != other.speed) return false
        if (thumbnailUrl != other.thumbnailUrl) return false
        if (createTime != other.createTime) return false
        if (thumbnail != other.thumbnail) return false
        if (duration != other.duration) return false
        return true
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + path.hashCode()
        result = 31 * result + fileName.hashCode()
        result = 31 * result + status
        result = 31 * result + action
        result = 31 * result + fileType
        result = 31 * result + mimeType.hashCode()
        result = 31 * result + priority
        result = 31 * result + progress.hashCode()
        result = 31 * result + total.hashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + speed.hashCode()
        result = 31 * result + thumbnailUrl.hashCode()
        result = 31 * result + createTime.hashCode()
        result = 31 * result + thumbnail.hashCode()
        result = 31 * result + duration.hashCode()
        return result
    }

    override fun toString(): String {
        return "TaskEntity(url=$url, path=$path, fileName=$fileName, status=$status, action=$action, fileType=$fileType, mimeType=$mimeType, priority=$priority, progress=$progress, total=$total, timestamp=$timestamp, speed=$speed, thumbnailUrl=$thumbnailUrl, createTime=$createTime, thumbnail=$thumbnail, duration=$duration)"
    }

}
