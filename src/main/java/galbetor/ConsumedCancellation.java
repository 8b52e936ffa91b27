/*
 * Cancels a job after its channel is consumed, turning the failure cause into a
 * CancellationException.
 */
package galbetor;

import java.util.concurrent.CancellationException;

abstract class ConsumedCancellation {
    public static final void cancelConsumed(CoroutineJob coroutineJob, Throwable th) {
        CancellationException cancellationException = null;
        // A CancellationException is passed through unchanged, any other throwable is wrapped as
        // the cause, and a null cause cancels with null.
        if (th != null) {
            if (th instanceof CancellationException) {
                cancellationException = (CancellationException) th;
            }
            if (cancellationException == null) {
                cancellationException = CancellationExceptions.create("Channel was consumed, consumer had failed", th);
            }
        }
        coroutineJob.cancel(cancellationException);
    }
}
