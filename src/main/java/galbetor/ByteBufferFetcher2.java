/*
 * Serves an in-memory ByteBuffer as an image source. provide copies the buffer's remaining bytes
 * into an okio Buffer, builds a decoder from it using the callback's context, and returns a fetch
 * result tagged as coming from memory. The nested Factory creates one fetcher per ByteBuffer.
 */
package galbetor;

import coil.decode.DataSource;

import java.nio.ByteBuffer;

import okio.Buffer;

public final class ByteBufferFetcher2 implements Provider2 {
    private final ByteBuffer buffer;
    private final Callback2 options;

    public ByteBufferFetcher2(ByteBuffer buffer, Callback2 options) {
        this.buffer = buffer;
        this.options = options;
    }

    @Override
    public Object provide(Continuation continuation) {
        try {
            Buffer buffer = new Buffer();
            try {
                buffer.write(this.buffer);
                // Writing advances the ByteBuffer's position, so it is rewound to zero (not to
                // where it started) to let the same buffer be fetched again.
                this.buffer.position(0);
                return new FetchResult(ImageSourcesKt.createDecoder(buffer, this.options.getContext()), null, DataSource.MEMORY);
            } catch (Throwable th) {
                // The position is also reset before rethrowing, so a failed copy still leaves the
                // buffer readable from the start.
                this.buffer.position(0);
                throw th;
            }
        } catch (Throwable e) {
            // Any Throwable, checked ones included, reaches the caller unwrapped even though
            // provide declares none.
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Factory implements Provider2.Creator {
        @Override
        public Provider2 create(Object data, Callback2 callback2, CacheStore cacheStore) {
            // Casts the untyped data to ByteBuffer; data of any other type fails with
            // ClassCastException.
            return create((ByteBuffer) data, callback2, cacheStore);
        }

        public Provider2 create(ByteBuffer byteBuffer, Callback2 callback2, CacheStore cacheStore) {
            return new ByteBufferFetcher2(byteBuffer, callback2);
        }
    }
}
