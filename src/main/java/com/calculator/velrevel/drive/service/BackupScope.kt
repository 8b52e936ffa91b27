/*
 * Runs one Google Drive backup pass for a single backup row, identified by account id, backup
 * version and backup time. Construction starts a coroutine that loads or creates the BackupBean
 * row and then sets backupStarted. launch() waits for that flag, then either marks the row as
 * unable to sync or calls backup(), which picks delete, insert, rename and update from the row's
 * flags and driveId. Each step writes a numeric value to the row through updateBackupInfo before
 * and after its Drive call, and launch() maps any thrown error to a row value and a
 * CloudServiceReport event. After the pass it may store last_backup_time, then passes backupKey to
 * DriveBackupService.resumeTask.
 */
package com.calculator.velrevel.drive.service

import galbetor.AppLogger
import galbetor.BackupRepository
import galbetor.CloudServiceReport
import galbetor.CrashReporter
import galbetor.DriveFileManager
import galbetor.AccountPrefs
import galbetor.FileDataRepository
import com.calculator.velrevel.note.data.NoteBeanLocalSource
import galbetor.StoragePaths

import android.text.TextUtils

import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.browser.data.source.BookmarkLocalSource
import com.calculator.velrevel.drive.DriveManager
import com.calculator.velrevel.drive.bean.BackupBean
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAuthIOException
import com.google.api.client.http.HttpResponseException
import com.google.api.services.drive.Drive
import com.google.gson.Gson

import java.io.EOFException
import java.io.File
import java.io.FileNotFoundException
import java.io.InterruptedIOException
import java.net.SocketException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

import javax.net.ssl.SSLException

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The constructor values are the row's lookup key: every database read in this class calls
 * getBackupById(backupVersion, backupTime, account.id!!), so a null account id throws at each of
 * those calls.
 */
