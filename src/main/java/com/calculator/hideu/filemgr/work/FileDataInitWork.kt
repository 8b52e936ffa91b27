/*
 * A WorkManager coroutine worker that seeds the file database with two folder rows, Default and
 * Download. Both rows share the same local path, an empty time and a size of zero. It reports
 * success in both branches, and it inserts nothing once a row with id 1 exists.
 */
package com.calculator.hideu.filemgr.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.calculator.velrevel.db.VelreVelDatabase
import com.calculator.velrevel.filemgr.data.FileDao
import com.calculator.velrevel.filemgr.data.FileEntity
import kotlinx.coroutines.coroutineScope

class FileDataInitWork(context: Context, workerParameters: WorkerParameters) :
    CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result = coroutineScope {
        val db =
            VelreVelDatabase.getDatabase(applicationContext)
        val dao: FileDao = db.fileDao()

        // The default folders are created only once.
        return@coroutineScope if (dao.findById(1) != null) {
            Result.success()
        } else {
            // Default is inserted before Download.
            dao.insert(FileEntity(name = "Default", fileName = "Default", fileTime = "", fileSize = 0, fileLocalPath = "velreVel/folder"))
            dao.insert(FileEntity(name = "Download", fileName = "Download", fileTime = "", fileSize = 0, fileLocalPath = "velreVel/folder"))
            Result.success()
        }

    }
}
