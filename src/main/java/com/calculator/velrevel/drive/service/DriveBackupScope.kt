/*
 * Runs one Google Drive backup pass for a single backup row, found by userId and timestamp under
 * the signed-in account, on its own coroutine scope. Construction launches an IO job that loads or
 * creates that row and then raises isBackupRunning. startBackup polls that flag before touching
 * the row, so the two must run in that order. Each pass re-reads the row and picks delete, upload,
 * rename and content-update steps from its flags, writing numeric status codes through backupDao
 * before and after each Drive call. Failures are sorted by exception type into a status and a
 * report category, and the pass ends by handing accountKey to DriveBackupService.resumeTask.
 */
package com.calculator.velrevel.drive.service

import galbetor.AccountPrefs
import galbetor.CloudServiceReport
import galbetor.CrashReporter
import galbetor.DriveFileManager
import galbetor.FileDataRepository
import galbetor.FileExt
import galbetor.VelreVelDatabaseRepository
import galbetor.VelrevelLog
import galbetor.NoteBackupManager
import galbetor.StoragePaths
import galbetor.SyncBookmarkRepositoryImpl

import android.text.TextUtils

import com.calculator.velrevel.VelreVelApplication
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

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Implements CoroutineScope by delegating to scope below, so every launch in this class, including
 * the one in init, shares that scope's context. autoBackup is copied into isAutoBackup and is also
 * stored on the row.
 */
