/*
 * Holds one download's metadata as a DownloadInfo and creates stored tasks with file names that do
 * not collide. createTask cleans the requested name and reads the duration of fileType 12 items.
 * It then gathers names already used by stored records and by files in the target directory, and
 * picks a free "base(n)ext" name. Finally it inserts the record and keeps the returned id in
 * taskId. toSnapshot copies every field, with taskId as id, into a TaskModel2. equals and hashCode
 * cover the constructor properties but not taskId, and ordering looks only at priority.
 */
package galbetor

import java.io.File
import java.util.UnknownFormatConversionException

class DownloadTask (
    override val url: String,

    override val path: String,

    override var fileName: String,

    override var status: Int = 1,

    val action: Int = 0,

    val fileType: Int = 2,

    override var mimeType: String = MimeTypeUtils.getMimeType(fileName),
    val priority: Int = 10,

    val progress: Long = 0,
    var total: Long = 0,
    val timestamp: Long = System.currentTimeMillis(),
    val speed: Long = 0,
    var thumbnailUrl: String = "",
    var createTime: Long = System.currentTimeMillis(),
    val thumbnail: String = "",
    var duration: Long = 0
): DownloadInfo, Comparable<DownloadTask> {
    /**
     * Zero until createTask stores the record and assigns the inserted row id.
     */
    var taskId: Long = 0

    /**
     * Depends on taskId, so it changes after insertion: path "/d" with id 42 gives "/d/42", and
     * gives "/d/0" before the insert.
     */
    override val title: String
        get() = this.path + File.separator + this.taskId

    // 优先级较高的排在前面
    fun compareByPriority(other: DownloadTask): Int {
        // Other minus this puts higher priority first: this 10 against other 20 returns 10, so
        // this sorts after other.
        return other.priority - this.priority
    }

    /**
     * Since only priority is compared, tasks that differ by equals still compare as 0 when their
     * priorities match.
     */
    override operator fun compareTo(other: DownloadTask): Int {
        return this.compareByPriority(other)
    }

    fun toSnapshot(): TaskModel2 {
        return TaskModel2(
            this.url, this.path, this.fileName, this.status,
            this.action, this.fileType, this.mimeType,
            this.priority,
            progress = this.progress, total = this.total,
            timestamp = this.timestamp, speed = this.speed,
            id = this.taskId, thumbnailUrl = this.thumbnailUrl, createTime = this.createTime,
            thumbnail = this.thumbnail, duration = this.duration
        )
    }

    /**
     * taskId is left out, so a stored task and an unsaved copy with the same fields are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DownloadTask) return false
        val g = other
        if (this.url != g.url) return false
        if (this.path != g.path) return false
        if (this.fileName != g.fileName) return false
        if (this.status != g.status) return false
        if (this.action != g.action) return false
        if (this.fileType != g.fileType) return false
        if (this.mimeType != g.mimeType) return false
        if (this.priority != g.priority) return false
        if (this.progress != g.progress) return false
        if (this.total != g.total) return false
        if (this.timestamp != g.timestamp) return false
        if (this.speed != g.speed) return false
        if (this.thumbnailUrl != g.thumbnailUrl) return false
        if (this.createTime != g.createTime) return false
        if (this.thumbnail != g.thumbnail) return false
        return this.duration == g.duration
    }

    /**
     * Folds the same fields as equals with the multiplier 31, so equal tasks get equal hashes.
     */
    override fun hashCode(): Int {
        val result = this.url.hashCode()
        var result2 = (result * 31) + this.path.hashCode()
        result2 = (result2 * 31) + this.fileName.hashCode()
        result2 = (result2 * 31) + this.status
        result2 = (result2 * 31) + this.action
        result2 = (result2 * 31) + this.fileType
        result2 = (result2 * 31) + this.mimeType.hashCode()
        result2 = (result2 * 31) + this.priority
        result2 = (result2 * 31) + this.progress.hashCode()
        result2 = (result2 * 31) + this.total.hashCode()
        result2 = (result2 * 31) + this.timestamp.hashCode()
        result2 = (result2 * 31) + this.speed.hashCode()
        result2 = (result2 * 31) + this.thumbnailUrl.hashCode()
        result2 = (result2 * 31) + this.createTime.hashCode()
        result2 = (result2 * 31) + this.thumbnail.hashCode()
        return (result2 * 31) + this.duration.hashCode()
    }

    override fun toString(): String {
        return "TaskEntity(url=" + this.url + ", path=" + this.path + ", fileName=" + this.fileName + ", status=" + this.status + ", action=" + this.action + ", fileType=" + this.fileType + ", mimeType=" + this.mimeType + ", priority=" + this.priority + ", progress=" + this.progress + ", total=" + this.total + ", timestamp=" + this.timestamp + ", speed=" + this.speed + ", thumbnailUrl=" + this.thumbnailUrl + ", createTime=" + this.createTime + ", thumbnail=" + this.thumbnail + ", duration=" + this.duration + ")"
    }

    companion object {

        /**
         * Defaults differ from the constructor: status is 7 here and 1 there.
         */
        suspend fun createTask(
            url: String,
            path: String,
            name: String,
            fileType: Int = 2,
            status: Int = 7,
            action: Int = 0,
            priority: Int = 10,
            thumbnailUrl: String = "",
            thumbnail: String = ""
        ): DownloadTask {
            // Colons, slashes and spaces become underscores, and ?, &, % and | are dropped; "a
            // b:c?.mp4" becomes "a_b_c.mp4".
            var name = name
                .replace(":", "_")
                .replace("/", "_")
                .replace("?", "")
                .replace("&", "")
                .replace("%", "")
                .replace(" ", "_")
                .replace("|", "")

            val task = DownloadTask(url, path, name, status, action, fileType, priority = priority, thumbnailUrl = thumbnailUrl, thumbnail = thumbnail)

            // For fileType 12 the loader's first value becomes the duration; url fills in
            // thumbnailUrl only when the caller gave none and the loader returned a result.
            if (fileType == 12) {
                val resultPair = VideoInfoLoader.getVideoDurationAndThumbnail(url, false)
                if (resultPair != null) {
                    task.duration = resultPair.first

                    if (thumbnailUrl.isEmpty()) {
                        task.thumbnailUrl = url
                    }
                }
            }

            // The base name stops at the first dot, so "clip.part.mp4" gives base "clip" and keeps
            // ".part.mp4" as the extension.
            val index = name.indexOf(".")
            var newName = if (index == -1) {
                name
            } else {
                name.substring(0, index)
            }

            val fileInfoList = TaskSource.getByName("$newName%")

            val fileNameSet = HashSet<String>(1)
            fileNameSet.addAll(fileInfoList?.map { it.fileName } ?: emptyList())

            val dir = File(task.path)
            // Any file in the target directory whose name starts with the base counts as taken; a
            // missing directory or a null listing adds nothing.
            val localList = if (dir.isDirectory) {
                dir.listFiles()?.let {
                    it.filter {
                        it.name.startsWith(newName)
                    }.map { it.name }
                } ?: emptyList()
            } else {
                emptyList()
            }
            fileNameSet.addAll(localList)

            // When no stored or local name shares the base, the cleaned name is kept unchanged.
            if (fileNameSet.isNotEmpty()) {
                var newFormat = newName + "(%d)"
                // 文件扩展名
                if (index != -1) {
                    newFormat += name.substring(index)
                }

                // The cleaned name is reused whenever it is not itself taken, even if numbered
                // variants exist.
                if (!fileNameSet.contains(name)) {
                    newName = name
                } else {
                    newName = newFormat.format(1)
                    var i = 1
                    // The first pass formats 1 again before i grows: with "clip.mp4" and
                    // "clip(1).mp4" taken, it tries clip(1).mp4 twice and settles on clip(2).mp4.
                    while (fileNameSet.contains(newName)) {
                        try {
                            newName = newFormat.format(i)
                            i++
                        } catch (e: UnknownFormatConversionException) {
                            e.printStackTrace()
                            i += 1
                        }
                    }
                }

                AppLog.debug(this, "execute: new $newName")

                task.fileName = newName
            }

            // createTime is refreshed just before the save, and taskId is the row id of the stored
            // record (task_table, through TaskSource).
            task.createTime = System.currentTimeMillis()
            task.taskId = TaskSource.insert(task.toSnapshot().toTaskRecord())

            return task
        }
    }
}
