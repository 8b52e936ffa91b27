/*
 * Loads media store Uris on Android Q and later. handles accepts a model only when it is a media
 * store Uri on Q or above, and buildLoadData wraps it in a MediaStoreFetcher without touching the
 * media store. On loadData the fetcher picks a delegate: under legacy external storage it reads
 * the file path column and hands a File to the file loader; otherwise it passes the Uri, marked as
 * requiring the original when media location permission is granted, to the stream loader. Each
 * factory builds both inner loaders for one data class.
 */
package galbetor;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Loads media store {@link Uri}s on Android Q and above. With legacy external storage the data is
 * read through the {@link File} stored in the media store, otherwise through the {@link Uri} itself.
 */
public final class MediaStoreUriLoader implements ModelLoader {
    private final Context context;
    private final ModelLoader fileLoader;
    private final ModelLoader streamLoader;
    private final Class dataClass;

    MediaStoreUriLoader(
        Context context,
        ModelLoader fileLoader,
        ModelLoader streamLoader,
        Class dataClass) {
        super();
        // Only the application context is kept, so the loader does not hold on to an activity.
        this.context = context.getApplicationContext();
        this.fileLoader = fileLoader;
        this.streamLoader = streamLoader;
        this.dataClass = dataClass;
    }

    @Override
    public ModelLoader.LoadData buildLoadData(Object model, int width, int height, com.bumptech.glide.load.Options options) {
        // The model is cast to Uri; any other model type throws ClassCastException here.
        return buildUriLoadData((Uri) model, width, height, options);
    }

    @Override
    public boolean handles(Object model) {
        return isMediaStoreUri((Uri) model);
    }

    public ModelLoader.LoadData buildUriLoadData(Uri data, int width, int height, com.bumptech.glide.load.Options options) {
        // No query happens here; the fetcher defers the media store lookup until loadData runs.
        return new ModelLoader.LoadData(new ObjectKey(data), new MediaStoreFetcher(context, fileLoader, streamLoader, data, width, height, options, dataClass));
    }

    public boolean isMediaStoreUri(Uri uri) {
        // Both conditions must hold, so below Android Q this returns false even for a media store
        // Uri.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && com.bumptech.glide.load.data.mediastore.MediaStoreUtil.isMediaStoreUri(uri);
    }

    /**
     * Factory for loading {@link ParcelFileDescriptor}s from media store {@link android.net.Uri}s.
     */

    public static final class FileDescriptorFactory extends BaseUriFactory {

        public FileDescriptorFactory(Context context) {
            super(context, ParcelFileDescriptor.class);
        }
    }

    private static final class MediaStoreFetcher implements DataRequest {

        /**
         * Only the DATA column is read; it holds the file path used in legacy storage mode.
         */
        private static final String[] PROJECTION = new String[] {MediaStore.MediaColumns.DATA};
        private final Context context;
        private final ModelLoader fileLoader;
        private final ModelLoader streamLoader;
        private final Uri uri;
        private final int width;
        private final int height;
        private final com.bumptech.glide.load.Options options;
        private final Class dataClass;
        /**
         * Written in loadData and read by cancel and recycle, possibly on other threads; volatile
         * makes the write visible to them.
         */
        private volatile DataRequest delegate;
        /**
         * Records a cancel that arrives before the delegate exists, so loadData can cancel the
         * delegate as soon as it creates it.
         */
        private volatile boolean cancelled;

        MediaStoreFetcher(
                Context context,
                ModelLoader fileLoader,
                ModelLoader streamLoader,
                Uri uri,
                int width,
                int height,
                com.bumptech.glide.load.Options options,
                Class dataClass) {
            this.context = context.getApplicationContext();
            this.fileLoader = fileLoader;
            this.streamLoader = streamLoader;
            this.uri = uri;
            this.width = width;
            this.height = height;
            this.options = options;
            this.dataClass = dataClass;
        }

        @Nullable
        private ModelLoader.LoadData buildLoadData() throws FileNotFoundException {
            // Legacy external storage allows direct file paths, so the file loader reads from
            // disk; otherwise the content Uri must be used.
            if (Environment.isExternalStorageLegacy()) {
                File file = getFileFromMediaStore(uri);
                return fileLoader.buildLoadData(file, width, height, options);
            } else {
                Uri mediaStoreUri = uri;
                // setRequireOriginal asks for the unredacted original, which keeps location
                // metadata, and is applied only when ACCESS_MEDIA_LOCATION is granted.
                if (hasMediaLocationPermission()) {
                    mediaStoreUri = MediaStore.setRequireOriginal(mediaStoreUri);
                }
                return streamLoader.buildLoadData(mediaStoreUri, width, height, options);
            }
        }

