/*
 * Static helper asking an HttpDataSource.Factory for a new DataSource and returning it.
 */
package galbetor;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;

public abstract class DataSourceFactories {
    public static DataSource createDataSource(final HttpDataSource.Factory factory) {
        return factory.createDataSource();
    }
}
