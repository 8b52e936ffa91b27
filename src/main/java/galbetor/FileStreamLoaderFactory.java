/*
 * Factory handing out, on every request, a new ApkIconLoader bound to the stored context, for
 * PackageName keys and InputStream data.
 */
package galbetor;

import android.content.Context;

import java.io.InputStream;

public final class FileStreamLoaderFactory implements a72<PackageName, InputStream> {
    private final Context context;

    public FileStreamLoaderFactory(Context context) {
        this.context = context;
    }

    @Override
    public z62<PackageName, InputStream> OooO0Oo(y72 multiFactory) {
        return new ApkIconLoader(this.context);
    }
}