class DriveBackupScope(val userId: Int, val timestamp: Long, val account: GoogleSignInAccount, autoBackup: Boolean) :
    CoroutineScope {
    /**
     * The CoroutineScope factory adds a Job when the given context has none, so coroutines
     * launched here become children of that one Job.
     */
    private val scope = CoroutineScope(EmptyCoroutineContext)
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
    private val backupDao = VelreVelDatabaseRepository.getInstance()
    private val noteRepository = NoteBackupManager.getInstance()
    private val bookmarkRepository = SyncBookmarkRepositoryImpl.getInstance()

    /**
     * Set only by the init job, after the row has been saved; startBackup spins on it so that it
     * never reads the row before the row exists.
     */
    var isBackupRunning = false
    private var backupJob: Job? = null
    /**
     * Comma-joined key: account id "acc", userId 3 and timestamp 42 give "acc,3,42". It is used in
     * log lines and passed to DriveBackupService.resumeTask when the loop ends.
     */
    val accountKey = account.id + "," + userId + "," + timestamp
    /**
     * Starts true so the first startBackup pass runs; each pass clears it, and enableBackup sets
     * it again to request another pass.
     */
    var canBackup = true
    val isAutoBackup = autoBackup

    init {
        launch(Dispatchers.IO) {
            // The result of updateBackupDriveId is used as the existing row or null. On null, a
            // new BackupBean is built from the same account id, userId and timestamp, and the
            // auto-backup flag is overwritten on either path before the row is saved.
            val bean = backupDao.updateBackupDriveId(userId, timestamp, account.id!!) ?: BackupBean(
                account.id!!, userId, timestamp, isAutoBackup
            )
            bean.isAutoBackup = isAutoBackup
            backupDao.saveBackups(bean)
            VelrevelLog.debugFull("BackupScope", "start Backup:$bean")
            isBackupRunning = true
        }
    }

    /**
     * Launches the backup loop on IO and returns its Job. A pass runs while canBackup is true; if
     * enableBackup is called during a pass, the loop runs once more, otherwise the next check
     * reads getBackupState and leaves. Example: one enableBackup call mid-pass gives two passes,
     * then exit.
     */
    fun startBackup(): Job {
        return launch(Dispatchers.IO) {
            var backupState: Collection<*>? = null
            // Repeats while new backup requests keep arriving via enableBackup()
            while (true) {
                if (!canBackup) {
                    backupState = backupDao.getBackupState(account.id!!)
                    break
                }
                canBackup = false
                try {
                    // Waits in 10 ms steps for the init job; without this, a call made right after
                    // construction could look up the row before saveBackups has run.
                    while (!isBackupRunning) {
                        delay(10L)
                    }
                    // When canSyncNow returns false, no Drive call is made: the row gets status 2,
                    // the same code refreshBackupStatus writes, and a "net" report is sent only if
                    // the row is found.
                    if (!DriveManager.canSyncNow()) {
                        val bean = backupDao.updateBackupDriveId(userId, timestamp, account.id!!)
                        if (bean != null) {
                            backupDao.updateBackupInfo(bean.id, 2, "", bean.driveId)
                            CloudServiceReport.reportBackup(isAutoBackup, "net", "")
                        }
                    } else {
                        processPendingTasks()
                        CloudServiceReport.reportBackup(isAutoBackup, "success")
                    }
                } catch (e: Throwable) {
                    CrashReporter.recordException2(Exception("backup_scope", e))
                    e.printStackTrace()
                    VelrevelLog.debugFull("BackupScope", "backup error:$accountKey,${e.javaClass.name}:${e.message}")
                    // The row is looked up again after the failure; if the lookup returns null,
                    // nothing is written or reported for this pass.
                    val bean = backupDao.updateBackupDriveId(userId, timestamp, account.id!!)
                    if (bean != null) {
                        // Network failures are recognised by exception type or by the exact
                        // message "NetworkError".
                        val isNetworkError = e is InterruptedIOException || e is SocketException ||
                            e is SSLException || e is EOFException ||
                            e is UnknownHostException || e.message == "NetworkError"
                        if (isNetworkError) {
                            // A row that already has a driveId and no pending update, rename or
                            // delete flag has nothing left to send, so it is written as status 3
                            // and reported as success. Otherwise netType -1 picks status 2 and any
                            // other netType picks status 4.
                            if (!TextUtils.isEmpty(bean.driveId) && !bean.toBeUpdate && !bean.toBeRename && !bean.toBeDelete) {
                                backupDao.updateBackupInfo(bean.id, 3, "", bean.driveId)
                                CloudServiceReport.reportBackup(isAutoBackup, "success", e.message)
                            } else if (DriveManager.netType == -1) {
                                backupDao.updateBackupInfo(bean.id, 2, e.message ?: "netError", bean.driveId)
                                CloudServiceReport.reportBackup(isAutoBackup, "net", e.message ?: "netError")
                            } else {
                                backupDao.updateBackupInfo(bean.id, 4, e.message ?: "netError", bean.driveId)
                                CloudServiceReport.reportBackup(isAutoBackup, "net", e.message ?: "netError")
                            }
                        } else if (e is CancellationException) {
                            // Cancellation uses the same check as network errors; rows that fail
                            // it are set to status 0 with no report.
                            if ((!TextUtils.isEmpty(bean.driveId) && !bean.toBeUpdate) && !bean.toBeRename && !bean.toBeDelete) {
                                backupDao.updateBackupInfo(bean.id, 3, "", bean.driveId)
                                CloudServiceReport.reportBackup(isAutoBackup, "success", e.message)
                            } else {
                                backupDao.updateBackupInfo(bean.id, 0, "", bean.driveId)
                            }
                        } else if (e is GoogleAuthIOException) {
                            backupDao.updateBackupInfo(bean.id, 4, e.message ?: "AuthException", bean.driveId)
                            // Stores an auth-error flag in AccountPrefs in addition to marking the
                            // row as status 4.
                            AccountPrefs.putBoolean5("is_auth_error", true)
                            CloudServiceReport.reportBackup(isAutoBackup, "auth", e.message)
                        } else if (e is HttpResponseException && e.message?.contains("File not found") == true) {
                            backupDao.saveBackup(bean)
                            DriveBackupService.enqueueBackup(userId, timestamp, isAutoBackup)
                        } else if (e is HttpResponseException && e.message?.contains("storage") == true) {
                            backupDao.updateBackupInfo(bean.id, 4, e.message!!, bean.driveId)
                            CloudServiceReport.reportBackup(isAutoBackup, "storage", e.message)
                        } else if (e is RuntimeException &&
                            (e.message == "FileBean not found" ||
                                e.message == "NoteBean not found" ||
                                e.message == "BookmarkBean not found")
                        ) {
                            // A missing note, bookmark or file bean only saves the row and sends
                            // no report. A RuntimeException with message "File not found" matches
                            // none of these texts and is not a FileNotFoundException, so it
                            // reaches the last branch as status 4, "other".
                            backupDao.saveBackup(bean)
                        } else if (e is FileNotFoundException) {
                            backupDao.saveBackup(bean)
                        } else {
                            backupDao.updateBackupInfo(bean.id, 4, e.message ?: "unKnown", bean.driveId)
                            CloudServiceReport.reportBackup(isAutoBackup, "other", e.message)
                        }
                    }
                }
            }
            // last_backup_time is written only when getBackupState returned null or an empty
            // collection. Both this write and resumeTask run on the main dispatcher.
            if (backupState == null || backupState.isEmpty()) {
                withContext(Dispatchers.Main) {
                    AccountPrefs.putLong5("last_backup_time", System.currentTimeMillis())
                }
            }
            // Reached once the loop breaks, which happens even when the last pass failed, because
            // the catch above swallows every Throwable.
            withContext(Dispatchers.Main) {
                DriveBackupService.resumeTask(accountKey)
            }
        }.also { backupJob = it }
    }

    /**
     * Writes status 2 to the row without touching Drive; if the row is not found, nothing changes.
     */
    fun refreshBackupStatus(): Job {
        return launch(Dispatchers.IO) {
            val bean = backupDao.updateBackupDriveId(userId, timestamp, account.id!!)
            if (bean != null) {
                backupDao.updateBackupInfo(bean.id, 2, "", bean.driveId)
            }
        }
    }

    /**
     * Only raises the flag; a running startBackup loop sees it at its next check. If the loop has
     * already ended, nothing in this class starts another one.
     */
    fun enableBackup() {
        canBackup = true
    }

    /**
     * Runs the steps in a fixed order: delete, which ends the pass, then upload when driveId is
     * empty, then rename, then content update. The row is read again before each step because
     * earlier steps rewrite it, and a missing row throws "BackupBean not found".
     */
    private suspend fun processPendingTasks() = withContext(Dispatchers.IO) {
        // The Drive client is built once per pass from the signed-in account and shared by every
        // step.
        val driveService = DriveFileManager.buildDriveService(VelreVelApplication.getAppContext(), account)
        val toBeDeleted = backupDao.updateBackupDriveId(userId, timestamp, account.id!!)
            ?: throw RuntimeException("BackupBean not found")
        if (toBeDeleted.toBeDelete) {
            deleteFromDrive(driveService, toBeDeleted)
            return@withContext
        }
        // A freshly uploaded row gets its new driveId from uploadBean, which the rename and update
        // reads below then pick up.
        if (TextUtils.isEmpty(toBeDeleted.driveId)) {
            uploadBean(driveService, toBeDeleted)
        }

        val toBeRenamed = backupDao.updateBackupDriveId(userId, timestamp, account.id!!)
            ?: throw RuntimeException("BackupBean not found")
        if (toBeRenamed.toBeRename) {
            renameBean(driveService, toBeRenamed)
        }

        val toBeUpdated = backupDao.updateBackupDriveId(userId, timestamp, account.id!!)
            ?: throw RuntimeException("BackupBean not found")
        if (toBeUpdated.toBeUpdate) {
            updateBean(driveService, toBeUpdated)
        }
    }

    /**
     * A row that was never uploaded has an empty driveId, so only the local saveBackup runs.
     */
    private suspend fun deleteFromDrive(driveService: Drive, backupBean: BackupBean) {
        if (!TextUtils.isEmpty(backupBean.driveId)) {
            DriveFileManager.deleteFile(driveService, backupBean.driveId)
        }
        backupDao.saveBackup(backupBean)
        VelrevelLog.debugFull("BackupScope", "delete success:$accountKey")
    }

    /**
     * Sets status 1 with an empty driveId before uploading; if the upload throws, the catch in
     * startBackup writes the next code. fileType 0 sends the stored file itself; types 1 and 2
     * first serialise a note or bookmark to JSON. Any other fileType matches no branch, so nothing
     * is uploaded and the log line still runs.
     */
    private suspend fun uploadBean(driveService: Drive, backupBean: BackupBean) {
        backupDao.updateBackupInfo(backupBean.id, 1, "", "")
        when (backupBean.fileType) {
            0 -> {
                // A null result throws "FileBean not found", which startBackup handles by saving
                // the row.
                val fileBean = FileDataRepository.deleteFileById(backupBean.fileId)
                    ?: throw RuntimeException("FileBean not found")
                val sourcePath = fileBean.realFile.absolutePath ?: throw RuntimeException("File not found")
                // These string properties go to upsertFile with the file: id, modifyTime and
                // fileType come from the backup row, the rest from the file bean.
                val customProperties = HashMap<String, String>().apply {
                    put("id", backupBean.id)
                    put("modifyTime", backupBean.modifyTime.toString())
                    put("fileType", backupBean.fileType.toString())
                    put("parentId", fileBean.parentId.toString())
                    put("mimeType", fileBean.mimeType)
                    put("fileSize", fileBean.fileSize.toString())
                    put("beanFileType", fileBean.fileType.toString())
                    put("sourceFrom", fileBean.sourceFrom.toString())
                    put("modifyDate", fileBean.lastUpdate.toString())
                }
                val file = DriveFileManager.upsertFile(driveService, sourcePath, fileBean.name, customProperties, fileBean.path)
                // The id returned by upsertFile becomes the row's driveId, which later rename and
                // update steps pass back to Drive.
                backupDao.updateBackupInfo(backupBean.id, 3, "", file.id)
            }
            1 -> {
                val noteBean = noteRepository.loadNote(backupBean.fileId)
                    ?: throw RuntimeException("NoteBean not found")
                // The temporary file is named after the backup id, so id "b1" gives "b1.note" in
                // the drive cache dir; it is deleted only after upsertFile returns.
                val file = File(StoragePaths.getDriveCacheDir(), "${backupBean.id}.note")
                val noteContent = Gson().toJson(noteBean)
                FileExt.writeFile(file, noteContent)
                val customProperties = HashMap<String, String>().apply {
                    put("id", backupBean.id)
                    put("modifyTime", backupBean.modifyTime.toString())
                    put("fileType", backupBean.fileType.toString())
                }
                val uploadedFile = DriveFileManager.upsertFile(driveService, file.absolutePath, file.name, customProperties)
                file.delete()
                backupDao.updateBackupInfo(backupBean.id, 3, "", uploadedFile.id)
            }
            2 -> {
                val bookmarkBean = bookmarkRepository.getBookmarkById(backupBean.fileId)
                    ?: throw RuntimeException("BookmarkBean not found")
                // Same temporary-file flow as for notes, with a ".bookmark" suffix.
                val file = File(StoragePaths.getDriveCacheDir(), "${backupBean.id}.bookmark")
                val bookmarkContent = Gson().toJson(bookmarkBean)
                FileExt.writeFile(file, bookmarkContent)
                val customProperties = HashMap<String, String>().apply {
                    put("id", backupBean.id)
                    put("modifyTime", backupBean.modifyTime.toString())
                    put("fileType", backupBean.fileType.toString())
                }
                val uploadedFile = DriveFileManager.upsertFile(driveService, file.absolutePath, file.name, customProperties)
                file.delete()
                backupDao.updateBackupInfo(backupBean.id, 3, "", uploadedFile.id)
            }
        }
        VelrevelLog.debugFull("BackupScope", "backup success:$accountKey")
    }

    /**
     * Sets status 5 first and status 3 when done, keeping the same driveId throughout.
     */
    private suspend fun renameBean(driveService: Drive, backupBean: BackupBean) {
        backupDao.updateBackupInfo(backupBean.id, 5, "", backupBean.driveId)
        // Only fileType 0 items are sent to Drive here. Notes and bookmarks return to state 3 at
        // once.
        if (backupBean.fileType == 0) {
            val fileBean = FileDataRepository.deleteFileById(backupBean.fileId)
                ?: throw RuntimeException("FileBean not found")
            val sourcePath = fileBean.realFile.absolutePath ?: throw RuntimeException("File not found")
            val customProperties = HashMap<String, String>().apply {
                put("id", backupBean.id)
                put("modifyTime", backupBean.modifyTime.toString())
                put("fileType", backupBean.fileType.toString())
                put("parentId", fileBean.parentId.toString())
                put("mimeType", fileBean.mimeType)
                put("fileSize", fileBean.fileSize.toString())
                put("beanFileType", fileBean.fileType.toString())
                put("sourceFrom", fileBean.sourceFrom.toString())
                put("modifyDate", fileBean.lastUpdate.toString())
            }
            // Sends the new name, path and properties to the existing Drive file at driveId; the
            // row's driveId stays unchanged.
            DriveFileManager.updateFileMetadata(driveService, backupBean.driveId, sourcePath, fileBean.name, customProperties, fileBean.path)
            // removeBackupByDriveId is given backupBean.id, in both branches, before status 3 is
            // written.
            backupDao.removeBackupByDriveId(backupBean.id)
            backupDao.updateBackupInfo(backupBean.id, 3, "", backupBean.driveId)
        } else {
            backupDao.removeBackupByDriveId(backupBean.id)
            backupDao.updateBackupInfo(backupBean.id, 3, "", backupBean.driveId)
        }
        VelrevelLog.debugFull("BackupScope", "rename success:$accountKey")
    }

    /**
     * Replaces the content of the Drive file at driveId, marking status 5 during the work and 3
     * after. Only the fileType 0 branch adds backupVersion to the properties.
     */
    private suspend fun updateBean(driveService: Drive, backupBean: BackupBean) {
        backupDao.updateBackupInfo(backupBean.id, 5, "", backupBean.driveId)
        when (backupBean.fileType) {
            0 -> {
                val fileBean = FileDataRepository.deleteFileById(backupBean.fileId)
                    ?: throw RuntimeException("FileBean not found")
                val sourcePath = fileBean.realFile?.absolutePath ?: throw RuntimeException("File not found")
                val customProperties = HashMap<String, String>().apply {
                    put("id", backupBean.id)
                    put("modifyTime", backupBean.modifyTime.toString())
                    put("backupVersion", backupBean.backupVersion.toString())
                    put("fileType", backupBean.fileType.toString())
                    put("parentId", fileBean.parentId.toString())
                    put("mimeType", fileBean.mimeType)
                    put("fileSize", fileBean.fileSize.toString())
                    put("beanFileType", fileBean.fileType.toString())
                    put("sourceFrom", fileBean.sourceFrom.toString())
                    put("modifyDate", fileBean.lastUpdate.toString())
                }
                DriveFileManager.replaceFileContent(driveService, backupBean.driveId, sourcePath, fileBean.name, customProperties, fileBean.path)
                // clearBackupByDriveId is given backupBean.id, then status 3 is written with the
                // unchanged driveId; the same pair follows in the note and bookmark branches.
                backupDao.clearBackupByDriveId(backupBean.id)
                backupDao.updateBackupInfo(backupBean.id, 3, "", backupBean.driveId)
            }
            1 -> {
                val noteBean = noteRepository.loadNote(backupBean.fileId) ?: throw RuntimeException("NoteBean not found")
                val file = File(StoragePaths.getDriveCacheDir(), "${backupBean.id}.note")
                val noteContent = Gson().toJson(noteBean)
                FileExt.writeFile(file, noteContent)
                val customProperties = HashMap<String, String>().apply {
                    put("id", backupBean.id)
                    put("modifyTime", backupBean.modifyTime.toString())
                    put("fileType", backupBean.fileType.toString())
                }
                // The JSON temporary file is rewritten from the current note, then replaces the
                // Drive content under the same file name that the upload used.
                DriveFileManager.replaceFileContent(driveService, backupBean.driveId, file.absolutePath, file.name, customProperties)
                file.delete()
                backupDao.clearBackupByDriveId(backupBean.id)
                backupDao.updateBackupInfo(backupBean.id, 3, "", backupBean.driveId)
            }
            2 -> {
                val bookmarkBean = bookmarkRepository.getBookmarkById(backupBean.fileId)
                    ?: throw RuntimeException("BookmarkBean not found")
                val file = File(StoragePaths.getDriveCacheDir(), "${backupBean.id}.bookmark")
                val bookmarkContent = Gson().toJson(bookmarkBean)
                FileExt.writeFile(file, bookmarkContent)
                val customProperties = HashMap<String, String>().apply {
                    put("id", backupBean.id)
                    put("modifyTime", backupBean.modifyTime.toString())
                    put("fileType", backupBean.fileType.toString())
                }
                // The bookmark branch follows the note branch, deleting its temporary file only
                // after replaceFileContent returns.
                DriveFileManager.replaceFileContent(driveService, backupBean.driveId, file.absolutePath, file.name, customProperties)
                file.delete()
                backupDao.clearBackupByDriveId(backupBean.id)
                backupDao.updateBackupInfo(backupBean.id, 3, "", backupBean.driveId)
            }
        }
        VelrevelLog.debugFull("BackupScope", "update success:$accountKey")
    }

    companion object
}
