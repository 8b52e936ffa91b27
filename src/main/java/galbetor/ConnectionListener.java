/*
 * Callback contract for a WebSocketConnection that covers the connection lifecycle (start, open,
 * close, remote close, disconnect, error), sent and received frames, text and binary messages, and
 * handshake requests. Every method receives the connection it concerns. The listener can also
 * supply the local and remote addresses and a ping frame.
 */
package galbetor;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;

public interface ConnectionListener {
    InetSocketAddress getLocalAddress(WebSocketConnection connection);

    InetSocketAddress getRemoteAddress(WebSocketConnection connection);

    void onDisconnect(WebSocketConnection connection, int code, String reason, boolean remote);

    void onError(WebSocketConnection connection, Exception ex);

    void onFrame(WebSocketConnection connection, LabeledItem3 frame);

    void onFrameReceived(WebSocketConnection connection, FrameContract frame);

    void onFrameSent(WebSocketConnection connection, FrameContract frame);

    void onFrameWithData(WebSocketConnection connection, LabeledItem3 frame, LabeledItem frameData);

    void onMessage(WebSocketConnection connection, String message);

    /**
     * Binary counterpart of the String overload, which delivers the payload as a ByteBuffer.
     */
    void onMessage(WebSocketConnection connection, ByteBuffer message);

    void onOpen(WebSocketConnection connection, ContentSource handshake);

    void onRemoteClose(WebSocketConnection connection, int code, String reason, boolean remote);

    ValueSink onHandshakeRequest(WebSocketConnection connection, WebSocketDraft draft, LabeledItem3 request);

    LI createPingFrame(WebSocketConnection connection);

    void onClose(WebSocketConnection connection, int code, String reason);

    void onStart(WebSocketConnection connection);
}
