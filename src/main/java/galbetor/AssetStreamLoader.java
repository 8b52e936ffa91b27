/*
 * Specializes AssetPathFetcher for InputStream data: openAsset opens the path through
 * AssetManager.open, getDataClass reports InputStream, and closeAsset casts the held object back
 * to InputStream and closes it.
 */
package galbetor;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public class AssetStreamLoader extends AssetPathFetcher {
    public AssetStreamLoader(AssetManager assetManager, String str) {
        super(assetManager, str);
    }

    @Override
    public Class getDataClass() {
        return InputStream.class;
    }

    @Override
    protected void closeAsset(Object data) throws IOException {
        // The cast relies on the data having come from openAsset, which always yields an
        // InputStream.
        closeStream((InputStream) data);
    }

    protected void closeStream(InputStream inputStream) throws IOException {
        inputStream.close();
    }

    @Override
    protected InputStream openAsset(AssetManager assetManager, String str) throws IOException {
        return assetManager.open(str);
    }
}
