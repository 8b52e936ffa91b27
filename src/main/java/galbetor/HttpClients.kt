/*
 * Keeps one process-wide download coordinator that links network and storage state to a
 * DownloadScheduler. The companion builds the instance from the application context, attaches a
 * scheduler, and forwards start, pause and running checks to it. On construction, a coroutine
 * registers a network observer and clears leftover files. Each later network change re-reads the
 * state and either pauses every task with a status code or restarts idle ones. destroy cancels the
 * scope, tries a manual pause, tears down the scheduler and clears the instance, so the next
 * getInstance builds a fresh coordinator.
 */
package galbetor

import android.content.Context
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.browser.downloader.livedata.NetworkTypeLiveData
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.OkHttpClient

/**
 * 下载任务管理器类，用于初始化和管理下载任务
 * 该类为单例模式，通过伴生对象 Companion 进行实例管理
 *
 * @param context 应用上下文
 */
class HttpClients private constructor(private val context: Context, val mobileData: Boolean){

    companion object {
        @Volatile
        private var instance: HttpClients? = null
        /**
         * Only createWithContext sets this true and only destroy sets it false; destroy does
         * nothing while it is false.
         */
        var isActive = false

        private fun create(): HttpClients {
            val context = VelreVelApplication.appContext
            return createWithContext(context, true)
        }

        private fun createWithContext(context: Context, mobileData: Boolean): HttpClients {
            instance = HttpClients(context, mobileData)
            instance?.apply {
                taskExecutor = DownloadScheduler()
            }
            isActive = true
            return instance!!
        }

        fun getInstance(): HttpClients {
            // Double-checked locking: @Volatile lets the unlocked first read see a published
            // instance, and the locked re-check stops two threads from building two coordinators.
            return instance ?: synchronized(this) {
                instance?: create().also { instance = it }
            }
        }

        fun getOkHttpClient(): OkHttpClient {
            return getInstance().httpClient
        }

        /**
         * Returns null when no scheduler is attached; otherwise it returns the scheduler's map of
         * running jobs keyed by task id.
         */
        fun taskMap(): ConcurrentHashMap<Long, CoroutineJob3>? {
            return getInstance().taskExecutor?.getRunningMap()
        }

        fun exists(taskId:Long): Boolean {
            // Comparing with true turns a missing scheduler into false.
            return getInstance().taskExecutor?.isRunning(taskId) == true
        }

        suspend fun pause(taskId:Long, downloadState:Int){
            // Action 3 is the pause handler; the running job and call are cancelled first.
            getInstance().taskExecutor?.restartTask(taskId,downloadState,3)
        }

        suspend fun start(taskModel: TaskModel){
            VelrevelLog.debugFull("DownloadManager","start: ")
            // Starts from a full task model, while the overload below starts from a stored task
            // id.
            getInstance().taskExecutor?.fetchTask(taskModel,1,1)
        }

        suspend fun start(taskId:Long){
            VelrevelLog.debugFull("DownloadManager","start: ")
            getInstance().taskExecutor?.fetchChunk(taskId,1,1)
        }

        /**
         * Cancelling the scope first stops further network-triggered launches from it before the
         * pause and scheduler teardown run; instance is nulled last.
         */
        suspend fun destroy(){
            if(isActive){
                CoroutineScopes.cancelScope(getInstance().scope)
                getInstance().manualPause()
                getInstance().taskExecutor?.destroy()
                instance = null
                isActive = false
            }
        }

    }

    private val networkTypeLiveData = NetworkTypeLiveData(context)
    val preferences: BasicDownloadPreferences by kotlin.lazy {
        BasicDownloadPreferences(context.getSharedPreferences("NetworkPreferences", Context.MODE_PRIVATE))
    }
    /**
     * Held in a field so manualPause can pass the same reference to removeObserver; a fresh lambda
     * would not match.
     */
    private val observer: (Int) -> kotlin.Unit = {
        onNetworkChanged(it)
    }

    /**
     * The type value is ignored; handleNetworkState queries the network type again.
     */
    private fun onNetworkChanged(type:Int){
        Coroutines.launch(scope){
            handleNetworkState()
        }
    }

    var taskExecutor: DownloadScheduler? = null

    private val scope = CoroutineScopes.createMainScope()

    /**
     * Observer registration and cache clearing run in order inside the coordinator's scope;
     * clearCache then moves its file work to the IO dispatcher.
     */
    init {
        Coroutines.launch(scope){
            networkTypeLiveData.observeForever(observer)
            clearCache()
        }

    }

