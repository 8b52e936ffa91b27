package galbetor;

import java.io.Closeable;

public abstract class IoUtils {
    /**
     * A close failure propagates when cause is null; otherwise it is attached to cause as
     * suppressed.
     */
    public static final void closeQuietly(Closeable closeable, Throwable cause) {
        try {
            if (closeable != null) {
                if (cause == null) {
                    closeable.close();
                    return;
                }
                try {
                    closeable.close();
                } catch (Throwable closeError) {
                    // the original failure wins; the close failure is passed along with it
                    CoroutineJob2.addSuppressed(cause, closeError);
                }
            }
        } catch (Throwable error) {
            // Any failure, checked or not, is rethrown unchanged.
            throw rethrow(error);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
