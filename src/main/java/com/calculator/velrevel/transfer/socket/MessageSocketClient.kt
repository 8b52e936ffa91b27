/*
 * Runs one side of a peer-to-peer file exchange over a heartbeat WebSocket. Outgoing files are
 * queued, thumbnailed, stored in the database and announced in a start message. Incoming announced
 * files get cache files and are fetched one at a time. For each incoming file the receiver opens a
 * LocalStreamServer and sends back its ip and port, and the sender relays the file through a
 * TunnelSocket to that port. Progress callbacks update the shared QuickTransferFileEntity objects
 * under a lock on their UUID, and the complete and cancel handlers set a final state, persist it
 * and request the next file. onOpen must run before queued sends can be posted, because it creates
 * the handler thread and coroutine scope that onClose tears down.
 */
package com.calculator.velrevel.transfer.socket

import galbetor.AppScope
import galbetor.BitmapCodec
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.java_websocket.handshake.ServerHandshake
import galbetor.FileShareAnalytics
import galbetor.HeartbeatWebSocket
import galbetor.LogStorage
import galbetor.StoragePaths
import galbetor.LocalStreamServer
import galbetor.FileCategory
import galbetor.FileOperations
import galbetor.TransferUtil
import galbetor.TunnelSocket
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
import android.graphics.Bitmap
import android.os.Handler
import android.os.HandlerThread
import androidx.core.graphics.drawable.toBitmap
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.net.URI
import java.nio.ByteBuffer
import java.util.IllegalFormatException
import java.util.concurrent.ConcurrentHashMap
import org.java_websocket.exceptions.WebsocketNotConnectedException
import org.json.JSONObject

