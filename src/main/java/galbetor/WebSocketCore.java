/*
 * Contract for a WebSocket connection: read its state, remote address and closed flag, send frames
 * or text or binary data, and close by code with an optional reason.
 */
package galbetor;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.util.Collection;

public interface WebSocketCore {
    HandshakeDraft getReadyState();

    InetSocketAddress getRemoteAddress();

    boolean isClosed();

    void sendFrame(FrameContract frame);

    void sendAll(Collection frames);

    void send(String message);

    void sendBinary(ByteBuffer buffer);

    void closeWithCode(int i);

    void closeWithReason(int code, String reason);
}
