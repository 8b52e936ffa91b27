/*
 * Wraps Google Drive calls for files kept in the hidden appDataFolder space. createDriveService
 * builds the Drive client, and every other method takes that client. The client is either
 * authorised for the signed-in account or pointed at a replacement root URL. Files are matched by
 * an "id" entry in appProperties, and their description holds JSON with the original and hidden
 * local paths. Each request runs through execute, which blocks on the network and throws
 * IOException on failure.
 */
package com.calculator.velrevel.drive.utils

import android.content.Context
import android.text.TextUtils

import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.Scopes
import com.google.api.client.extensions.android.http.AndroidHttp
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.http.FileContent
import com.google.api.client.http.HttpRequestInitializer
import com.google.api.client.http.HttpTransport
import com.google.api.client.json.JsonFactory
import com.google.api.client.json.jackson2.JacksonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.model.File
import com.google.api.services.drive.model.FileList

import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

import org.json.JSONObject

object DriveApi {

    /**
     * One transport and JSON factory are shared by every client this object builds.
     */
    private val httpTransport: HttpTransport = AndroidHttp.newCompatibleTransport()
    private val jsonFactory: JsonFactory = JacksonFactory.getDefaultInstance()

    /**
     * The Drive server to use instead of Google's: the setting "root_url" of the "drive_server"
     * preferences, such as http://127.0.0.1:8080/ for a replacement on this machine; null for Google.
     */
    fun serverRootUrl(context: Context): String? =
        context.getSharedPreferences("drive_server", Context.MODE_PRIVATE).getString("root_url", null)

    @Throws(IOException::class)
    fun createDriveService(context: Context, googleSignInAccount: GoogleSignInAccount): Drive {
        // A replacement server takes the requests without a Google token.
        serverRootUrl(context)?.let { rootUrl ->
            return Drive.Builder(httpTransport, jsonFactory, HttpRequestInitializer { })
                .setRootUrl(rootUrl)
                .setApplicationName(context.packageName)
                .build()
        }
        // The app-folder scope limits the token to this app's own data folder, which is the only
        // space the other methods use.
        val credential = GoogleAccountCredential.usingOAuth2(
            context,
            listOf(Scopes.DRIVE_APPFOLDER)
        )
        // The token is fetched for this account when a request runs, not here.
        credential.selectedAccount = googleSignInAccount.account
        return Drive(httpTransport, jsonFactory, credential)
    }

    @Throws(IOException::class)
    fun listFiles(drive: Drive, nextPageTokens: String?): FileList {
        // The field list must name nextPageToken, or the partial response drops it and
        // listAllFiles stops after one page.
        val listRequest = drive.files().list().setSpaces("appDataFolder")
            .setFields("nextPageToken, files(id, name,appProperties,description)")
        // A null or empty token asks for the first page.
        if (!TextUtils.isEmpty(nextPageTokens)) {
            listRequest.pageToken = nextPageTokens
        }
        return listRequest.execute()
    }

    @Throws(IOException::class)
    fun listAllFiles(drive: Drive): FileList? {
        var fileList: FileList? = null
        var page: FileList?
        var pageToken: String? = null
        // Merges every page into the first FileList. For example, pages of 100, 100 and 30 files
        // give one list of 230. Returns null when no page has files.
        do {
            page = listFiles(drive, pageToken)
            pageToken = page?.nextPageToken
            // A page with no files is skipped, but the loop goes on while it still carries a
            // next-page token.
            if (page != null && page.files.size > 0) {
                if (fileList == null) {
                    fileList = page
                } else {
                    if (fileList.files != null) {
                        fileList.files.addAll(page.files)
                    }
                }
            }
        } while (page != null && !TextUtils.isEmpty(page.nextPageToken))
        return fileList
    }

    @Throws(IOException::class)
    fun findFileByAppId(drive: Drive, id: String): File? {
        // Escape the value so it cannot break out of the quoted query literal.
        val escapedId = id.replace("\\", "\\\\").replace("'", "\\'")
        // For example, the id a'b is sent as value='a\'b'. If several files share the id, only the
        // first returned is used.
        val fileList = drive.files().list()
            .setQ("appProperties has { key='id' and value='${escapedId}' }")
            .setSpaces("appDataFolder")
            .setFields("nextPageToken, files(id, name,appProperties,description)").execute()
        if (fileList != null && fileList.files != null && fileList.files.size > 0) {
            return fileList.files[0]
        }
        return null
    }

