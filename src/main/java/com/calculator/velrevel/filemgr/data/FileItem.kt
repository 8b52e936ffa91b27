package com.calculator.velrevel.filemgr.data

/** A file kept in the vault, as the lists and the backup see it. */
interface FileItem {
    var id: Long
    var name: String
    var path: String
    var parentId: Long
    var mimeType: String
    var lastUpdate: Long
    var fileSize: Long
    var fileType: Int
    var sourceFrom: Int
    var isDownload: Boolean
    var recycleTime: Long
    var backupDriveId: String?
    var backupState: Int
}
