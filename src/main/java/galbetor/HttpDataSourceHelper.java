/*
 * Static helper that returns a new data source from the given ExoPlayer HTTP factory.
 */
package galbetor;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;

public final class HttpDataSourceHelper {
    public static DataSource createHttpDataSource(HttpDataSource.Factory httpDataSourceFactory) {
        return httpDataSourceFactory.createDataSource();
    }
}
