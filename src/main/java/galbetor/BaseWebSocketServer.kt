package galbetor

import android.os.Handler
import android.os.Looper
import android.os.Message

import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.util.Objects

/**
 * Port 0 lets the system pick a free port. onStart passes the bound port to onConnectionsChanged.
 */
abstract class BaseWebSocketServer : WebSocketServer(InetSocketAddress(0)) {

    companion object {
    }

    /**
     * Keyed by remote host address, so a new connection from the same host replaces the earlier
     * entry.
     */
    private val connections = mutableMapOf<String, WebSocketConnection>()

    private val heartbeatTimeout = 20_000L
    private val heartbeatMessage = "p"

    private val heartbeatHandler = object : Handler(Looper.getMainLooper()) {
        // Closes the connection unless another heartbeat arrives within 20 seconds.
        fun scheduleHeartbeat(qm: WebSocketConnection) {
            val msg = Message().apply {
                what = 1
                obj = qm
            }
            sendMessageDelayed(msg, heartbeatTimeout)
        }

        fun cancelHeartbeat(qm: WebSocketConnection) {
            removeMessages(1, qm)
        }

        // A connection whose heartbeat did not arrive in time is closed and forgotten.
        override fun handleMessage(msg: Message) {
            (msg.obj as? WebSocketConnection)?.apply {
                // A single heartbeat timeout stops the whole server, not just this connection.
                if (!isClosed) {
                    close(1016, "心跳超时")
                    this@BaseWebSocketServer.stop()
                }
                cancelHeartbeat(this)
                remoteAddress?.let {
                    connections.remove(it.address.hostAddress)
                }
            }
        }
    }

    override fun onStart() {
        onConnectionsChanged(port)
    }

    override fun onOpen(qm: WebSocketConnection?, handshake: LabeledItem3) {
        qm?.remoteAddress?.address?.hostAddress?.let {
            if (it.isNotEmpty()) {
                connections[it] = qm
                // Cancelling first keeps at most one pending timeout per connection.
                heartbeatHandler.cancelHeartbeat(qm)
                heartbeatHandler.scheduleHeartbeat(qm)
            }
        }
    }

    override fun onClose(qm: WebSocketConnection?, code: Int, reason: String, remote: Boolean) {
        Objects.toString(qm?.remoteAddress)
    }

    override fun onMessage(qm: WebSocketConnection?, message: String) {
        Objects.toString(qm?.remoteAddress)
        qm?.apply {
            // A "p" message restarts the timeout and is echoed back. It never reaches
            // onTextMessage.
            if (message == heartbeatMessage) {
                heartbeatHandler.cancelHeartbeat(this)
                heartbeatHandler.scheduleHeartbeat(this)
                send(heartbeatMessage)
                return
            }
            onTextMessage(this, message)
        }
    }

    abstract fun onTextMessage(qm: WebSocketConnection, message: String)

    override fun onMessage(qm: WebSocketConnection?, message: ByteBuffer) {
        onBinaryMessage(qm, message)
    }

    abstract fun onBinaryMessage(qm: WebSocketConnection?, message: ByteBuffer)

    override fun onError(qm: WebSocketConnection?, ex: Exception) {
        ex.printStackTrace()
        Objects.toString(qm?.remoteAddress)
        ex.toString()
    }

    override fun stop(timeout: Int) {
        // Pending heartbeat timeouts are dropped first so none fire after the server stops.
        heartbeatHandler.removeCallbacksAndMessages(null)
        connections.clear()
        super.stop(timeout)
    }

    protected fun getConnections(): MutableMap<String, WebSocketConnection> = connections

    abstract fun onConnectionsChanged(connected: Int)
}
