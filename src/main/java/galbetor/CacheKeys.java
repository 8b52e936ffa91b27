package galbetor;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory;

/**
 * Defines utility methods for generating cache keys.
 */
public abstract class CacheKeys {

    static {
        CacheKeyFactory factory = CacheKeyFactory.DEFAULT;
    }

    /**
     * Generates a cache key out of the given {@link DataSpec}. If {@link DataSpec#key} is set then
     * it's used. Otherwise the string form of {@link DataSpec#uri} is used.
     *
     * @param dataSpec Defines a range of data.
     * @return The generated key.
     */
    public static String getCacheKey(DataSpec dataSpec) {
        // An explicit key wins over the URI, so requests for different URIs that share a key also
        // share cache entries.
        return dataSpec.key != null
                ? dataSpec.key
                : dataSpec.uri.toString();
    }
}
