/*
 * Releases any object according to its runtime type. AutoCloseable objects are closed, an
 * ExecutorService goes to ExecutorUtils.shutdownAndAwait, the listed Android types are recycled or
 * released, and anything else goes to FallbackCloser. Any Throwable from these calls reaches the
 * caller unchanged.
 */
package galbetor;

import android.content.ContentProviderClient;
import android.content.res.TypedArray;
import android.drm.DrmManagerClient;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;

import java.util.concurrent.ExecutorService;

public abstract class ResourceCloser {

    public static void closeQuietly(Object obj) {
        try {
            // AutoCloseable is tested first. On platforms where the listed Android types implement
            // it, those objects are closed here and never reach their own release branch.
            if (obj instanceof AutoCloseable) {
                ((AutoCloseable) obj).close();
            } else if (obj instanceof ExecutorService) {
                ExecutorUtils.shutdownAndAwait((ExecutorService)obj);
            } else if (obj instanceof TypedArray) {
                ((TypedArray)obj).recycle();
            } else if (obj instanceof MediaMetadataRetriever) {
                ((MediaMetadataRetriever) obj).release();
            } else if (obj instanceof MediaDrm) {
                ((MediaDrm)obj).release();
            } else if (obj instanceof DrmManagerClient) {
                ((DrmManagerClient)obj).release();
            } else if (obj instanceof ContentProviderClient) {
                ((ContentProviderClient)obj).release();
            } else {
                FallbackCloser.close(obj);
            }
        } catch (Throwable e) {
            // sneakyThrow never returns normally. The throw keyword only lets the compiler see
            // that the catch block ends.
            throw sneakyThrow(e);
        }
    }

    // rethrows the original exception unchanged, checked or not
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so a checked exception leaves without being
        // declared.
        throw (T) thrown;
    }

}
