package galbetor

import java.io.File

data class FileModel(
    /**file name*/
    val name: String,
    /**file path */
    val path: String,
    /** mime type, "velreVel/folder" for directories */
    val mimeType: String,
    /** file category */
    val fileType: Int,
    /**source from, 1: local*/
    val sourceFrom:Int,
    /**file size */
    val fileSize: Long,
    /**sub file count if a directory, else 0 */
    val subFiles: Int = 0,
    /** modify time milliseconds*/
    val lastUpdate: Long = 0,
    val id: Long,
    /**parent id, default 0*/
    val parentId: Long = 0,
    /**recycle time */
    val recycleTime: Long = 0,
    /**backup state*/
    val backupState: Int = 0,
    /**backup drive id*/
    val backupDriveId: String? = "",
    /**download flag*/
    val isDownload : Boolean = false
) {
    companion object {
        /**
         * convert file to FileModel
         */
        fun fromFile(
            file: File,
            name: String? = null,
            subFiles: Int? = null
        ): FileModel {
            // Directories get the fixed "velreVel/folder" mime type; for files it is derived from the
            // name alone.
            val type = if (file.isDirectory) "velreVel/folder" else FileNameParser.getMimeType(file.name)
            // A caller-given subFiles count wins, else the listing size, else 0 when listFiles
            // returns null (plain files or unreadable folders). id and parentId are always 0,
            // sourceFrom always 1.
            return FileModel(
                subFiles = subFiles?:file.listFiles()?.size?:0,
                name = name?:file.name,mimeType = type,sourceFrom = 1,
                path = file.path, fileType = FileUtils2.getFileCategory(file),
                fileSize = file.length(), lastUpdate = file.lastModified(),id=0,parentId = 0
            )
        }
    }
}
