/*
 * Runs a WebSocket server on a system-chosen port and keeps one connection per remote host
 * address, each guarded by a heartbeat timer on the main thread. A client must send "p" within 20
 * seconds of opening, or of its last "p". Each "p" restarts that client's timer and is echoed
 * back, while other text and all binary frames go to the subclass hooks. When a timer fires, that
 * connection is closed, the whole server is stopped and the host entry is dropped.
 */
package galbetor

import android.os.Handler
import android.os.Looper
import android.os.Message

import org.java_websocket.WebSocket
import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.server.WebSocketServer

import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap

abstract class BaseWebSocketServer : WebSocketServer(InetSocketAddress(0)) {

    companion object {
    }

    /**
     * Keyed by host address only, so a second connection from the same address replaces the first
     * entry.
     */
    protected val hostConnections: MutableMap<String, WebSocket> = ConcurrentHashMap()

    private val heartbeatTimeout = 20_000L
    private val heartbeatMessage = "p"

    private val heartbeatHandler = object : Handler(Looper.getMainLooper()) {
        // Messages carry what 1 and the connection as obj, so removeMessages(1, conn) cancels only
        // that connection's pending timeout.
        fun scheduleHeartbeat(conn: WebSocket) {
            val msg = Message().apply {
                what = 1
                obj = conn
            }
            sendMessageDelayed(msg, heartbeatTimeout)
        }

        fun cancelHeartbeat(conn: WebSocket) {
            removeMessages(1, conn)
        }

        // A connection whose heartbeat did not arrive in time is closed and forgotten.
        override fun handleMessage(msg: Message) {
            (msg.obj as? WebSocket)?.apply {
                if (!isClosed) {
                    close(1016, "心跳超时")
                    this@BaseWebSocketServer.stop()
                }
                cancelHeartbeat(this)
                remoteSocketAddress?.let {
                    hostConnections.remove(it.address.hostAddress)
                }
            }
        }
    }

    override fun onStart() {
        // The server binds to port 0, so the actual port is only known here and is passed on as
        // the argument.
        onConnectionsChanged(port)
    }

    override fun onOpen(conn: WebSocket?, handshake: ClientHandshake) {
        conn?.remoteSocketAddress?.address?.hostAddress?.let {
            if (it.isNotEmpty()) {
                hostConnections[it] = conn
                // Cancelling before scheduling keeps at most one pending timeout per connection.
                heartbeatHandler.cancelHeartbeat(conn)
                heartbeatHandler.scheduleHeartbeat(conn)
            }
        }
    }

    override fun onClose(conn: WebSocket?, code: Int, reason: String, remote: Boolean) {
        Objects.toString(conn?.remoteSocketAddress)
        conn?.let { heartbeatHandler.cancelHeartbeat(it) }
    }

    override fun onMessage(conn: WebSocket?, message: String) {
        Objects.toString(conn?.remoteSocketAddress)
        conn?.apply {
            if (message == heartbeatMessage) {
                heartbeatHandler.cancelHeartbeat(this)
                heartbeatHandler.scheduleHeartbeat(this)
                send(heartbeatMessage)
                return
            }
            onTextMessage(this, message)
        }
    }

    abstract fun onTextMessage(conn: WebSocket?, message: String)

    override fun onMessage(conn: WebSocket?, message: ByteBuffer) {
        onBinaryMessage(conn, message)
    }

    abstract fun onBinaryMessage(conn: WebSocket?, message: ByteBuffer)

    override fun onError(conn: WebSocket?, ex: Exception) {
        ex.printStackTrace()
        Objects.toString(conn?.remoteSocketAddress)
        ex.toString()
    }

    override fun stop(timeout: Int) {
        // Dropping every pending timeout first stops handleMessage from acting on connections of a
        // server already being stopped.
        heartbeatHandler.removeCallbacksAndMessages(null)
        hostConnections.clear()
        super.stop(timeout)
    }

    abstract fun onConnectionsChanged(connected: Int)
}
