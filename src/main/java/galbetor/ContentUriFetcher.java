/*
 * Opens a content Uri read-only through the ContentResolver and hands back its
 * ParcelFileDescriptor. The overrides report ParcelFileDescriptor as the produced type, open the
 * Uri with mode "r" through openAssetFileDescriptor, and close the descriptor on release. A null
 * asset descriptor becomes a FileNotFoundException that names the Uri.
 */
package galbetor;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

public class ContentUriFetcher extends Fq {
    public ContentUriFetcher(ContentResolver contentResolver, Uri uri) {
        super(contentResolver, uri);
    }

    @Override
    public Class OooO00o() {
        return ParcelFileDescriptor.class;
    }

    @Override
    protected void OooO0Oo(Object obj) throws IOException {
        close((ParcelFileDescriptor) obj);
    }

    protected void close(ParcelFileDescriptor parcelFileDescriptor) throws IOException {
        parcelFileDescriptor.close();
    }

    @Override
    protected ParcelFileDescriptor OooO0o0(Uri uri, ContentResolver contentResolver) throws FileNotFoundException {
        AssetFileDescriptor openAssetFileDescriptor = contentResolver.openAssetFileDescriptor(uri, "r");
        if (openAssetFileDescriptor != null) {
            return openAssetFileDescriptor.getParcelFileDescriptor();
        }
        throw new FileNotFoundException("FileDescriptor is null for: " + uri);
    }
}
