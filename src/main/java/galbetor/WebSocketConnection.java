/*
 * Operations on a WebSocket connection: sending text, bytes and frames, setting the ready state,
 * reading the draft and the remote address, and closing with a code and a message.
 */
package galbetor;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.util.Collection;

public interface WebSocketConnection {

    void send(String s);

    void sendBytes( ByteBuffer data );

    void sendAll(Collection<WebSocketFrame> frames );

    void setReadyState(int state );

    void sendFrame( WebSocketFrame f );

    WebSocketDraft getDraft();

    InetSocketAddress getRemoteSocketAddress();

    void closeWith(int code, String s );

    boolean isClosed();
}