    @Throws(IOException::class)
    fun uploadFile(
        drive: Drive,
        path: String,
        realName: String,
        appProperties: HashMap<String, String>,
        oriPath: String? = null
    ): File {
        // A file already carrying this id is returned as it stands, with no upload and no check of
        // the local file. Without an id, every call creates a new file.
        appProperties["id"]?.let {
            val file = findFileByAppId(drive, it)
            if (file != null) {
                return file
            }
        }
        val file = java.io.File(path)
        // A missing local file fails here, after the id lookup but before any create request.
        if (!file.exists()) {
            throw FileNotFoundException()
        }
        val fileMetadata = File()
        fileMetadata.name = realName
        // The parent appDataFolder places the file in the space that listFiles and findFileByAppId
        // search.
        fileMetadata.parents = listOf("appDataFolder")
        // The description becomes JSON with two keys, oriPath and hidePath, where hidePath is the
        // path the bytes are read from. Without oriPath, no description is set.
        if (oriPath != null) {
            val jsonObject = JSONObject()
            jsonObject.put("oriPath", oriPath)
            jsonObject.put("hidePath", path)
            fileMetadata.setDescription(jsonObject.toString())
        }

        fileMetadata.appProperties = appProperties
        // No MIME type is given for the uploaded content.
        val mediaContent = FileContent(null, file)

        // The field list limits the returned File to id, name, appProperties and description.
        val result: File = drive.files().create(fileMetadata, mediaContent)
            .setFields("id,name,appProperties,description")
            .execute()
        return result
    }

    @Throws(IOException::class)
    fun updateFileContent(
        drive: Drive,
        driveId: String,
        path: String,
        realName: String,
        appProperties: HashMap<String, String>,
        oriPath: String? = null
    ): File {
        // Replaces the stored bytes and the metadata of the file with Drive id driveId. Unlike
        // uploadFile, no field list is set on the request.
        val file = java.io.File(path)
        if (!file.exists()) {
            throw FileNotFoundException()
        }
        val mediaContent = FileContent(null, file)
        val updateMetadata = File().apply {
            name = realName
            // Without oriPath, the description is not sent, so the update leaves the stored one as
            // it is.
            if (oriPath != null) {
                val jsonObject = JSONObject()
                jsonObject.put("oriPath", oriPath)
                jsonObject.put("hidePath", path)
                description = jsonObject.toString()
            }
            this.appProperties = appProperties
        }
        return drive.files().update(driveId, updateMetadata, mediaContent).execute()
    }


    @Throws(IOException::class)
    fun updateFileMetadata(
        drive: Drive,
        driveId: String,
        path: String,
        realName: String,
        appProperties: HashMap<String, String>,
        oriPath: String?
    ): File {
        // Sends metadata only, so the stored content stays as it is; path is only written into
        // hidePath and is never read from disk.
        val fileMetadata = File()
        fileMetadata.name = realName
        if (oriPath != null) {
            val jsonObject = JSONObject()
            jsonObject.put("oriPath", oriPath)
            jsonObject.put("hidePath", path)
            fileMetadata.setDescription(jsonObject.toString())
        }
        fileMetadata.appProperties = appProperties
        return drive.files().update(driveId, fileMetadata).execute()
    }


    fun downloadFile(drive: Drive, fileId: String, outPath: String) {
        // FileOutputStream creates or truncates outPath, and use closes it even when the download
        // throws. A failed download can leave the file partly written.
        FileOutputStream(outPath).use { outFile ->
            drive.files().get(fileId).executeMediaAndDownloadTo(outFile)
        }
    }

    @Throws(IOException::class)
    fun deleteFile(drive: Drive, fileId: String) {
        // Drive's delete removes the file at once, without moving it to trash.
        drive.files().delete(fileId).execute()
    }
}
