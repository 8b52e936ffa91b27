/*
 * Channel with a fixed buffer whose send never suspends. send and offer both go through
 * offerWithOverflow. Under DROP_LATEST, a full buffer discards the new element and still reports
 * success; DROP_OLDEST goes to offerBuffered and is reported through dropsOldest. send also turns
 * a closed result into a thrown exception, calling onUndeliveredElement first; offer returns the
 * ChannelResult and never calls that callback when it drops an element.
 */
package galbetor;


import kotlinx.coroutines.channels.BufferedChannel;
import kotlinx.coroutines.channels.ChannelResult;
import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.internal.UndeliveredElementException;

/**
 * Buffered channel that drops elements on overflow instead of suspending senders.
 */
public class OverflowBufferedChannel extends BufferedChannel {
    private final int capacity;
    private final BufferOverflow overflowPolicy;

    /**
     * The base constructor runs before validation. SUSPEND is checked first, so SUSPEND with
     * capacity 0 reports the suspension message; any other policy with a capacity below 1, such as
     * 0, is rejected.
     */
    public OverflowBufferedChannel(int capacity, BufferOverflow overflowPolicy, Invokable2 onUndeliveredElement) {
        super(capacity, onUndeliveredElement);
        this.capacity = capacity;
        this.overflowPolicy = overflowPolicy;
        if (overflowPolicy == BufferOverflow.SUSPEND) {
            String message = "This implementation does not support suspension for senders, use "
                    + Reflection.getOrCreateKotlinClass(BufferedChannel.class).getSimpleName() + " instead";
            throw new IllegalArgumentException(message.toString());
        } else if (capacity < 1) {
            String message = "Buffered channel capacity must be at least 1, but " + capacity + " was specified";
            throw new IllegalArgumentException(message.toString());
        }
    }

    private final Object offerWithOverflow(Object element, boolean notifyUndelivered) {
        // After the constructor check, any policy other than DROP_LATEST can only be DROP_OLDEST,
        // which goes to offerBuffered.
        return this.overflowPolicy == BufferOverflow.DROP_LATEST ? this.offerDropLatest(element, notifyUndelivered) : this.offerBuffered(element);
    }

    static Object sendImpl(OverflowBufferedChannel channel, Object element, Continuation continuation) {
        try {
            Object result = channel.offerWithOverflow(element, true);
            // On a closed channel the undelivered callback runs for the element. If it yields an
            // exception, that exception is passed with getSendException to CoroutineJob2.unless
            // and thrown; otherwise the send exception is thrown. The continuation is never used,
            // so this method returns Unit or throws.
            if (result instanceof ChannelResult.Closed) {
                ChannelResult.exceptionOrNull(result);
                Invokable2 onUndelivered = channel.onUndeliveredElement;
                if (onUndelivered != null) {
                    UndeliveredElementException ex = UndeliveredElements.callOnUndelivered$default(onUndelivered, element, (UndeliveredElementException) null, 2, (Object) null);
                    if (ex != null) {
                        CoroutineJob2.unless(ex, channel.getSendException());
                        throw ex;
                    }
                }
                throw channel.getSendException();
            }
            return UnitValue.INSTANCE;
        } catch (Throwable thrown) {
            // Checked and unchecked throwables alike leave unchanged and undeclared.
            throw sneakyThrow(thrown);
        }
    }

    private final Object offerDropLatest(Object element, boolean notifyUndelivered) {
        Object result = super.offer(element);
        boolean done;
        if (ChannelResult.isSuccess(result)) {
            done = true;
        }
        else {
            done = ChannelResult.isClosed(result);
        }

        // A successful or closed result from the base offer is returned unchanged. Otherwise the
        // buffer is full and the element is dropped.
        if (done) {
            return result;
        } else {
            // Only send passes true; offer drops the element without calling onUndeliveredElement.
            if (notifyUndelivered) {
                Invokable2 onUndelivered = this.onUndeliveredElement;
                if (onUndelivered != null) {
                    UndeliveredElementException ex = UndeliveredElements.callOnUndelivered$default(onUndelivered, element, (UndeliveredElementException) null, 2, (Object) null);
                    if (ex != null) {
                        throw ex;
                    }
                }
            }

            // A dropped element still counts as a success, so the caller cannot tell it was
            // discarded. With capacity 1 and one element buffered, offering a second element
            // returns success while the buffer keeps the first.
            return ChannelResult.Companion.success(UnitValue.INSTANCE);
        }
    }

    @Override
    public Object send(Object element, Continuation continuation) {
        return sendImpl(this, element, continuation);
    }

    @Override
    public Object offer(Object element) {
        return offerWithOverflow(element, false);
    }

    @Override
    protected boolean dropsOldest() {
        // True only under DROP_OLDEST.
        return this.overflowPolicy == BufferOverflow.DROP_OLDEST;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast never fails and the throwable is rethrown as it is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
