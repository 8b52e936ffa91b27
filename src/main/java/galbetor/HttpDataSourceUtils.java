package galbetor;

import com.mbridge.msdk.playercommon.exoplayer2.upstream.DataSource;
import com.mbridge.msdk.playercommon.exoplayer2.upstream.HttpDataSource;

/**
 * Static pass-through that asks an HttpDataSource.Factory for a new DataSource through
 * createDataSource_2.
 */
public abstract class HttpDataSourceUtils {
    public static DataSource createDataSource(HttpDataSource.Factory factory) {
        return factory.createDataSource_2();
    }
}
