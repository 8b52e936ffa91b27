package galbetor

/**
 * A download task as the download lists and size checks see it: its source url, the folder and
 * file name it is saved under, its status, and its label (the task's own folder, path/id).
 */
interface DownloadItem {
    val fileName: String
    val label: String
    val path: String
    val status: Int
    val url: String
}
