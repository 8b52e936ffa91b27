/*
 * Keeps one shared download controller that holds an HTTP client, a task repository and a
 * DownloadSession, and pauses or resumes stored tasks when the network changes. Construction posts
 * a network observer to the main thread and launches a cleanup of leftover task folders. Each
 * network change calls autoControlDownload, which reads the connection type, storage permission
 * and a preference, then either resumes unfinished tasks or rewrites the status of active ones.
 * The static helpers reach the session through getInstance5 and quietly do nothing while it or
 * core is null.
 */
package galbetor

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.renrafen.velrevel.browser.downloader.livedata.NetworkTypeLiveData
import java.io.File
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient

class DownloadConfig private constructor(
    private val context: Context,
    private val autoControl: Boolean,
) {

    val httpClient: OkHttpClient = HttpClientProvider.getInstance6().client

    val taskHelper: DownloadRepository = DownloadRepository()

    private val networkLiveData = NetworkTypeLiveData(context)
    /**
     * Set by createInstance only after the constructor returns, so code running inside init cannot
     * use it yet.
     */
    var core: DownloadSession? = null

    init {
        // 注册网络监听
        MainThreadExecutor.post {
            // Posted rather than called directly, so observing starts on a later main-thread pass,
            // not during construction.
            observeNetwork()
        }
        // 清除无用文件
        clearCache()
    }

    private fun observeNetwork() {
        networkLiveData.observeForever {
            autoControlDownload()
        }
    }

    val isAutoControl: Boolean
        get() = autoControl

    private fun autoDownload() {
        // A true result from the space check stops any resume.
        if (StorageHelper.checkSpaceAndWarn()) {
            return
        }
        AppLogger2.logError("DownloadManager", "autoDownload: ")
        CoroutineScopes.createScope(DispatcherHolder.defaultDispatcher).launch {

            // Skips tasks with status 3 or 8, and tasks the session reports as downloaded; every
            // other stored task is resumed.
            TaskSource.getAll()?.forEach { rq ->
                if (rq.status == 3 || rq.status == 8) {
                    return@forEach // 这里的 return 等价于 continue
                }
                if (!isDownloaded(rq.taskId)) {
                    resumeTask(rq.taskId)
                }
            }
        }
    }

    /**
     * Rewrites statuses to 7 when isAutoWaitForce is true, otherwise to 4.
     */
    private fun autoPause(isAutoWaitForce: Boolean = true) {
        if (StorageHelper.checkSpaceAndWarn()) {
            return
        }
        AppLogger2.logError("DownloadManager", "autoPause: ")
        CoroutineScopes.createScope(DispatcherHolder.defaultDispatcher).launch {
            getTaskMap()?.forEach { mutableEntry ->
                updateTaskStatus(
                    mutableEntry.key,
                    if (isAutoWaitForce) 7 else 4
                )
            }


            // Stored tasks with status 1 or 2 are set too, so a task in both the map and the store
            // may be updated twice.
            TaskSource.getAll()?.forEach { rq ->
                if (rq.status == 1 || rq.status == 2) {
                    updateTaskStatus(
                        rq.taskId,
                        if (isAutoWaitForce) 7 else 4
                    )
                }
            }
        }
    }

    private fun clearCache() {
        CoroutineScopes.createScope(DispatcherHolder.defaultDispatcher).launch {
            val tasks = TaskSource.getAll()
            // 1. 先处理状态为 8 的任务：删除对应的本地文件夹
            tasks?.forEach { rq ->
                if (rq.status == 8) {
                    // The path held in mimeType is treated as the task's folder; tasks whose path
                    // is missing or not a directory are skipped.
                    val privateFolder =
                        File(rq.mimeType).takeIf { it.exists() && it.isDirectory } ?: return@forEach
                    AppLogger2.logError("clearCache", privateFolder.absolutePath)
                    StorageUtils.instance.deleteRecursively(privateFolder)
                }
            }

            // 2. 然后处理孤儿文件夹：遍历 App 的全局下载主目录
            val rootDir = StorageHelper.getBrowserDirectory()
            val subDirs = rootDir.listFiles()

            if (subDirs != null) {
                for (dir in subDirs) {
                    // 仅判定以数字（任务 id）命名的文件夹
                    if (dir.isDirectory && dir.name.toLongOrNull() != null) {
                        // Only folders whose whole name parses as a Long reach here. For example,
                        // folder "1700" is deleted when no task has taskId 1700; when getAll
                        // returns null, every such folder is deleted.
                        val dirTimestamp = dir.name.toLong()
                        // 在任务列表中寻找是否有对应这个目录的任务
                        val hasOrphanTask = tasks?.any { it.taskId == dirTimestamp } ?: false
                        // 没有对应的任务，说明是无用目录，直接删除
                        if (!hasOrphanTask) {
                            AppLogger2.logError("clearCache", dir.absolutePath)
                            StorageUtils.instance.deleteRecursively(dir)
                        }
                    }
                }
            }

        }

    }

    fun autoControlDownload() {
        // 处理下载逻辑...
        val networkType = NetworkTypeHelper.getNetworkType(context)
        AppLogger2.logError("DownloadManager", "autoControlDownload: ${isWifiOnlyMode()}---$networkType")
        // Network type -1 or missing storage permission pauses with status 4.
        if (networkType == -1 || !StorageHelper.hasStoragePermission()) {
            autoPause(false)
        } else {
            // When isWifiOnlyMode is false, types 1 and 3 pause with status 7 and other types
            // resume; when it is true, tasks resume on any type except -1.
            if (!isWifiOnlyMode()) {
                if (networkType == 1 || networkType == 3) {
                    autoPause()
                } else {
                    autoDownload()
                }
                return
            }
            autoDownload()
        }
    }

    fun isWifiOnlyMode(): Boolean {
        val sharedPreferences: SharedPreferences =
            context.getSharedPreferences("sp_browser_NetworkPreferences", Context.MODE_PRIVATE)
        val settings = SettingsPreferences(sharedPreferences)
        // Returns true only when isWifiOnly2 is false.
        return !settings.isWifiOnly2
    }

    companion object {

        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: DownloadConfig? = null

        fun isDownloaded(downloadId: Long): Boolean {
            return getInstance5()?.core?.isDownloaded(downloadId) ?: false
        }

        fun getHttpClient(): OkHttpClient? {
            return getInstance5()?.httpClient
        }

        /**
         * Double-checked locking: the volatile read skips the lock once instance is set, and the
         * second check inside the lock stops two threads from building two instances.
         */
        fun getInstance5(): DownloadConfig? {
            return instance ?: synchronized(this) {
                instance ?: createDefaultInstance().apply { instance = this }
            }
        }

        private fun createDefaultInstance(): DownloadConfig {
            val context = AppContextHolder.getInstance().context.applicationContext
            return createInstance(context, true)
        }

        /**
         * Assigns instance before attaching core, so the nested getInstance5 calls return this
         * object and do not build another one.
         */
        private fun createInstance(context: Context, autoControl: Boolean): DownloadConfig {
            instance = DownloadConfig(context, autoControl)
            getInstance5()?.core = DownloadSession()
            return getInstance5()!!
        }

        fun getTaskMap() = getInstance5()?.core?.getTaskMap()

        /**
         * Passes the fixed third argument 3 to the session with every status update.
         */
        suspend fun updateTaskStatus(taskId: Long, status: Int) {
            getInstance5()?.core?.updateStatus(
                taskId, status, 3
            )
        }

        suspend fun startTask(task: TaskModel) {
            AppLogger2.logError("DownloadManager", "start: ")
            getInstance5()?.core?.startTask(task, 1, 1)
        }

        suspend fun resumeTask(taskId: Long) {
            AppLogger2.logError("DownloadManager", "start: ")
            getInstance5()?.core?.resumeTask(taskId, 1, 1)
        }
    }
}
