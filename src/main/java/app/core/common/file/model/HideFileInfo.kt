package app.core.common.file.model

import java.io.File

/** What a hidden file's record tells: where it came from and where the vault keeps it. */
interface HideFileInfo {
    var oriPath: String
    var displayName: String
    val hidePath: String
    val hideName: String
    val securityVersion: Int
    val createDate: Long
    var modifyDate: Long
    val file: File
}
