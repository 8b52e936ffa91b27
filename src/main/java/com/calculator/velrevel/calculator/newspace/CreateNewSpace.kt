/*
 * Runs, as a WorkManager job, the setup of a new space from a password, and lets a screen refresh
 * once the job has succeeded. startPasswordWork enqueues the worker as unique work tagged
 * "CreateNewSpace", with the password under "curr_pwd". doWork pauses the file observers, makes
 * sure the "old" folder under the storage root exists, moves the data into the space with that
 * password, and clears the space data. observeUpdates calls its callback when the first job under
 * that tag has succeeded.
 */
package com.calculator.velrevel.calculator.newspace

import galbetor.DbFileObserver
import galbetor.DeleteFileObserver
import galbetor.VelrevelLog
import galbetor.StoragePaths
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
import java.io.File

class CreateNewSpace(context: Context, workerParameters: WorkerParameters) :
    CoroutineWorker(context, workerParameters) {


    /**
     * mkdirs also creates any missing parent folders, such as the hidden folder above "old".
     */
    private fun ensureOldDir() {
        val oldDir = File(oldDirPath)
        if (!oldDir.exists())oldDir.mkdirs()
    }

    /**
     * Returns without moving anything when the password is null or an empty string. It passes true
     * to moveDataIntoSpace, where ComeOldSpace passes false.
     */
    private fun applyPassword() {
        val password = inputData.getString("curr_pwd")
        if (password.isNullOrEmpty()) return
        SpaceManager.moveDataIntoSpace(password, true)
    }

    private fun cleanupSpace() = SpaceManager.clearSpaceData()

    /**
     * Any exception is printed and the job still returns success, so observeUpdates fires its
     * callback even after a failed step. The observers restart in finally in both cases.
     */
    override suspend fun doWork(): Result {
        try {
            DeleteFileObserver.stopWatching3()
            DbFileObserver.stopWatching2()
            val startTime = System.currentTimeMillis()
            ensureOldDir()
            applyPassword()
            cleanupSpace()
            VelrevelLog.d("CreateNewSpace", "costTime = "+(System.currentTimeMillis() - startTime))
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            DeleteFileObserver.startWatching3()
            DbFileObserver.startWatching2()
        }
        return Result.success()
    }

    companion object {
        /**
         * Read once, when the companion is first used. oldDirPath is built from it, e.g. root "/r"
         * gives "/r/.dont_delete_me_by_velrevel/old".
         */
        val baseDir = StoragePaths.getStorageRoot()

        val oldDirPath = baseDir.path + "/.dont_delete_me_by_velrevel/old"

        fun observeUpdates(context: Context, lifecycleOwner: LifecycleOwner, onUpdateUI: () -> Unit) {
            WorkManager.getInstance(context).getWorkInfosByTagLiveData("CreateNewSpace")
                .observe(lifecycleOwner,
                    Observer {
                        notifyUpdateUi(onUpdateUI, it)
                    }
                )
        }

        /**
         * Only the first WorkInfo under the tag is checked, and its state must be SUCCEEDED. A
         * finished run that WorkManager still keeps can trigger the callback again when a new
         * observer attaches.
         */
        private fun notifyUpdateUi(onUpdateUI: () -> Unit, list: List<WorkInfo>) {
            if (list.isNotEmpty() && list[0].state == WorkInfo.State.SUCCEEDED) {
                VelrevelLog.d("CreateNewSpace","update ui")
                onUpdateUI.invoke()
            }
        }
        /**
         * This does not cancel other work first. With KEEP, a second request sent while one named
         * "CreateNewSpace" is unfinished is dropped, together with its password.
         */
        fun startPasswordWork(context: Context, pwd: String) {
            val sourceData = Data.Builder().putString("curr_pwd", pwd).build()
            val work =
                OneTimeWorkRequestBuilder<CreateNewSpace>()
                    .addTag("CreateNewSpace")
                    .setInputData(sourceData)
                    .build()
            WorkManager.getInstance(context)
                .beginUniqueWork("CreateNewSpace", ExistingWorkPolicy.KEEP, work)
                .enqueue()
        }
    }
}
