/*
 * Runs peer-to-peer file transfer over a heartbeat WebSocket. JSON text frames carry control
 * messages, and their integer "type" selects the Gson content class; file bytes travel over
 * separate stream sockets. Outgoing files wait in a queue that a handler thread releases one at a
 * time into prepareSendFiles, which records them in sendFileMap and the database and announces
 * them. The receiver's onFileStart creates cache files and entries in receiveFileMap, then
 * receiveFile opens a listening socket and asks the sender to connect, which sendFileContent
 * answers by streaming. Each entity carries a numeric state (0 pending, 1 transferring, 2 done, 3
 * canceled, 4 error, 5 no storage); within this class cancelFile is what sets states 3 to 5, and
 * onOpen must run before queued sends can go out.
 */
package galbetor

import android.graphics.Bitmap
import android.os.Handler
import android.os.HandlerThread
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.Glide
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.db.VelreVelDatabase
import com.calculator.velrevel.transfer.db.QuickTransferFileEntity
import com.calculator.velrevel.transfer.socket.message.SocketMessage
import com.calculator.velrevel.transfer.socket.message.content.BaseMessageContent
import com.calculator.velrevel.transfer.socket.message.content.ContentAskSendFile
import com.calculator.velrevel.transfer.socket.message.content.ContentSendFileCancel
import com.calculator.velrevel.transfer.socket.message.content.ContentSendFileStart
import com.calculator.velrevel.transfer.socket.message.content.ContentSocketCountChange
import com.calculator.velrevel.transfer.socket.message.content.ContentSocketOpen
import com.calculator.velrevel.transfer.socket.message.content.SendFile
import com.calculator.velrevel.transfer.viewmodel.TransferViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.java_websocket.exceptions.WebsocketNotConnectedException
import org.json.JSONObject
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.net.URI
import java.nio.ByteBuffer
import java.util.IllegalFormatException
import java.util.concurrent.ConcurrentHashMap

/**
 * Subclasses supply onUserCountChanged. userName and userHead are stamped on every outgoing
 * message, and viewModel is read and written as shared state: the peer name, totalSize and the
 * first receive time.
 */
