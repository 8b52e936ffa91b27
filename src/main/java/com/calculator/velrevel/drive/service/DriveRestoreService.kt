/*
 * Restores the user's Google Drive backups of files, notes and bookmarks into local storage from a
 * foreground service. startRestore sends an intent with action_type 1, and onStartCommand then
 * creates one RestoreWorker. Its coroutine lists the Drive files and picks those whose local copy
 * is missing or older. It then downloads each one to a cache file, hands it to the matching
 * repository and records a BackupBean for it. Progress lives in the companion fields totalCount
 * and restoredCount and is pushed to a single listener; failures set flags and a retry counter in
 * AccountPrefs and are reported through CloudServiceReport.
 */
package com.calculator.velrevel.drive.service

import galbetor.AccountPrefs
import galbetor.AnalyticsReporter
import galbetor.AppLogger
import galbetor.CloudServiceReport
import galbetor.CrashReporter
import galbetor.DriveFileManager
import galbetor.FileCountRecord
import galbetor.FileDataRepository
import galbetor.FileEntityManager2
import galbetor.VelreVelDatabaseRepository
import galbetor.KeepAliveNotifications
import galbetor.LogStorage
import galbetor.Logger3
import galbetor.NoteBackupManager
import galbetor.SyncBookmarkRepositoryImpl
import galbetor.readTextOrNull

import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder

import androidx.core.app.ServiceCompat

import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.R
import com.calculator.velrevel.browser.data.BookmarkEntity
import com.calculator.velrevel.drive.DriveManager
import com.calculator.velrevel.drive.bean.BackupBean
import com.calculator.velrevel.drive.utils.GoogleLoginHelper
import com.calculator.velrevel.note.data.NoteBean
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAuthIOException
import com.google.api.services.drive.Drive
import com.google.gson.Gson

import java.io.EOFException
import java.io.File
import java.io.InterruptedIOException
import java.net.SocketException
import java.net.UnknownHostException

import javax.net.ssl.SSLException

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

/**
 * A started, non-bindable service; the companion holds the state that outlives any one worker and
 * is read by callers.
 */
class DriveRestoreService : Service() {

