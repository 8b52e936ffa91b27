/*
 * Adds a text heartbeat to WebSocketClient. After the socket opens it sends "p" every 5 seconds,
 * and closes the socket with code 1016 if no "p" comes back from the server within 20 seconds.
 * Incoming "p" messages are handled here, while other text and binary frames go to the abstract
 * handlers. The close callback and a ping tick on a closed, reconnect-enabled socket both call
 * onHeartbeatTimeout.
 */
package galbetor

import android.os.Handler
import android.os.Looper
import android.os.Message
import org.java_websocket.client.WebSocketClient
import org.java_websocket.drafts.Draft
import org.java_websocket.drafts.Draft_6455
import org.java_websocket.handshake.ServerHandshake
import java.net.URI
import java.nio.ByteBuffer

abstract class HeartbeatWebSocket constructor(
    serverUri: URI,
    draft: Draft? = null,
    reconnect: Boolean
) : WebSocketClient(serverUri, draft ?: Draft_6455()) {
    private var reconnectEnabled: Boolean = reconnect
    abstract fun onOpened()
    abstract fun onTextMessage(message: String)
    abstract fun onBinaryMessage(message: ByteBuffer)
    abstract fun onHeartbeatTimeout()

    /**
     * Runs on the main looper. Message 0 is the ping tick; any other message, in practice 1, is
     * the pong deadline.
     */
    private val heartbeatHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == 0) {
                if (!isClosed) {
                    send("p")
                    sendEmptyMessageDelayed(0, 5000L)
                } else {
                    // The tick is not scheduled again here, so the ping loop ends once the socket
                    // is closed.
                    if (reconnectEnabled) {
                        onHeartbeatTimeout()
                    }
                }
                return
            }
            close(1016, "心跳超时")
        }
    }

    override fun onClose(code: Int, reason: String, remote: Boolean) {
        // Removing all pending messages stops both the ping loop and the deadline before the
        // subclass is told.
        heartbeatHandler.removeCallbacksAndMessages(null)
        onHeartbeatTimeout()
    }

    override fun onError(ex: Exception) {
        ex.printStackTrace()
        ex.toString()
    }

    override fun onMessage(message: String) {
        if (message == "p") {
            // Each pong moves the 20-second deadline forward; for example, a pong at 12 s pushes
            // the close from 20 s to 32 s.
            heartbeatHandler.removeMessages(1)
            heartbeatHandler.sendEmptyMessageDelayed(1, 20000L)
            return
        }
        onTextMessage(message)
    }

    override fun onMessage(message: ByteBuffer) {
        onBinaryMessage(message)
    }

    override fun onOpen(handshakedata: ServerHandshake) {
        heartbeatHandler.sendEmptyMessageDelayed(0, 5000L)
        heartbeatHandler.sendEmptyMessageDelayed(1, 20000L)
        onOpened()
    }

    override fun send(text: String) {
        // Send errors are printed and caught, so a failed ping does not throw out of the
        // main-thread handler.
        try {
            super.send(text)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object
}
