package galbetor;

import com.google.android.exoplayer2.upstream.DataSource;

import java.util.Collections;
import java.util.Map;

/**
 * Static helper that returns an empty response-header map for any DataSource.
 */
public abstract class EmptyDataSourceHeaders {

    /**
     * The source is ignored. The returned map is immutable, so callers cannot add to it.
     */
    public static Map getResponseHeaders(DataSource source) {
        return Collections.emptyMap();
    }
}
