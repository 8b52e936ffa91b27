/*
 * Adapts Uri models for the image loader. canHandle defers to UriSupport, and buildLoadData keys
 * each request by its Uri and fetches through a fetcher from UriFetchers bound to the application
 * context. The nested Factory builds a new loader, with the context it was given, on each build
 * call.
 */
package galbetor;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.InputStream;

public class UriLoader implements ModelLoader2<Uri, InputStream> {
    private final Context appContext;

    public UriLoader(Context context) {
        // Only the application context is kept, so a short-lived context passed in is not retained
        // by the loader.
        appContext = context.getApplicationContext();
    }

    @Override
    public ModelLoader2.LoadData<InputStream> buildLoadData(
            @NonNull Uri uri, int width, int height, @NonNull com.bumptech.glide.load.Options options) {
        // When UriSupport rejects the requested size, null is returned and no fetch is set up for
        // that request.
        return UriSupport.isValidSize(width, height)
                ? new LoadData<>(new ObjectKey(uri), UriFetchers.createFetcher(appContext, uri))
                : null;
    }

    @Override
    public boolean canHandle(@NonNull Uri uri) {
        return UriSupport.isSupported(uri);
    }

    public static class Factory implements ModelLoader<Uri, InputStream> {
        private final Context appContext;

        public Factory(Context context) {
            appContext = context;
        }

        @Override
        @NonNull
        public ModelLoader2<Uri, InputStream> build(ModelLoaderRegistry registry) {
            return new UriLoader(appContext);
        }
    }
}
