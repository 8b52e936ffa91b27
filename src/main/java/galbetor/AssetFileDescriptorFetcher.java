/*
 * Opens a content Uri read-only as an AssetFileDescriptor through the ContentResolver passed in,
 * and closes it again through closeDescriptor when close is called with the loaded data.
 */
package galbetor;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class AssetFileDescriptorFetcher extends LocalUriFetcher {
    public AssetFileDescriptorFetcher(ContentResolver contentResolver, Uri uri) {
        super(contentResolver, uri);
    }

    @Override
    public Class getDataClass() {
        return AssetFileDescriptor.class;
    }

    /**
     * The cast means data of any other type fails with ClassCastException before anything is
     * closed.
     */
    @Override 
    protected void close(Object data) throws IOException {
        closeDescriptor((AssetFileDescriptor) data);
    }

    @Override 
    protected AssetFileDescriptor openData(Uri uri, ContentResolver contentResolver) throws FileNotFoundException {
        // openAssetFileDescriptor can return null; that case becomes a FileNotFoundException
        // naming the Uri, so callers see one failure type for a missing file.
        AssetFileDescriptor openAssetFileDescriptor = contentResolver.openAssetFileDescriptor(uri, "r");
        if (openAssetFileDescriptor != null) {
            return openAssetFileDescriptor;
        }
        throw new FileNotFoundException("FileDescriptor is null for: " + uri);
    }

    protected void closeDescriptor(AssetFileDescriptor assetFileDescriptor) throws IOException {
        assetFileDescriptor.close();
    }
}
