package com.calculator.velrevel.filemgr.work

import galbetor.DownloadManager3
import galbetor.FileCountRecord
import galbetor.FileDataRepository
import galbetor.HideFileRepository
import galbetor.LogStorage
import galbetor.ServiceLocator

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.drive.DriveManager

import kotlinx.coroutines.coroutineScope

/**
 * WorkManager worker that runs a restore check for hidden files,
 * then syncs files and reinitializes the drive manager.
 */
class RestoreCheckWork(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        return coroutineScope {
            try {
                // Initialize file counts
                FileCountRecord.initFileCounts()

                val isLowSpace = LogStorage.checkLowSpace()

                // The restore writes records and backups, so it runs only while space is not low.
                if (!isLowSpace) {
                    // Counts are read before any restore so the report can compare them with the
                    // later state.
                    val beforeReal = FileCountRecord.realFileCount
                    val beforeApp = FileCountRecord.appFileCount

                    // Scan local velrevel directories
                    val localFiles = HideFileRepository.scanVelrevelFiles()
                    // Both scan results are shared by the restore, the cleanup and the report.
                    val remoteFiles = FileDataRepository.countRecycledFiles()

                    // Restore DB entries from the scanned files
                    val dbRestored = HideFileRepository.restoreDbEntries(localFiles, remoteFiles)

                    // Clean up lost file entries
                    HideFileRepository.cleanLoseFileEntries(localFiles, remoteFiles)

                    // Report restore statistics
                    HideFileRepository.reportRestoreResult(
                        localFiles, remoteFiles,
                        beforeApp, beforeReal, dbRestored,
                        0
                    )
                }
            } catch (e: Exception) {
                // Exceptions from the restore block are only logged, so the sync, cache clear and
                // drive reinitialization below still run after a failed restore.
                e.printStackTrace()
            }

            // Sync files
            ServiceLocator.instance.syncFiles()

            // Clear download cache
            DownloadManager3.getInstance()?.clearCache()

            // Reinitialize the drive manager
            DriveManager.initialize(VelreVelApplication.appContext)

            // Always reports success, even when the restore step threw, so WorkManager does not
            // retry this work.
            Result.success()
        }
    }

    companion object {

    }
}
