/*
 * Wraps Google Drive v3 calls that create, list, find, upload, update, download and delete files
 * kept in the app's hidden appDataFolder space. createDriveService must be called first to get the
 * Drive instance that every other method takes, and all such instances share one HTTP transport
 * and JSON factory. Files are matched by an "id" entry in their appProperties. When an original
 * path is given, the description holds a JSON object with oriPath and hidePath. Network and file
 * failures surface to the caller as IOException.
 */
package com.calculator.velrevel.drive.utils

import android.content.Context
import android.text.TextUtils
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.api.client.extensions.android.http.AndroidHttp
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.http.FileContent
import com.google.api.client.json.JsonFactory
import com.google.api.client.json.jackson2.JacksonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.model.File
import com.google.api.services.drive.model.FileList
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.Collections
import org.json.JSONObject

object DriveFileHelper {

    private val httpTransport = AndroidHttp.newCompatibleTransport()
    private val jsonFactory: JsonFactory = JacksonFactory.getDefaultInstance()

    /**
     * 创建Drive
     */
    @Throws(IOException::class)
    fun createDriveService(context: Context, account: GoogleSignInAccount): Drive {
        // Requests only the drive.appdata scope, which limits this service to the app's own hidden
        // folder, so the list and find calls below set the appDataFolder space.
        val credential = GoogleAccountCredential.usingOAuth2(
            context,
            listOf("https://www.googleapis.com/auth/drive.appdata")
        )
        credential.selectedAccount = account.account
        return Drive(
            httpTransport,
            jsonFactory,
            credential
        )
    }

    /**
     * 列出一页数据
     */
    @Throws(IOException::class)
    fun listFilesPage(drive: Drive, pageToken: String?): FileList? {
        val list = drive.files().list()
            .setSpaces("appDataFolder")
            .setFields("nextPageToken, files(id, name,appProperties,description)")
        // A null or empty token requests the first page.
        if (!TextUtils.isEmpty(pageToken)) {
            list.pageToken = pageToken
        }
        return list.execute()
    }

    /**
     * 更新文件内容
     */
    @Throws(IOException::class)
    fun updateFileContent(
        drive: Drive,
        driveId: String,
        path: String,
        realName: String,
        appProperties: HashMap<String, String>,
        oriPath: String? = null
    ): File? {
        val file = java.io.File(path)
        // This is checked before any network call, so a missing local file fails at once with
        // FileNotFoundException.
        if (!file.exists()) throw FileNotFoundException()
        val fileContent = FileContent(null, file)
        val metadata = File().apply {
            name = realName
            // Without oriPath the description is left unset in this metadata.
            if (oriPath != null) {
                val json = JSONObject()
                json.put("oriPath", oriPath)
                json.put("hidePath", path)
                description = json.toString()
            }
            this.appProperties = appProperties
        }
        return drive.files().update(driveId, metadata, fileContent).execute()
    }

    /**
     * 更新文件的名称与描述
     */
    @Throws(IOException::class)
    fun updateFileMetadata(
        drive: Drive,
        driveId: String,
        path: String,
        realName: String,
        appProperties: HashMap<String, String>,
        oriPath: String? = null
    ): File? {
        val metadata = File().apply {
            name = realName
            if (oriPath != null) {
                val json = JSONObject()
                json.put("oriPath", oriPath)
                json.put("hidePath", path)
                description = json.toString()
            }
            this.appProperties = appProperties
        }
        // Sends metadata only; path is used just inside the description JSON, so the local file
        // need not exist.
        return drive.files().update(driveId, metadata).execute()
    }

    /**
     * 根据 id查找文件
     */
    @Throws(IOException::class)
    fun findFileById(drive: Drive, id: String): File? {
        // 转义查询语句中的反斜杠与单引号
        val escapedId = id.replace("\\", "\\\\").replace("'", "\\'")
        // Backslashes are doubled before quotes are escaped, so the backslashes added for quotes
        // are not doubled again; for example a'b becomes a\'b. Only the first match is returned,
        // and null when nothing matches.
        val list = drive.files().list()
            .setQ("appProperties has { key='id' and value='$escapedId' }")
            .setSpaces("appDataFolder")
            .setFields("nextPageToken, files(id, name,appProperties,description)")
            .execute()
        if (null == list || null == list.files || list.files.size <= 0) return null
        return list.files[0]
    }

    /**
     * 删除云端文件
     */
    @Throws(IOException::class)
    fun deleteFile(drive: Drive, driveId: String) {
        drive.files().delete(driveId).execute()
    }

    /**
     * 上传文件
     * oriPath: 原始文件路径
     */
    @Throws(IOException::class)
    fun uploadFile(
        drive: Drive,
        path: String,
        realName: String,
        appProperties: HashMap<String, String>,
        oriPath: String? = null
    ): File {
        // 先查出来，如果有了，就不再传送了。
        val id = appProperties["id"]
        // The upload is skipped when a file with the same id entry already exists, and that file
        // is returned as is, without comparing or replacing its content.
        if (id != null) {
            val file = findFileById(drive, id)
            if (file != null) return file
        }

        val localFile = java.io.File(path)
        if (!localFile.exists()) throw FileNotFoundException()
        val metadata = File().apply {
            name = realName
            // Placing the file under appDataFolder keeps it in the space that the listing and
            // lookup methods search.
            parents = Collections.singletonList("appDataFolder")
            if (oriPath != null) {
                val json = JSONObject()
                json.put("oriPath", oriPath)
                json.put("hidePath", path)
                description = json.toString()
            }
            this.appProperties = appProperties
        }
        val fileContent = FileContent(null, localFile)
        return drive.files().create(metadata, fileContent)
            .setFields("id,name,appProperties,description")
            .execute()
    }

    /**
     * 从云端下载文件到本地
     */
    fun downloadFile(drive: Drive, fileId: String, path: String) {
        // FileOutputStream creates or truncates the target before the download starts, and use
        // closes it even when the download throws, which may leave a partial file.
        FileOutputStream(path).use { outputStream ->
            drive.files().get(fileId).executeMediaAndDownloadTo(outputStream)
        }
    }

    /**
     * 列出所有文件
     */
    @Throws(IOException::class)
    fun listAllFiles(drive: Drive): FileList? {
        var allFiles: FileList? = null
        var pageToken: String? = null
        do {
            val result = listFilesPage(drive, pageToken)
            pageToken = result?.nextPageToken
            if (result != null && result.files.size > 0) {
                // The first non-empty page becomes the accumulator, and the files of later pages
                // are appended to it; for pages of 100, 100 and 30 files, the returned list holds
                // 230. Returns null when no page has any files.
                if (allFiles == null) {
                    allFiles = result
                } else {
                    allFiles.files?.addAll(result.files)
                }
            }
        } while (result != null && !TextUtils.isEmpty(result.nextPageToken))
        return allFiles
    }
}
