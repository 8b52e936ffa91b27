/*
 * Cancels a channel after its consumer finishes, carrying the consumer's failure into the
 * cancellation cause.
 */
package galbetor;

import kotlinx.coroutines.channels.ReceiveChannel;

import java.util.concurrent.CancellationException;

final class ChannelUtil {
    public static final void cancelConsumed(ReceiveChannel<?> receiveChannel, Throwable th) {
        CancellationException cancellationException = null;
        // A null throwable cancels with a null cause, and a CancellationException is passed
        // through as is. Any other throwable becomes the cause of a new CancellationException.
        if (th != null) {
            if (th instanceof CancellationException) {
                cancellationException = (CancellationException) th;
            }
            if (cancellationException == null) {
                cancellationException = CancellationUtil.createCancellationException("Channel was consumed, consumer had failed", th);
            }
        }
        receiveChannel.cancel(cancellationException);
    }
}
