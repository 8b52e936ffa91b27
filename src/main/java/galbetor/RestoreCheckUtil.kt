/*
 * Reconciles the app's file records in the database with the files actually in the vault
 * directory, doing its work on the Default dispatcher. getListFile supplies the vault's file
 * names, and cleanLoseDb and restoreDb compare such a list with the database records from opposite
 * sides. Each step reports what it found through analytics. restoreDb and restoreRecycler return
 * how many files they passed to FileManager, and sendCount takes such counts as arguments.
 */
package galbetor

import android.util.Log

import com.calculator.velrevel.R
import com.calculator.velrevel.db.VelreVelDatabase
import com.calculator.velrevel.filemgr.data.FileEntity

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object RestoreCheckUtil {
    /**
     * Records with no file entity are skipped, so they add no id to the set.
     */
    private suspend fun getRecyclerIds(): HashSet<Long> = withContext(Dispatchers.Default) {
        VelreVelDatabase.database.recycleBinDao().getAll().mapNotNull { it.fileEntity?.id }.toHashSet()
    }

    suspend fun cleanLoseDb(fileNames: List<String>, dbFiles: List<FileEntity>): Int = withContext(Dispatchers.Default) {
        val vaultPath = StoragePaths.vaultPath
        val nameSet = fileNames.toHashSet()
        // A record counts as lost only if its hideName is missing from the listing and no regular
        // file with that name exists under the vault path, so a file the listing missed still
        // keeps its record.
        val deletedFile =
            dbFiles.filter { !nameSet.contains(it.hideName) }.filter { !File(vaultPath, it.hideName).isFile }
        if (deletedFile.isNotEmpty()) {
            // An empty listing means every record was checked against disk alone, and this is
            // reported under a separate label.
            if (nameSet.isNotEmpty()) {
                AnalyticsEvents.reportRestoreLostType("clean_db", deletedFile.size)
            } else {
                AnalyticsEvents.reportRestoreLostType("clean_all_db", deletedFile.size)
            }
        }
        // Called even when nothing was lost, with an empty array in that case.
        FileManager.updateFilesVisibility(false, *deletedFile.toTypedArray())
        Log.d("wzh", "endDbCheck,loseFileCount=${deletedFile.size}")
    }

    suspend fun getListFile(): List<String> = withContext(Dispatchers.Default) {
        val vaultDir = StoragePaths.backupDir
        vaultDir.deleteRecursively()
        val dir = StoragePaths.vaultDir
        var totalSize = 0f
        // Keep only ".velrevel" files and sum up their sizes
        val map = dir.toFile().list()?.filter {
            val isVelrevelFile = FileNameUtils.getExtension(it) == "velrevel"
            if (isVelrevelFile) {
                // Lengths are summed as Float bytes during filtering, so the reported size covers
                // only velrevel files.
                totalSize += File(dir, it).length().toFloat()
            }
            isVelrevelFile
        }?.toList() ?: ArrayList()
        FileManagerAnalytics.trackFileCount(map.size, totalSize)
        map
    }

    suspend fun restoreRecycler(dbFiles: List<FileEntity>): Int = withContext(Dispatchers.Default) {
        val recyclerIds = getRecyclerIds()
        // Files marked as recycled that have no recycle bin record
        val loseFile = dbFiles.filter { it.recycle == 1 && !recyclerIds.contains(it.id) }.map {
            if (it.fileSize == 0L) {
                it.fileSize = it.realFile.length()
            }
            it.recycle = 0
            it
        }
        if (loseFile.isNotEmpty()) {
            AnalyticsEvents.reportRestoreLostType("loseRecycler", loseFile.size)
        }
        var allResult = 0
        // Processed in batches of 500: with 1200 lost files the batches are 500, 500 and 200, and
        // the result is 1200.
        loseFile.chunked(500).forEach {
            FileManager.deleteFiles(*it.toTypedArray())
            allResult += it.size
        }
        return@withContext allResult
    }

    suspend fun restoreDb(fileNames: List<String>, dbFiles: List<FileEntity>): Int = withContext(Dispatchers.Default) {
        val dir = StoragePaths.vaultPath
        val nameSet = dbFiles.map { it.hideName }.toHashSet()
        // Vault files that have no database record
        val loseFiles = fileNames.filter { !nameSet.contains(it) }.map { File(dir, it) }
        if (loseFiles.isNotEmpty()) {
            // When the database has no records at all, this is reported as a full restore rather
            // than as individual lost records.
            if (nameSet.isEmpty()) {
                AnalyticsEvents.reportRestoreLostType("restoreDb", loseFiles.size)
            } else {
                AnalyticsEvents.reportRestoreLostType("loseDb", loseFiles.size)
            }
        }
        var allResult = 0
        loseFiles.chunked(500).forEach {
            FileManager.importFiles(it)
            allResult += it.size
        }
        return@withContext allResult
    }

    suspend fun sendCount(
        fileNames: List<String>,
        dbFiles: List<FileEntity>,
        fileToDbResult: Int,
        restoreDbResult: Int,
        restoreRecyclerResult: Int,
        deleteFileResult: Int
    ) {
        withContext(Dispatchers.Default) {
            // Reports only when record and file counts differ; for example, 10 records and 12
            // names give sizeInfo "10,12". The parts, in order, are that pair, countVelrevelFiles'
            // two values, restoreDbResult then fileToDbResult, the store's two counts, then the
            // recycler and delete results.
            if (dbFiles.size != fileNames.size) {
                val sizeInfo = "${dbFiles.size},${fileNames.size}"
                val stats = countVelrevelFiles()
                val realSizeInfo = "${stats[0]},${stats[1]}"
                val migrationInfo = "${restoreDbResult},${fileToDbResult}"
                val fileSizeInfo = "${FileCountStore.instance.appFileCount},${FileCountStore.instance.realFileCount}"
                val info = "${sizeInfo}/${realSizeInfo}/${migrationInfo}/${fileSizeInfo}/${restoreRecyclerResult}/${deleteFileResult}"
                AnalyticsEvents.reportHideFileCountError(info)
            }
            if (restoreRecyclerResult > 0) {
                AnalyticsEvents.reportRestoreLostFile(restoreRecyclerResult)
            }
            if (deleteFileResult > 0){
                showResourceToastDirect(R.string.delete_lose_file_toast)
            }
        }
    }
}
