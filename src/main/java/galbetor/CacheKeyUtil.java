/*
 * Returns the cache key for a data spec: its explicit key when one is set, otherwise the string
 * form of its URI.
 */
package galbetor;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory;

public final class CacheKeyUtil {
    static {
        CacheKeyFactory factory = CacheKeyFactory.DEFAULT;
    }

    public static String getCacheKey(DataSpec dataSpec) {
        String str = dataSpec.key;
        return str == null ? dataSpec.uri.toString() : str;
    }
}
