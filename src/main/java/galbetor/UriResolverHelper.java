/*
 * Static helper whose resolve returns the given Uri exactly as passed.
 */
package galbetor;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.ResolvingDataSource;

public final class UriResolverHelper {

    public static Uri resolve(ResolvingDataSource.Resolver resolver, Uri uri) {
        return uri;
    }
}
