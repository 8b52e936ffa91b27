/*
 * Static NIO steps for a WebSocket connection: flushPending drains the outgoing buffer queue into
 * a channel, while readChannel and processDraftInput refill a buffer and report whether more
 * reading is worthwhile.
 */
package galbetor;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.ByteChannel;

import org.java_websocket.enums.Role;

public abstract class WebSocketIo {
    // Writes queued buffers; returns false while data is still pending.
    public static boolean flushPending(WebSocketConnection connection, ByteChannel byteChannel) throws IOException {
        if (connection == null) {
            return false;
        }
        ByteBuffer byteBuffer = (ByteBuffer) connection.outQueue.peek();
        if (byteBuffer != null) {
            do {
                byteChannel.write(byteBuffer);
                // A partial write leaves the buffer at the queue head, so the next flush resumes
                // from its current position.
                if (byteBuffer.remaining() > 0) {
                    return false;
                }
                connection.outQueue.poll();
                byteBuffer = (ByteBuffer) connection.outQueue.peek();
            } while (byteBuffer != null);
        }
        // Once the queue is empty, a server-role connection marked flush-and-close is closed.
        if (connection.outQueue.isEmpty() && connection.isFlushAndClose() && connection.getDraft() != null && connection.getDraft().getRole() != null && connection.getDraft().getRole() == Role.SERVER) {
            connection.closeConnection();
        }
        return true;
    }

    public static boolean readChannel(ByteBuffer byteBuffer, WebSocketConnection connection, ByteChannel byteChannel) throws IOException {
        ((Buffer) byteBuffer).clear();
        // Clearing before and flipping after leaves exactly the bytes just read ready for the
        // caller; for example, 12 bytes read gives position 0 and limit 12.
        int read = byteChannel.read(byteBuffer);
        ((Buffer) byteBuffer).flip();
        // End of stream is passed to the connection and reported as false, the same as when no
        // bytes were read.
        if (read == -1) {
            connection.handleEndOfStream();
            return false;
        }
        return read != 0;
    }

    public static boolean processDraftInput(ByteBuffer byteBuffer, WebSocketConnection connection, WrappedChannel channel) {
        ((Buffer) byteBuffer).clear();
        int readBuffer = channel.readBuffer(byteBuffer);
        ((Buffer) byteBuffer).flip();
        if (readBuffer == -1) {
            connection.handleEndOfStream();
            return false;
        }
        // Returns whether the wrapped channel still has data to read, not whether this call read
        // anything.
        return channel.isReadable();
    }
}
