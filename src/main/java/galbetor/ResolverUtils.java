/*
 * Returns the given Uri unchanged; the resolver argument is never consulted.
 */
package galbetor;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.ResolvingDataSource;

public abstract class ResolverUtils {
    public static Uri resolveUri(final ResolvingDataSource.Resolver resolver, final Uri uri) {
        return uri;
    }
}
