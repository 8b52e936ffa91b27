/*
 * Abstract WebSocket client on top of ld4 that runs a ping and watchdog heartbeat through a
 * main-looper Handler. After OoooOoo receives handshake data, a "p" text is sent every 5 s while
 * the socket is open. A 20 s watchdog (message 1) is rearmed whenever a received text passes the
 * "p" check, and if it fires the client calls OooOo0o with code 1016. Other frames go to the
 * subclass handlers, and OoooOO0 clears all pending heartbeat messages and requests a reconnect.
 */
package galbetor;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.net.URI;
import java.nio.ByteBuffer;

public abstract class HeartbeatWebSocketClient extends ld4 {
    public static final class Companion {
        private Companion() {
        }

        public Companion(n80 marker) {
            this();
        }
    }

    public static final Companion Companion = new Companion(null);
    /**
     * Bound to the main looper, so every ping and watchdog tick runs on the main thread.
     */
    private final Handler heartbeatHandler;
    /**
     * Read only when a ping tick finds the socket closed; the OoooOO0 path requests a reconnect
     * regardless of this flag.
     */
    private boolean autoReconnect;

    public HeartbeatWebSocketClient(URI uri, qf0 webSocketDraft, boolean autoReconnect) {
        super(uri, webSocketDraft);
        yl1.OooO0o(uri, "serverUri");
        yl1.OooO0o(webSocketDraft, "draft");
        this.autoReconnect = autoReconnect;
        this.heartbeatHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                yl1.OooO0o(message, "msg");
                // 0: send the next ping; anything else: no pong arrived in time
                if (message.what != 0) {
                    HeartbeatWebSocketClient.this.OooOo0o(1016, "心跳超时");
                } else if (!HeartbeatWebSocketClient.this.isClosed()) {
                    HeartbeatWebSocketClient.this.send("p");
                    // Rescheduling itself keeps the 5 s cycle going. When the socket is closed, no
                    // new tick is queued, so the ping loop ends after the reconnect branch.
                    sendEmptyMessageDelayed(0, 5000L);
                } else if (HeartbeatWebSocketClient.this.autoReconnect) {
                    HeartbeatWebSocketClient.this.onReconnectRequired();
                }
            }
        };
    }

    public HeartbeatWebSocketClient(URI uri, qf0 webSocketDraft, boolean autoReconnect, int mask, n80 marker) {
        // Mask bit 2 replaces the passed draft with a new rf0 instance; otherwise the given draft
        // is used.
        this(uri, (mask & 2) != 0 ? new rf0() : webSocketDraft, autoReconnect);
    }

    public static final boolean isAutoReconnect(HeartbeatWebSocketClient heartbeatWebSocketClient) {
        return heartbeatWebSocketClient.autoReconnect;
    }

    @Override
    public void OoooOoo(ua3 handshakeData) {
        yl1.OooO0o(handshakeData, "handshakedata");
        // The first ping is due at 5 s and the watchdog at 20 s, both queued before the subclass's
        // startHeartbeat hook runs.
        this.heartbeatHandler.sendEmptyMessageDelayed(0, 5000L);
        this.heartbeatHandler.sendEmptyMessageDelayed(1, 20000L);
        startHeartbeat();
    }

    public abstract void startHeartbeat();

    @Override
    public void OoooOo0(String message) {
        yl1.OooO0o(message, "message");
        StringBuilder sb = new StringBuilder();
        sb.append("received message: ");
        sb.append(message);
        // On a match the watchdog is pushed back a full 20 s from now. For example, a reply at 15
        // s moves the timeout from 20 s to 35 s. Such texts never reach handleTextMessage.
        if (yl1.OooO00o(message, "p")) {
            this.heartbeatHandler.removeMessages(1);
            this.heartbeatHandler.sendEmptyMessageDelayed(1, 20000L);
        } else {
            handleTextMessage(message);
        }
    }

    @Override
    public void OoooOoO(ByteBuffer byteBuffer) {
        yl1.OooO0o(byteBuffer, "message");
        handleBinaryMessage(byteBuffer);
    }

    public abstract void handleTextMessage(String message);

    public abstract void handleBinaryMessage(ByteBuffer byteBuffer);

    @Override
    public void OoooOO0(int code, String reason, boolean remote) {
        yl1.OooO0o(reason, "reason");
        StringBuilder sb = new StringBuilder();
        sb.append("closed with exit code ");
        sb.append(code);
        sb.append(" additional info: ");
        sb.append(reason);
        // Removing all callbacks and messages stops both the ping loop and the watchdog, so
        // neither fires after this point.
        this.heartbeatHandler.removeCallbacksAndMessages(null);
        onReconnectRequired();
    }

    public abstract void onReconnectRequired();

    @Override
    public void OoooOOo(Exception exc) {
        yl1.OooO0o(exc, "ex");
        exc.printStackTrace();
        StringBuilder sb = new StringBuilder();
        sb.append("an error occurred:");
        sb.append(exc);
    }

    /**
     * Exceptions are swallowed so that the handler's ping tick still reaches its reschedule call
     * after a failed send.
     */
    @Override
    public void send(String text) {
        try {
            super.send(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
