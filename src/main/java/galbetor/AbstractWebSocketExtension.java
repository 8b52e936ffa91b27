/*
 * Base WebSocketListener whose open, client-handshake and message-fragment callbacks do nothing,
 * so a subclass overrides only the events it needs. A server-side handshake is answered with a new
 * LabeledLevelHolder. getDraft creates one PingFrame on first call and returns that same object
 * afterwards. onWebsocketPong sends a PongFrame built from the incoming frame back on the same
 * connection.
 */
package galbetor;

import org.java_websocket.exceptions.InvalidDataException;

public abstract class AbstractWebSocketExtension implements WebSocketListener {

    private PingFrame pingFrame;

    @Override
    public void onWebsocketOpen(WebSocketConnection socket, NamedItem handshakeData) throws InvalidDataException {
    }

    @Override
    public ValueSetter onWebsocketHandshakeReceivedAsServer(WebSocketConnection socket, WebSocketDraft draft, NamedItem requestData) throws InvalidDataException {
        return new LabeledLevelHolder();
    }

    @Override
    public void onWebsocketHandshakeReceivedAsClient(WebSocketConnection socket, NamedItem item, HandshakeData handshakeData) throws InvalidDataException {
    }

    @Override
    public void onWebsocketMessageFragment(WebSocketConnection socket, FrameDataInfo frame) {
    }

    @Override
    public PingFrame getDraft(WebSocketConnection socket) {
        if (this.pingFrame == null) {
            this.pingFrame = new PingFrame();
        }
        return this.pingFrame;
    }

    @Override
    public void onWebsocketPong(WebSocketConnection socket, FrameDataInfo frame) {
        socket.sendFrame(new PongFrame((PingFrame) frame));
    }
}
