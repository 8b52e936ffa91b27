/*
 * Default WebSocket connection listener that subclasses extend. It answers each ping with a pong,
 * returns a fresh LabeledItem2 for each handshake request, and leaves the open, sent-frame and
 * handshake-complete callbacks empty.
 */
package galbetor;

public abstract class BaseSessionHandler
implements ConnectionListener {
    /**
     * Created on the first getPingFrame call and then shared by every later call, whatever the
     * connection.
     */
    private PingFrame state;

    @Override
    public PingFrame getPingFrame(WebSocketConnection webSocketConnection) {
        if (this.state == null) {
            this.state = new PingFrame();
        }
        return this.state;
    }

    @Override
    public void onFrameSent(WebSocketConnection webSocketConnection, FrameContract frameContract) {
    }

    @Override
    public void onHandshakeComplete(WebSocketConnection webSocketConnection, BaseFrame serverHandshake, LabeledItem labeledItem) {
    }

    @Override
    public ValueSink onHandshakeRequest(WebSocketConnection webSocketConnection, WebSocketDraft webSocketDraft, BaseFrame baseFrame) {
        return new LabeledItem2();
    }

    @Override
    public void onOpen(WebSocketConnection webSocketConnection, BaseFrame baseFrame) {
    }

    @Override
    public void onPing(WebSocketConnection webSocketConnection, FrameContract frameContract) {
        // The incoming frame is cast to PingFrame so the pong can be built from it, and the pong
        // goes back on the same connection.
        webSocketConnection.sendFrame(new PongFrame((PingFrame)frameContract));
    }
}
