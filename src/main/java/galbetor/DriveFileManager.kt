/*
 * Performs Google Drive calls on files kept in the app-data folder: building the Drive service,
 * listing every page, finding a file by its id app property, creating, replacing content, updating
 * metadata, downloading and deleting. Each request runs synchronously through execute, so each
 * method blocks until the server answers and can throw IOException. When an original path is
 * given, uploads and updates write a JSON description holding that path and the local path, and
 * every write stores the given appProperties. upsertFile first looks for a file carrying the same
 * id property through findFileById and only uploads when none is found.
 */
package galbetor

import android.content.Context
import android.text.TextUtils
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.calculator.velrevel.drive.utils.DriveApi
import com.google.api.client.extensions.android.http.AndroidHttp
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.http.FileContent
import com.google.api.client.http.HttpTransport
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

object DriveFileManager {

    /**
     * Created once with the object and shared by every Drive service built in buildDriveService.
     */
    private val HTTP_TRANSPORT: HttpTransport = AndroidHttp.newCompatibleTransport()
    private val JSON_FACTORY: JsonFactory = JacksonFactory.getDefaultInstance()

    fun replaceFileContent(
        drive: Drive,
        driveId: String,
        path: String,
        realName: String,
        appProperties: HashMap<String, String>,
        originalFilePath: String? = null
    ): File {
        val localFile = java.io.File(path)
        // The local file must exist; otherwise the call fails before any request is sent.
        if (!localFile.exists()) {
            throw FileNotFoundException()
        }
        val mediaContent = FileContent(null, localFile)
        val gFile = File()
        gFile.setName(realName)
        // The description is only set when an original path is given.
        originalFilePath?.let {
            val metadata = JSONObject()
            metadata.put("oriPath", originalFilePath)
            metadata.put("hidePath", path)
            gFile.setDescription(metadata.toString())
        }
        gFile.setAppProperties(appProperties)
        return drive.files().update(
            driveId,
            gFile,
            mediaContent
        )
            .execute()
    }

    fun deleteFile(
        drive: Drive,
        driveId: String,
    ) {
        drive.files().delete(driveId).execute()
    }

    fun downloadFile(
        drive: Drive,
        fileId: String,
        path: String,
    ) {
        // Opens the local path for writing, and use closes the stream even if the download fails.
        FileOutputStream(path).use { outputStream ->
            drive.files().get(fileId).executeMediaAndDownloadTo(outputStream)
        }
    }

    /**
     * Follows page tokens until a page has none, merging every page's files into the first
     * non-empty page; for pages of 100, 100 and 20 files the returned FileList holds 220. Returns
     * null when no page contains files.
     */
    fun listAllFiles(drive: Drive): FileList? {
        var result: FileList? = null
        var pageToken: String? = null

        do {
            val page = listFilesPage(drive, pageToken)
            pageToken = page?.nextPageToken
            if (page != null && page.files.size > 0) {

                if (result == null) {
                    result = page
                } else {
                    // Appends to the first page's own file list, which is the object returned.
                    result.files?.addAll(page.files)
                }
            }
        } while (page != null && !TextUtils.isEmpty(page.nextPageToken))

        return result
    }

    /**
     * When DriveApi reports a server root URL, its service is used instead of an OAuth2 credential
     * limited to the app-data scope.
     */
    fun buildDriveService(context: Context, account: GoogleSignInAccount): Drive = run {
        // The server named by the drive_server setting takes the requests, as in DriveApi.
        if (DriveApi.serverRootUrl(context) != null) return@run DriveApi.createDriveService(context, account)
        val credential = GoogleAccountCredential.usingOAuth2(
            context,
            listOf("https://www.googleapis.com/auth/drive.appdata")
        )
        credential.selectedAccount = account.account
        Drive(HTTP_TRANSPORT, JSON_FACTORY, credential)
    }

    fun listFilesPage(drive: Drive, pageToken: String?): FileList? {
        val query = drive.files().list()
            .setSpaces("appDataFolder")
            .setFields("nextPageToken, files(id, name,appProperties,description)")

        // A null or empty token requests the first page.
        if (!TextUtils.isEmpty(pageToken)) {
            query.setPageToken(pageToken)
        }
        return query.execute()
    }

    @Throws(IOException::class)
    fun findFileById(drive: Drive, id: String): File? {
        // Escape the value so it cannot break out of the quoted query literal.
        val escapedId = id.replace("\\", "\\\\").replace("'", "\\'")
        // Only the first page of matches is read, and only its first file is returned; null means
        // no file has that id property.
        val page = drive.files().list()
            .setQ("appProperties has { key='id' and value='$escapedId' }")
            .setSpaces("appDataFolder")
            .setFields("nextPageToken, files(id, name,appProperties,description)")
            .execute()
        if (page != null && page.files != null && page.files.size > 0) {
            return page.files[0]
        }
        return null;
    }

    fun upsertFile(
        drive: Drive,
        path: String,
        realName: String,
        appProperties: HashMap<String, String>,
        originalFilePath: String? = null
    ): File {
        // A file already stored with the same id property is returned as it is, without uploading
        // or changing its content or metadata.
        appProperties["id"]?.let { id ->
            val gFile = findFileById(drive, id)
            if (gFile != null) {
                return gFile
            }
        }

        val localFile = java.io.File(path)
        if (!localFile.exists()) {
            throw FileNotFoundException()
        }

        val metadata = File()
        metadata.setName(realName)
        // New files are placed in the app-data folder, the same space the list and find queries
        // search.
        metadata.setParents(Collections.singletonList("appDataFolder"))
        originalFilePath?.let {
            val json = JSONObject()
            json.put("oriPath", originalFilePath)
            json.put("hidePath", path)
            metadata.setDescription(json.toString())
        }
        metadata.setAppProperties(appProperties)

        val fileContent = FileContent(null, localFile)
        val gFile = drive.files().create(metadata, fileContent)
            .setFields("id,name,appProperties,description")
            .execute()
        return gFile
    }

    /**
     * Changes only name, description and appProperties; the local path is used only inside the
     * description.
     */
    fun updateFileMetadata(
        drive: Drive,
        driveId: String,
        path: String,
        realName: String,
        appProperties: HashMap<String, String>,
        originalFilePath: String?
    ): File {
        val gFile = File()
        gFile.setName(realName)
        originalFilePath?.let {
            val metadata = JSONObject()
            metadata.put("oriPath", originalFilePath)
            metadata.put("hidePath", path)
            gFile.setDescription(metadata.toString())
        }
        gFile.setAppProperties(appProperties)
        return drive.files()
            .update(
                driveId,
                gFile,
            )
            .execute()
    }

}
