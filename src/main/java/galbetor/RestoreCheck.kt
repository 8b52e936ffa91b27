/*
 * Scans external storage for files with the velrevel extension and moves each one into the restore
 * directory. It then reconciles database records and the recycler against the full file list from
 * FileManager. checkLostFile runs on Dispatchers.Default, but runs the caller's filter on the main
 * thread for every dequeued path. It returns null when the lock is disabled, when the scan is
 * cancelled, or when any exception occurs. Otherwise it returns a pair of found and failed counts.
 * enqueueRestoreCheck hands the same work to WorkManager.
 */
package galbetor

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

object RestoreCheck {

    /**
     * 扫描全盘找到被删除的源文件
     */
    suspend fun checkLostFile(
        filter: ((String) -> Boolean)? = null,
        onFound: ((Int) -> Unit)? = null,
        onFail: ((File) -> Unit)? = null,
    ) = withContext(Dispatchers.Default){
        if (!LockPrefs.isLockEnabled()){
            return@withContext null
        }
        try {
            var foundCount = 0
            var failCount = 0

            val foundFiles: MutableList<String> = ArrayList()
            // A FIFO queue of both files and directories makes the walk breadth-first, starting at
            // the external storage root.
            val dirQueue = LinkedList<File>()
            dirQueue.add(Environment.getExternalStorageDirectory())

            while (dirQueue.isNotEmpty()) {

                val file = dirQueue.pollFirst() ?: continue

                // 回调在主线程执行，返回 true 时中止扫描
                var cancelled = false
                if (filter != null) {
                    withContext(Dispatchers.Main) {
                        // The filter is called once for every queued entry, files included, and
                        // each call switches to the main thread.
                        cancelled = filter(file.absolutePath)
                    }
                }
                if (cancelled) {
                    return@withContext null
                }

                if (file.isFile) {
                    // 找到 velrevel 文件，移回恢复目录
                    if (file.extension == "velrevel") {
                        CrashLogger.debug("ALEX", "find velrevel file, path: ${file.absolutePath}")
                        val success = moveFile(file, File(LockPrefs.getRestoreDir(), file.name))
                        if (success) {
                            // Pre-increment, so the first successful move reports 1 and each later
                            // one reports the running total.
                            onFound?.invoke(++foundCount)
                            foundFiles.add(file.name)
                        }else{
                            failCount++
                            onFail?.invoke(file)
                        }
                    }
                } else {
                    if (file.isDirectory) {
                        // Vault and backup directories are never entered, so velrevel files inside
                        // them stay where they are.
                        if (file.absolutePath == LockPrefs.getVaultPath() || file.absolutePath == LockPrefs.getBackupDir().absolutePath){
                            continue
                        }
                        if (file.absolutePath.endsWith(CreateNewSpace.getOldSpaceSuffix())) {
                            continue
                        }
                        // 把当前目录下二级文件入队列
                        val listFiles = file.listFiles()
                        if (listFiles != null) {
                            for (subFile in listFiles) {
                                dirQueue.addLast(subFile)
                            }
                        }
                    }
                }
            }

            val dbFiles = RestoreCheckUtil.getListFile()

            val allFile = FileManager.getAllFiles()
            // Counts from the database and recycler restores are added to the scan count, while
            // failCount covers only failed moves from the scan.
            foundCount += RestoreCheckUtil.restoreDb(dbFiles, allFile)
            foundCount += RestoreCheckUtil.restoreRecycler(allFile)
            RestoreCheckUtil.cleanLoseDb(dbFiles, allFile)

            Pair(foundCount, failCount)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 启动恢复检查任务
     */
    fun enqueueRestoreCheck(context: Context) {
        if (!LockPrefs.isLockEnabled()) return
        val work = OneTimeWorkRequest.Builder(RestoreCheckWork::class.java).build()
        // With ExistingWorkPolicy.KEEP, a new request is dropped while work named RestoreCheck is
        // still pending or running.
        WorkManager.getInstance(context)
            .beginUniqueWork("RestoreCheck", ExistingWorkPolicy.KEEP, work)
            .enqueue()
    }
}
