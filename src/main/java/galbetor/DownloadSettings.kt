/*
 * Keeps one process-wide download controller that is created on first use and holds a
 * DownloadManager2, a shared OkHttp client and a network-type LiveData. Companion functions send
 * task start, resume, status and activity queries to that instance's downloader. On construction
 * the controller observes network changes and clears leftover directories. Each network change
 * runs autoControlDownload, which either sets a status on tasks or resumes stored tasks, based on
 * network type, storage permission and the wifi-only preference.
 */
package galbetor

import android.content.Context
import com.renrafen.velrevel.browser.downloader.livedata.NetworkTypeLiveData
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient

/**
 * Built only through createInstance, which attaches the downloader after construction, so
 * downloader is still null while init runs.
 */
class DownloadSettings private constructor(private val context: Context, val enabled: Boolean) {

    companion object {
        /**
         * Makes a write from one thread visible to the unlocked first read in requireInstance.
         */
        @Volatile
        private var instance: DownloadSettings? = null

        private fun getInstance(): DownloadSettings? = instance
        fun setInstance(value: DownloadSettings?) { instance = value }

        /**
         * Stores the new object before attaching its DownloadManager2, so the requireInstance
         * calls here return it and do not start creation again.
         */
        private fun createInstance(context: Context, enabled: Boolean): DownloadSettings {
            setInstance(DownloadSettings(context, enabled))
            requireInstance()?.apply {
                downloader = DownloadManager2()
            }
            return requireInstance()!!
        }

        private fun createInstanceFromAppContext(): DownloadSettings {
            val context = AppContext.getInstance().context.applicationContext
            return createInstance(context, true)
        }

        /**
         * Returns false both when there is no downloader and when the task is inactive, so callers
         * cannot tell these cases apart.
         */
        fun isTaskActive(taskId: Long): Boolean {
            val instance = requireInstance() ?: return false
            return instance.downloader?.isTaskActive(taskId) ?: false
        }

        fun getOkHttpClient(): OkHttpClient? {
            val instance = requireInstance() ?: return null
            return instance.okHttpClient
        }

        /**
         * Double-checked locking: the unlocked read covers the common case, and the second read
         * under the companion's lock stops two threads from both creating an instance. Every path
         * returns non-null despite the nullable type.
         */
        fun requireInstance(): DownloadSettings? {
            return getInstance() ?: synchronized(this) {
                getInstance() ?: createInstanceFromAppContext().also { setInstance(it) }
            }
        }

        fun getDownloadMap(): ConcurrentHashMap<Long, Job>? {
            val instance = requireInstance() ?: return null
            return instance.downloader?.jobMap
        }

        /**
         * Passes the status as restartTask's second argument with a fixed third argument 0x3. Does
         * nothing while no downloader is attached.
         */
        suspend fun updateTaskStatus(taskId: Long, status: Int) {
            requireInstance()
                ?.downloader
                ?.restartTask(taskId, status, 0x3)
        }

        suspend fun resumeTask(taskId: Long) {
            Logger2.debugFull("DownloadManager", "start: ")
            requireInstance()
                ?.downloader
                ?.resumeTask(taskId, 0x1, 0x1)
        }

        suspend fun startTask(creator: TaskModel2) {
            Logger2.debugFull("DownloadManager", "start: ")
            requireInstance()
                ?.downloader
                ?.fetchTask(creator, 0x1, 0x1)
        }
    }

    /**
     * Taken from SecureHttpClient's shared instance, so getOkHttpClient returns that same client.
     */
    val okHttpClient: OkHttpClient = SecureHttpClient.getInstance().httpClient
    var downloader: DownloadManager2? = null
    val taskQueue: TaskStateManager = TaskStateManager()
    private val networkLiveData: NetworkTypeLiveData = NetworkTypeLiveData(context)

