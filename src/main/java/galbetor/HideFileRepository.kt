/*
 * Reconciles the hidden files on disk with their database records and reports the outcome to
 * analytics. scanVelrevelFiles lists the names with the "velrevel" extension and records their
 * count and total size. That list and the database entries then feed cleanLoseFileEntries, which
 * hides records whose file is gone, and restoreDbEntries, which imports files that have no record.
 * reportRestoreResult takes the counts from those steps and sends the mismatch, lost-file and
 * failure events. Each method runs its work on Dispatchers.IO.
 */
package galbetor

import android.util.Log
import com.calculator.velrevel.R
import com.calculator.velrevel.filemgr.data.FileEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

object HideFileRepository {

    /**
     * 创建备份目录，扫描隐藏目录下所有 velrevel 文件，并更新文件统计信息。
     */
    suspend fun scanVelrevelFiles(): MutableList<String> {
        return withContext(Dispatchers.IO) {
            // Every scan creates the backup directory as a side effect; mkdirs simply returns
            // false when it already exists.
            StoragePaths.getBackupDir().mkdirs()

            val hiddenFilesDir = StoragePaths.getHiddenFilesDir()
            // The total is summed as a Float, so each Long length is widened to Float.
            var allFileSize = 0f
            // list() returns null when the directory is missing or unreadable; that case gives an
            // empty list and a tracked count of 0.
            val fileNameList = hiddenFilesDir
                .toFile()
                .list()
                ?.filter {
                    // Only files with the "velrevel" extension are kept, and only their lengths are
                    // added to the total.
                    if (HiddenFileUtils.getFileExtension(it) == "velrevel") {
                        allFileSize += File(hiddenFilesDir, it).length()
                        true
                    } else {
                        false
                    }
                }?.toMutableList() ?: arrayListOf()

            FileManagerAnalytics.trackFileCount(fileNameList.size, allFileSize)
            fileNameList
        }
    }

    /**
     * 清理数据库中已不存在于磁盘的文件记录（lose file）。
     */
    suspend fun cleanLoseFileEntries(
        hideNames: MutableList<String>,
        dbEntries: MutableList<FileEntity>
    ) = withContext(Dispatchers.IO) {
        val velrevelPath = StoragePaths.getFilesVelrevelPath()
        // Makes a hash set of the scanned names so each lookup is constant-time.
        val hideNamesSet = hideNames.toHashSet()

        // An entry counts as lost only if its name is absent from the scan and no regular file of
        // that name exists under velrevelPath.
        val loseFileList = dbEntries
            .filterNot { hideNamesSet.contains(it.hideName) }
            .filterNot { File(velrevelPath, it.hideName).isFile }

        if (loseFileList.isNotEmpty()) {
            // loseFile 原因上报：clean_db 或 clean_all_db
            if (hideNamesSet.isNotEmpty()) {
                AnalyticsEvents.instance.trackRestoreLostType("clean_db", loseFileList.size)
            } else {
                AnalyticsEvents.instance.trackRestoreLostType("clean_all_db", loseFileList.size)
            }
        }

        // This is still called when nothing was lost, with an empty vararg.
        FileDataRepository.updateFilesVisibility(
            false,
            *loseFileList.toTypedArray()
        )

        Log.d("wzh", "endDbCheck,loseFileCount=${loseFileList.size}")
    }

    /**
     * 将数据库缺失但磁盘存在的文件导入数据库（restore db）。
     * 返回导入数量。
     */
    suspend fun restoreDbEntries(
        hideNames: MutableList<String>,
        dbEntries: MutableList<FileEntity>
    ): Int = withContext(Dispatchers.IO) {
        val velrevelPath = StoragePaths.getFilesVelrevelPath()
        val dbNames = dbEntries.map { it.hideName }.toHashSet()

        // These are names on disk with no record; for example disk {a,b,c} and database {a} give b
        // and c.
        val missingNames = hideNames.filterNot { dbNames.contains(it) }
        val backupFiles = missingNames.map { File(velrevelPath, it) }

        if (backupFiles.isNotEmpty()) {
            // 原因上报：restoreDb 或 loseDb
            if (dbNames.isEmpty()) {
                AnalyticsEvents.instance.trackRestoreLostType("restoreDb", backupFiles.size)
            } else {
                AnalyticsEvents.instance.trackRestoreLostType("loseDb", backupFiles.size)
            }
        }

        var importedCount = 0
        // Imports in groups of at most 500, so 1200 files go as 500, 500 and 200; the count adds
        // chunk sizes, not anything importFiles returns.
        backupFiles.chunked(500).forEach { chunk ->
            FileDataRepository.importFiles(chunk)
            importedCount += chunk.size
        }

        importedCount
    }

    /**
     * 统一上报数量异常、loseFile、操作失败等结果。
     */
    suspend fun reportRestoreResult(
        hideNames: MutableList<String>,
        dbEntries: MutableList<FileEntity>,
        restoreDbCount: Int,
        cleanDbCount: Int,
        loseFileCount: Int,
        failCount: Int
    ) = withContext(Dispatchers.IO) {
        // Fires only when the sizes differ. The value joins six groups with slashes: database and
        // scan sizes, countVelrevelFiles' two values, clean and restore counts, FileCountRecord's
        // two counts, then the lost and failed counts; for example "10,12/12,12/0,2/10,12/0/0".
        if (dbEntries.size != hideNames.size) {
            val dbFileCount = "${dbEntries.size},${hideNames.size}"
            val realIconFileCount = countVelrevelFiles().let { "${it[0]},${it[1]}" }
            val appRealFileCount = "${FileCountRecord.appFileCount},${FileCountRecord.realFileCount}"
            val modifyFileCount = "${cleanDbCount},${restoreDbCount}"
            val eventValue = "$dbFileCount/$realIconFileCount/$modifyFileCount/$appRealFileCount/$loseFileCount/$failCount"
            AnalyticsEvents.instance.trackHideFileCountError(eventValue)
        }

        if (loseFileCount > 0) {
            AnalyticsEvents.instance.trackRestoreLostFile(loseFileCount)
        }

        if (failCount > 0) {
            // Shows one toast however many files failed.
            showToast(R.string.restore_file_fail)
        }
    }
}
