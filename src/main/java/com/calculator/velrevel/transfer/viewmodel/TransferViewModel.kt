package com.calculator.velrevel.transfer.viewmodel

import galbetor.AppContainer
import galbetor.FileOperations
import galbetor.FileShareAnalytics
import galbetor.HotspotConnector
import galbetor.RadioStateMonitor
import galbetor.TransferUtil
import galbetor.UserPrefs
import galbetor.WifiTransferReceiver
import galbetor.toFile
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.R
import com.calculator.velrevel.db.VelreVelDatabase
import com.calculator.velrevel.filemgr.data.FileEntity
import com.calculator.velrevel.transfer.data.ChooseFile
import com.calculator.velrevel.transfer.db.QuickTransferFileEntity
import com.calculator.velrevel.transfer.socket.MessageSocketClient
import com.calculator.velrevel.transfer.socket.MessageSocketServer
import com.calculator.velrevel.transfer.socket.message.content.ContentSocketCountChange
import java.io.File
import java.net.URI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TransferViewModel : ViewModel() {

    /**
     * Preferences file "TransferSp" opened with mode 0 (private); connectClient reads userName and
     * userHead from it on every connect, so a changed name takes effect on the next connection.
     */
    val transferPrefs =
        UserPrefs(VelreVelApplication.context.getSharedPreferences("TransferSp", 0))

    val connectingState = MutableLiveData(false)

    /**
     * Rows whose finished flag is true; deleteHistory searches this list together with
     * visibleFilesLive.
     */
    val hiddenFilesLive: LiveData<List<QuickTransferFileEntity>> =
        VelreVelDatabase.instance.quickTransferDao.observeFinished(true)

    val visibleFilesLive: LiveData<List<QuickTransferFileEntity>> =
        VelreVelDatabase.instance.quickTransferDao.observeFinished(false)

    val loadingState = MutableLiveData(false)

    val chooseFileList = MutableLiveData<MutableList<ChooseFile>>(mutableListOf())

    /**
     * Not touched in this class except through getFileCache, which hands out this same map, so
     * every caller shares and mutates one instance.
     */
    private val fileCache = mutableMapOf<Int, MutableSet<ChooseFile>>()

    var selectionMode = MutableLiveData(false)

    /**
     * Selected files keyed by the position passed to toggleSelectedFile; an unchecked file leaves
     * its key in place with a possibly empty list.
     */
    var filesByTab =
        MutableLiveData<MutableMap<Int, MutableList<ChooseFile>>>(mutableMapOf())

    var scanningState = MutableLiveData(false)

    /**
     * Last user-count change reported by the client; cleared to null when a connection opens and
     * on disconnect.
     */
    val connectError = MutableLiveData<ContentSocketCountChange?>()

    /**
     * null before any connection and after disconnect, true once the client opens, false after a
     * heartbeat timeout.
     */
    var serverStatus = MutableLiveData<Boolean?>(null)
        private set

    var connectStatus = MutableLiveData<Int?>(null)
        private set

    /**
     * Set to "" whenever the server reports a connection change; otherwise changed only through
     * setClientIp.
     */
    private var clientIp: String = ""

    private var socketServer: MessageSocketServer? = null

    val toastMessage = MutableLiveData<Boolean?>(null)
    val progressState = MutableLiveData<String?>(null)

    private var socketClient: MessageSocketClient? = null

    private var clientStartTime: Long = 0L

    private var serverStartTime: Long = 0L

    /** When the first file of the current receive started; 0 until one arrives. */
    private var receiveStartTime: Long = 0L

    /** Name of the user whose files are arriving. */
    private var senderName: String = ""

    val selectedFiles = MutableLiveData<MutableList<String>?>(null)

    /**
     * Forwards the owner-address string to progressState and the group flag to toastMessage
     * through setValue, so both callbacks have to arrive on the main thread.
     */
    val statusListener = object : WifiTransferReceiver() {
        override fun onOwnerAddressReady(resultStr: String?) {
            progressState.value = resultStr
        }

        override fun onGroupStateChanged(isConnected: Boolean) {
            toastMessage.value = isConnected
        }
    }

    /** The receiver's hotspot (Wi-Fi P2P group): its name, password, port and QR code. */
    fun hotspotManager(): WifiTransferReceiver = statusListener

    val transferMessage = MutableLiveData<String?>(null)

    val progressCount = MutableLiveData<Int?>(null)

    val permissionRequest = MutableLiveData<String?>(null)

    /**
     * Passes each reported state type to permissionRequest through setValue, so it must be called
     * on the main thread.
     */
    private val permissionCallback = object : RadioStateMonitor() {
        override fun onStateChanged(permissionType: String) {
            permissionRequest.value = permissionType
        }
    }

    /**
     * Routes found devices to selectedFiles, the connected device name to transferMessage and the
     * failure code to progressCount, all through setValue on the main thread.
     */
    val transferListener = object : HotspotConnector() {
        override fun onDevicesFound(data: MutableList<String>) {
            selectedFiles.value = data
        }

        override fun onConnected(deviceName: String?) {
            transferMessage.value = deviceName
        }

        override fun onConnectFailed(reasonCode: Int) {
            progressCount.value = reasonCode
        }
    }

    /**
     * fileType is a string resource id; the resolved text becomes both name and title of a header
     * item with dataType 0, which the list builders put at index 0.
     */
    private fun getRootFile(fileType: Int): ChooseFile {
        val rootName = VelreVelApplication.context.resources.getString(fileType)
        return ChooseFile(rootName).apply {
            title = rootName
            dataType = 0
        }
    }

    fun resetState() {
        statusListener.release()
        toastMessage.value = null
        progressState.value = null
    }

    /**
     * Items match on filePath plus belongTab. Checking file A twice under position 2 leaves one
     * entry; unchecking removes only the first match. The map is assigned back so observers are
     * notified even when only the list inside it changed.
     */
    fun toggleSelectedFile(position: Int, isChecked: Boolean, data: ChooseFile) {
        val map = filesByTab.value ?: mutableMapOf()
        var list = map[position] ?: mutableListOf()
        if (!isChecked) {
            val iterator = list.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (data.filePath == item.filePath
                    && data.belongTab == item.belongTab
                ) {
                    iterator.remove()
                    break
                }
            }
        } else {
            val anyMatch = list.any {
                it.filePath == data.filePath
                        && it.belongTab == data.belongTab
            }
            if (!anyMatch) {
                list.add(data)
            }
        }
        map[position] = list
        filesByTab.value = map
    }

    /**
     * Any earlier server is stopped first so that only one runs. Each connection change connects a
     * client to the ip given here, with isClient false.
     */
    fun startServer(ip: String) {
        socketServer?.stop()
        socketServer = object : MessageSocketServer() {
            override fun onConnectionsChanged(port: Int) {
                clientIp = ""
                connectClient(ip, port, false)
            }
        }
        socketServer?.start()
    }

    /**
     * Closes the previous client before replacing it, so at most one client stays referenced.
     */
    fun connectClient(ip: String, port: Int, isClient: Boolean = true) {
        socketClient?.close()
        // The parts constructor puts an IPv6 host in brackets, which "ws://$ip:$port" left out.
        val serverUri = URI("ws", null, ip, port, null, null, null)
        val mUserName = transferPrefs.userName
        val mUserHead = transferPrefs.userHead
        // Its callbacks use postValue, so they may run on a socket thread without touching the
        // main thread directly.
        socketClient = object : MessageSocketClient(
            serverUri, mUserName, mUserHead,
            this@TransferViewModel, isClient
        ) {
            override fun onOpened() {
                connectError.postValue(null)
                connectStatus.postValue(port)
                serverStatus.postValue(true)
            }

            override fun onHeartbeatTimeout() {
                // An open connection reports its port in connectStatus (the QR screen shows its
                // code, the scan screen moves on); a closed one clears it.
                connectStatus.postValue(null)
                serverStatus.postValue(false)
            }

            override fun onUserCountChanged(content: ContentSocketCountChange) {
                connectError.postValue(content)
            }
        }
        socketClient?.connect()
    }

    /**
     * Uses postValue, so it can be called from any thread; the LiveData are cleared only after
     * both the client and server references are dropped.
     */
    fun disconnect() {
        socketClient?.close()
        socketClient = null
        socketServer?.stop()
        socketServer = null
        connectStatus.postValue(null)
        serverStatus.postValue(null)
        connectError.postValue(null)
    }

    fun clearSelectedFiles() {
        transferListener.reset()
        transferMessage.value = null
        progressCount.value = null
        // Empties the list object in place before dropping it, so any holder of that same list
        // also sees it empty.
        selectedFiles.value?.clear()
        selectedFiles.value = null
    }

    /**
     * Each emission from liveFiles starts a new IO coroutine, and dataCallback runs on that IO
     * thread rather than the main thread. Each call adds another observer to the same owner.
     */
    fun observeFiles(
        lifecycleOwner: LifecycleOwner,
        context: Context?,
        rootIndex: Int,
        operationType: Int,
        isSelectedResult: Boolean,
        dataCallback: (MutableList<ChooseFile>) -> Unit,
    ) {
        // Operation type 9 queries type 2 whatever rootIndex is; every other type queries
        // rootIndex.
        val trueTypeCount = if (operationType == 9) 2 else rootIndex

        FileOperations.get().liveFiles(trueTypeCount, 0, Int.MAX_VALUE)
            .observe(lifecycleOwner) { files ->
                viewModelScope.launch(Dispatchers.IO) {
                    val list = mutableListOf<FileEntity>()
                    list.addAll(files!!)
                    // operation type 9 also lists every stored APK
                    if (operationType == 9) {
                        // The stored size is used unless it is 0 and the file exists, in which
                        // case the disk length is used; a record with size 0 and a 4096-byte APK
                        // on disk is therefore kept.
                        val listApk = FileOperations.get().queryFiles(0, Int.MAX_VALUE).filter {
                            var fileSize = it.fileSize
                            val realFile = it.realFile
                            if (fileSize == 0L && realFile.exists()) {
                                fileSize = realFile.length()
                            }
                            if (fileSize > 0) {
                                val isExists = !realFile.absolutePath.isNullOrEmpty()
                                isExists && it.mimeType == "application/vnd.android.package-archive"
                            } else {
                                false
                            }
                        }
                        list.addAll(listApk)
                    }
                    // Newest lastUpdate first, so the distinctBy below keeps the most recent
                    // record for a repeated path.
                    if (list.size > 1) {
                        list.sortByDescending { it.lastUpdate }
                    }
                    val rootName = VelreVelApplication.context.getString(R.string.all_files)
                    val fileList = list.map {
                        // A null context ends the whole coroutine, so dataCallback is not called
                        // for this emission.
                        if (context == null) return@launch
                        val realFile = it.realFile
                        val savePath = realFile.absolutePath
                        var fileSize = it.fileSize
                        // No existence check here: a missing file has length 0, and the size
                        // filter below then drops it.
                        if (fileSize == 0L) {
                            fileSize = realFile.length()
                        }
                        val tmpChooseFile = ChooseFile(
                            it.name, fileSize, it.mimeType,
                            rootIndex, "", savePath ?: "", it.id
                        )
                        tmpChooseFile.belongTab = operationType
                        tmpChooseFile.title = rootName
                        if (rootIndex == 7) {
                            tmpChooseFile.sort = it.name.firstCharToAscii()
                        }
                        tmpChooseFile
                    }
                    // Keeps the first item for each path and tab pair; since every item gets the
                    // same belongTab, this removes repeated paths.
                    val distinctFileList =
                        fileList.distinctBy { it.filePath to it.belongTab }

                    val realFileList = distinctFileList.filter {
                        // Type 6 drops APKs and type 9 keeps only APKs, so the type-2 records
                        // queried for 9 survive only if they are APKs.
                        it.fileSize > 0 && !it.filePath.isNullOrEmpty() && when (operationType) {
                            6 -> it.mimeType != "application/vnd.android.package-archive"
                            9 -> it.mimeType == "application/vnd.android.package-archive"
                            else -> true
                        }
                    }

                    val finalList = realFileList.toMutableList()
                    // For rootIndex 7 the list is re-sorted by first-character key ("apple" 65
                    // before "Zed" 90); the sort is stable, so equal keys keep newest-first order.
                    if (rootIndex == 7 && finalList.size > 1) {
                        finalList.sortBy { it.sort }
                    }
                    // The header is added only when there is at least one file, so an empty result
                    // stays empty.
                    if (finalList.isNotEmpty() && isSelectedResult) {
                        finalList.add(0, getRootFile(R.string.all_files))
                    }
                    dataCallback(finalList)
                }
            }
    }

    /**
     * Each hidden-app entry is "package/class"; the entry is resolved through the package manager
     * into an APK item sized from its installed source file.
     */
    fun loadAppFiles(
        context: Context?,
        rootIndex: Int,
        operationType: Int,
        isSelectedResult: Boolean,
        dataCallback: (MutableList<ChooseFile>) -> Unit,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val value = AppContainer.get(VelreVelApplication.context).repository.hiddenApps

            val listByMap = mutableListOf<ChooseFile>()

            value.forEach {
                if (context == null) return@launch

                // "com.a/com.a.Main" splits into two parts; an entry with no slash or more than
                // one slash is skipped.
                val pairActivityKey = it!!.split("/")
                if (pairActivityKey.isEmpty() || pairActivityKey.size != 2) {
                    return@forEach
                }
                // Any exception, such as the NameNotFoundException getActivityInfo throws for an
                // uninstalled app, gives null and the entry is skipped.
                val tmpFile = try {
                    val packageName = pairActivityKey[0]
                    val className = pairActivityKey[1]
                    val componentName = ComponentName(packageName, className)
                    val app = VelreVelApplication.context
                    val pm = app.packageManager
                    val activityInfo = pm.getActivityInfo(componentName, 0)
                    val applicationInfo = activityInfo.applicationInfo

                    val name = applicationInfo.loadLabel(pm)
                    val fileName: CharSequence =
                        if (name.isNullOrEmpty()) {
                            // Falls back to TransferUtil.getAppLabel when the loaded label is null
                            // or empty.
                            TransferUtil.getAppLabel(context, packageName).toString()
                        } else name
                    // sourceDir is the installed base APK, so the item's size is that file's
                    // length, or 0 when there is no path.
                    val filePath = applicationInfo.sourceDir
                    val file = filePath?.toFile()
                    val size = file?.length() ?: 0L
                    ChooseFile(
                        "$fileName.apk", size,
                        "application/vnd.android.package-archive",
                        rootIndex, "",
                        filePath ?: ""
                    ).apply {
                        title = app.getString(R.string.all_files)
                        belongTab = operationType
                        sort = fileName.firstCharToAscii()
                    }
                } catch (e: Exception) {
                    null
                }
                tmpFile?.let { file ->
                    listByMap.add(file)
                }
            }

            // Duplicates by path and tab are removed before a stable sort on the first-character
            // key of the label.
            val sortedList = listByMap.distinctBy {
                it.filePath to it.belongTab
            }.sortedWith(compareBy { it.sort })

            // The app count is reported only for the selected-result view, before the header is
            // added, so the header is not counted.
            if (isSelectedResult) {
                FileShareAnalytics.reportAppCount(sortedList.size)
            }
            val finalApp = sortedList.toMutableList()
            if (finalApp.isNotEmpty() && isSelectedResult) {
                finalApp.add(0, getRootFile(R.string.all_files))
            }
            dataCallback(finalApp)
        }
    }

    fun clearDatabase() {
        viewModelScope.launch(Dispatchers.IO) {
            // Deletes every transfer record, finished or not, on the IO dispatcher.
            VelreVelDatabase.instance.quickTransferDao.deleteAll()
        }
    }

    /**
     * Removes the chosen files from the transfer history (the records, not the files on disk) and
     * leaves edit mode with nothing chosen.
     */
    suspend fun deleteHistory(activity: Activity, items: List<ChooseFile>) {
        val paths = items.map { it.filePath }.toSet()
        // Only records already loaded into these two LiveData values can be found; if neither has
        // been observed, both are null and nothing is deleted. The DAO call runs on the caller's
        // dispatcher.
        val records = (hiddenFilesLive.value.orEmpty() + visibleFilesLive.value.orEmpty())
            .filter { it.transferFilePath in paths }
        VelreVelDatabase.instance.quickTransferDao.deleteFiles(*records.toTypedArray())
        withContext(Dispatchers.Main) {
            chooseFileList.value = mutableListOf()
            loadingState.value = false
        }
    }

    /**
     * Opens the system share sheet for the chosen files that still exist.
     */
    suspend fun shareFiles(activity: Activity, items: List<ChooseFile>) {
        val uris = ArrayList<Uri>()
        // Missing paths and directories are skipped; getUriForFile throws IllegalArgumentException
        // for a file outside the provider's configured paths.
        items.map { File(it.filePath) }.filter { it.isFile }.forEach {
            uris.add(FileProvider.getUriForFile(activity, "${activity.packageName}.fileProvider", it))
        }
        // When none of the chosen files exists, no share sheet is shown.
        if (uris.isEmpty()) return
        val types = items.map { it.mimeType }.toSet()
        val intent = if (uris.size == 1) {
            Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, uris[0])
        } else {
            Intent(Intent.ACTION_SEND_MULTIPLE).putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
        }
        intent.type = if (types.size == 1) types.first() else "*/*"
        // Lets the receiving app read the content URIs without holding storage permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        withContext(Dispatchers.Main) {
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)))
        }
    }

    // Getter/setter for serverStartTime
    fun getServerStartTime(): Long = serverStartTime
    fun setServerStartTime(value: Long) {
        serverStartTime = value
    }

    // Getter/setter for clientStartTime
    fun getClientStartTime(): Long = clientStartTime
    fun setClientStartTime(value: Long) {
        clientStartTime = value
    }

    // Getter/setter for receiveStartTime
    fun getReceiveStartTime(): Long = receiveStartTime
    fun setReceiveStartTime(value: Long) {
        receiveStartTime = value
    }

    // Getter/setter for senderName
    fun getSenderName(): String = senderName
    fun setSenderName(value: String) {
        senderName = value
    }

    // Getter/setter for clientIp
    fun getClientIp(): String = clientIp
    /**
     * startServer's connection callback resets this value to "".
     */
    fun setClientIp(value: String) {
        clientIp = value
    }

    fun resetTransferState() {
        // Calls init on the same transferListener whose callbacks fill selectedFiles,
        // transferMessage and progressCount.
        transferListener.init()
    }

    fun resetTransferStatus() {
        transferListener.startStateListening()
    }

    fun stopPermissionWatch() {
        // Calls registerStateReceiver on permissionCallback; resetPermissionRequest is the
        // counterpart that unregisters it and clears permissionRequest.
        permissionCallback.registerStateReceiver()
    }

    fun resetPermissionRequest() {
        permissionCallback.unregisterStateReceiver()
        permissionRequest.value = null
    }

    fun clearStatus() {
        statusListener.initialize()
    }

    fun clearTransferMessages() {
        // Calls disconnectP2p on transferListener, then clears the device name that onConnected
        // stored.
        transferListener.disconnectP2p()
        transferMessage.value = null
    }

    /**
     * Returns the live map itself, not a copy.
     */
    fun getFileCache(): MutableMap<Int, MutableSet<ChooseFile>> = fileCache

    /**
     * These return the current instances, which become null after disconnect and are replaced by
     * the next startServer or connectClient.
     */
    fun getSocketServer(): MessageSocketServer? = socketServer
    fun getSocketClient(): MessageSocketClient? = socketClient
}

// Sort key from the first character: digits keep their code, letters use the upper-case code,
// anything else sorts just before 'A'; empty text gives 0
private fun CharSequence?.firstCharToAscii(): Int {
    if (this == null || this.length == 0) return 0
    val first = this[0]
    return if (Character.isDigit(first)) {
        first.code
    } else if (Character.isUpperCase(first)) {
        Character.toUpperCase(first).code
    } else if (Character.isLowerCase(first)) {
        Character.toUpperCase(first).code
    } else {
        // 'A'.code - 1 is 64, so symbols such as '_' sort after digits and before every letter.
        Character.toUpperCase('A').code - 1
    }
}
