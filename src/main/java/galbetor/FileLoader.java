/*
 * Model loader that reads a whole File into a ByteBuffer. buildLoadData keys the load by the file
 * and wraps it in a FileFetcher. The fetcher's loadData reads the file through Glide's
 * ByteBufferUtil and passes either the buffer or the IOException to the callback. The fetcher
 * reports LOCAL as its source and has nothing to cancel or recycle. Factory builds a new stateless
 * loader each time.
 */
package galbetor;

import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public class FileLoader implements ModelLoader {
    private static final class FileFetcher implements DataRequest {
        private final File file;

        @Override
        public void cancel() {
        }

        @Override
        public void recycle() {
        }

        FileFetcher(File file) {
            this.file = file;
        }

        @Override
        public Class getDataClass() {
            return ByteBuffer.class;
        }

        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }

        @Override
        public void loadData(Priority priority, DataRequest.DataCallback callback) {
            try {
                // Reads synchronously on the calling thread; an I/O failure such as a missing file
                // goes to onLoadFailed instead of being thrown.
                callback.onDataReady(com.bumptech.glide.util.ByteBufferUtil.fromFile(this.file));
            } catch (IOException exception) {
                // Only asks whether the tag logs at DEBUG (3); the exception reaches callers only
                // through the callback.
                Log.isLoggable("ByteBufferFileLoader", 3);
                callback.onLoadFailed(exception);
            }
        }
    }

    public static class Factory implements ModelLoaderFactory {
        @Override
        public ModelLoader build(MultiModelLoaderFactory multiFactory) {
            return new FileLoader();
        }
    }

    public FileLoader() {

    }

    @Override
    public ModelLoader.LoadData buildLoadData(Object model, int width, int height, com.bumptech.glide.load.Options options) {
        return buildLoadData((File) model, width, height, options);
    }

    @Override
    public boolean handles(Object model) {
        // Casts the model, so a model that is not a File throws ClassCastException. Every File is
        // accepted, even one that does not exist, so such failures appear only at load time.
        return handles((File) model);
    }

    public ModelLoader.LoadData buildLoadData(File file, int width, int height, com.bumptech.glide.load.Options options) {
        return new ModelLoader.LoadData(new ObjectKey(file), new FileFetcher(file));
    }

    public boolean handles(File file) {
        return true;
    }
}
