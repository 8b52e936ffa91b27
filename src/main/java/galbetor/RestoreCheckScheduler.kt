/*
 * Scans the device's external storage breadth-first for files whose extension is exactly
 * "velrevel" and moves each one into the hidden files directory. It then reconciles the database
 * against the files on disk and reports the counts through optional callbacks. A separate entry
 * point queues a background restore check as unique work. Both entry points do nothing when
 * storage is low.
 */
package galbetor

import galbetor.FileUtils2.moveFile

import android.content.Context
import android.os.Environment
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.calculator.velrevel.calculator.newspace.CreateNewSpace
import com.calculator.velrevel.filemgr.work.RestoreCheckWork
import java.io.File
import java.util.LinkedList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 恢复校验调度。
 */
object RestoreCheckScheduler {

    /**
     * 扫描外部存储(跳过隐藏文件目录、备份目录与新空间目录)，将搜索到的后缀
     * 为 velrevel 的文件依次移动到 app 的隐藏存储目录。
     *
     * @param cancelCheck 在 Main 线程调用，返回 true 时取消本次扫描
     *
     * 返回 Pair(成功移动的 velrevel 文件数, 移动失败的文件数)；被取消、存储检查未通过或出错时返回 null。
     */
    suspend fun scanStorage(
        cancelCheck: ((unscannedPath: String) -> Boolean)? = null,
        addFindFile: ((fileCount: Int) -> Unit)? = null,
        moveFailFile: ((file: File) -> Unit)? = null
    ): Pair<Int, Int>? = withContext(Dispatchers.Default) {
        // The low-space check runs before any traversal, so no file is moved and no callback
        // fires.
        if (StoragePaths.checkLowSpace()) {
            return@withContext null
        }
        try {
            //移动成功的hideu文件数
            var moveVelrevelSuccessFile = 0
            //移动失败的文件数
            var moveFailFileCount = 0
            //待检测的目录或文件
            val toCheckFiles = LinkedList<File>()
            //搜索到hideu的文件名
            val searchVelrevelFileName = mutableListOf<String>()
            //手机外部存储目录
            val externalStorageDir = Environment.getExternalStorageDirectory()
            // The root is the only seed: pollFirst plus addLast makes the walk breadth-first,
            // level by level.
            toCheckFiles.add(externalStorageDir)
            //开始搜索hideu后缀的文件
            while (toCheckFiles.isNotEmpty()) {
                val file = toCheckFiles.pollFirst() ?: continue
                // The cancel callback is consulted on the Main thread for every polled entry,
                // before that entry is handled, so cancelling leaves earlier moves in place.
                val isCancel = cancelCheck != null
                        && withContext(Dispatchers.Main) {
                    cancelCheck(file.absolutePath)
                }
                //需要中断搜寻hideu文件
                if (isCancel) {
                    return@withContext null
                }
                if (file.isFile) {
                    // The comparison is exact, so an upper-case extension does not match.
                    val isVelrevelFile = HiddenFileUtils.getFileExtension(file.name) == "velrevel"
                    if (isVelrevelFile) {
                        AppLogger.d("DEV", "find velrevel file, path: ${file.absolutePath}")
                        //移动找到的 .hideu文件到 hidden_files隐藏目录
                        val isSuccess = file.moveFile(File(StoragePaths.getHiddenFilesDir(), file.name))
                        // The callback receives the running success count, not the number of files
                        // found.
                        if (isSuccess) {
                            moveVelrevelSuccessFile++
                            addFindFile?.invoke(moveVelrevelSuccessFile)
                            searchVelrevelFileName.add(file.name)
                        } else {
                            moveFailFileCount++
                            moveFailFile?.invoke(file)
                        }
                    }
                } else if (file.isDirectory) {
                    // An excluded directory's children are never queued, so its whole subtree is
                    // skipped; the first two paths must match exactly, the new space path only as
                    // a prefix.
                    if (file.absolutePath != StoragePaths.getFilesVelrevelPath()
                        && file.absolutePath != StoragePaths.getBackupDir().absolutePath
                        && !file.absolutePath.startsWith(CreateNewSpace.oldDirPath)) {
                        // When listFiles returns null, as for an unreadable directory, nothing is
                        // queued and the walk continues.
                        file.listFiles()?.forEach {
                            toCheckFiles.addLast(it)
                        }
                    }
                }
            }
            //同步全局数据库信息
            val allLocalFiles = HideFileRepository.scanVelrevelFiles()
            val dbExistHdFiles = FileDataRepository.countRecycledFiles()
            //从数据库查找已存在的恢复文件
            val sucRestoreFileCount = HideFileRepository.restoreDbEntries(allLocalFiles, dbExistHdFiles)
            // The total also counts database restores, e.g. 3 moved plus 2 restored reports 5.
            // The files just moved in have no entry either, so the restore imports them too: they count once.
            moveVelrevelSuccessFile += sucRestoreFileCount -
                    searchVelrevelFileName.count { name -> dbExistHdFiles.none { it.hideName == name } }
            addFindFile?.invoke(moveVelrevelSuccessFile)
            //清理没有文件的数据库条目
            HideFileRepository.cleanLoseFileEntries(allLocalFiles, dbExistHdFiles)
            return@withContext moveVelrevelSuccessFile to moveFailFileCount
        } catch (e: Exception) {
            // Any exception during the walk or the sync discards the counts and returns null.
            e.printStackTrace()
            return@withContext null
        }
    }

    /**
     * 入队 RestoreCheckWork。
     */
    fun enqueueRestoreCheck(context: Context) {
        if (!StoragePaths.checkLowSpace()) {
            val work = OneTimeWorkRequest.Builder(RestoreCheckWork::class.java).build()
            // Under the name "RestoreCheck" with KEEP, a request is dropped while unfinished work
            // with that name exists.
            WorkManager.getInstance(context)
                .beginUniqueWork("RestoreCheck",
                    ExistingWorkPolicy.KEEP,
                    work)
                .enqueue()
        }
    }
}