        @Nullable
        private DataRequest buildDelegate() throws FileNotFoundException {
            // Either inner loader may return null when it cannot build load data; that becomes a
            // null delegate.
            ModelLoader.LoadData loadData = buildLoadData();
            if (loadData != null) {
                return loadData.fetcher;
            } else {
                return null;
            }
        }

        private boolean hasMediaLocationPermission() {
            return context.checkSelfPermission(Manifest.permission.ACCESS_MEDIA_LOCATION)
                    == PackageManager.PERMISSION_GRANTED;
        }

        private File getFileFromMediaStore(Uri uri) throws FileNotFoundException {
            Cursor cursor = null;
            try {
                // There is no selection, sort order or selection arguments, so the Uri alone picks
                // the row.
                cursor = context.getContentResolver().query(uri, PROJECTION, null /*selection*/, null
                        /*selectionArgs*/, null /*order*/);
                // A null cursor and an empty result both count as a missing entry and are reported
                // as FileNotFoundException, which loadData passes to onLoadFailed.
                if (cursor == null || !cursor.moveToFirst()) {
                    throw new FileNotFoundException("Failed to media store entry for: " + uri);
                }
                String filePath = cursor.getString(cursor.getColumnIndexOrThrow(PROJECTION[0]));
                // An empty or null path is treated the same as a missing entry.
                if (TextUtils.isEmpty(filePath)) {
                    throw new FileNotFoundException("File path was empty in media store for: " + uri);
                }
                return new File(filePath);
            } finally {
                // Closed in finally so the cursor is released on the throw paths as well as on
                // success.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        @Override
        public Class getDataClass() {
            return dataClass;
        }

        @Override
        public void recycle() {
            // Read into a local once, so a change to the field between the null check and the call
            // cannot cause a null dereference.
            DataRequest local = delegate;
            if (local != null) {
                local.recycle();
            }
        }

        @Override
        public DataSource getDataSource() {
            // Reports LOCAL whichever inner loader supplies the data.
            return DataSource.LOCAL;
        }

        @Override
        public void loadData(Priority priority, DataRequest.DataCallback callback) {
            try {
                DataRequest delegate = buildDelegate();
                if (delegate == null) {
                    callback.onLoadFailed(
                            new IllegalArgumentException("Failed to build fetcher for: " + uri));
                    return;
                }
                // Stored before the cancelled check, so a cancel that runs after this write
                // reaches the delegate directly.
                this.delegate = delegate;

                // If cancel ran before the delegate was set, calling cancel again now cancels the
                // new delegate and the load never starts.
                if (cancelled) {
                    cancel();
                } else {
                    delegate.loadData(priority, callback);
                }
            } catch (FileNotFoundException e) {
            // Lookup failures from the legacy file path reach the callback instead of propagating
            // to the caller.
            callback.onLoadFailed(e);
            }

        }

        @Override
        public void cancel() {
            // Set first so loadData still sees the cancel when no delegate exists yet.
            cancelled = true;
            DataRequest local = delegate;
            if (local != null) {
                local.cancel();
            }
        }
    }

  

    /**
     * Factory for loading {@link InputStream}s from media store {@link android.net.Uri}s, only
     * usable in Android Q and above.
     */
    public static final class StreamFactory extends BaseUriFactory {

        public StreamFactory(Context context) {
            super(context, InputStream.class);
        }
    }

    /**
     * Shared by both factories, which differ only in the data class they pass.
     */
    private abstract static class BaseUriFactory implements ModelLoaderFactory {
        private final Context context;
        private final Class dataClass;

        BaseUriFactory(Context context, Class dataClass) {
            this.context = context;
            this.dataClass = dataClass;
        }

        @Override
        public final ModelLoader build(MultiModelLoaderFactory multiFactory) {
            // The file loader is built for File models and the stream loader for Uri models, both
            // producing dataClass, matching the two branches of the fetcher's buildLoadData.
            return new MediaStoreUriLoader(
                    context,
                    multiFactory.build(File.class, dataClass),
                    multiFactory.build(Uri.class, dataClass),
                    dataClass);
        }

    }
}
