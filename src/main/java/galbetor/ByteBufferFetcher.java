/*
 * Lets a ByteBuffer be read again from the start: rewindAndGet resets its position to 0 and
 * returns the same buffer. The nested factory builds one rewinder per buffer for data of class
 * ByteBuffer.
 */
package galbetor;

import java.nio.ByteBuffer;

import com.bumptech.glide.load.data.DataRewinder;

/**
 * A {@link DataRewinder} that rewinds a {@link ByteBuffer} to its start before returning it.
 */
public class ByteBufferFetcher implements DataRewinder {
    private final ByteBuffer buffer;

    public ByteBufferFetcher(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public ByteBuffer rewindAndGet() {
        // Only the position moves; the limit stays, so bytes past it remain unreadable.
        buffer.position(0);
        return buffer;
    }

    @Override
    public void cleanup() {
        // Do nothing.
    }

    public static class ByteBufferFetcherFactory implements DataRewinder.Factory {

        @Override
        public Class getDataClass() {
            return ByteBuffer.class;
        }

        @Override
        public DataRewinder build(Object data) {
            return createFetcher((ByteBuffer) data);
        }

        public DataRewinder createFetcher(ByteBuffer buffer) {
            return new ByteBufferFetcher(buffer);
        }

    }
}
