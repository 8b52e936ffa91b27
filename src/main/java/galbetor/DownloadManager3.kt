/*
 * Keeps one shared download manager that holds an HTTP client, preferences, a Publisher and a
 * DownloadDispatcher, and pauses or restarts stored tasks when the network changes. The companion
 * functions find the current instance and pass task calls to its downloadCore; each returns
 * without acting when there is no instance or no dispatcher. When an instance is created it starts
 * observing NetworkTypeLiveData and clears leftover task files. destroy cancels the instance's
 * scope, pauses and tears down the dispatcher, then clears the instance and the initialized flag.
 */
package galbetor

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.Observer
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.browser.downloader.livedata.NetworkTypeLiveData
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient

class DownloadManager3 private constructor(
    context: Context,
    val isDebugMode: Boolean,
) {

    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: DownloadManager3? = null
        private var isInitialized = false

        fun setInstance(v: DownloadManager3?) {
            instance = v
        }

        /**
         * Double-checked locking: the unlocked read is enough once an instance exists, and the
         * second read inside synchronized stops two threads from both creating one.
         */
        fun getInstance(): DownloadManager3? = instance ?: synchronized(this) {
            instance ?: createDefaultInstance().also { 
                setInstance(it)
            }
        }

        fun isInitialized(): Boolean = isInitialized

        fun setInitialized(v: Boolean) {
            isInitialized = v
        }

        fun isTaskActive(taskId: Long): Boolean {
            // Gives false when there is no instance or no dispatcher, not only when the dispatcher
            // reports the task as inactive.
            return getInstance()?.downloadCore?.isTaskActive(taskId) == true
        }

        /**
         * Returns the dispatcher's live map of running jobs, so pause() iterates current entries
         * rather than a snapshot.
         */
        fun getTaskMap(): ConcurrentHashMap<Long, kotlinx.coroutines.Job>? =
            getInstance()?.downloadCore?.runningJobs

        fun getHttpClient(): OkHttpClient? =
            getInstance()?.httpClient

        private fun createDefaultInstance() : DownloadManager3 {
            return createInstance(VelreVelApplication.appContext)
        }

        private fun createInstance(
            context: Context,
            isDebugMode: Boolean = true,
        ): DownloadManager3 {
            // The instance is stored before downloadCore is assigned, because the assignment
            // reaches the instance through getInstance().
            setInstance(
                DownloadManager3(
                    context = context,
                    isDebugMode = isDebugMode
                )
            )
            getInstance()?.downloadCore = DownloadDispatcher()
            setInitialized(true)
            // Throws IllegalStateException if the instance was cleared between setInstance and
            // this read.
            return checkNotNull(getInstance())
        }

        suspend fun startTask(
            task: DownloadTask3,
        ) {
            CrashLogger.debugWithTrace(
                tag = "DownloadManager",
                msg = "start: ",
            )
            getInstance()?.downloadCore?.removeTask(task, 1, 1)
        }

        suspend fun startTaskById(
            taskId: Long,
        ) {
            CrashLogger.debugWithTrace(
                tag = "DownloadManager",
                msg = "start: ",
            )
            getInstance()?.downloadCore?.deleteTask(taskId, 1, 1)
        }

        suspend fun cancelTask(taskId: Long, groupId: Int) {
            getInstance()?.downloadCore?.restartTask(taskId, groupId, 3)
        }

        /**
         * destroy does nothing unless createInstance has set the flag.
         */
        suspend fun destroy() {
            if (!isInitialized) return
            getInstance()?.scope?.cancel()
            getInstance()?.pauseAll()
            getInstance()?.downloadCore?.destroy()
            setInstance(null)
            setInitialized(false)
        }
    }

    private val appContext: Context = context
    val prefs by kotlin.lazy {
        DownloadPrefs(appContext.getSharedPreferences("NetworkPreferences", Context.MODE_PRIVATE))
    }
    val httpClient = HttpClientProvider.getInstance6().client
    val queue: Publisher = Publisher()
    /**
     * Stays null until createInstance assigns a DownloadDispatcher.
     */
    var downloadCore: DownloadDispatcher? = null

    private val networkLiveData = NetworkTypeLiveData(context)

    // Kept as a single instance so that it can be removed again in pauseAll()
    private val networkCallback = Observer<Int> {
        // The lambda reads scope only when it runs, which is after init, so scope being declared
        // below this field still works.
        scope.launch {
            onNetworkChanged()
        }
    }


    private val scope = MainScope()

    /**
     * Must come after scope, because property initializers and init blocks run in source order.
     * MainScope runs on the main thread, where LiveData requires observeForever to be called.
     */
    init {
        scope.launch {
            networkLiveData.observeForever(networkCallback)
            clearCache()
        }
    }

    /**
     * Traced: type -1 gives pause(4); with wifiOnly set, type 1 or 3 gives pause(7); any other
     * type, or wifiOnly off, starts autoDownload.
     */
    suspend fun onNetworkChanged() {
        val networkType = NetworkUtils.getNetworkType(appContext)
        val isOff = networkType == -1
        // Unavailable storage takes the same path as having no network.
        if (isOff || !StoragePaths.isStorageAvailable()) {
            autoPause(false)
            return
        }
        if (prefs.wifiOnly) {
            val isLTE = networkType == 1 || networkType == 3
            if (isLTE) {
                autoPause()
                return
            }
        }
        autoDownload()
    }

    private fun autoDownload() {
        CrashLogger.debugWithTrace(
            tag = "DownloadManager",
            msg = "autoDownload: ",
        )
        // Runs in a new IO scope rather than scope, so destroy() cancelling scope does not stop
        // this loop.
        CoroutineScope(Dispatchers.IO).launch {
            val list = DownloadTaskRepository.getAllTasks()
            list?.forEach { task ->
                // tasks in these states are not restarted automatically
                if (task.status == 3) return@forEach
                if (task.status == 8) return@forEach
                if (task.status == 6) return@forEach
                if (task.status == 9) return@forEach
                // Skips tasks the dispatcher already reports as active, so the same id is not
                // started twice.
                val existing = isTaskActive(task.localId)
                if (existing) {
                    return@forEach
                }

                startTaskById(task.localId)
            }
        }
    }

    private suspend fun autoPause(isLostNetwork: Boolean = true) {
        // When storage is low, nothing is paused and running tasks keep going.
        if (StoragePaths.isLowOnSpace()) {
            return
        }
        CrashLogger.debugWithTrace(
            tag = "DownloadManager",
            msg = "autoPause: ",
        )
        pause(
            type = if (isLostNetwork) 7
            else 4
        )
    }

    private suspend fun pauseAll() {
        withContext(Dispatchers.IO) {
            // This early return also skips removing the network observer, so callbacks keep
            // arriving after destroy() in that case.
            if (StoragePaths.isLowOnSpace()) {
                return@withContext
            }
            withContext(Dispatchers.Main) {
                // Runs on Main, because LiveData requires observers to be removed on the main
                // thread.
                networkLiveData.removeObserver(networkCallback)
            }
            CrashLogger.debugWithTrace(
                tag = "DownloadManager",
                msg = "manual pause: ",
            )
            pause(3)
        }
    }

    private suspend fun pause(
        type: Int,
    ) {
        // Cancels every running job first, then every stored task with status 1 or 2, passing type
        // as the groupId; a task found in both lists is cancelled twice.
        val localTaskMap = getTaskMap()
        localTaskMap?.forEach { task ->
            cancelTask(task.key, type)
        }
        val list = DownloadTaskRepository.getAllTasks()
        list?.forEach { task ->
            if (task.status == 1 || task.status == 2) {
                cancelTask(task.localId, type)
            }
        }
    }

    /**
     * Tasks with status 8 lose both their directory at label and their file at path/fileName.
     * Then every numerically named directory under filesDir with no matching task id is deleted.
     * If getAllTasks() returns null, no directory matches, so all of them are deleted.
     */
    suspend fun clearCache() {
        // All repository reads and file deletions run on the IO dispatcher.
        withContext(Dispatchers.IO) {
            val list = DownloadTaskRepository.getAllTasks()
            list?.forEach { task ->
                if (task.status == 8) {
                    // The task's label is used as the path of the task's directory.
                    val taskDir = File(task.label)
                    if (taskDir.exists() && taskDir.isDirectory) {
                        val it = taskDir.absolutePath
                        CrashLogger.debugWithTrace("clearCache", it)
                        taskDir.deleteRecursively()
                    }

                    val tempFile = File(task.path, task.fileName)
                    if (tempFile.exists() && !tempFile.isDirectory) {
                        tempFile.delete()
                    }
                }
            }

            val rootDir = appContext.filesDir
            rootDir.listFiles()?.forEach {
                if (it.isDirectory) {
                    // Only directories whose names parse as a Long count, for example "42"; a
                    // directory named "tmp" is kept.
                    val isIdDir = it.name.toLongOrNull() != null
                    if (isIdDir) {
                        // For example, a directory "42" survives only if some task has localId 42.
                        val haveTask = list?.any { task -> task.localId == it.name.toLong() } == true
                        if (!haveTask) {
                            CrashLogger.debugWithTrace("clearCache", it.absolutePath)
                            it.deleteRecursively()
                        }
                    }
                }
            }
        }
    }
}
