/*
 * WebSocket server factory that makes a WebSocketEngine for each session handler and draft list,
 * returns socket channels unwrapped, and releases nothing on close.
 */
package galbetor;

import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;
import java.util.List;

public class PassthroughChannelFactory implements WebSocketServerFactory {

    @Override
    public WebSocketEngine createWebSocket(BaseSessionHandler baseSessionHandler, List drafts) {
        return new WebSocketEngine( baseSessionHandler, drafts );
    }

    @Override
    public SocketChannel wrapChannel( SocketChannel channel, SelectionKey key ) {
        return channel;
    }

    @Override
    public void close() {
    }
}