    /**
     * Owns a scope built from an empty context, so the launched job has no parent and is cancelled
     * through cancelRestore rather than with the service; being inner, it calls the service's
     * stopSelf and handleRestoreError directly.
     */
    inner class RestoreWorker : CoroutineScope {
        private val scope = CoroutineScope(EmptyCoroutineContext)
        override val coroutineContext: CoroutineContext
            get() = scope.coroutineContext

        private val backupDao = VelreVelDatabaseRepository.getInstance()
        private val noteDao = NoteBackupManager.getInstance()
        private val bookmarkDao = SyncBookmarkRepositoryImpl.getInstance()

        fun launchRestore(): Job {
            // Runs on IO; whichever path it takes, the finally block calls stopSelf, so every
            // launch ends the service.
            return launch(Dispatchers.IO) {
                AppLogger.debugFull(
                    "DriveRestoreService",
                    "restore start"
                )
                try {
                    // Checked up front so an offline start records need_network_restore and ends
                    // without touching the account or Drive.
                    if (DriveManager.canSyncNow()) {
                        restoreFiles()
                    } else {
                        AccountPrefs.putBoolean5(
                            "need_network_restore",
                            true
                        )
                        CloudServiceReport.reportRestore("net", "")
                        stopSelf()
                        return@launch
                    }
                } catch (e: Throwable) {
                    // Cancellation is rethrown so cancelRestore ends the job instead of being
                    // recorded as a failure.
                    if (e is CancellationException) throw e
                    CrashReporter.recordException2(
                        Exception(
                            "restore_service_start",
                            e
                        )
                    )
                    e.printStackTrace()
                    AppLogger.debugFull(
                        "DriveRestoreService",
                        "restore error:" + e.message
                    )
                    // Errors reaching here escaped the per-file handling in restoreFiles, such as
                    // "need login", a failed listing, or a missing modifyTime or non-numeric
                    // fileType in the first pass. Non-network errors set need_retry_restore, and
                    // also is_auth_error for auth failures. Network errors set
                    // need_network_restore when netType is -1 and ask for a retry otherwise.
                    // Unlike handleRestoreError, this path does not bump retry_restore_count.
                    if (e !is InterruptedIOException &&
                        e !is SocketException &&
                        e !is SSLException &&
                        e !is EOFException &&
                        e !is UnknownHostException &&
                        e.message != "NetworkError"
                    ) {
                        if (e is GoogleAuthIOException) {
                            //需要重试
                            AccountPrefs.putBoolean5("need_retry_restore", true)
                            //标记是否是认证失败
                            AccountPrefs.putBoolean5("is_auth_error", true)
                            CloudServiceReport.reportRestore("auth", e.message)
                        } else {
                            //需要重试
                            AccountPrefs.putBoolean5("need_retry_restore", true)
                            CloudServiceReport.reportRestore("other", e.message)
                        }
                    } else if (DriveManager.netType == -1) {
                        //需要等待网络
                        AccountPrefs.putBoolean5("need_network_restore", true)
                        CloudServiceReport.reportRestore("net", "")
                    } else {
                        //需要重试
                        AccountPrefs.putBoolean5("need_retry_restore", true)
                        CloudServiceReport.reportRestore("net", e.message)
                    }
                } finally {
                    stopSelf()
                }
            }
        }

        /**
         * Accepts only a bare name: for "a/b.txt", File(...).name is "b.txt", which differs, so it
         * throws and no path outside the drive cache directory is built.
         */
        private fun prepareBackupFile(fileName: String): File {
            if (fileName.isEmpty() || fileName == "." || fileName == ".." ||
                File(fileName).name != fileName
            ) {
                throw IllegalArgumentException("invalid file name: $fileName")
            }
            val backupFile = File(LogStorage.getDriveCacheDir(), fileName)
            // Published in the companion so handleRestoreError can delete a partly written
            // download; any stale copy with the same name is removed before the new download.
            Companion.backupFile = backupFile
            if (backupFile.exists()) {
                backupFile.delete()
            }
            return backupFile
        }

        /**
         * Restore is needed when there is no backup record, when the Drive copy's modifyTime is
         * newer than the recorded one (remote 2000 against recorded 1500 gives true), or when the
         * recorded local bookmark id no longer resolves; the !! throws if the Drive file lacks
         * modifyTime.
         */
        private suspend fun checkBookmarkNeedsRestore(
            file: com.google.api.services.drive.model.File,
            backup: BackupBean?
        ): Boolean {
            if (backup == null) return true
            if (file.appProperties["modifyTime"]!!.toLong() > backup.modifyTime) return true
            return bookmarkDao.getBookmarkById(backup.fileId) == null
        }

        /**
         * Same rule as the bookmark check, with the local-side test being whether
         * FileDataRepository.deleteFileById(backup.fileId) returns null.
         */
        private suspend fun checkFileNeedsRestore(
            file: com.google.api.services.drive.model.File,
            backup: BackupBean?
        ): Boolean {
            if (backup == null) return true
            if (file.appProperties["modifyTime"]!!.toLong() > backup.modifyTime) return true
            return FileDataRepository.deleteFileById(backup.fileId) == null
        }

        /**
         * Same rule for notes, testing whether loadNote finds the recorded local note id.
         */
        private suspend fun checkNoteNeedsRestore(
            file: com.google.api.services.drive.model.File,
            backup: BackupBean?
        ): Boolean {
            if (backup == null) return true
            if (file.appProperties["modifyTime"]!!.toLong() > backup.modifyTime) return true
            return noteDao.loadNote(backup.fileId) == null
        }

        /**
         * Records which local item a Drive file became: fileType follows the when branches in
         * restoreFiles (0 file, 1 note, 2 bookmark), and localFileId is the id the repository
         * returned.
         */
        private suspend fun saveRestoredBackup(
            account: GoogleSignInAccount,
            file: com.google.api.services.drive.model.File,
            backup: BackupBean?,
            fileType: Int,
            localFileId: Long
        ) {
            val newBackup = BackupBean(
                account.id!!,
                fileType,
                localFileId,
                false,
                3,
                "",
                file.id,
                file.appProperties["modifyTime"]!!.toLong()
            )

            // Reusing an existing record's id targets that record; a new one is keyed by the
            // appProperties id, the same value getBackupsByDriveId is queried with.
            if (backup != null) {
                newBackup.id = backup.id
            } else {
                newBackup.id = file.appProperties["id"]!!
            }

            backupDao.saveBackups(newBackup)
        }

        private suspend fun restoreFile(
            drive: Drive,
            account: GoogleSignInAccount,
            file: com.google.api.services.drive.model.File,
            backup: BackupBean?
        ) {
            // The Drive description must be JSON holding oriPath; if it is missing or malformed,
            // JSONObject throws before any download and the per-file handler in restoreFiles takes
            // over.
            val filePath = JSONObject(file.description).getString("oriPath")
            val cacheFile = prepareBackupFile(file.name)
            DriveFileManager.downloadFile(drive, file.id, cacheFile.absolutePath)

            // The counters only look at whether the cache file exists after the download.
            if (cacheFile.exists()) {
                FileCountRecord.incrementRealFileCount()
            } else {
                AnalyticsReporter.trackRealFileAddFail()
            }

            // A null result from the entity manager ends this file's restore without writing a
            // backup record.
            val fileTable = FileEntityManager2.getInstance()
                .downloadFile(cacheFile, filePath, file) ?: return

            saveRestoredBackup(account, file, backup, 0, fileTable.id)
            AppLogger.debugFull(
                "DriveRestoreService",
                "restore file:" + file.name + "," + file.appProperties + "," + file.description
            )
        }

        private suspend fun restoreBookmark(
            drive: Drive,
            account: GoogleSignInAccount,
            file: com.google.api.services.drive.model.File,
            backup: BackupBean?
        ) {
            // The cache name is built from the Drive id rather than the Drive name, so it passes
            // prepareBackupFile's bare-name check.
            val cacheFile = prepareBackupFile(file.id + ".bookmark")
            DriveFileManager.downloadFile(drive, file.id, cacheFile.absolutePath)

            // If the download left nothing readable, the bookmark is skipped with no record;
            // otherwise a new entity is built from url, title and timeStamp only, and the id
            // returned by insertBookmarkRecord is recorded.
            val jsonText = cacheFile.readTextOrNull() ?: return
            val bookmark = Gson().fromJson(jsonText, BookmarkEntity::class.java)
            cacheFile.delete()

            val newBookmark = BookmarkEntity(bookmark.url, bookmark.title, bookmark.timeStamp)
            val bookmarkId = bookmarkDao.insertBookmarkRecord(newBookmark)

            saveRestoredBackup(account, file, backup, 2, bookmarkId)
            AppLogger.debugFull(
                "DriveRestoreService",
                "restore bookmark:" + file.name + "," + file.appProperties + "," + file.description
            )
        }

        private suspend fun restoreNote(
            drive: Drive,
            account: GoogleSignInAccount,
            file: com.google.api.services.drive.model.File,
            backup: BackupBean?
        ) {
            val cacheFile = prepareBackupFile(file.id + ".note")
            DriveFileManager.downloadFile(drive, file.id, cacheFile.absolutePath)

            // Same flow as bookmarks; insertNotes returns a list of ids, and with one note passed
            // the first entry is its id.
            val jsonText = cacheFile.readTextOrNull() ?: return
            val note = Gson().fromJson(jsonText, NoteBean::class.java)
            cacheFile.delete()

            val newNote = NoteBean(note.title, note.content, note.editTemp)
            val noteId = noteDao.insertNotes(newNote)[0]

            saveRestoredBackup(account, file, backup, 1, noteId)
            AppLogger.debugFull(
                "DriveRestoreService",
                "restore note:" + file.name + "," + file.appProperties + "," + file.description
            )
        }

        /**
         * Works in two passes: the first decides which Drive files need restoring and publishes
         * the total, and the second restores them one by one so progress is reported against that
         * total.
         */
        private suspend fun restoreFiles() {
            val account = GoogleLoginHelper.getValidAccount(VelreVelApplication.getContext())
                ?: throw RuntimeException("need login")
            val drive = DriveFileManager.buildDriveService(VelreVelApplication.getContext(), account)

            // Rechecked because getting the account and building the Drive client happen after the
            // check in launchRestore.
            if (!DriveManager.canSyncNow()) {
                AccountPrefs.putBoolean5(
                    "need_network_restore", true
                )
                CloudServiceReport.reportRestore("net", "")
                return
            }

            // A null listing ends the run with no report; the finally in launchRestore still stops
            // the service.
            val fileList = DriveFileManager.listAllFiles(drive) ?: return
            val filesToRestore = mutableListOf<com.google.api.services.drive.model.File>()

            for (file in fileList.files) {
                // isActive checks between files let cancelRestore stop the loop at a file
                // boundary.
                if (!isActive) return

                AppLogger.debugFull(
                    "DriveRestoreService",
                    file.name + "," + file.appProperties + "," + file.description
                )

                // Files lacking fileType or id are skipped, and unknown fileType values map to
                // false below; a non-numeric fileType throws and ends the whole run through
                // launchRestore's catch.
                val fileType = file.appProperties["fileType"]?.toInt() ?: continue
                val driveFileId = file.appProperties["id"] ?: continue
                val backup = backupDao.getBackupsByDriveId(driveFileId)

                val needRestore = when (fileType) {
                    0 -> checkFileNeedsRestore(file, backup)
                    1 -> checkNoteNeedsRestore(file, backup)
                    2 -> checkBookmarkNeedsRestore(file, backup)
                    else -> false
                }

                if (needRestore) {
                    filesToRestore.add(file)
                }
            }

            // Switches to Main before setting the shared total and calling the listener; an empty
            // list also shows a toast.
            withContext(Dispatchers.Main) {
                totalCount = filesToRestore.size
                if (totalCount == 0) {
                    Logger3.showToast(R.string.cloud_service_no_files_restored)
                }
                listener?.invoke(totalCount, restoredCount)
            }

            // Each file has its own try, so a failure is handled and the loop moves on. A return
            // inside the try still runs the finally, so the file being checked is counted before
            // the loop exits.
            for (file in filesToRestore) {
                try {
                    if (!isActive) return

                    // Checked before every download, so a network lost midway sets
                    // need_network_restore and stops, leaving the rest for a later run.
                    if (!DriveManager.canSyncNow()) {
                        AccountPrefs.putBoolean5(
                            "need_network_restore", true
                        )
                        CloudServiceReport.reportRestore("net", "")
                        return
                    }

                    val fileType = file.appProperties["fileType"]?.toInt()
                    val driveFileId = file.appProperties["id"]
                    if (fileType != null && driveFileId != null) {
                        val backup = backupDao.getBackupsByDriveId(driveFileId)

                        when (fileType) {
                            0 -> restoreFile(drive, account, file, backup)
                            1 -> restoreNote(drive, account, file, backup)
                            2 -> restoreBookmark(drive, account, file, backup)
                        }
                    }

                    CloudServiceReport.reportRestore("success")
                } catch (e: Throwable) {
                    if (e is CancellationException) throw e
                    e.printStackTrace()
                    AppLogger.debugFull(
                        "DriveRestoreService",
                        "restore error:" + e.message
                    )
                    handleRestoreError(e, drive, file)
                } finally {
                    // Every processed file counts, whether it succeeded or not
                    withContext(Dispatchers.Main) {
                        // After the range-error branch of handleRestoreError, which has already
                        // decremented both counters, this increment nets to zero while the total
                        // drops by one, for example 3 of 10 becomes 3 of 9.
                        restoredCount++
                        listener?.invoke(totalCount, restoredCount)
                    }
                }
            }
        }
    }

