/*
 * Opens and closes asset files as AssetFileDescriptor objects for the AssetPathFetcher base. The
 * base supplies the asset manager and path. openAsset goes through openData, and closeAsset goes
 * through closeData and then closeDescriptor, so a subclass can override one narrower step.
 */
package galbetor;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

import java.io.IOException;

public class AssetFileDescriptorLoader extends AssetPathFetcher {
    public AssetFileDescriptorLoader(AssetManager assetManager, String assetPath) {
        super(assetManager, assetPath);
    }

    @Override
    public Class getDataClass() {
        return AssetFileDescriptor.class;
    }

    @Override
    protected void closeAsset(Object data) throws IOException {
        closeData(data);
    }

    protected void closeData(Object data) throws IOException {
        // data must be an AssetFileDescriptor; any other object throws ClassCastException here.
        closeDescriptor((AssetFileDescriptor) data);
    }

    protected void closeDescriptor(AssetFileDescriptor descriptor) throws IOException {
        descriptor.close();
    }

    @Override
    protected AssetFileDescriptor openAsset(AssetManager assetManager, String assetPath)
            throws IOException {
        return openData(assetManager, assetPath);
    }

    protected AssetFileDescriptor openData(AssetManager assetManager, String assetPath)
            throws IOException {
        // openFd is used, so the descriptor exposes the asset's offset and length within the
        // package file.
        return assetManager.openFd(assetPath);
    }
}
