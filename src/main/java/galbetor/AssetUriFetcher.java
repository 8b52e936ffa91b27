/*
 * Loads an image from the app's assets for Coil. The Factory builds a fetcher only for URIs that
 * ActionErrorCode.isAssetUri accepts. provide then opens the asset through the options' Context
 * and wraps the stream as a buffered Okio source. It returns that source with a MIME type guessed
 * from the path, marked as read from disk.
 */
package galbetor;

import android.net.Uri;
import android.webkit.MimeTypeMap;

import coil.decode.DataSource;

import java.io.InputStream;

import okio.Okio;

/** Fetches images from the app's assets. */
public final class AssetUriFetcher implements Provider2 {

    private final Uri uri;
    private final Callback2 options;

    public AssetUriFetcher(Uri uri, Callback2 options) {
        this.uri = uri;
        this.options = options;
    }

    @Override
    public Object provide(FetchContinuation continuation) {
        try {
            // The first path segment is dropped and the rest are joined with slashes, so segments
            // [x, img, a.png] give the asset path img/a.png.
            String path = CollectionExtensions.joinToString(CollectionExtensions.drop(this.uri.getPathSegments(), 1), "/", null, null, 0, null, null, 62, null);
            InputStream open = this.options.getContext().getAssets().open(path);

            return new SourceFetchResult(ImageSourceFactory.create(Okio.buffer(Okio.source(open)), this.options.getContext(), new StringHolder(path)), ActionErrorCode.getMimeTypeFromUrl(MimeTypeMap.getSingleton(), path), DataSource.DISK);
        } catch (Throwable throwable) {
            // Checked errors, such as the IOException for a missing asset, leave unwrapped; the
            // throw keyword only lets the compiler see the method end.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Factory implements Provider2.Creator {
        @Override
        public Provider2 create(Object obj, Callback2 callback2, CacheStore callback3) {
            // Any non-Uri data fails here with ClassCastException.
            return createIfSupported((Uri) obj, callback2, callback3);
        }

        public Provider2 createIfSupported(Uri uri, Callback2 options, CacheStore cacheStore) {
            if (!ActionErrorCode.isAssetUri(uri)) {
                // A null result tells the caller this fetcher does not handle the URI.
                return null;
            } else {
                return new AssetUriFetcher(uri, options);
            }
        }
    }
}