    /**
     * Not bindable; callers use startRestore and the companion listener instead.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // Without storage permission the service stops itself as soon as it is created.
        if (!LogStorage.hasStoragePermission()) {
            AppLogger.debugFull(msg = "无存储权限，stop service " +
                    DriveRestoreService::class.java.simpleName)
            stopSelf()
        }
    }

    /**
     * Clears the shared progress, sends (0, 0) to the listener and drops currentWorker so the next
     * startRestore can create a new worker.
     */
    override fun onDestroy() {
        super.onDestroy()
        AppLogger.debugFull(msg = "云备份（恢复）服务销毁")
        totalCount = 0
        restoredCount = 0
        listener?.invoke(0, restoredCount)
        currentWorker = null
    }

    /**
     * Enters the foreground on every start, including starts with a null intent, which return
     * before any work; only action_type 1, as sent by startRestore, starts a restore.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        AppLogger.debugFull(msg = "云备份（恢复）服务启动")
        startForegroundNotification()
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId)
        }
        if (intent.getIntExtra("action_type", -1) == 1) {
            // currentWorker stays set until onDestroy, so a second request during a restore only
            // shows a toast; a fresh restore first clears the network and retry flags and the
            // retry count.
            if (currentWorker == null) {
                //需要等待网络的标记
                AccountPrefs.putBoolean5(
                    "need_network_restore",
                    false
                )
                //需要重试的标记
                AccountPrefs.putBoolean5(
                    "need_retry_restore",
                    false
                )
                //已重试次数
                AccountPrefs.putInt3(
                    "retry_restore_count", 0
                )
                currentWorker = RestoreWorker()
                currentWorker!!.launchRestore()
            } else {
                Logger3.showToast(R.string.cloud_service_already_restore)
            }
        }
        return START_STICKY
    }

    private fun startForegroundNotification() {
        try {
            // A failure to enter the foreground is only logged, and onStartCommand continues.
            ServiceCompat.startForeground(
                this, 1,
                KeepAliveNotifications.buildKeepAliveNotification(baseContext, false),
                1073741824
            )
            AppLogger.debugFull(msg = "云备份（恢复）服务绑定前台通知成功")
        } catch (e: Exception) {
            AppLogger.debugFull(msg = "云备份（恢复）服务绑定前台通知异常：${e.message}")
        }
    }

    /**
     * Deletes the partial cache file recorded by prepareBackupFile, then sorts the failure into
     * AccountPrefs flags, retry_restore_count and a CloudServiceReport entry.
     */
    private fun handleRestoreError(
        e: Throwable,
        drive: Drive,
        file: com.google.api.services.drive.model.File
    ) {
        backupFile?.let { if (it.exists()) it.delete() }
        // Same network test as the catch in launchRestore, including any exception whose message
        // is exactly "NetworkError".
        val isNetworkError = e is InterruptedIOException ||
                e is SocketException ||
                e is SSLException ||
                e is EOFException ||
                e is UnknownHostException ||
                e.message == "NetworkError"

        if (isNetworkError) {
            val netType = DriveManager.netType
            // With netType -1 the error sets need_network_restore without touching the retry
            // count; any other netType counts as a retry.
            if (netType == -1) {
                //需要等待网络
                AccountPrefs.putBoolean5(
                    "need_network_restore",
                    true
                )
                CloudServiceReport.reportRestore("net", "")
            } else {
                //需要重试
                AccountPrefs.putBoolean5(
                    "need_retry_restore",
                    true
                )
                AccountPrefs.putInt3(
                    "retry_restore_count",
                    AccountPrefs.getInt(
                        "retry_restore_count", 0
                    ) + 1
                )
                CloudServiceReport.reportRestore("net", e.message)
            }
        } else if (e is GoogleAuthIOException) {
            //需要重试
            AccountPrefs.putBoolean5(
                "need_retry_restore",
                true
            )
            AccountPrefs.putInt3(
                "retry_restore_count",
                AccountPrefs.getInt(
                    "retry_restore_count", 0) + 1
            )
            //标记是否是认证失败
            AccountPrefs.putBoolean5("is_auth_error", true)
            CloudServiceReport.reportRestore("auth", e.message)
        } else if (e.message?.contains("Request range not satisfiable") == true) {
            // Delete the file from drive
            try {
                DriveFileManager.deleteFile(drive, file.id)
            } catch (e2: Throwable) {
                e2.printStackTrace()
                // Do not report, just log
            }
            totalCount--
            restoredCount--
        } else {
            //需要重试
            AccountPrefs.putBoolean5(
                "need_retry_restore",
                true
            )
            AccountPrefs.putInt3(
                "retry_restore_count",
                AccountPrefs.getInt(
                    "retry_restore_count", 0) + 1
            )
            CloudServiceReport.reportRestore("other", e.message)
        }
    }

