/*
 * Runs, as a WorkManager job, the move of an earlier space's data into the current space, and lets
 * a screen learn when that job succeeded. startMigration enqueues the worker as unique work tagged
 * "ComeOldSpaceEvent" and passes it the current password. doWork pauses the two file observers,
 * stops network and backup activity, and then runs its private steps in a fixed order: unlock,
 * close the databases, clear, move the files, delete the old folder, reopen, migrate. observeEnd
 * watches the same tag and calls its callback only once the first matching job has succeeded.
 */
package com.calculator.velrevel.calculator.newspace

import galbetor.DbFileObserver
import galbetor.DeleteFileObserver
import galbetor.FileUtils2.moveFile
import galbetor.VelrevelLog
import galbetor.HttpClients
import galbetor.StoragePaths
import galbetor.createIfMissing
import galbetor.toFile
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.calculator.velrevel.db.VelreVelDatabase
import com.calculator.velrevel.db.OldDataBase
import com.calculator.velrevel.drive.service.DriveBackupService
import java.io.File

/**
 * 搬老space 进当前space
 */
class ComeOldSpace(context: Context, workerParameters: WorkerParameters) :
    CoroutineWorker(context, workerParameters) {

    /**
     * Resets the database singleton and asks for it again, so it is reopened on the database file
     * that moveOldFiles has just put at the current path.
     */
    private fun initDatabases() {
        VelreVelDatabase.reset()
        VelreVelDatabase.getInstance()

    }

    private suspend fun prepareSpace() {
        SpaceManager.migrateOldDatabase()

    }

    /**
     * Both databases are closed before any file is cleared or moved, so neither keeps a handle on
     * files that are about to change place.
     */
    private fun closeDatabases() {
        VelreVelDatabase.reset()

        OldDataBase.closeDatabase()
    }

    /**
     * Deletes the folder that held the earliest database file. A null path passes null through to
     * the delete call.
     */
    private fun applyParentDir() {
        val dbPath = SpaceManager.getEarliestDbPath()
        val database = dbPath?.toFile()
        SpaceManager.deleteFileIfPresent(database?.parentFile)
    }

    private fun cleanupSpace() = SpaceManager.clearSpaceData()

    /**
     * Does nothing unless SpaceManager says a new space is needed and the input holds "curr_pwd".
     * It runs while the databases are still open, before closeDatabases.
     */
    private suspend fun unlockOldSpace() {
        if (!SpaceManager.needCreateNewSpace()) return
        val pwd = inputData.getString("curr_pwd") ?: return
        SpaceManager.moveDataIntoSpace(pwd, false)
    }

    /**
     * Returns at once if there is no earliest space folder. The "files" subfolder, the warning
     * text and the database are each moved into the current space, and the last two only when
     * their source is non-null. A missing source is logged as "null".
     */
    private fun moveOldFiles() {
        val oldRoot = SpaceManager.getEarliestSpaceFolder() ?: return
        val fileRoot = File(oldRoot, "files")
        val targetDir = File(StoragePaths.getFilesVelrevelPath())
        if(!targetDir.exists()){
            targetDir.mkdirs()
        }
        val moveFileResult = fileRoot.moveFile(targetDir)
        VelrevelLog.d("CreateNewSpace-cos", "老空间文件移到当前空间：$moveFileResult")
        val warnTxtFile = SpaceManager.getEarliestWarningFile()
        val warnFile = StoragePaths.getDeleteWarningFile()
        if(!warnFile.exists()){
            targetDir.createIfMissing()
        }
        val moveTxtResult = warnTxtFile?.let { it.moveFile(warnFile) }
        VelrevelLog.d("CreateNewSpace-cos", "老空间密码txt移到当前空间：$moveTxtResult")
        val database = SpaceManager.getEarliestDbFile()
        val currentDb = File(StoragePaths.getDbFilePath())
        val moveDbResult = database?.let { it.moveFile(currentDb) }
        VelrevelLog.d("CreateNewSpace-cos", "老空间db移到当前空间：$moveDbResult")
    }

    /**
     * Returns failure when a step throws, after printing the exception, so observeEnd does not
     * call onEnd after a failed migration.
     */
    override suspend fun doWork(): Result {
        try {
            val startTime = System.currentTimeMillis()
            // The observers are paused before any file changes and restarted in finally, whether
            // the steps succeed or throw.
            DeleteFileObserver.stopWatching3()
            DbFileObserver.stopWatching2()
            HttpClients.destroy()
            DriveBackupService.cancelAll()
            unlockOldSpace()
            closeDatabases()
            cleanupSpace()
            moveOldFiles()
            applyParentDir()
            initDatabases()
            prepareSpace()
            VelrevelLog.d("CreateNewSpace-cos", "costTime = "+(System.currentTimeMillis() - startTime))
        } catch (e: Exception) {
            e.printStackTrace()
            return Result.failure()
        } finally {
            DeleteFileObserver.startWatching3()
            DbFileObserver.startWatching2()
        }
        return Result.success()
    }

    companion object {

        fun observeEnd(context: Context, lifecycleOwner: LifecycleOwner, onEnd: () -> Unit) {
            WorkManager.getInstance(context).getWorkInfosByTagLiveData("ComeOldSpaceEvent")
                .observe(lifecycleOwner,
                    Observer {
                        notifyOnEnd(onEnd, it)
                    }
                )
        }

        /**
         * Only the first WorkInfo under the tag is checked. LiveData calls this on every state
         * change, so a successful run that WorkManager still keeps can trigger onEnd again when a
         * new observer attaches.
         */
        private fun notifyOnEnd(onEnd: () -> Unit, list: List<WorkInfo>) {
            if (list.isNotEmpty() && list[0].state == WorkInfo.State.SUCCEEDED) {
                VelrevelLog.d("CreateNewSpace-cos","on End")
                onEnd.invoke()
            }
        }

        fun startMigration(context: Context, password: String, oldPassword: String) {
            // Every queued or running job of this app's WorkManager is cancelled first, not only
            // earlier migrations.
            WorkManager.getInstance(context).cancelAllWork()
            val sourceData = Data.Builder()
                .putString("curr_pwd", password)
                .putString("old_pwd", oldPassword)
                .build()
            val work =
                OneTimeWorkRequestBuilder<ComeOldSpace>()
                    .addTag("ComeOldSpaceEvent")
                    .setInputData(sourceData)
                    .build()
            // With KEEP, a new request is dropped while unique work named "ComeOldSpaceEvent" is
            // still unfinished.
            WorkManager.getInstance(context)
                .beginUniqueWork("ComeOldSpaceEvent", ExistingWorkPolicy.KEEP, work)
                .enqueue()
        }
    }
}