abstract class MessageSocketClient(
    serverUri: URI, private val userName: String, private val userHead: Int, private var viewModel: TransferViewModel, hostTcpNoDelay: Boolean
) : HeartbeatWebSocket(serverUri, null, hostTcpNoDelay) {

    private val TAG = "MessageSocketClient"

    /**
     * A HandlerThread can be started only once, so onOpen replaces it whenever it is no longer in
     * the NEW state.
     */
    private var handlerThread = HandlerThread(TAG)

    /**
     * Null until onOpen and again after onClose; the safe calls make queued sends no-ops while
     * disconnected.
     */
    private var handler: Handler? = null

    /**
     * Received files that are waiting or in progress, keyed by UUID. Insertion order is the
     * request order, and requestNextFile only ever looks at the first entry.
     */
    private val incomingFiles = LinkedHashMap<String, QuickTransferFileEntity>()
    /**
     * Files this side has announced, keyed by UUID, until they complete or are cancelled.
     */
    private val outgoingFiles = ConcurrentHashMap<String, QuickTransferFileEntity>()

    /**
     * True while one incoming file is being streamed; requestNextFile starts nothing while it is
     * set, and completion, cancel and user-count changes reset it.
     */
    private var transferring = false

    /**
     * Files waiting to be announced; every access is synchronized on this list.
     */
    private val pendingFiles = ArrayList<SendFile>()

    /**
     * Announces only the head of pendingFiles, then reschedules itself, so files go out one per
     * interval until the list is empty. With a 100 ms interval, three queued files are announced
     * about 100, 200 and 300 ms after the last sendMessage2 call.
     */
    private val pendingRunnable = object : Runnable {
        override fun run() {
            synchronized(pendingFiles) {
                if (pendingFiles.isNotEmpty()) {
                    prepareFilesToSend(listOf(pendingFiles[0]))
                    pendingFiles.removeAt(0)

                    // Clearing first ensures at most one copy of this runnable is ever pending.
                    handler?.removeCallbacksAndMessages(null)
                    handler?.postDelayed(this, computeSendInterval())
                }
            }
        }
    }

    /* 对方的版本号，缺省为0 */
    private var userVersion = 0

    /**
     * Replaced in onOpen if an earlier onClose cancelled it.
     */
    private var scope: CoroutineScope = MainScope()

    /**
     * Peers reporting a version below 72, including the default 0, get one announcement per
     * second; newer peers get one per 100 ms.
     */
    private fun computeSendInterval(): Long {
        return if (userVersion < 72) 1000L else 100L
    }

    /**
     * Appends to the queue and restarts the timer, so a burst of calls delays the first
     * announcement until one interval after the last call.
     */
    fun sendMessage2(list: List<SendFile>) {
        if (list.isEmpty()) return
        synchronized(pendingFiles) {
            pendingFiles.addAll(list)

            handler?.removeCallbacksAndMessages(null)
            handler?.postDelayed(pendingRunnable, computeSendInterval())
        }
    }

    /**
     * Runs from pendingRunnable on the handler thread, which lets the blocking Glide get() call
     * wait for the bitmap.
     */
    private fun prepareFilesToSend(list: List<SendFile>) {
        val ip =
            localSocketAddress?.address?.hostAddress
        // Without a local address nothing is announced; each file is handed to cancelFile with
        // error set instead.
        if (ip.isNullOrEmpty()) {
            list.forEach {
                cancelFile(it.fileUUID, error = true)
            }
            return
        }

        // 生成缩略图
        list.forEach { sendFile ->
            if (sendFile.fileType == 11 || sendFile.fileType == 12) {
                // For types 11 and 12, an existing file without a thumbnail gets frame 0,
                // centre-cropped to 50x50 and stored as a Base64 string; any failure leaves an
                // empty thumbnail rather than stopping the send.
                if (File(sendFile.filePath).exists()) {
                    if (sendFile.fileThumbnail.isNullOrEmpty()) {
                        try {
                            val bitmap = Glide.with(VelreVelApplication.appContext)
                                .asBitmap().load(sendFile.filePath)
                                .frame(0L).centerCrop().submit(50, 50)
                                .get()
                            sendFile.fileThumbnail = BitmapCodec().toBase64(bitmap).orEmpty()
                        } catch (e: Exception) {
                            sendFile.fileThumbnail = ""
                        }
                    }
                }
            } else if (sendFile.fileType == 7) {
                // Type 7 takes its thumbnail from TransferUtil.getApkIcon, scaled to 50x50; an
                // exception yields an empty string.
                if (File(sendFile.filePath).exists()) {
                    if (sendFile.fileThumbnail.isNullOrEmpty()) {
                        try {
                            val bitmap = TransferUtil.getApkIcon(VelreVelApplication.appContext, sendFile.filePath)?.toBitmap(50, 50)
                            sendFile.fileThumbnail = BitmapCodec().toBase64(bitmap).orEmpty()
                        } catch (e: Exception) {
                            sendFile.fileThumbnail = ""
                        }
                    }
                }
            }

            synchronized(sendFile.fileUUID) {
                val file = QuickTransferFileEntity(
                    sendFile.fileUUID,
                    sendFile.fileName,
                    sendFile.fileSize,
                    sendFile.mimeType,
                    sendFile.fileType,
                    sendFile.fileThumbnail,
                    ip,
                    userName,
                    userHead,
                    true,
                    sendFile.filePath,
                    0,
                    0L,
                    sendFile.fileId
                )
                // toName and connectedTime come from the view model's current client, not from
                // this socket.
                file.toName = viewModel.getClientIp()
                file.connectedTime = viewModel.getClientStartTime()
                file.sendOrReceiveTime = sendFile.sendTime

                // Must happen before the start message below, because startSendingFile only serves
                // UUIDs present in outgoingFiles.
                outgoingFiles[file.fileUUID] = file

                VelreVelDatabase.getInstance().quickTransferDao.insertFile(file)
            }
        }

        // 构建SocketMessage
        if (list.isNotEmpty()) {
            // One start message covers the whole list and carries the first file's sendTime;
            // pendingRunnable passes a single file per call.
            sendMessage(
                ContentSendFileStart(list), list[0].sendTime
            )
        }
    }

    /**
     * Drops the message silently when the local address is unknown; otherwise the sender name,
     * head and ip travel with every message.
     */
    fun sendMessage(content: BaseMessageContent, sendTime: Long = 0L) {
        val ip = localSocketAddress?.address?.hostAddress
        if (ip.isNullOrEmpty()) {
            return
        }

        val socketMessage = SocketMessage(userName, userHead, ip, content)
        socketMessage.time = sendTime
        send(socketMessage.toJson())
    }

    override fun onOpen(handshakedata: ServerHandshake) {
        super.onOpen(handshakedata)

        // onClose cancels the scope, so a reconnect needs a fresh one before anything is launched.
        if (!scope.isActive) {
            scope = MainScope()
        }

        // Thread.start throws if called twice, hence a new HandlerThread for every open after the
        // first.
        if (handlerThread.state != Thread.State.NEW) {
            handlerThread = HandlerThread(TAG)
        }
        handlerThread.start()
        handler = Handler(handlerThread.looper)

        // Partial downloads left from an earlier session are discarded before the peer is greeted.
        File(LogStorage.getTransferCacheDir()).deleteRecursively()

        sendMessage(ContentSocketOpen())
    }

    override fun onClose(code: Int, reason: String, remote: Boolean) {
        // force skips notifying the peer, and shouldDelete false stops cancelFile from removing
        // entries while the key sets are iterated; the maps are cleared afterwards instead. Only
        // files below state 2 are cancelled.
        incomingFiles.keys.forEach { uuid: String ->
            val file = incomingFiles[uuid]
            file?.let {
                if (it.state < 2) cancelFile(uuid, force = true, shouldDelete = false)
            }
        }
        incomingFiles.clear()
        outgoingFiles.keys.forEach { uuid: String ->
            val file = outgoingFiles[uuid]
            file?.let {
                if (it.state < 2) cancelFile(uuid, force = true, shouldDelete = false)
            }
        }
        outgoingFiles.clear()
        // Stops running stream coroutines and pending announcements; the pendingFiles list itself
        // is kept.
        scope.cancel()
        handler?.removeCallbacksAndMessages(null)
        handler = null
        handlerThread.quit()

        transferring = false

        super.onClose(code, reason, remote)
    }

    override fun onBinaryMessage(bytes: ByteBuffer) {
    }

    /**
     * The numeric type field selects the payload class. Malformed JSON, a missing field or a null
     * Gson result all end in the catch and are only printed.
     */
    override fun onTextMessage(message: String) {
        try {
            val type = JSONObject(message).getInt("type")
            parseMessage(type, message)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Types not listed here are ignored.
     */
    private fun parseMessage(type: Int, json: String?) {
        when (type) {
            1006 -> {
                val messageType = object : TypeToken<SocketMessage<ContentSocketCountChange>>() {}.type
                val message = Gson().fromJson<SocketMessage<ContentSocketCountChange>>(json, messageType)!!
                onSocketCountChange(message)
            }

            1004 -> {
                val messageType = object : TypeToken<SocketMessage<ContentAskSendFile>>() {}.type
                val message = Gson().fromJson<SocketMessage<ContentAskSendFile>>(json, messageType)!!
                onAskSendFile(message)
            }

            1003 -> {
                val messageType = object : TypeToken<SocketMessage<ContentSendFileCancel>>() {}.type
                val message = Gson().fromJson<SocketMessage<ContentSendFileCancel>>(json, messageType)!!
                onSendFileCancel(message)
            }

            1001 -> {
                val messageType = object : TypeToken<SocketMessage<ContentSendFileStart>>() {}.type
                val message = Gson().fromJson<SocketMessage<ContentSendFileStart>>(json, messageType)!!
                onFileStart(message)
            }
        }
    }

    private fun onSocketCountChange(message: SocketMessage<ContentSocketCountChange>) {
        // Any user change clears the receiving flag, so the next requestNextFile may start a new
        // stream.
        transferring = false

        message.data.addUser?.let {
            // Only an added user updates userVersion, which then sets the announcement interval.
            userVersion = it.userVersion?.toInt() ?: 0
        }

        onUserCountChanged(message.data)

        val removeUser = message.data.removeUser
        if (removeUser != null) {
            // Unfinished incoming files from the departed user are cancelled without notice and
            // then removed; if anything was removed, the next queued file is requested.
            incomingFiles.keys.forEach { uuid: String ->
                val file = incomingFiles[uuid]
                file?.let {
                    if (it.senderIp == removeUser.userIp) {
                        if (it.state < 2) cancelFile(it.fileUUID, force = true, shouldDelete = false)
                    }
                }
            }
            if (incomingFiles.values.removeAll { it.senderIp == removeUser.userIp }) requestNextFile()

            // With fewer than two users left, every unfinished outgoing file whose senderIp
            // differs from the departed user's ip is cancelled, and the whole outgoing map is
            // cleared.
            if (message.data.userList.size < 2) {
                outgoingFiles.keys.forEach { uuid: String ->
                    val file = outgoingFiles[uuid]
                    file?.let {
                        if (it.senderIp != removeUser.userIp) {
                            if (it.state < 2) cancelFile(it.fileUUID, force = true, shouldDelete = false)
                        }
                    }
                }
                outgoingFiles.clear()
            }
        }

    }

    abstract fun onUserCountChanged(data: ContentSocketCountChange)

    /**
     * Moves a waiting incoming file to the head of the queue and asks for it when nothing is
     * being received.
     */
    fun requestFile(fileUUID: String) {
        // Reorders by rebuilding the map: for queue A, B, C and requestFile(C) the map becomes C,
        // A, B. An unknown UUID does nothing.
        val file = incomingFiles.remove(fileUUID) ?: return
        val rest = LinkedHashMap(incomingFiles)
        incomingFiles.clear()
        incomingFiles[fileUUID] = file
        incomingFiles.putAll(rest)
        requestNextFile()
    }

    private fun requestNextFile() {
        if (incomingFiles.isNotEmpty()) {
            val fileEntity : QuickTransferFileEntity? = incomingFiles[incomingFiles.keys.iterator().next()]
            fileEntity?.let { file ->
                if (file.state == 0 && (!transferring)) {
                    transferring = true

                    // Opens a local server that writes into the file's cache stream, then sends
                    // its port with this side's ip so the sender can connect.
                    val server = LocalStreamServer().serveStream(scope,
                        file.outputStream,
                        {
                            onReceiveProgress(file, it)
                        }, {
                            onReceiveComplete(file)
                        })
                    val ip = localSocketAddress?.address?.hostAddress
                    if (!ip.isNullOrEmpty()) {
                        sendMessage(
                            ContentAskSendFile(file.fileUUID, ip, server.localPort)
                        )
                    }
                }
            }
        }
    }

    /**
     * Returns whether the file is still unfinished (state below 2); that value becomes the
     * progress callback's result.
     */
    private fun onReceiveProgress(file : QuickTransferFileEntity, progress: Int): Boolean {
        transferring = true

        synchronized(file.fileUUID) {
            val currentTime = System.currentTimeMillis()
            if (file.state == 0) {
                // 初始化状态
                file.state = 1
                file.beginTime = currentTime
            }

            // 更新速度和传输长度
            file.currentSpeed += progress
            file.transferLength += progress

            // currentSpeed collects the bytes of the current window. Once 1000 ms have passed it
            // becomes speed and the row is written. For example, chunks totalling 524288 bytes in
            // one window give a speed of 524288, with one database write per window instead of one
            // per chunk.
            if (currentTime - file.lastUpdateTime >= 1000L) {
                file.speed = file.currentSpeed
                file.currentSpeed = 0L
                file.lastUpdateTime = currentTime

                VelreVelDatabase.getInstance().quickTransferDao.updateFile(file)
            }
            return file.state < 2
        }
    }

    /**
     * The map entry is removed and the next file requested right away, while the import runs later
     * in the scope. That is why the failure paths put the entity back before calling cancelFile,
     * which only finds files still in a map.
     */
    private fun onReceiveComplete(file : QuickTransferFileEntity) {
        file.outputStream?.close()

        val uuid = file.fileUUID
        val localFile = File(file.transferFilePath)
        scope.launch(Dispatchers.Main) {
            // A missing file, or one whose length differs from the announced size, counts as
            // incomplete.
            if (!localFile.exists() || file.fileSize != localFile.length()) {
                // 文件不完整，等待后仍未完成则取消
                delay(2000L)
                // A file that reached state 2 or higher during the wait is left alone.
                if (file.state < 2) {
                    incomingFiles[uuid] = file
                    cancelFile(uuid, error = true)
                }
                return@launch
            }

            // file.transferFilePath跟importFile的localFile必须是同一个文件
            val fileEntity = FileOperations.get().importExternalFile(localFile, file.fileName, file.mimeType, FileCategory.toCategory(file.mimeType))
            if (null != fileEntity) {
                // State 2 marks success; the entity now points at the imported copy and keeps the
                // imported file's id.
                file.state = 2
                file.foreignFileId = fileEntity.id
                file.completeTime = System.currentTimeMillis()

                // 更新数据库中该记录的文件路径
                file.transferFilePath = fileEntity.realFile.absolutePath
                // Room refuses its writes on the main thread
                withContext(Dispatchers.IO) { VelreVelDatabase.getInstance().quickTransferDao.updateFile(file) }

                // 删除接收的临时文件
                localFile.delete()

                FileShareAnalytics.reportFileReceived("success", file.mimeType)
            } else {
                incomingFiles[uuid] = file
                cancelFile(uuid, error = true)
            }
        }

        // 从映射移除并继续下一个文件
        incomingFiles.remove(uuid)
        transferring = false

        requestNextFile()
    }

    /**
     * messageTime defaults to the arrival time; it is used for the receive start and for files
     * whose message carries no time.
     */
    private fun onFileStart(message: SocketMessage<ContentSendFileStart>, messageTime: Long = System.currentTimeMillis()) {
        // 0 means no receive has started yet, so only the first announcement sets it.
        if (viewModel.getReceiveStartTime() == 0L) {
            viewModel.setReceiveStartTime(messageTime)
        }

        var totalSize = 0L
        message.data.list.forEach { sendFile ->
            // 在本地缓存目录创建以UUID命名的文件
            val cacheDir = File(LogStorage.getTransferCacheDir())
            val permanentFile = File(cacheDir, sendFile.fileUUID)
            // Compares canonical paths, so a UUID containing separators or .. that leads outside
            // the cache directory is skipped.
            if (!isInsideDir(cacheDir, permanentFile)) {
                return@forEach
            }
            if (permanentFile.exists()) {
                permanentFile.delete()
            }
            // Any stale file with this UUID is replaced by an empty one, so the append-mode stream
            // opened below starts at zero bytes.
            permanentFile.createNewFile()

            // 新文件名防止重复
            var newFileName = sendFile.fileName
            // suffix holds the name up to the first dot; a.b.txt gives a. Stored names starting
            // with it are the candidates for a clash.
            var suffix = newFileName
            val index = newFileName.indexOf(".", 0, false)
            if (index != -1) {
                suffix = newFileName.substring(0, index)
            }

            val suffixFiles : List<QuickTransferFileEntity>? = VelreVelDatabase.getInstance().quickTransferDao.queryByName("$suffix%")
            if (suffixFiles?.isNotEmpty() == true) {
                val count = suffixFiles.size
                val nameMaps = suffixFiles.map { it.fileName to "" }.toMap()
                // % is doubled so that String.format only sees the %d placeholder; for a.b.txt the
                // pattern is a(%d).b.txt.
                var fileName = "${suffix.replace("%", "%%")}(%d)"
                if (index != -1) {
                    fileName += newFileName.substring(index).replace("%", "%%")
                }
                val hasSameName = nameMaps[newFileName] != null
                // Tries a(1).b.txt, a(2).b.txt and so on up to the match count, stopping at the
                // first unused name; if all are used, the last candidate is taken. With a.b.txt
                // and a(1).b.txt stored, count is 2 and the result is a(2).b.txt.
                if (hasSameName) {
                    // 格式化失败时沿用上一次成功的名字
                    var candidate = suffix
                    for (i in 1..count) {
                        try {
                            candidate = String.format(fileName, i)
                        } catch (e: IllegalFormatException) {
                            e.printStackTrace()
                            break
                        }
                        if (nameMaps[candidate] == null || i == count) {
                            break
                        }
                    }
                    newFileName = candidate
                }
            }

            val file = QuickTransferFileEntity(
                sendFile.fileUUID,
                newFileName,
                sendFile.fileSize,
                sendFile.mimeType,
                sendFile.fileType,
                sendFile.fileThumbnail,
                message.userIp,
                message.userName,
                message.userHead,
                false,
                permanentFile.absolutePath
            )
            file.connectedTime = viewModel.getClientStartTime()
            file.sendOrReceiveTime = if (message.time > 0) message.time else messageTime
            // Opened in append mode; cancelFile and onReceiveComplete close it.
            file.outputStream = FileOutputStream(permanentFile, true)

            // 添加到接收队列待后续处理
            incomingFiles[sendFile.fileUUID] = file

            // 插入数据库
            VelreVelDatabase.getInstance().quickTransferDao.insertFile(file)

            totalSize += sendFile.fileSize

            viewModel.setSenderName(message.userName)
        }

        // Space is checked once for the sum of all announced sizes. If it falls short, every file
        // in the message is failed with the no-storage flag and the peer is told; otherwise the
        // queue head is requested.
        if (!StoragePaths.hasSpaceFor(totalSize)) {
            // 存储空间不足，取消所有文件的传输
            message.data.list.forEach {
                cancelFile(it.fileUUID, error = true, isNoStorage = true)
            }
        } else {
            // 准备就绪，开始接收文件
            requestNextFile()
        }
    }

    /**
     * The separator is added to the prefix, so /cache/ab does not count as inside /cache/a, and
     * the directory itself is not inside either.
     */
    private fun isInsideDir(dir: File, file: File): Boolean {
        val basePath = dir.canonicalPath
        val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
        return file.canonicalPath.startsWith(prefix)
    }

    private fun onAskSendFile(message: SocketMessage<ContentAskSendFile>) {
        startSendingFile(message.data)
    }

    /**
     * Serves only UUIDs this side announced; an unknown id is ignored.
     */
    private fun startSendingFile(data: ContentAskSendFile) {
        outgoingFiles[data.id]?.let { content ->
            synchronized(content.fileUUID) {
                outgoingFiles[content.fileUUID]?.let { file ->
                    if (file.state > 1) {
                        return
                    }
                    file.state = 1
                    file.beginTime = System.currentTimeMillis()
                    VelreVelDatabase.getInstance().quickTransferDao.updateFile(file)
                }
            }

            // Connects to the ip and port the receiver put in its ask message and relays the
            // file's bytes; progress and completion go to the companion handlers.
            val tunnel = TunnelSocket(data.ip, data.port)
            tunnel.connectAndRelay(scope, FileInputStream(File(content.transferFilePath)), { progress: Int ->
                onSendProgress(content, progress)
            }, { success: Boolean ->
                onSendComplete(this@MessageSocketClient, content, success)
            })
        }
    }

    /**
     * The peer's cancel is applied locally with force set, so no cancel message is echoed back.
     */
    private fun onSendFileCancel(message: SocketMessage<ContentSendFileCancel>) {
        val data = message.data
        cancelFile(data.fileUUID, force = true, error = data.isError, isNoStorage = data.isNoStorage)
    }

    fun setTransferring(transferring: Boolean) {
        this.transferring = transferring
    }

    /**
     * @param force 为true时不通知对方
     * @param error 为true时标记为失败，否则标记为取消
     * @param isNoStorage 失败原因为存储空间不足
     * @param shouldDelete 是否从传输映射中移除
     */
    fun cancelFile(fileUUID: String, force: Boolean = false, error: Boolean = false, isNoStorage: Boolean = false, shouldDelete: Boolean = true) {
        Thread.currentThread().stackTrace.forEach {
            println("$it")
        }
        // Locks on the UUID string held by whichever entity is found; a UUID in neither map
        // returns with no effect.
        synchronized(outgoingFiles[fileUUID]?.fileUUID ?: incomingFiles[fileUUID]?.fileUUID ?: fileUUID) {
            val outgoingFile = outgoingFiles[fileUUID]
            val isSend = outgoingFile != null
            val cancelFile = outgoingFile ?: incomingFiles[fileUUID] ?: return

            cancelFile.outputStream?.close()
            cancelFile.outputStream = null

            // With error set, the state becomes 5 for no storage and 4 otherwise; without error it
            // becomes 3.
            cancelFile.state = when {
                (error) -> {
                    when {
                        // 存储空间不足
                        isNoStorage -> 5
                        // 一般错误
                        else -> 4
                    }
                }
                // 取消
                else -> 3
            }
            cancelFile.completeTime = System.currentTimeMillis()

            // The row is written from AppScope on the IO dispatcher rather than on the calling
            // thread.
            AppScope.launch(Dispatchers.IO) {
                VelreVelDatabase.getInstance().quickTransferDao.updateFile(cancelFile)
            }

            val result = if (error) "failure" else "canceled"
            if (isSend) {
                FileShareAnalytics.reportFileSent(result, cancelFile.mimeType)
            } else {
                FileShareAnalytics.reportFileReceived(result, cancelFile.mimeType)
            }

            // Only received files lose their partial data; a sent file's source stays.
            if (!cancelFile.isSend) {
                // 删除未完成的接收文件
                val file = File(cancelFile.transferFilePath)
                file.delete()
            }

            // Callers that iterate the maps pass false and clear the maps afterwards.
            if (shouldDelete) {
                incomingFiles.remove(fileUUID)
                outgoingFiles.remove(fileUUID)
            }

            // If the socket is already closed, the failed send is printed and otherwise ignored.
            if (!force) {
                try {
                    sendMessage(
                        ContentSendFileCancel(fileUUID, error, isNoStorage)
                    )
                } catch (e: WebsocketNotConnectedException) {
                    e.printStackTrace()
                }
            }

            // Clearing the flag lets the next requestNextFile start a stream.
            transferring = false
        }
    }

    /**
     * Drops queued, not yet announced entries of type 11 from the batch with this sendTime; other
     * types stay queued.
     */
    fun removePendingFiles(sendTime: Long) {
        synchronized(pendingFiles) {
            val iterator = pendingFiles.iterator()
            while (iterator.hasNext()) {
                val file = iterator.next()
                if (file.sendTime == sendTime && file.fileType == 11) {
                    iterator.remove()
                }
            }
        }
    }

    companion object {
        /**
         * Uses the same one-second speed window as onReceiveProgress, but leaves state as
         * startSendingFile set it.
         */
        private fun onSendProgress(file : QuickTransferFileEntity, progress: Int): Boolean {
            synchronized(file.fileUUID) {
                val currentTime = System.currentTimeMillis()

                file.currentSpeed += progress
                file.transferLength += progress

                if (currentTime - file.lastUpdateTime >= 1000L) {
                    file.speed = file.currentSpeed
                    file.currentSpeed = 0L
                    file.lastUpdateTime = currentTime

                    VelreVelDatabase.getInstance().quickTransferDao.updateFile(file)
                }

                return file.state < 2
            }
        }

        /**
         * Runs on the main dispatcher in the client's scope. On success it sets state 2, writes
         * the row on IO and removes the entry. On failure it waits 2000 ms and fails the file only
         * if it is still below state 2.
         */
        private fun onSendComplete(client: MessageSocketClient, file : QuickTransferFileEntity, success: Boolean) {
            client.scope.launch(Dispatchers.Main) {
                if (success) {
                    client.outgoingFiles[file.fileUUID]?.let {
                        it.state = 2
                        it.completeTime = System.currentTimeMillis()

                        withContext(Dispatchers.IO) { VelreVelDatabase.getInstance().quickTransferDao.updateFile(it) }

                        FileShareAnalytics.reportFileSent("success", file.mimeType)
                    }

                    // 从映射移除
                    client.outgoingFiles.remove(file.fileUUID)
                } else {
                    delay(2000L)
                    if (file.state < 2) {
                        client.cancelFile(file.fileUUID, error = true)
                    }
                }
            }
        }
    }
}
