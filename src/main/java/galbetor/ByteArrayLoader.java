/*
 * Model loader that turns an in-memory byte array into fetchable data. buildLoadData keys the
 * request by the array and wraps it in a ByteArrayFetcher. When loadData is called, the fetcher
 * hands the bytes to a ByteDecoder. The two factories give that decoder either an InputStream over
 * the bytes or a ByteBuffer wrapping them, so one loader class serves both data classes. Loading
 * is synchronous and reports LOCAL as its source, with nothing to cancel or recycle.
 */
package galbetor;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class ByteArrayLoader implements ModelLoader {
    /**
     * Sets both the data class the fetchers report and how the bytes are turned into it; every
     * fetcher this loader builds shares it.
     */
    private final ByteDecoder decoder;

    public interface ByteDecoder {
        Class getDataClass();

        Object decode(byte[] bytes);
    }

    private static class ByteArrayFetcher implements DataRequest {
        private final byte[] data;
        private final ByteDecoder decoder;

        ByteArrayFetcher(byte[] data, ByteDecoder decoder) {
            this.data = data;
            this.decoder = decoder;
        }

        @Override
        public Class getDataClass() {
            return decoder.getDataClass();
        }

        @Override
        public void recycle() {
            // Do nothing.
        }

        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }

        @Override
        public void loadData(Priority priority, DataRequest.DataCallback callback) {
            // Decodes on the calling thread and reports success at once; onLoadFailed is never
            // called, so an exception from the decoder propagates to the caller of loadData.
            callback.onDataReady(decoder.decode(data));
        }

        @Override
        public void cancel() {
            // Do nothing.
        }
    }

    public static class InputStreamFactory implements ModelLoaderFactory {
        @Override
        public ModelLoader build(MultiModelLoaderFactory multiFactory) {
            return new ByteArrayLoader(new ByteDecoder() {
                @Override
                public Class getDataClass() {
                    return InputStream.class;
                }

                @Override
                public InputStream decode(byte[] bytes) {
                    // ByteArrayInputStream reads the array in place, so later changes to the bytes
                    // show through the stream.
                    return new ByteArrayInputStream(bytes);
                }
            });
        }
    }

    public static class ByteBufferFactory implements ModelLoaderFactory {
        @Override
        public ModelLoader build(MultiModelLoaderFactory multiFactory) {
            return new ByteArrayLoader(new ByteDecoder() {
                @Override
                public Class getDataClass() {
                    return ByteBuffer.class;
                }

                @Override
                public ByteBuffer decode(byte[] bytes) {
                    // ByteBuffer.wrap shares the array, with position 0 and limit equal to its
                    // length.
                    return ByteBuffer.wrap(bytes);
                }
            });
        }
    }

    public ByteArrayLoader(ByteDecoder byteDecoder) {
        this.decoder = byteDecoder;
    }

    @Override
    public ModelLoader.LoadData buildLoadData(Object model, int width, int height, Options options) {
        // Casts the model, so a model that is not a byte[] throws ClassCastException here.
        return buildLoadData((byte[]) model, width, height, options);
    }

    @Override
    public boolean handles(Object model) {
        return handles((byte[]) model);
    }

    public ModelLoader.LoadData buildLoadData(byte[] bytes, int width, int height, Options options) {
        return new ModelLoader.LoadData(new ObjectKey(bytes), new ByteArrayFetcher(bytes, decoder));
    }

    public boolean handles(byte[] bytes) {
        // Accepts every array, empty ones included.
        return true;
    }
}
