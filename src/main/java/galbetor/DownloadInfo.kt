package galbetor

/**
 * A download as the lists show it: its title, type, file name, folder, status and source url.
 */
interface DownloadInfo {
    val title: String
    val mimeType: String
    val fileName: String
    val path: String
    val status: Int
    val url: String
}
