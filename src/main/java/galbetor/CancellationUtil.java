/*
 * Builds a CancellationException with the given message and attaches the given throwable as its
 * cause.
 */
package galbetor;

import java.util.concurrent.CancellationException;

public final class CancellationUtil {

    public static final CancellationException createCancellationException(String str, Throwable th) {
        CancellationException cancellationException = new CancellationException(str);
        cancellationException.initCause(th);
        return cancellationException;
    }
}
