/*
 * Returns request headers for a DataSource, but always an empty immutable map whatever is passed.
 */
package galbetor;

import com.google.android.exoplayer2.upstream.DataSource;

import java.util.Collections;
import java.util.Map;

public final class DataSourceHeaders {
    public static Map getRequestHeaders(DataSource dataSource) {
        return Collections.emptyMap();
    }
}