class BackupScope(
    val backupVersion: Int,
    val backupTime: Long,
    val account: GoogleSignInAccount,
    val autoBackup: Boolean
) : CoroutineScope {
    /**
     * Example: account id "123", backupVersion 2 and backupTime 5000 give "123,2,5000".
     * resumeTask at the end of launch() is keyed by this string.
     */
    val backupKey: String = account.getId() + "," + backupVersion + "," + backupTime
    /**
     * CoroutineScope() adds a Job when the context has none, so every coroutine launched through
     * this class runs under that one Job on the dispatcher each launch call names.
     */
    private val scope = CoroutineScope(EmptyCoroutineContext)
    /**
     * Set only by the init coroutine after the row is written. launch() polls it so that backup()
     * never reads the row before it exists.
     */
    var backupStarted: Boolean = false
    /**
     * Cleared at the start of each pass and set again by resetFirstRun(), so the loop in launch()
     * repeats once for every reset that lands while a pass is running.
     */
    var firstRun: Boolean = true

    private val backupDao = BackupRepository.getInstance()
    private val noteDao = NoteBeanLocalSource.getInstance()
    private val bookmarkSource = BookmarkLocalSource.getInstance()
    /**
     * Holds the Job returned by the most recent launch() call; it is assigned in the also block
     * there.
     */
    private var launchJob: Job? = null

    /**
     * Runs at construction, so the row is inserted even if launch() is never called. It uses this
     * class's own coroutineContext, which the property at the end of the class defines.
     */
    init {
        val scope = this
        launch(Dispatchers.Default) {
            // An existing row keeps its stored fields and gets only the autoBackup flag from this
            // instance. With no row, a new BackupBean is built from the four constructor values.
            var backup = backupDao.getBackupById(backupVersion, backupTime, account.id!!)?.also {
                it.isAutoBackup = autoBackup
            } ?: BackupBean(
                account.id!!,
                backupVersion,
                backupTime,
                autoBackup
            )
            // Writes the row in both cases, so a row that already existed is saved again with the
            // updated isAutoBackup value.
            backupDao.insertBackups(backup)
            AppLogger.debug("BackupScope", "start Backup:$backup")
            scope.backupStarted = true
        }
    }

    /**
     * The row is read again before each step because insert and rename write to it through
     * updateBackupInfo. The later checks therefore see the stored state, not the copy from the
     * start of the method. Example: a row with an empty driveId and toBeUpdate set is inserted
     * first, then read again, and update runs only if the fresh copy still has toBeUpdate.
     */
    private suspend fun backup() {
        withContext(Dispatchers.Default) {
            val driveService =
                DriveFileManager.buildDriveService(VelreVelApplication.getAppContext(), account)
            var backup = backupDao.getBackupById(backupVersion, backupTime, account.id!!)
                ?: throw RuntimeException("BackupBean not found")
            // Deletion ends the pass: no insert, rename or update is tried for a row marked
            // toBeDelete.
            if (backup.toBeDelete) {
                return@withContext delete(driveService, backup, )
            }

            // An empty driveId means the item has no Drive file yet, so it is uploaded before any
            // rename or update check.
            if (TextUtils.isEmpty(backup.driveId)) {
                insert(driveService, backup, )
            }

            backup = backupDao.getBackupById(backupVersion, backupTime, account.id!!)
                ?: throw RuntimeException("BackupBean not found")
            if (backup.toBeRename) {
                rename(driveService, backup, )
            }

            backup = backupDao.getBackupById(backupVersion, backupTime, account.id!!)
                ?: throw RuntimeException("BackupBean not found")
            if (backup.toBeUpdate) {
                update(driveService, backup, )
            }
        }
    }

    /**
     * The Drive call is skipped when driveId is empty, but the row is still passed to insertBackup
     * and the success log still runs.
     */
    private suspend fun delete(driveService: Drive, backup: BackupBean) {
        if (!TextUtils.isEmpty(backup.driveId)) {
            DriveFileManager
                .deleteFile(driveService, backup.driveId)
        }
        backupDao.insertBackup(backup)
        AppLogger.debug("BackupScope", "delete success:$backupKey")
    }

    /**
     * Chooses the payload by fileType: 0 uploads the real file with its full metadata map, 1
     * uploads a JSON copy of a note, and 2 uploads a JSON copy of a bookmark. For any other
     * fileType only the first updateBackupInfo call and the success log run.
     */
    private suspend fun insert(driveService: Drive, backup: BackupBean) {
        // Written before the upload starts. If the upload throws, the row keeps this value until
        // the catch block in launch() writes another one.
        backupDao.updateBackupInfo(backup.id, 1, "", "")
        // For fileType 0 the source record comes from FileDataRepository.deleteFileById, and a
        // null result throws the message that the catch block in launch() matches by exact text.
        if (backup.fileType == 0) {
            val fileBean = FileDataRepository.deleteFileById(backup.fileId)
                ?: throw RuntimeException("FileBean not found")
            val filePath = fileBean.realFile.absolutePath
                ?: throw RuntimeException("File not found")
            val driveFile =
                DriveFileManager.upsertFile(
                    driveService,
                    filePath,
                    fileBean.name,
                    hashMapOf(
                        "id" to backup.id,
                        "modifyTime" to backup.modifyTime.toString(),
                        "fileType" to backup.fileType.toString(),
                        "parentId" to fileBean.parentId.toString(),
                        "mimeType" to fileBean.mimeType,
                        "fileSize" to fileBean.fileSize.toString(),
                        "beanFileType" to fileBean.fileType.toString(),
                        "sourceFrom" to fileBean.sourceFrom.toString(),
                        "modifyDate" to fileBean.lastUpdate.toString()
                    ),
                    fileBean.path
                )
            // The id returned by upsertFile is stored as driveId. Later passes use that value to
            // choose rename or update over insert.
            backupDao.updateBackupInfo(backup.id, 3, "", driveFile.id)
        } else if (backup.fileType == 1) {
            val noteBean = noteDao.getNoteById(backup.fileId)
                ?: throw RuntimeException("NoteBean not found")
            // The temporary file is named after the row id, for example id "abc" gives "abc.note"
            // in the Drive cache directory. The same name becomes the Drive file name.
            val file = File(StoragePaths.getDriveCacheDir(), backup.id + ".note")
            file.writeText(Gson().toJson(noteBean))
            val driveFile = DriveFileManager.upsertFile(
                driveService,
                file.getAbsolutePath(),
                file.name,
                hashMapOf(
                    "id" to backup.id,
                    "modifyTime" to backup.modifyTime.toString(),
                    "fileType" to backup.fileType.toString()
                )
            )
            // Removes the local JSON copy only after upsertFile returns.
            file.delete()
            backupDao.updateBackupInfo(backup.id, 3, "", driveFile.id)
        } else if (backup.fileType == 2) {
            val bookmarkBean = bookmarkSource.getBookmarkById(backup.fileId)
                ?: throw RuntimeException("BookmarkBean not found")
            // Same scheme as notes, with a ".bookmark" suffix, for example "abc.bookmark".
            val file = File(StoragePaths.getDriveCacheDir(), backup.id + ".bookmark")
            file.writeText(Gson().toJson(bookmarkBean))
            val driveFile =
                DriveFileManager.upsertFile(
                    driveService,
                    file.getAbsolutePath(),
                    file.name,
                    hashMapOf(
                        "id" to backup.id,
                        "modifyTime" to backup.modifyTime.toString(),
                        "fileType" to backup.fileType.toString(),
                    )
                )
            file.delete()
            backupDao.updateBackupInfo(backup.id, 3, "", driveFile.id)
        }
        AppLogger.debug("BackupScope", "backup success:$backupKey")
    }

    /**
     * Only fileType 0 makes a Drive call, updateFileMetadata on the existing driveId. Notes and
     * bookmarks only get the two database calls in the else branch.
     */
    private suspend fun rename(driveService: Drive, backup: BackupBean) {
        // The same value, 5, is written before both rename and update, and the existing driveId is
        // passed back unchanged.
        backupDao.updateBackupInfo(backup.id, 5, "", backup.driveId)
        if (backup.fileType == 0) {
            val fileBean = FileDataRepository.deleteFileById(backup.fileId)
                ?: throw RuntimeException("FileBean not found")
            val filePath = fileBean.realFile.absolutePath
                ?: throw RuntimeException("File not found")
            DriveFileManager.updateFileMetadata(
                driveService,
                backup.driveId,
                filePath,
                fileBean.name,
                hashMapOf(
                    "id" to backup.id,
                    "modifyTime" to backup.modifyTime.toString(),
                    "fileType" to backup.fileType.toString(),
                    "parentId" to fileBean.parentId.toString(),
                    "mimeType" to fileBean.mimeType,
                    "fileSize" to fileBean.fileSize.toString(),
                    "beanFileType" to fileBean.fileType.toString(),
                    "sourceFrom" to fileBean.sourceFrom.toString(),
                    "modifyDate" to fileBean.lastUpdate.toString()
                ),
                fileBean.path
            )

            // deleteBackupByPath is called with the row id before the final write, and the else
            // branch makes the same two calls in the same order.
            backupDao.deleteBackupByPath(backup.id)
            backupDao.updateBackupInfo(backup.id, 3, "", backup.driveId)
        } else {
            backupDao.deleteBackupByPath(backup.id)
            backupDao.updateBackupInfo(backup.id, 3, "", backup.driveId)
        }
        AppLogger.debug("BackupScope", "rename success:$backupKey")
    }

    /**
     * Replaces the content of the existing Drive file at driveId. Unlike insert and rename, the
     * fileType 0 metadata here also carries backupVersion.
     */
    private suspend fun update(driveService: Drive, backup: BackupBean) {
        // An interrupted update leaves this value in the row unless the catch block in launch()
        // writes another one.
        backupDao.updateBackupInfo(backup.id, 5, "", backup.driveId)

        if (backup.fileType == 0) {
            val fileBean = FileDataRepository.deleteFileById(backup.fileId)
                ?: throw RuntimeException("FileBean not found")
            val filePath = fileBean.realFile?.absolutePath
                ?: throw RuntimeException("File not found")
            DriveFileManager.replaceFileContent(
                driveService,
                backup.driveId,
                filePath,
                fileBean.name,
                hashMapOf(
                    "id" to backup.id,
                    "modifyTime" to backup.modifyTime.toString(),
                    "backupVersion" to backup.backupVersion.toString(),
                    "fileType" to backup.fileType.toString(),
                    "parentId" to fileBean.parentId.toString(),
                    "mimeType" to fileBean.mimeType,
                    "fileSize" to fileBean.fileSize.toString(),
                    "beanFileType" to fileBean.fileType.toString(),
                    "sourceFrom" to fileBean.sourceFrom.toString(),
                    "modifyDate" to fileBean.lastUpdate.toString()
                ),
                fileBean.path
            )

            // This is the same two-call finish as in rename, but it calls deleteBackupsByName with
            // the row id.
            backupDao.deleteBackupsByName(backup.id)
            backupDao.updateBackupInfo(backup.id, 3, "", backup.driveId)
        } else if (backup.fileType == 1) {
            val noteBean = noteDao.getNoteById(backup.fileId)
                ?: throw RuntimeException("NoteBean not found")
            // The note is serialized again at update time, so Drive receives the note's current
            // contents under the same "<id>.note" name.
            val file = File(StoragePaths.getDriveCacheDir(), backup.id + ".note")
            file.writeText(Gson().toJson(noteBean))

            DriveFileManager.replaceFileContent(
                driveService,
                backup.driveId,
                file.getAbsolutePath(),
                file.name,
                hashMapOf(
                    "id" to backup.id,
                    "modifyTime" to backup.modifyTime.toString(),
                    "fileType" to backup.fileType.toString(),
                )
            )
            file.delete()
            backupDao.deleteBackupsByName(backup.id)
            backupDao.updateBackupInfo(backup.id, 3, "", backup.driveId)
        } else if (backup.fileType == 2) {
            val bookmarkBean = bookmarkSource.getBookmarkById(backup.fileId)
                ?: throw RuntimeException("BookmarkBean not found")
            val file = File(StoragePaths.getDriveCacheDir(), backup.id + ".bookmark")
            file.writeText(Gson().toJson(bookmarkBean))

            DriveFileManager.replaceFileContent(
                driveService,
                backup.driveId,
                file.getAbsolutePath(),
                file.name,
                hashMapOf(
                    "id" to backup.id,
                    "modifyTime" to backup.modifyTime.toString(),
                    "fileType" to backup.fileType.toString(),
                )
            )
            file.delete()
            backupDao.deleteBackupsByName(backup.id)
            backupDao.updateBackupInfo(backup.id, 3, "", backup.driveId)
        }

        AppLogger.debug("BackupScope", "update success:$backupKey")
    }

    /**
     * Writes 2 with an empty message for this row in a separate coroutine. If no row is found it
     * writes nothing. The returned Job lets the caller wait for the write.
     */
    fun markNetError(): Job {
        return launch(Dispatchers.Default) {
            backupDao.getBackupById(backupVersion, backupTime, account.id!!)?.also {
                backupDao.updateBackupInfo(it.id, 2, "", it.driveId)
            }
        }
    }

    /**
     * The inner launch(Dispatchers.Default) call resolves to the coroutine builder on this scope,
     * not to this method, because it passes a dispatcher and a block.
     */
    fun launch(): Job {
        val scope = this
        return launch(Dispatchers.Default) {
            // runs again as long as resetFirstRun() is called while a pass is in progress
            while (firstRun) {
                // Cleared before the work so that a resetFirstRun() during the pass sets it back
                // to true and starts one more iteration.
                firstRun = false
                try {
                    // Checks every 10 ms until the init coroutine has written the row. It waits
                    // with no time limit if that write never finishes.
                    while (!backupStarted) {
                        delay(10)
                    }
                    // When syncing is not allowed, the row gets 2 and a "net" report, and backup()
                    // is not called. If the row is missing, nothing is written or reported.
                    if (!DriveManager.canSyncNow()) {
                        backupDao.getBackupById(backupVersion, backupTime, account.id!!)?.also {
                            backupDao.updateBackupInfo(
                                it.id,
                                2,
                                "",
                                it.driveId
                            )
                            CloudServiceReport.reportBackup(autoBackup, "net", "")
                        }
                    } else {
                        // Any exception from backup() or from the report call is caught below,
                        // including cancellation, because the catch takes Throwable.
                        backup()
                        CloudServiceReport.reportBackup(autoBackup, "success")
                    }
                } catch (t: Throwable) {
                    // Every failure is recorded and logged with the backupKey before it is mapped
                    // to a row value.
                    CrashReporter.recordError(t)
                    t.printStackTrace()
                    AppLogger.debug(
                        "BackupScope",
                        "backup error:$backupKey,${t.javaClass.name}:${t.message}"
                    )
                    // When the row lookup returns null, which is also the case behind "BackupBean
                    // not found", the whole mapping is skipped and no value or report is written.
                    backupDao.getBackupById(backupVersion, backupTime, account.id!!)?.also {
                        if (t is InterruptedIOException
                            || t is SocketException
                            || t is SSLException
                            || t is EOFException
                            || t is UnknownHostException // 网络问题
                            || t.message == "NetworkError"
                        ) {
                            // A network error after the file is on Drive with no pending flags
                            // still counts as success: the row gets 3 and a "success" report that
                            // carries the error message.
                            if (!TextUtils.isEmpty(it.driveId)
                                && !it.toBeUpdate
                                && !it.toBeRename
                                && !it.toBeDelete
                            ) {
                                backupDao.updateBackupInfo(
                                    it.id,
                                    3,
                                    "",
                                    it.driveId
                                )
                                CloudServiceReport.reportBackup(
                                    autoBackup,
                                    "success",
                                    t.message
                                )
                            } else {
                                // -1: no network connection
                                if(DriveManager.netType == -1){
                                    backupDao.updateBackupInfo(
                                        it.id,
                                        2,
                                        t.message ?: "netError",
                                        it.driveId
                                    )
                                    CloudServiceReport.reportBackup(autoBackup, "net",t.message ?: "netError")
                                }else{
                                    backupDao.updateBackupInfo(
                                        it.id,
                                        4,
                                        t.message ?: "netError",
                                        it.driveId
                                    )
                                    CloudServiceReport.reportBackup(autoBackup, "net", t.message ?: "netError")
                                }
                            }
                        } else if (t is CancellationException) {
                            // Cancellation follows the same rule as a network error: a row already
                            // on Drive with no pending work gets 3, otherwise 0 with an empty
                            // message and no report.
                            if (!TextUtils.isEmpty(it.driveId) &&
                                !it.toBeUpdate &&
                                !it.toBeRename &&
                                !it.toBeDelete
                            ) {
                                backupDao.updateBackupInfo(
                                    it.id,
                                    3,
                                    "",
                                    it.driveId
                                )
                                CloudServiceReport.reportBackup(
                                    autoBackup,
                                    "success",
                                    t.message
                                )
                            } else {
                                backupDao.updateBackupInfo(
                                    it.id,
                                    0,
                                    "",
                                    it.driveId
                                )
                            }
                        } else if (t is GoogleAuthIOException) {
                            // Authentication failures write 4 and set the shared is_auth_error
                            // preference, then report "auth".
                            backupDao.updateBackupInfo(
                                it.id,
                                4,
                                t.message ?: "AuthException",
                                it.driveId
                            )
                            // Only the flag is set here; the preference is read by other code.
                            AccountPrefs.putBoolean5("is_auth_error", true)
                            CloudServiceReport.reportBackup(
                                autoBackup,
                                "auth",
                                t.message
                            )
                        } else if (t is HttpResponseException && t.message != null && t.message!!.contains(
                                "File not found"
                            )
                        ) {
                            // A "File not found" reply from Drive saves the row as it is and
                            // queues another backup with the same version, time and autoBackup
                            // flag. No value is written through updateBackupInfo in this branch.
                            backupDao.insertBackup(it)
                            DriveBackupService.enqueueBackup(
                                backupVersion,
                                backupTime,
                                autoBackup
                            )
                        } else if (t is HttpResponseException && t.message != null && t.message!!.contains(
                                "storage"
                            )
                        ) {
                            // Matches any HTTP error whose message contains "storage". It is
                            // checked after the "File not found" branch, so a message containing
                            // both goes to the branch above.
                            backupDao.updateBackupInfo(
                                it.id,
                                4,
                                t.message!!,
                                it.driveId
                            )
                            CloudServiceReport.reportBackup(
                                autoBackup,
                                "storage",
                                t.message
                            )
                        } else if (t is RuntimeException
                                   && (t.message == "FileBean not found" || t.message == "NoteBean not found" || t.message == "BookmarkBean not found")
                        ) {
                            // These are the exact messages thrown in insert, rename and update
                            // when the source record is missing. The row is saved again without a
                            // new value or a report.
                            backupDao.insertBackup(it)
                        } else if (t is FileNotFoundException) {
                            // A missing local file is handled the same way. It is checked after
                            // the network list, which does not include FileNotFoundException.
                            backupDao.insertBackup(it)
                        } else {
                            // Any other error writes 4 with its message, or "unKnown" when the
                            // message is null, and reports "other".
                            backupDao.updateBackupInfo(
                                it.id,
                                4,
                                t.message ?: "unKnown",
                                it.driveId
                            )
                            CloudServiceReport.reportBackup(
                                autoBackup,
                                "other",
                                t.message
                            )
                        }
                    }
                }
            }
            // Runs once after the loop ends, whatever the outcome of the last pass.
            // last_backup_time is written only when listBackupsByPath returns null or an empty
            // list for this account.
            val beans = backupDao.listBackupsByPath(account.id!!)
            if (beans.isNullOrEmpty()) {
                withContext(Dispatchers.Main) {
                    AccountPrefs.putLong5(
                        "last_backup_time",
                        System.currentTimeMillis()
                    )
                }
            }

            // Runs on the main dispatcher after every launch(), so resumeTask receives this
            // backupKey even when the pass failed.
            withContext(Dispatchers.Main){
                DriveBackupService.resumeTask(backupKey)
            }

        }.also {
            scope.launchJob = it
        }
    }

    /**
     * Takes effect only while launch() is still inside its loop. A call after the loop has exited
     * is not picked up until launch() is called again.
     */
    fun resetFirstRun() {
        firstRun = true
    }

    /**
     * Returns the context of the private scope, so the init block, markNetError and launch all
     * start their coroutines in that scope.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    companion object
}