    init {
        // LiveData observers have to be registered on the main thread
        MainThreadRunner.runOnMainThread {
            // observeForever has no lifecycle owner, so the observer stays registered. The emitted
            // value is ignored and only triggers a fresh check.
            networkLiveData.observeForever { onNetworkChanged(it) }
        }
        clearCacheAsync()
    }

    private fun onNetworkChanged(value: Int?) {
        autoControlDownload()
    }

    fun autoControlDownload() {
        val networkType = NetworkTypeHelper.getNetworkType(context)
        Logger2.debugFull("DownloadManager", "autoControlDownload: ${isNetworkUnrestricted()}---$networkType")
        // Checks run in order. No network (-1) or no storage permission sets status 0x4. Types 0x1
        // or 0x3 with wifi-only on set 0x7. Otherwise tasks are resumed. For example, type 0x1
        // with wifi_only true calls autoPause(true).
        if (networkType == -1 || !StorageUtil.hasStoragePermission()) {
            autoPause(false)
            return
        }
        if (!isNetworkUnrestricted() && (networkType == 0x1 || networkType == 0x3)) {
            autoPause(true)
            return
        }
        autoDownload()
    }

    /**
     * The first pass deletes the directory named by each status-0x8 task's title. The second
     * deletes numeric-named browser directories that match no stored taskId. For example, folder
     * "42" with no task 42 is removed. If getAll returns null, the check yields null, which is !=
     * true, so every numeric folder is deleted.
     */
    private fun clearCacheAsync() {
        CoroutineScope(Dispatchers.IO).launch {
            val checkList = TaskSource.getAll()
            checkList?.forEach { creator ->
                if (creator.status == 0x8) {
                    val path = File(creator.toTaskInfo().title)
                    // The title is treated as a path, and plain files are left in place.
                    if (path.exists() && path.isDirectory) {
                        Logger2.debugFull("clearCache", path.absolutePath)
                        path.deleteRecursively()
                    }
                }
            }
            StorageUtil.getBrowserDirectory().listFiles()?.forEach { file ->
                if (file.isDirectory && file.name.toLongOrNull() != null && checkList?.any { it.taskId == file.name.toLong() } != true) {
                    Logger2.debugFull("clearCache", file.absolutePath)
                    file.deleteRecursively()
                }
            }
        }
    }

    private fun autoPause(autoPause: Boolean) {
        // Does nothing when checkStorageSpace returns true. Active jobs and stored tasks with
        // status 0x1 or 0x2 both receive the status, so a task can be updated twice.
        if (StorageUtil.checkStorageSpace()) return
        Logger2.debugFull("DownloadManager", "autoPause: ")
        CoroutineScope(Dispatchers.IO).launch {
            getDownloadMap()?.forEach {
                updateTaskStatus(it.key, if (autoPause) 0x7 else 0x4)
            }
            TaskSource.getAll()?.forEach { entity ->
                if (entity.status == 0x1 || entity.status == 0x2) {
                    updateTaskStatus(entity.taskId, if (autoPause) 0x7 else 0x4)
                }
            }
        }
    }

    private fun autoDownload() {
        if (StorageUtil.checkStorageSpace()) return
        Logger2.debugFull("DownloadManager", "autoDownload: ")
        CoroutineScope(Dispatchers.IO).launch {
            TaskSource.getAll()?.forEach { entity ->
                if (entity.status != 0x3 && entity.status != 0x8 && !isTaskActive(entity.taskId)) {
                    resumeTask(entity.taskId)
                }
            }
        }
    }

    /**
     * Reads the same file and key as DownloadPreferences.wifiOnly, which defaults to false. The
     * result is true unless wifi_only has been set.
     */
    fun isNetworkUnrestricted(): Boolean {
        val networkPreferences = context.getSharedPreferences("sp_browser_NetworkPreferences", Context.MODE_PRIVATE)
        val networkSettings = DownloadPreferences(networkPreferences)
        return !networkSettings.wifiOnly
    }
}