    /**
     * State shared across service instances and with UI callers.
     */
    companion object {
        /**
         * Non-null while a restore is in progress, from onStartCommand until onDestroy.
         */
        private var currentWorker: RestoreWorker? = null
        var restoredCount = 0
        var totalCount = 0
        /**
         * A single listener that receives (totalCount, restoredCount).
         */
        var listener: ((Int, Int) -> Unit)? = null
        var backupFile: File? = null

        /**
         * Cancels the worker's scope; the job's finally then stops the service.
         */
        fun cancelRestore() {
            currentWorker?.cancel()
        }

        /**
         * Replaces any previous listener and replays current progress at once, so the caller does
         * not wait for the next update.
         */
        fun registerListener(listener: (Int, Int) -> Unit) {
            this.listener = listener
            this.listener?.invoke(totalCount, restoredCount)
        }

        fun clearListener() {
            listener = null
        }
        /**
         * Does nothing without storage permission, and action_type 1 is the value onStartCommand
         * looks for. On Android O and later the start goes through startForegroundService, and any
         * exception from it is swallowed, so the restore then does not start and nothing reports
         * it.
         */
        fun startRestore() {
            if (LogStorage.hasStoragePermission()) {
                val intent = Intent(
                    VelreVelApplication.getContext(),
                    DriveRestoreService::class.java
                )
                intent.putExtra(
                    "action_type",
                    1
                )
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    try {
                        VelreVelApplication.getContext()
                            .startForegroundService(intent)
                    } catch (ignore: Exception) {

                    }
                } else {
                    VelreVelApplication.getContext().startService(intent)
                }
            }
        }
    }
}
