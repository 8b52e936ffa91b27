/*
 * Runs a WebSocket server on a port picked by the system (address port 0). It keeps the open
 * connections in clients, keyed by remote host address, and closes any that stop sending pings.
 * onOpen registers a connection and arms a delayed timeout message on a main-looper Handler. Each
 * incoming "p" text re-arms that timeout and is echoed back; other text goes to onTextMessage and
 * binary data to onBinaryMessage. When a timeout fires, the handler closes the connection if it is
 * still open and drops it from clients. stop cancels all pending timeouts and empties the map
 * before stopping the base server.
 */
package galbetor

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap

abstract class HeartbeatSocketServer : WebSocketServer(InetSocketAddress(0)) {
    /**
     * A second connection from the same host address overwrites the first entry. The map is
     * written both from the server callbacks and from the main-looper handler.
     */
    protected val clients: MutableMap<String, WebSocket> = ConcurrentHashMap()

    companion object {
        private const val HEARTBEAT_TIMEOUT_MS = 20_000L
        private const val MESSAGE_HEARTBEAT_TIMEOUT = 1
        private const val PING_MESSAGE = "p"
    }

    // A client that sends no ping within HEARTBEAT_TIMEOUT_MS is closed and dropped from clients.
    private val heartbeatHandler = object : Handler(Looper.getMainLooper()) {
        fun scheduleHeartbeat(conn: WebSocket) {
            val msg = Message().apply {
                what = MESSAGE_HEARTBEAT_TIMEOUT
                // The connection is stored as obj so that removeHeartbeat can cancel the timeout
                // for just this connection.
                obj = conn
            }
            this.sendMessageDelayed(msg, HEARTBEAT_TIMEOUT_MS)
        }

        fun removeHeartbeat(conn: WebSocket) {
            this.removeMessages(MESSAGE_HEARTBEAT_TIMEOUT, conn)
        }

        override fun handleMessage(msg: Message) {
            val conn = msg.obj as? WebSocket ?: return
            if (conn.isClosed.not()) {
                // The connection is closed with code 1016 and a reason text.
                conn.OooOo0o(1016, "心跳超时")
                o0ooOO0()
            }
            removeHeartbeat(conn)
            // The two-argument remove deletes the entry only while it still maps to this conn, so
            // a newer connection from the same address stays registered.
            conn.OooOo0()?.let { clients.remove(it.address.hostAddress, conn) }
        }
    }

    /**
     * Called once the server has started, with the port it listens on.
     * @param port The port the server listens on
     */
    abstract fun onServerStarted(port: Int)

    // Callback functions
    abstract fun onTextMessage(conn: WebSocket?, message: String)
    abstract fun onBinaryMessage(conn: WebSocket?, message: ByteBuffer)

    override fun onMessage(conn: WebSocket?, message: ByteBuffer) {
        onBinaryMessage(conn, message)
    }
    override fun onOpen(conn: WebSocket?, handshake: ClientHandshake) {
        if (conn != null) {
            conn.OooOo0()?.address?.hostAddress?.let { rIp ->
                if (rIp.isNotEmpty()) {
                    clients[rIp] = conn
                    // Cancelling before scheduling keeps at most one timeout pending per
                    // connection.
                    heartbeatHandler.removeHeartbeat(conn)
                    heartbeatHandler.scheduleHeartbeat(conn)
                }
            }
        }
    }

    override fun onClose(conn: WebSocket?, code: Int, reason: String, remote: Boolean) {
        // Status text is built but not written anywhere.
        "closed ${conn?.OooOo0()} with exit code $code additional info $reason"
    }

    override fun onMessage(conn: WebSocket?, message: String) {
        "received message from ${conn?.OooOo0()}: $message"
        conn?.let {
            // Only an exact "p" counts as a heartbeat; it is answered with "p" and is never passed
            // to onTextMessage.
            if (message == PING_MESSAGE) {
                heartbeatHandler.removeHeartbeat(it)
                heartbeatHandler.scheduleHeartbeat(it)
               it.send(PING_MESSAGE)
            } else {
                onTextMessage(it, message)
            }
        }
    }

    override fun onError(conn: WebSocket?, ex: Exception) {
        ex.printStackTrace()
        "an error occurred on connection ${conn?.OooOo0()}:$ex"
    }

    override fun onStart() {
        onServerStarted(this.Ooooo0o())
    }

    @Throws(InterruptedException::class)
    override fun stop(timeout: Int) {
        // A null token removes every pending message, so no timeout fires after the server stops.
        heartbeatHandler.removeCallbacksAndMessages(null)
        clients.clear()
        super.stop(timeout)
    }


}
