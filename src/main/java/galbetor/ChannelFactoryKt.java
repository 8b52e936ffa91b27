package galbetor;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlin.Unit;

public final class ChannelFactoryKt {

    /**
     * Creates a channel with the specified buffer capacity.
     *
     * It creates the following types of channel depending on the capacity:
     *
     * - rendezvous (0): a rendezvous channel with SUSPEND, else an array channel of size 1.
     * - conflated (-1): a conflated channel; only SUSPEND is accepted.
     * - unlimited (Integer.MAX_VALUE): a linked list channel.
     * - buffered (-2): an array channel with the default capacity with SUSPEND, else of size 1.
     * - any other value: a conflated channel for capacity 1 with DROP_OLDEST, else an array channel.
     */
    public static <E> Channel<E> Channel(int capacity, BufferOverflow onBufferOverflow,
            Function1<? super E, Unit> onUndeliveredElement) {
        switch (capacity) {
            case 0: // RENDEZVOUS
                if (onBufferOverflow == BufferOverflow.SUSPEND)
                    return new RendezvousChannel<>(onUndeliveredElement);
                else
                    return new ArrayChannel<>(1, onBufferOverflow, onUndeliveredElement);
            case -1: // CONFLATED
                // CONFLATED accepts only SUSPEND, so any drop policy here is rejected with
                // IllegalArgumentException.
                if (onBufferOverflow != BufferOverflow.SUSPEND) {
                    throw new IllegalArgumentException(
                            "CONFLATED capacity cannot be used with non-default onBufferOverflow");
                }
                return new ConflatedChannel<>(onUndeliveredElement);
            case Integer.MAX_VALUE: // UNLIMITED, ignores onBufferOverflow
                return new LinkedListChannel<>(onUndeliveredElement);
            case -2: // BUFFERED
                // With a drop policy the buffer has one slot; for example, BUFFERED with
                // DROP_LATEST keeps at most one element.
                return new ArrayChannel<>(
                        onBufferOverflow == BufferOverflow.SUSPEND
                                ? Channel.Factory.getCHANNEL_DEFAULT_CAPACITY$kotlinx_coroutines_core() : 1,
                        onBufferOverflow, onUndeliveredElement);
            default:
                // Capacity 1 with DROP_OLDEST keeps only the newest element, so it is built as a
                // ConflatedChannel.
                if (capacity == 1 && onBufferOverflow == BufferOverflow.DROP_OLDEST)
                    return new ConflatedChannel<>(onUndeliveredElement);
                else
                    return new ArrayChannel<>(capacity, onBufferOverflow, onUndeliveredElement);
        }
    }

    public static Channel Channel$default(int capacity, BufferOverflow onBufferOverflow,
            Function1 onUndeliveredElement, int mask, Object marker) {
        // Mask bits mark omitted arguments: 1 sets capacity to 0 (rendezvous), 2 sets SUSPEND, and
        // 4 sets the handler to null. For example, mask 6 keeps only the given capacity.
        return Channel((mask & 1) != 0 ? 0 : capacity,
                (mask & 2) != 0 ? BufferOverflow.SUSPEND : onBufferOverflow,
                (mask & 4) != 0 ? null : onUndeliveredElement);
    }
}
