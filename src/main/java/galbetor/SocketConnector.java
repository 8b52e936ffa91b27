/*
 * Factory contract for WebSocket connections: it builds a WebSocketImpl from an adapter and a
 * draft list, wraps a socket channel and its selection key as a ByteChannel, and closes.
 */
package galbetor;

import java.io.IOException;
import java.nio.channels.ByteChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;
import java.util.List;

public interface SocketConnector {

    WebSocketImpl createConnection(WebSocketAdapter adapter, List<Draft> drafts);

    ByteChannel wrapChannel(SocketChannel channel, SelectionKey key) throws IOException;

    void close();
}
