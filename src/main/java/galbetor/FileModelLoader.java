/*
 * Turns a File model into Glide load data: the key wraps the file, and a fetcher opens the file
 * only when loading starts, through a pluggable FileOpener. The two factories supply openers that
 * yield either a ParcelFileDescriptor or a FileInputStream. BaseFactory.build wraps whichever
 * opener it holds in a new FileModelLoader. At load time the fetcher opens the file, keeps the
 * opened object so cleanup can close it, and reports either the data or a FileNotFoundException to
 * the callback.
 */
package galbetor;

import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class FileModelLoader implements ModelLoader {
    private final FileOpener fileOpener;

    public FileModelLoader(FileOpener fileOpener) {
        this.fileOpener = fileOpener;
    }

    @Override
    public ModelLoader.LoadData buildLoadData(Object model, int i, int i2, Options options) {
        // The cast means a model that is not a File throws ClassCastException here instead of
        // yielding null load data.
        return buildFileLoadData((File) model, i, i2, options);
    }

    @Override
    public boolean handles(Object model) {
        // handlesFile accepts every File, so each File model is claimed by this loader.
        return handlesFile((File) model);
    }

    public ModelLoader.LoadData buildFileLoadData(File file, int i, int i2, Options options) {
        // Width, height and options are not used: the key is built from the file alone, and the
        // fetcher shares this loader's opener.
        return new ModelLoader.LoadData(new ObjectKey(file), new FileFetcher(file, this.fileOpener));
    }

    public boolean handlesFile(File file) {
        return true;
    }

    public static class ParcelFileDescriptorFactory extends BaseFactory {
        public ParcelFileDescriptorFactory() {
            super(new FileOpener() {
                @Override
                public Class getDataClass() {
                    return ParcelFileDescriptor.class;
                }

                @Override
                public void close(Object data) throws IOException {
                    closeDescriptor((ParcelFileDescriptor) data);
                }

                public void closeDescriptor(ParcelFileDescriptor parcelFileDescriptor) throws IOException {
                    parcelFileDescriptor.close();
                }

                @Override
                public ParcelFileDescriptor open(File file) throws FileNotFoundException {
                    // 268435456 is ParcelFileDescriptor.MODE_READ_ONLY, so the descriptor is
                    // opened for reading only; a missing file raises FileNotFoundException.
                    return ParcelFileDescriptor.open(file, 268435456);
                }
            });
        }
    }

    public static class InputStreamFactory extends BaseFactory {
        public InputStreamFactory() {
            super(new FileOpener() {
                @Override
                public Class getDataClass() {
                    return InputStream.class;
                }

                @Override
                public void close(Object data) throws IOException {
                    closeStream((InputStream) data);
                }

                public void closeStream(InputStream inputStream) throws IOException {
                    inputStream.close();
                }

                @Override
                public InputStream open(File file) throws FileNotFoundException {
                    // FileInputStream throws FileNotFoundException for a missing or unreadable
                    // file, which the fetcher turns into onLoadFailed.
                    return new FileInputStream(file);
                }
            });
        }
    }

    public abstract static class BaseFactory implements ModelLoaderFactory {
        private final FileOpener opener;

        public BaseFactory(FileOpener fileOpener) {
            this.opener = fileOpener;
        }

        @Override
        public final ModelLoader build(MultiModelLoaderFactory multiModelLoaderFactory) {
            return new FileModelLoader(this.opener);
        }
    }

    private static final class FileFetcher implements ImageDataFetcher {
        /**
         * Stays null until open succeeds, so cleanup closes something only after a successful
         * load.
         */
        private Object data;
        private final File file;
        private final FileOpener opener;

        FileFetcher(File file, FileOpener fileOpener) {
            this.file = file;
            this.opener = fileOpener;
        }

        @Override
        public Class getDataClass() {
            return this.opener.getDataClass();
        }

        @Override
        public void cleanup() {
            Object data = this.data;
            if (data != null) {
                try {
                    // An IOException from close is swallowed, so cleanup never throws.
                    this.opener.close(data);
                } catch (IOException unused) {
                }
            }
        }

        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }

        @Override
        public void loadData(Priority priority, ImageDataFetcher.DataCallback dataCallback) {
            try {
                Object data = this.opener.open(this.file);
                // Stored before the callback so the opened resource can still be closed by cleanup
                // whatever the callback does.
                this.data = data;
                dataCallback.onDataReady(data);
            } catch (FileNotFoundException e) {
                Log.isLoggable("FileLoader", 3);
                dataCallback.onLoadFailed(e);
            }
        }

        @Override
        public void cancel() {
        }
    }

    /**
     * Strategy that fixes the data type: open produces an object of getDataClass, and close
     * releases that same object.
     */
    public interface FileOpener {
        Class getDataClass();

        void close(Object data) throws IOException;

        Object open(File file) throws FileNotFoundException;
    }
}
