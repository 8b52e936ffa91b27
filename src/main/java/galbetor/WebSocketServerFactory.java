/*
 * Factory contract that builds connections for a session handler, wraps accepted socket channels
 * and can be closed.
 */
package galbetor;

import java.nio.channels.ByteChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;
import java.util.List;

public interface WebSocketServerFactory {
    WebSocketConnection createWebSocket(BaseSessionHandler baseSessionHandler, List list);

    ByteChannel wrapChannel(SocketChannel socketChannel, SelectionKey selectionKey);

    void close();
}
