/*
 * Wraps two channel calls: resumeCancellable sends an element with trySendBlocking and returns its
 * result, and resumeWithException cancels a receive channel with a cause.
 */
package galbetor;

public final class CoroutineHelpersKt {

    public static final <E> Object resumeCancellable(SendChannel<? super E> sendChannel, E element) {
        return TrySendBlockingKt.trySendBlocking(sendChannel, element);
    }

    public static final void resumeWithException(ReceiveChannel<?> receiveChannel, Throwable cause) {
        ChannelUtil.cancelConsumed(receiveChannel, cause);
    }
}