abstract class MessageSocketClient(
    serverUri: URI, private val userName: String, private val userHead: Int,
    private val viewModel: TransferViewModel,
    noDelay: Boolean,
) : HeartbeatWebSocketClient(serverUri, noDelay) {

    private val tag = MessageSocketClient::class.java.simpleName

    /**
     * Incoming files keyed by fileUUID. Insertion order matters, because receiveFile always takes
     * the first key, so files are received one at a time in the order they were announced.
     */
    private val receiveFileMap = LinkedHashMap<String, QuickTransferFileEntity>()

    /**
     * 正在发送的文件，key 为 fileUUID
     */
    private val sendFileMap: MutableMap<String, QuickTransferFileEntity> = ConcurrentHashMap()

    /**
     * 文件接收是否繁忙，若是则不能开始接收下一个文件
     */
    private var busy: Boolean = false

    /**
     * Peer version taken from the last count-change addUser. It stays 0 until a peer reports one,
     * so the 1000 ms spacing applies by default.
     */
    private var userVersion: Int = 0

    /**
     * onClose cancels this scope and onOpen replaces it, because a cancelled scope cannot launch
     * new coroutines; transfer completion work and the stream sockets run in it.
     */
    private var scope: CoroutineScope = MainScope()

    /**
     * Called for each count-change message, after userVersion is updated and before the departed
     * user's transfers are canceled.
     */
    abstract fun onUserCountChanged(countChange: ContentSocketCountChange)

    /**
     * 等待发送的文件队列
     */
    private val pendingFiles = mutableListOf<SendFile>()

    /**
     * A HandlerThread can be started only once, so onOpen builds a new one whenever this one has
     * left the NEW state.
     */
    private var handlerThread = HandlerThread("MessageSocketClient")

    /**
     * Null before onOpen and after onClose. While it is null, enqueueFiles posts nothing and
     * queued files stay in pendingFiles until a later enqueue reposts the runnable.
     */
    private var handler: Handler? = null

    /**
     * Drains pendingFiles one file per run: it sends the head, removes it, then reschedules itself
     * after computeRetryDelay, and it stops rescheduling once the queue is empty. It runs on the
     * handler thread, so the blocking thumbnail work in prepareSendFiles happens there.
     */
    private val sendRunnable = object : Runnable {
        override fun run() {
            synchronized(pendingFiles) {
                // 一次发一个文件，剩下的延时后继续
                if (pendingFiles.isNotEmpty()) {
                    // The head is processed and removed while the lock is held, so
                    // removePendingFiles cannot take it out in the middle of a send.
                    prepareSendFiles(listOf(pendingFiles[0]))
                    pendingFiles.removeAt(0)
                    // Clearing before posting keeps at most one scheduled run of this runnable.
                    handler?.removeCallbacksAndMessages(null)
                    handler?.postDelayed(this, computeRetryDelay())
                }
            }
        }
    }

    override fun onOpen(handshakeData: HandshakeData) {
        super.onOpen(handshakeData)
        // A scope cancelled by onClose stays cancelled, so reconnecting needs a fresh MainScope.
        if (!scope.isActive) {
            scope = MainScope()
        }
        if (handlerThread.state != Thread.State.NEW) {
            handlerThread = HandlerThread("MessageSocketClient")
        }
        // The thread must be started before its looper is read; getLooper waits until the looper
        // is ready.
        handlerThread.start()
        handler = Handler(handlerThread.looper)
        // 每次握手成功时，清理下缓存目录里的残留文件。
        File(StoragePaths.transferCachePath).deleteRecursively()
        // Announces this client to the peer; sendMessage drops it quietly if the remote address is
        // unknown.
        sendMessage(ContentSocketOpen())
    }

    /**
     * 对方版本低于72时加大发送间隔
     */
    private fun computeRetryDelay() = if (userVersion < 72) 1000L else 100L

    /**
     * 解析消息。
     */
    override fun handleTextMessage(message: String) {
        // Only "type" is read here, and dispatchMessage parses the whole text again with Gson.
        // Malformed JSON, a missing type or an exception from a handler is printed and does not
        // propagate, so the connection stays up.
        try {
            val oriMsg = JSONObject(message)
            val type = oriMsg.getInt("type")
            dispatchMessage(type, message)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 按消息类型分发
     */
    private fun dispatchMessage(type: Int, text: String) {
        // A TypeToken keeps the generic argument for Gson. For example, type 1001 becomes
        // SocketMessage<ContentSendFileStart> and goes to onFileStart. Types not listed are
        // ignored.
        when (type) {
            1006 -> {
                val videoMsgType = object : TypeToken<SocketMessage<ContentSocketCountChange>>() {}.type
                val message =
                    Gson().fromJson<SocketMessage<ContentSocketCountChange>>(text, videoMsgType)
                handleCountChange(message)
            }

            1001 -> {
                val videoMsgType = object : TypeToken<SocketMessage<ContentSendFileStart>>() {}.type
                val message =
                    Gson().fromJson<SocketMessage<ContentSendFileStart>>(text, videoMsgType)
                onFileStart(message)
            }

            1003 -> {
                val videoMsgType = object : TypeToken<SocketMessage<ContentSendFileCancel>>() {}.type
                val message =
                    Gson().fromJson<SocketMessage<ContentSendFileCancel>>(text, videoMsgType)
                handleSendFileCancel(message)
            }

            1004 -> {
                val videoMsgType = object : TypeToken<SocketMessage<ContentAskSendFile>>() {}.type
                val message =
                    Gson().fromJson<SocketMessage<ContentAskSendFile>>(text, videoMsgType)
                handleAskSendFile(message)
            }
        }
    }

    /**
     * Binary frames are ignored; file contents go over StreamSocket and SocketReceiver connections
     * instead.
     */
    override fun handleBinaryMessage(message: ByteBuffer) {
    }

    /**
     * Sends only when the remote host address resolves; otherwise the message is dropped without
     * error. prepareSendFiles passes a sendTime as messageTime, and onFileStart treats a time
     * above 0 as the record time.
     */
    fun sendMessage(content: BaseMessageContent, messageTime: Long = 0L) {
        val ip = this.remoteAddress?.address?.hostAddress
        if (!ip.isNullOrEmpty()) {
            val message = SocketMessage(userName, userHead, ip, content)
            message.time = messageTime
            // With the library's send, a socket that is not open throws
            // WebsocketNotConnectedException, which cancelFile catches around its own calls.
            send(message.toJson())
        }
    }

    /**
     * Queued files go out one per computeRetryDelay interval. With a peer version below 72, three
     * files enqueued together are sent at 1000, 2000 and 3000 ms, and a fourth run at 4000 ms
     * finds the queue empty.
     */
    fun enqueueFiles(files: List<SendFile>){
        if (files.isEmpty()) return
        synchronized(pendingFiles) {
            pendingFiles.addAll(files)
            // Reposting resets the timer, so a burst of enqueue calls pushes the next send a full
            // interval past the last call.
            handler?.removeCallbacksAndMessages(null)
            handler?.postDelayed(sendRunnable, computeRetryDelay())
        }
    }

    /**
     * 从等待队列中移除指定发送时间、类型为11的文件
     */
    fun removePendingFiles(sendTime: Long) {
        // Takes the same lock as sendRunnable. Only files still waiting are removed; files already
        // handed to prepareSendFiles are not affected.
        synchronized(pendingFiles) {
            pendingFiles.removeAll { it.sendTime == sendTime && it.fileType == 11 }
        }
    }

    private fun handleCountChange(countChange: SocketMessage<ContentSocketCountChange>) {
        // Any membership change clears the receive busy flag, so receiveFile can start again.
        busy = false
        countChange.data.addUser?.let {
            // 得到接收方的版本信息
            userVersion = it.userVersion?.toInt() ?: 0
        }
        onUserCountChanged(countChange.data)

        // Unfinished incoming transfers (state below 2) from the departed IP are canceled with
        // isMsg set, so no message goes out, and isDelete false, so the key set is not changed
        // while it is iterated. The map is emptied afterwards.
        countChange.data.removeUser?.let { removeUser ->
            val fileIds = receiveFileMap.keys
            for (id in fileIds) {
                receiveFileMap[id]?.let {
                    if (it.senderIp == removeUser.userIp && it.state < 2) {
                        cancelFile(it.fileUUID, isMsg = true, isError = false, isDelete = false)
                    }
                }
            }
            receiveFileMap.clear() // 有人离开就把接收文件集合清理下
            // 如果没人了，把发送文件也清空，因为对方接收不到了。
            if (countChange.data.userList.size < 2) {
                // Outgoing entries store the remote IP as senderIp, so only those matching the
                // departed user are marked canceled; every entry is then dropped from the map.
                val fileIds1 = sendFileMap.keys
                for (id in fileIds1) {
                    sendFileMap[id]?.let {
                        if (it.senderIp == removeUser.userIp && it.state < 2) {
                            cancelFile(it.fileUUID, isMsg = true, isError = false, isDelete = false)
                        }
                    }
                }
                sendFileMap.clear()
            }
        }
    }

    /**
     * 发送文件
     */
    private fun prepareSendFiles(list: List<SendFile>) {
        // With no remote address, every file is canceled as an error. These UUIDs are not yet in
        // either map, so cancelFile finds no entity to update.
        val ip = this.remoteAddress?.address?.hostAddress
        if (ip.isNullOrEmpty()) {
            list.forEach {
                cancelFile(it.fileUUID, isError = true)
            }
            return
        }
        list.forEach {
            // Thumbnails are built only when the source exists and none was supplied. Any
            // exception leaves an empty string instead of stopping the send.
            when {
                it.fileType == 11 || it.fileType == 12 -> if (FileUtils.toFile(
                        it.filePath
                    ).exists()
                ) {
                    if (it.fileThumbnail.isNullOrEmpty()) {
                        // 生成 50*50 的缩略图
                        try {
                            // submit(50, 50).get() blocks the calling thread until Glide delivers
                            // the bitmap; frame(0L) requests the frame at time zero.
                            val thumb = Glide.with(VelreVelApplication.appContext)
                                .asBitmap().load(it.filePath).frame(0L)
                                .clone().submit(50, 50).get()
                            val thumbTo64 =
                                ImageCodec.instance.encodeBitmapToBase64(thumb)
                            it.fileThumbnail = thumbTo64 ?: ""
                        } catch (e: Exception) {
                            it.fileThumbnail = ""
                        }
                    }
                }

                // Type 7 takes the drawable from TransferUtil.getApkIcon, scales it to 50 by 50
                // and encodes it as PNG.
                it.fileType == 7 -> if (FileUtils.toFile(it.filePath).exists()) {
                    if (it.fileThumbnail.isNullOrEmpty()) {
                        try {
                            val drawable = TransferUtil.getApkIcon(
                                VelreVelApplication.appContext, it.filePath
                            )
                            // 用 Apk 图标生成 50*50 的缩略图
                            val thumb = drawable?.toBitmap(50, 50)
                            val thumbTo64 =
                                ImageCodec.instance.encodeBitmapToBase64(
                                    thumb,
                                    Bitmap.CompressFormat.PNG
                                )
                            it.fileThumbnail = thumbTo64 ?: ""
                        } catch (e: Exception) {
                            it.fileThumbnail = ""
                        }
                    }
                }
            }
            // 随后才是写入数据库
            synchronized(it.fileUUID) {
                // The entity goes into sendFileMap before the start message is sent, so the peer's
                // ask-send-file reply can find it. The lock on fileUUID matches the one used by
                // sendFileContent and cancelFile.
                val entity = QuickTransferFileEntity(
                    it.fileUUID, it.fileName, it.fileSize,
                    it.mimeType, it.fileType, it.fileThumbnail, ip,
                    userName, userHead, true, it.filePath, 0, 0L, it.fileId
                )
                // serverIp holds the userName that onFileStart last received, and it is stored
                // here as toName.
                entity.toName = viewModel.serverIp
                entity.connectedTime = viewModel.totalSize
                entity.sendOrReceiveTime = it.sendTime
                sendFileMap[entity.fileUUID] = entity
                VelreVelDatabase.instance.quickTransferDao.insertTransfer(entity)
            }
        }
        if (list.isNotEmpty()) {
            // One start message covers the whole list and carries the first file's sendTime; on
            // the sendRunnable path the list always holds exactly one file.
            sendMessage(ContentSendFileStart(list), list[0].sendTime)
        }
    }

    /**
     * 取消文件传输：更新状态、记录结果，需要时通知对方。
     */
    fun cancelFile(fileUUID: String, isMsg: Boolean = false, isError: Boolean = false, isNoStorage: Boolean = false, isDelete: Boolean = true) {
        Thread.currentThread().stackTrace.forEach {
            println(it)
        }
        // Locks on the fileUUID string held by the entity when there is one, matching the
        // entity.fileUUID locks in prepareSendFiles, receiveFile and sendFileContent.
        synchronized(sendFileMap[fileUUID]?.fileUUID ?: receiveFileMap[fileUUID]?.fileUUID ?: fileUUID) {
            // 先找发送集合，找不到再找接收集合。
            val isSendFile = sendFileMap[fileUUID] != null
            sendFileMap[fileUUID]?.let { entity ->
                entity.outputStream?.close()
                entity.outputStream = null
                // An error with isNoStorage gives state 5, any other error gives 4, and a plain
                // cancel gives 3. isNoStorage without isError still gives 3.
                if (isError) {
                    if (isNoStorage) {
                        entity.state = 5
                    } else {
                        entity.state = 4
                    }
                } else {
                    entity.state = 3
                }
                entity.completeTime = SystemClock2.now()
                // The database update is launched on AppScope, so cancelFile does not wait for
                // I/O; the entity is changed before the launch.
                AppScope.launch {
                    VelreVelDatabase.instance.quickTransferDao.updateTransfer(entity)
                }
                val status = when {
                    isError -> "failure"
                    else -> "canceled"
                }
                VelreVelAnalytics.trackFileSent(status, entity.mimeType)
                if (!entity.isSend) {
                    File(entity.transferFilePath).delete()
                }
                // Callers that iterate a map pass isDelete false and clear the map themselves
                // afterwards.
                if (isDelete) {
                    receiveFileMap.remove(fileUUID)
                    sendFileMap.remove(fileUUID)
                }
                // isMsg is true when the peer sent the cancel or the connection is being torn
                // down, so no cancel message is echoed back.
                if (!isMsg) {
                    try {
                        sendMessage(ContentSendFileCancel(fileUUID, isError, isNoStorage))
                    } catch (ex: WebsocketNotConnectedException) {
                        ex.printStackTrace()
                    }
                }
                // Clearing busy lets a later receiveFile call start the next file; cancelFile
                // itself does not start one.
                busy = false
            }
            // Mirrors the send branch for incoming files, but reports the result through
            // trackFileReceived.
            if (!isSendFile) {
                receiveFileMap[fileUUID]?.let { entity ->
                    entity.outputStream?.close()
                    entity.outputStream = null
                    if (isError) {
                        if (isNoStorage) {
                            entity.state = 5
                        } else {
                            entity.state = 4
                        }
                    } else {
                        entity.state = 3
                    }
                    entity.completeTime = SystemClock2.now()
                    AppScope.launch {
                        VelreVelDatabase.instance.quickTransferDao.updateTransfer(entity)
                    }
                    val status = when {
                        isError -> "failure"
                        else -> "canceled"
                    }
                    VelreVelAnalytics.trackFileReceived(status, entity.mimeType)
                    if (!entity.isSend) {
                        File(entity.transferFilePath).delete()
                    }
                    if (isDelete) {
                        receiveFileMap.remove(fileUUID)
                        sendFileMap.remove(fileUUID)
                    }
                    if (!isMsg) {
                        try {
                            sendMessage(ContentSendFileCancel(fileUUID, isError, isNoStorage))
                        } catch (ex: WebsocketNotConnectedException) {
                            ex.printStackTrace()
                        }
                    }
                    busy = false
                }
            }
        }
    }

    /**
     * 连接关闭，取消所有未完成的传输
     */
    override fun onClose(code: Int, reason: String, remote: Boolean) {
        // Every unfinished transfer in both maps becomes state 3 with no message, since the socket
        // is closing. isDelete false leaves the maps untouched during iteration, and they are
        // cleared after each loop.
        val it = receiveFileMap.keys
        for (key in it) {
            receiveFileMap[key]?.let { entity ->
                if (entity.state < 2) {
                    cancelFile(key, isMsg = true, isError = false, isDelete = false)
                }
            }
        }
        receiveFileMap.clear()
        val it2 = sendFileMap.keys
        for (key in it2) {
            sendFileMap[key]?.let { entity ->
                if (entity.state < 2) {
                    cancelFile(key, isMsg = true, isError = false, isDelete = false)
                }
            }
        }
        sendFileMap.clear()
        // Stops the coroutines and the stream sockets started with this scope; onOpen creates a
        // new one.
        scope.cancel()
        handler?.removeCallbacksAndMessages(null)
        handler = null
        // quit ends the looper. The thread cannot be restarted, so onOpen builds a fresh one.
        handlerThread.quit()
        busy = false
        super.onClose(code, reason, remote)
    }

    /**
     * The progress callback in receiveFile calls this for every chunk, keeping the flag set while
     * data flows.
     */
    fun setBusy(busy: Boolean) {
        this.busy = busy
    }

    /**
     * Compares canonical paths, so ".." segments or symbolic links in a UUID that would resolve
     * outside the directory are rejected. The directory itself is rejected as well: "." resolves
     * to the base and ".." to its parent.
     */
    private fun isInsideDir(dir: File, file: File): Boolean {
        val base = dir.canonicalFile.toPath()
        val target = file.canonicalFile.toPath()
        return target != base && target.startsWith(base)
    }

    /**
     * 收到发送文件消息
     */
    private fun onFileStart(message: SocketMessage<ContentSendFileStart>, sendTimeNow: Long = SystemClock2.now()) {
        // transferredSize serves as the first-receive timestamp and is set only while it is still
        // 0.
        if (viewModel.transferredSize == 0L) {
            viewModel.transferredSize = sendTimeNow
        }
        var groupSize = 0L
        for (send in message.data.list) {
            val cacheDir = File(StoragePaths.transferCachePath)
            val tempFile = File(cacheDir, send.fileUUID)
            // An entry that fails the check is skipped entirely: no file, no entity and no cancel.
            if (!isInsideDir(cacheDir, tempFile)) {
                continue
            }
            // A leftover file is replaced, so appending starts from an empty file.
            if (tempFile.exists()) {
                tempFile.delete()
            }
            tempFile.createNewFile()
            // 与已有记录重名时自动改名
            var rename = send.fileName
            // The stem is the text before the first dot, so "a.b.txt" gives "a", and the suffix
            // below is ".b.txt".
            val fileName = send.fileName.substring(
                0, if (send.fileName.indexOf(".") != -1) send.fileName.indexOf(".") else send.fileName.length
            )
            // 模糊匹配同名前缀的记录
            val list = VelreVelDatabase.instance.quickTransferDao.findByFileName("$fileName%")
            if (list.isNotEmpty()) {
                val checkInCache =
                    list.associate { it.fileName to "" }
                // Percent signs already in the name are doubled so String.format keeps them
                // literally, and only the inserted (%d) is a placeholder. For example, "a.txt"
                // becomes the pattern "a(%d).txt".
                val fileName2 = "${fileName.replace("%", "%%")}(%d)"
                val rename1 = fileName2 + send.fileName.substring(
                    if (send.fileName.indexOf(".") != -1) send.fileName.indexOf(".") else send.fileName.length
                ).replace("%", "%%")
                // Renames only when the exact name already exists, trying a(1).txt, a(2).txt and
                // so on up to list.size, and keeps the first name that is free. The list holds at
                // most n names and one of them is the original, so one of the n candidates is free
                // unless formatting fails.
                if (checkInCache[send.fileName] != null) {
                    rename = fileName
                    for (index in 1..list.size) {
                        rename = try {
                            String.format(rename1, index)
                        } catch (e: IllegalFormatException) {
                            e.printStackTrace()
                            break
                        }
                        if (checkInCache[rename] == null) {
                            break
                        }
                    }
                }
            }
            // rename就是最终保存的名字。
            val entity = QuickTransferFileEntity(
                send.fileUUID, rename, send.fileSize,
                send.mimeType, send.fileType, send.fileThumbnail,
                message.userIp, message.userName,
                message.userHead, false,
                tempFile.absolutePath
            )
            entity.connectedTime = viewModel.totalSize
            entity.sendOrReceiveTime = if (message.time > 0L) message.time else sendTimeNow
            // The stream appends to the new file and is closed by the completion callback in
            // receiveFile or by cancelFile.
            entity.outputStream = FileOutputStream(tempFile, true)
            receiveFileMap[send.fileUUID] = entity
            VelreVelDatabase.instance.quickTransferDao.insertTransfer(entity)
            // Sums the sizes of the files that passed the check, for one space test: files of 3 MB
            // and 5 MB need 8 MB free.
            groupSize += send.fileSize
            viewModel.serverIp = message.userName
        }
        // 文件接收端磁盘空间检测
        if (StoragePaths.hasSpaceFor(groupSize)) {
            receiveFile()
        } else {
            for (send in message.data.list) {
                cancelFile(send.fileUUID, isMsg = false, isError = true, isNoStorage = true)
            }
        }
    }

    /**
     * 接收队列中的下一个文件，完成后递归接收下一个
     */
    private fun receiveFile() {
        if (receiveFileMap.isEmpty()) {
            return
        }
        // Only the oldest entry is considered. If it is not in state 0, nothing starts, even when
        // later entries are pending.
        val entity = receiveFileMap[receiveFileMap.keys.first()] ?: return
        if (entity.state != 0) { // 0:未传输，1:传输中，2:传输完成，3:取消，4:出错，5:磁盘空间不足
            return
        }
        // busy stops a second receive from starting at the same time; it is set before the
        // receiver opens.
        if (busy) {
            return
        }
        busy = true
        // The progress callback returns whether to keep reading. Once cancelFile moves the entity
        // to state 3 or above, the next chunk returns false.
        val socketReceiver = SocketReceiver().start(
            scope, entity.outputStream, { byteSize ->
                // 每收到一段数据回调一次
                setBusy(true)
                synchronized(entity.fileUUID) {
                    val systemClockNow = SystemClock2.now()
                    if (entity.state == 0) {
                        entity.state = 1
                        entity.beginTime = systemClockNow
                    }
                    entity.currentSpeed += byteSize
                    entity.transferLength += byteSize
                    // 每秒最多写一次数据库
                    if (systemClockNow - entity.lastUpdateTime >= 1000L) {
                        entity.speed = entity.currentSpeed
                        entity.currentSpeed = 0L
                        entity.lastUpdateTime = systemClockNow
                        VelreVelDatabase.instance.quickTransferDao.updateTransfer(entity)
                    }
                    // 返回是否继续接收
                    entity.state < 2
                }
            }
        ) {
            // 接收完成回调
            entity.outputStream?.close()
            val received = File(entity.transferFilePath)
            scope.launch(Dispatchers.Default) {
                // A missing or short file waits 2 s so a concurrent cancel can set the state
                // first. If the state is still below 2, the entry is re-added, since it was
                // removed below, and canceled as an error, which notifies the sender.
                if ((!received.exists() || (entity.fileSize != received.length()))) {
                    // 沒有收到文件或者收到的文件不完整
                    delay(2000L)
                    if (entity.state < 2) {
                        receiveFileMap[entity.fileUUID] = entity
                        cancelFile(entity.fileUUID, isError = true)
                    }
                } else {
                    // On success, the entity points to the imported file and the cache copy is
                    // deleted; a null result is handled as an error cancel.
                    val fileName = FileRepository.importFile(received, entity.fileName, entity.mimeType)
                    if (fileName != null) {
                        // 导入成功。
                        entity.apply {
                            state = 2
                            foreignFileId = fileName.id
                            completeTime = SystemClock2.now()
                            transferFilePath = fileName.realFile.absolutePath
                        }
                        VelreVelDatabase.instance.quickTransferDao.updateTransfer(entity)
                        // 收文件完成后删掉缓存目录的这个文件以免累积
                        received.delete()
                        VelreVelAnalytics.trackFileReceived("success", entity.mimeType)
                    } else {
                        receiveFileMap[entity.fileUUID] = entity
                        cancelFile(entity.fileUUID, isError = true)
                    }
                }
            }
            // These steps do not wait for the coroutine, so the next file can start while the
            // previous one is still being checked or imported.
            receiveFileMap.remove(entity.fileUUID)
            setBusy(false)
            receiveFile()
        }
        val ip = this.remoteAddress?.address?.hostAddress
        if (!ip.isNullOrEmpty()) {
            // Tells the peer which local port SocketReceiver listens on, so the peer can connect
            // and stream the file.
            sendMessage(ContentAskSendFile(entity.fileUUID, ip, socketReceiver.localPort))
        }
    }

    /**
     * handle the actual process for file request of user.
     */
    private fun handleAskSendFile(message: SocketMessage<ContentAskSendFile>) {
        // The request's id is the fileUUID that prepareSendFiles used as the key in sendFileMap.
        sendFileContent(message.data)
    }

    /**
     * 对方请求发送文件，开始发送文件内容
     */
    private fun sendFileContent(message: ContentAskSendFile) {
        // Unknown ids are ignored. Under the entity lock, files in state 2 or above are refused,
        // while states 0 and 1 proceed and move to state 1.
        val entity = sendFileMap[message.id] ?: return
        synchronized(entity.fileUUID) {
            sendFileMap[entity.fileUUID]?.let {
                if (it.state > 1) {
                    return
                }
                it.state = 1
                it.beginTime = SystemClock2.now()
                VelreVelDatabase.instance.quickTransferDao.updateTransfer(it)
            }
        }
        // Connects to the host and port in the request and streams the source file, using the same
        // one-second speed windows as receiveFile.
        StreamSocket(message.ip, message.port).start(
            scope, FileInputStream(File(entity.transferFilePath)), { byteSize ->
                synchronized(entity.fileUUID) {
                    val systemClockNow = SystemClock2.now()
                    entity.currentSpeed += byteSize
                    entity.transferLength += byteSize
                    if (systemClockNow - entity.lastUpdateTime >= 1000L) {
                        entity.speed = entity.currentSpeed
                        entity.currentSpeed = 0L
                        entity.lastUpdateTime = systemClockNow
                        // 时间没到不会一直读写数据库
                        VelreVelDatabase.instance.quickTransferDao.updateTransfer(entity)
                    }
                    // 返回是否继续发送
                    entity.state < 2
                }
            }
        ) { it ->
            // 发送结束回调，参数表示是否发送成功
            scope.launch(Dispatchers.Default) {
                // On success, the file is marked state 2 and removed from the map. On failure, it
                // waits 2 s and cancels as an error only if no final state was set in the
                // meantime.
                if (it) {
                    sendFileMap[entity.fileUUID]?.let {
                        it.state = 2
                        it.completeTime = SystemClock2.now()
                        VelreVelDatabase.instance.quickTransferDao.updateTransfer(it)
                        VelreVelAnalytics.trackFileSent("success", entity.mimeType)
                    }
                    sendFileMap.remove(entity.fileUUID)
                } else {
                    delay(2000L)
                    if (entity.state < 2) {
                        cancelFile(entity.fileUUID, isError = true)
                    }
                }
            }
        }
    }

    /**
     * handle the actual process when user cancel file which requested already.
     */
    private fun handleSendFileCancel(message: SocketMessage<ContentSendFileCancel>) {
        // The positional true is isMsg, so no cancel is echoed back to the peer. isDelete keeps
        // its default of true, so the entry is removed.
        cancelFile(
            message.data.fileUUID,
            true,
            message.data.isError,
            message.data.isNoStorage
        )
    }

}
