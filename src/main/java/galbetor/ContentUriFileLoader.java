/*
 * Model loader for Glide-based loading that turns a content Uri into a local File by querying the
 * content resolver for the media DATA column. handles() accepts only content Uris. buildLoadData
 * pairs an ObjectKey built from the Uri with a fetcher that runs the query only when loadData is
 * called. The fetcher reports failure through the callback when the query yields no row or an
 * empty path, and success with a File built from that path.
 */
package galbetor;

import com.bumptech.glide.load.Options;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * A ModelLoader that resolves Uris to files through the content resolver's _data column.
 */
public final class ContentUriFileLoader implements ModelLoader {
    private final Context context;

    /**
     * The factory ignores the multi-model factory and only captures the Context passed to each
     * loader it builds.
     */
    public static final class Factory implements ModelLoaderFactory {
        private final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        /**
         * Each call returns a new loader sharing the factory's Context.
         */
        @SuppressWarnings("unchecked")
        @Override
        public ModelLoader build(MultiModelLoaderFactory multiFactory) {
            return new ContentUriFileLoader(context);
        }
    }

    public ContentUriFileLoader(Context context) {
        this.context = context;
    }

    /**
     * Untyped overrides cast the model to Uri, so a model of any other type throws
     * ClassCastException.
     */
    @SuppressWarnings("unchecked")
    @Override
    public LoadData buildLoadData(Object model,
                                                 int width, int height, Options options) {
        return buildLoadData((Uri)model, width, height, options);
    }

    /**
     * No I/O happens here; the Uri becomes the cache key and the query is deferred to the fetcher.
     * Width, height and options are not used.
     */
    public LoadData buildLoadData(Uri uri, int width, int height,
                                               Options options) {
        return new LoadData(new ObjectKey(uri), new FilePathFetcher(context, uri));
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean handles(Object model) {
        return handles((Uri)model);
    }

    public boolean handles(Uri uri) {
        return UriUtils.isContentUri(uri);
    }


    /**
     * The fetcher keeps no cursor or stream open between calls, so cleanup and cancel have nothing
     * to release.
     */
    private static class FilePathFetcher implements ImageDataFetcher {
        private static final String[] DATA_PROJECTION = new String[] {MediaStore.Images.ImageColumns.DATA};
        private final Context context;
        private final Uri uri;

        FilePathFetcher(Context context, Uri uri) {
            this.context = context;
            this.uri = uri;
        }

        @Override
        public void loadData(Priority priority,
                                       DataCallback callback) {
            // The query runs synchronously on the calling thread; a null cursor is treated the
            // same as a missing row.
            Cursor cursor = context.getContentResolver().query(uri, DATA_PROJECTION /*projection*/,
                null /*selection*/, null /*selectionArgs*/, null /*sortOrder*/);
            String path = null;
            if (cursor != null) {
                try {
                    // Only the first row is read; an empty cursor leaves path null.
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
                        path = cursor.getString(columnIndex);
                    }
                } finally {
                    // Closing in finally releases the cursor even when getColumnIndexOrThrow
                    // throws because the column is missing.
                    cursor.close();
                }
            }

            // Null and empty paths both fail. The path is not checked for existence, so a stale
            // path still produces a File.
            if (TextUtils.isEmpty(path)) {
                callback.onLoadFailed(
                    new FileNotFoundException("Failed to find file path for: " + uri));
                return;
            }

            callback.onDataReady(new File(path));
        }

        @Override
        public void cleanup() {
            // Do nothing.
        }

        @Override
        public void cancel() {
            // Do nothing.
        }

        /**
         * Matches the File object delivered to onDataReady.
         */
        @Override
        public Class getDataClass() {
            return File.class;
        }

        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }
}