    val taskQueue: TaskSyncer = TaskSyncer()

    private val httpClient: OkHttpClient = SecureHttpClient.getInstance().httpClient

    /**
     * For example, type -1 leads to autoPause(false) and status 4; wifiOnly with type 1 or 3 leads
     * to status 7; any other case restarts idle tasks.
     */
    suspend fun handleNetworkState(){
        val networkType = NetworkTypeHelper.getNetworkType(context)
        if(networkType == -1 || !StoragePaths.isStorageReady()){
            autoPause(false)
        }else{
            if(preferences.wifiOnly){
                if(networkType == 1 || networkType == 3){
                    autoPause(true)
                    return
                }
            }

            autoDownload()
        }
    }

    private fun autoDownload(){
        VelrevelLog.debugFull("DownloadManager","autoDownload: ")
        Coroutines.launch(CoroutineScopes.createScope(Dispatchers.IO)){
            // 重新启动尚未运行的任务，跳过状态为 3、8、6、9 的任务
            DownloadTaskRepository.getAllTasks()
                ?.onEach {
                    // The exists check stops a task that already has a running job from being
                    // started a second time.
                    if(it.status != 3
                        && it.status != 8
                        && it.status != 6
                        && it.status != 9){
                        if(!exists(it.localId)){
                            start(it.localId)
                        }
                    }
                }
        }
    }

    /**
     * Returns without pausing anything when storage is unavailable.
     */
    private suspend fun autoPause(result:Boolean){
       if(StoragePaths.isStorageUnavailable()) return
        VelrevelLog.debugFull("DownloadManager","autoPause: ")
        pause(if(result) 7 else 4)
    }

    private suspend fun clearCache(){
        withContext(Dispatchers.IO){
            val response = DownloadTaskRepository.getAllTasks()
            // 清理状态为 8 的任务遗留的临时目录和文件
            response?.forEach {
                if(it.status == 8){
                    // The task's label is treated as a path, and the entry is deleted only when it
                    // is a directory.
                    val tempFile = File(it.label)
                    if(tempFile.exists()) {
                        if(tempFile.isDirectory){
                            VelrevelLog.debugFull("clearCache",tempFile.absolutePath)
                            tempFile.deleteDirectory()
                        }
                    }
                    val zipFile = File(it.path,it.fileName)
                    if(zipFile.exists()){
                        if(!zipFile.isDirectory) zipFile.delete()
                    }
                }

            }

            // 删除不属于任何任务的、以任务 id 命名的目录
            val dirFiles = context.filesDir.listFiles()
            dirFiles?.forEach {
                if(it.isDirectory){
                    val fn = it.name
                    // Only names that parse as numbers are checked. A directory named 42 is kept
                    // if a task has localId 42 and is deleted otherwise. Non-numeric names are
                    // left alone.
                    if(fn.toLongOrNull() != null){
                        val taskId = it.name.toLong()
                        var exists = false
                        response?.forEach {
                            if(it.localId == taskId){
                                exists = true
                                // This only ends the current lambda call, so the scan continues,
                                // but exists stays true.
                                return@forEach
                            }

                        }

                        if(!exists){
                            VelrevelLog.debugFull("clearCache",it.absolutePath)
                            it.deleteDirectory()
                        }

                    }
                }

            }
        }
    }

    /**
     * Two passes: every task in the running map, then every stored task with status 1 or 2. A task
     * found in both passes gets a pause call twice.
     */
    private suspend fun pause(downloadStatus: Int){
        val runtimes = taskMap()
        if(runtimes!=null){
            runtimes.forEach { (taskId, _) ->
                pause(taskId,downloadStatus)
            }
        }
        DownloadTaskRepository.getAllTasks()?.forEach {
            if(it.status == 1 || it.status == 2){
                pause(it.localId,downloadStatus)
            }
        }

    }

    /**
     * The observer is removed on the main dispatcher before pausing, so later network changes can
     * no longer restart tasks. Unavailable storage skips both steps.
     */
    private suspend fun manualPause(){
        withContext(Dispatchers.IO){
            if(StoragePaths.isStorageUnavailable()) return@withContext
            withContext(Dispatchers.Main){
                networkTypeLiveData.removeObserver(observer)
            }
            VelrevelLog.debugFull("DownloadManager","manual pause: ")
            pause(3)
        }
    }

}
