/*
 * Wraps Google Drive v3 calls that stay inside the app-data folder. It builds a Drive client for a
 * signed-in account, then lists, uploads, updates, downloads, deletes and looks up files there.
 * Files are matched through an "id" entry in their appProperties, and uploadFile returns an
 * existing remote file with that id rather than creating a second one. When a description is
 * given, it is stored as a JSON object whose oriPath key holds the description argument and whose
 * hidePath key holds the local path. Every client built here shares one HTTP transport and one
 * JSON factory.
 */
package galbetor;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.FileContent;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class DriveRepository {
    /**
     * Single shared instance; the constructor is private, so callers go through this field.
     */
    public static final DriveRepository instance = new DriveRepository();
    /**
     * Built once per class load and reused by every Drive client from createDriveService.
     */
    private static final HttpTransport httpTransport = AndroidHttp.newCompatibleTransport();
    private static final JsonFactory jsonFactory;

    static {
        JacksonFactory defaultInstance = JacksonFactory.getDefaultInstance();
        jsonFactory = defaultInstance;
    }

    private DriveRepository() {
    }

    public final Drive createDriveService(Context context, GoogleSignInAccount account) throws IOException {
        // The credential asks only for the drive.appdata scope, so the client can reach the hidden
        // app-data folder and nothing else in the user's Drive.
        GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(context, SetUtils.setOfSingle("https://www.googleapis.com/auth/drive.appdata"));
        credential.setSelectedAccount(account.getAccount());
        return new Drive(httpTransport, jsonFactory, credential);
    }

    /**
     * Fetches one page. A null or empty token fetches the first page, and the requested fields
     * match those asked for by uploadFile and findFileById, so listed and returned files have the
     * same shape.
     */
    public final FileList listFiles(Drive drive, String pageToken) throws IOException {
        Drive.Files.List files = drive.files().list().setSpaces("appDataFolder").setFields("nextPageToken, files(id, name,appProperties,description)");
        if (!TextUtils.isEmpty(pageToken)) {
            files.setPageToken(pageToken);
        }
        return files.execute();
    }

    /**
     * Follows nextPageToken until it is empty and appends every later page's files to the list of
     * the first page that had any. For example, pages holding 3, 0 and 2 files give one FileList
     * with 5 files. If no page has files, the result is null rather than an empty list.
     */
    public final FileList listAllFiles(Drive drive) throws IOException {
        String pageToken = null;
        FileList totalList = null;
        FileList currentList = null;
        do {
            currentList = listFiles(drive, pageToken);
            if (currentList != null) {
                pageToken = currentList.getNextPageToken();
            }
            // A page with no files adds nothing, but its token still decides whether the loop goes
            // on.
            if (currentList != null && currentList.getFiles().size() > 0) {
                if (totalList == null) {
                    totalList = currentList;
                } else {
                    List<File> totalFiles = totalList.getFiles();
                    if (totalFiles != null) {
                        List<File> currentFiles = currentList.getFiles();
                        totalFiles.addAll(currentFiles);
                    }
                }
            }
        } while (currentList != null && !TextUtils.isEmpty(currentList.getNextPageToken()));
        return totalList;
    }

    // Default-argument bridge: bit 0x10 of mask leaves description null.
    public static File uploadFile$default(DriveRepository repository, Drive drive, String path, String realName, HashMap appProperties, String description, int mask, Object marker) throws IOException {
        if ((mask & 16) != 0) {
            description = null;
        }
        return repository.uploadFile(drive, path, realName, appProperties, description);
    }

    /**
     * If appProperties carries an "id" and a remote file already has that id, that file is
     * returned with no upload. Otherwise the local file at path must exist, or
     * FileNotFoundException is thrown before any metadata is sent.
     */
    public final File uploadFile(Drive drive, String path, String realName, HashMap<String, String> appProperties, String description) throws IOException {
        String videoId = appProperties.get("id");
        File remoteFile = null;
        if (videoId != null) {
            remoteFile = findFileById(drive, videoId);
            if (remoteFile != null) {
                return remoteFile;
            }
        }
        java.io.File file = new java.io.File(path);
        if (!file.exists()) {
            throw new FileNotFoundException();
        }
        File fileMetadata = new File();
        fileMetadata.setName(realName);
        // The appDataFolder parent puts the file in the app's hidden storage, the same space that
        // listFiles and findFileById search.
        fileMetadata.setParents(Collections.singletonList("appDataFolder"));
        if (description != null) {
            // original and hidden paths are kept as JSON in the description
            try {
                JSONObject descriptionJson = new JSONObject();
                descriptionJson.put("oriPath", description);
                descriptionJson.put("hidePath", path);
                fileMetadata.setDescription(descriptionJson.toString());
            } catch (JSONException e) {
                // JSONException is checked, so it is rethrown unchecked to keep the method's
                // declared exceptions to IOException.
                throw sneakyThrow(e);
            }
        }
        fileMetadata.setAppProperties(appProperties);
        FileContent mediaContent = new FileContent(null, file);
        // The fields asked for here match those of listFiles, so callers can treat uploaded and
        // listed files alike.
        File remoteFile2 = drive.files().create(fileMetadata, mediaContent).setFields("id,name,appProperties,description").execute();
        return remoteFile2;
    }

    // Default-argument bridge: bit 0x20 of mask leaves description null.
    public static File updateFile$default(DriveRepository repository, Drive drive, String driveId, String path, String realName, HashMap appProperties, String description, int mask, Object marker) throws IOException {
        if ((mask & 32) != 0) {
            description = null;
        }
        return repository.updateFile(drive, driveId, path, realName, appProperties, description);
    }

    /**
     * Changes only the name, description and appProperties of driveId and sends no content. Here
     * path is used only inside the description JSON, so the local file is not checked for
     * existence.
     */
    public final File updateFileMetadata(Drive drive, String driveId, String path, String realName, HashMap<String, String> appProperties, String description) throws IOException {
        File fileMetadata = new File();
        fileMetadata.setName(realName);
        if (description != null) {
            try {
                JSONObject descriptionJson = new JSONObject();
                descriptionJson.put("oriPath", description);
                descriptionJson.put("hidePath", path);
                fileMetadata.setDescription(descriptionJson.toString());
            } catch (JSONException e) {
                throw sneakyThrow(e);
            }
        }
        fileMetadata.setAppProperties(appProperties);
        // No setFields call is made, so the response holds Drive's default fields and not the
        // fuller set that listFiles asks for.
        return drive.files().update(driveId, fileMetadata).execute();
    }

    /**
     * Replaces both the content and the metadata of driveId. The local file must exist, or
     * FileNotFoundException is thrown before any request.
     */
    public final File updateFile(Drive drive, String driveId, String path, String realName, HashMap<String, String> appProperties, String description) throws IOException {
        java.io.File file = new java.io.File(path);
        if (!file.exists()) {
            throw new FileNotFoundException();
        }
        FileContent mediaContent = new FileContent(null, file);
        File fileMetadata = new File();
        fileMetadata.setName(realName);
        if (description != null) {
            try {
                JSONObject descriptionJson = new JSONObject();
                descriptionJson.put("oriPath", description);
                descriptionJson.put("hidePath", path);
                fileMetadata.setDescription(descriptionJson.toString());
            } catch (JSONException e) {
                throw sneakyThrow(e);
            }
        }
        fileMetadata.setAppProperties(appProperties);
        return drive.files().update(driveId, fileMetadata, mediaContent).execute();
    }

    /**
     * Writes the file's content to path, replacing whatever was there. IOException is rethrown
     * unchecked, so the method declares no checked exception.
     */
    public final void downloadFile(Drive drive, String fileId, String path) {
        try {
            FileOutputStream outputStream = new FileOutputStream(path);
            try {
                drive.files().get(fileId).executeMediaAndDownloadTo(outputStream);
            } catch (Throwable th) {
                // On failure the stream is closed before the original error is rethrown; on
                // success it is closed after the download finishes.
                CloseUtils.closeQuietly(outputStream, th);
                throw th;
            }
            CloseUtils.closeQuietly(outputStream, null);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    public final void deleteFile(Drive drive, String driveId) throws IOException {
        drive.files().delete(driveId).execute();
    }

    /**
     * Searches the app-data folder for a file whose appProperties map "id" to the given value. It
     * returns the first match from the first page, or null when nothing matches.
     */
    public final File findFileById(Drive drive, String id) throws IOException {
        // escape the value so it cannot end the quoted query string
        String escapedId = id.replace("\\", "\\\\").replace("'", "\\'");
        FileList result = drive.files().list().setQ("appProperties has { key='id' and value='" + escapedId + "' }").setSpaces("appDataFolder").setFields("nextPageToken, files(id, name,appProperties,description)").execute();
        if (result != null && result.getFiles() != null && result.getFiles().size() > 0) {
            return result.getFiles().get(0);
        }
        return null;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
