/*
 * Base for fetchers that load a single asset path through an AssetManager, with subclasses
 * supplying how to open and close it. loadData opens the asset, keeps it in data and hands it to
 * the callback; an IOException while opening is reported through onLoadFailed instead. cleanup
 * later closes whatever loadData stored, and the data is always reported as coming from a local
 * source.
 */
package galbetor;

import android.content.res.AssetManager;
import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.IOException;

public abstract class AssetPathFetcher implements DataRequest {
    private final AssetManager assetManager;
    private final String assetPath;
    /**
     * Set only after a successful open; while null, cleanup has nothing to close.
     */
    private Object data;

    protected abstract void closeAsset(Object obj) throws IOException;

    protected abstract Object openAsset(AssetManager assetManager, String str) throws IOException;

    public AssetPathFetcher(AssetManager assetManager, String str) {
        this.assetManager = assetManager;
        this.assetPath = str;
    }

    @Override 
    public void loadData(Priority priority, DataRequest.DataCallback dataCallback) {
        try {
            Object openAsset = openAsset(this.assetManager, this.assetPath);
            this.data = openAsset;
            dataCallback.onDataReady(openAsset);
        } catch (IOException e) {
            Log.isLoggable("AssetPathFetcher", 3);
            dataCallback.onLoadFailed(e);
        }
    }

    @Override 
    public void cleanup() {
        Object obj = this.data;
        if (obj == null) {
            return;
        }
        // An IOException from closing is swallowed, so cleanup does not pass close failures on.
        try {
            closeAsset(obj);
        } catch (IOException unused) {
        }
    }

    @Override 
    public void cancel() {
    }

    @Override 
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }
}
