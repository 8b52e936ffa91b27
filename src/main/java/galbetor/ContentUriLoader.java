/*
 * Loads InputStreams for content Uris, accepting a request only when ContentUriHelper recognises
 * the Uri, ContentUriHelper.isValidSize accepts the size, and the options hold LoadKeys.LENGTH
 * equal to -1. An accepted request gets a UriKey built from the Uri as its key and a fetcher from
 * DataFetchers.buildFetcher. The nested factory makes a new loader on each build call from the
 * Context it was given.
 */
package galbetor;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.InputStream;

public class ContentUriLoader implements ModelLoader2<Uri, InputStream> {

    private final Context context;

    public ContentUriLoader(Context context) {
        // The loader keeps the application context, not the context passed in, which may be
        // shorter-lived.
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean canHandle(@NonNull Uri uri) {
        return ContentUriHelper.isContentUri(uri);
    }

    @Nullable
    @Override
    public ModelLoader2.LoadData<InputStream> buildLoadData(@NonNull Uri uri, int width, int height, @NonNull com.bumptech.glide.load.Options options) {
        if (ContentUriHelper.isValidSize(width, height) && hasUnknownLength(options)) {
            return new ModelLoader2.LoadData<InputStream>(new UriKey(uri), DataFetchers.buildFetcher(context, uri));
        } else {
            return null;
        }
    }

    private boolean hasUnknownLength(com.bumptech.glide.load.Options options) {
        Long length = options.get(LoadKeys.LENGTH);
        // A missing LENGTH option gives null, which counts as a known length, so buildLoadData
        // returns null and this loader declines the request.
        return length != null && length == -1;
    }

    /**
     * Factory for loading {@link InputStream}s from Android content {@link Uri}s.
     */
    public static class ContentUriLoaderFactory implements ModelLoader<Uri, InputStream> {
        private final Context context;

        public ContentUriLoaderFactory(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public ModelLoader2<Uri, InputStream> build(ModelLoaderRegistry multiFactory) {
            return new ContentUriLoader(context);
        }
    }
}
