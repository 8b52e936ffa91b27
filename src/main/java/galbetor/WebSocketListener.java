/*
 * Callback contract through which a websocket connection reports its handshake, open, message,
 * ping, pong, closing, close and error events. It also queries the listener for its draft and its
 * local and remote socket addresses. Each method receives the connection it concerns, so one
 * listener can serve several connections.
 */
package galbetor;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;

import org.java_websocket.exceptions.InvalidDataException;

public interface WebSocketListener {
    PingFrame getDraft(WebSocketConnection conn);

    InetSocketAddress getLocalSocketAddress(WebSocketConnection conn);

    InetSocketAddress getRemoteSocketAddress(WebSocketConnection conn);

    /**
     * Closing is reported through three separate callbacks: one for a close that was started, one
     * for a close from the remote side, and the final close with code and reason.
     */
    void onWebsocketCloseInitiated(WebSocketConnection conn, int code,
                                   String reason, boolean remote);

    void onWebsocketCloseRemote(WebSocketConnection conn, int code,
                                String reason, boolean remote);

    void onWebsocketClose(WebSocketConnection conn, int code, String reason);

    void onWebsocketClosing(WebSocketConnection conn);

    void onWebsocketError(WebSocketConnection conn, Exception ex);

    void onWebsocketHandshakeReceivedAsClient(
            WebSocketConnection conn, NamedItem request, HandshakeData response)
            throws InvalidDataException;

    /**
     * On the server side, returns the response built for the client's request under the given
     * draft; it is declared to throw InvalidDataException.
     */
    ValueSetter onWebsocketHandshakeReceivedAsServer(
            WebSocketConnection conn, WebSocketDraft draft,
            NamedItem request) throws InvalidDataException;

    void onWebsocketMessage(WebSocketConnection conn, String message);

    void onWebsocketMessageBinary(WebSocketConnection conn, ByteBuffer blob);

    /**
     * Receives one fragment of a message separately from the complete text and binary message
     * callbacks.
     */
    void onWebsocketMessageFragment(WebSocketConnection conn,
                                    FrameDataInfo frame);

    void onWebsocketOpen(WebSocketConnection conn, NamedItem handshakedata)
            throws InvalidDataException;

    void onWebsocketPing(WebSocketConnection conn, ContentSource frame);

    void onWebsocketPong(WebSocketConnection conn, FrameDataInfo frame);
}
