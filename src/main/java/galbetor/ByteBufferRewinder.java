package galbetor;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.data.DataRewinder;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Rewinds a {@link ByteBuffer} to its start before handing it out. Note - this class modifies the position of the
 * given {@link ByteBuffer}.
 */
public class ByteBufferRewinder implements DataRewinder<ByteBuffer>
{

    private final ByteBuffer buffer;

    public ByteBufferRewinder(ByteBuffer byteBuffer) {
        this.buffer = byteBuffer;
    }

    @Override
    public void cleanup() {
        // Nothing to do.
    }

    /**
     * Only the position is reset; limit and mark stay as they are. The cast binds to
     * Buffer.position(int), which exists on every runtime.
     */
    @NonNull
    @Override
    public ByteBuffer rewindAndGet() {
        ((Buffer) buffer).position(0);
        return buffer;
    }

    /**
     * Factory for producing {@link ByteBufferRewinder}s from
     * {@link java.nio.ByteBuffer}s.
     */
    public static class Factory implements DataRewinder.Factory<ByteBuffer> {
        @NonNull
        @Override
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }

        @NonNull
        @Override
        public DataRewinder<ByteBuffer> build(ByteBuffer data) {
            // The rewinder keeps a reference to the same buffer it is given, so every caller
            // shares one position.
            return new ByteBufferRewinder(data);
        }
    }
}
