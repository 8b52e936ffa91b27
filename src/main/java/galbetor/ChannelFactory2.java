/*
 * Builds a channel from a capacity code and an overflow policy, choosing between a plain
 * BufferedChannel and an OverflowBufferedChannel. The $default entry point first fills in defaults
 * for the arguments flagged in a bitmask.
 */
package galbetor;


import kotlinx.coroutines.channels.BufferedChannel;
import kotlinx.coroutines.channels.BufferOverflow;

public abstract class ChannelFactory2 {
    /**
     * Bit 1 of i2 sets capacity to 0, bit 2 sets SUSPEND, and bit 4 clears the predicate; obj is
     * ignored. With i2 = 3 this calls createChannel(0, SUSPEND, predicate2), which returns a
     * BufferedChannel of capacity 0.
     */
    public static BufferedChannel2 createChannelWithDefaults$default(int i, BufferOverflow bufferOverflow, Predicate2 predicate2, int i2, Object obj) {
        if ((i2 & 1) != 0) {
            i = 0;
        }
        if ((i2 & 2) != 0) {
            bufferOverflow = BufferOverflow.SUSPEND;
        }
        if ((i2 & 4) != 0) {
            predicate2 = null;
        }
        return createChannel(i, bufferOverflow, predicate2);
    }

    public static final BufferedChannel2 createChannel(int i, BufferOverflow bufferOverflow, Predicate2 predicate2) {
        // With capacity -2, SUSPEND gets the companion's default capacity and any other policy
        // gets a one-slot overflow channel.
        if (i == -2) {
            if (bufferOverflow == BufferOverflow.SUSPEND) {
                return new BufferedChannel(BufferedChannel2.Companion.defaultCapacity(), predicate2);
            }
            return new OverflowBufferedChannel(1, bufferOverflow, predicate2);
        } else if (i != -1) {
            if (i == 0) {
                if (bufferOverflow == BufferOverflow.SUSPEND) {
                    return new BufferedChannel(0, predicate2);
                }
                return new OverflowBufferedChannel(1, bufferOverflow, predicate2);
            } else if (i == Integer.MAX_VALUE) {
                // Integer.MAX_VALUE always gives a BufferedChannel and ignores the policy.
                return new BufferedChannel(Integer.MAX_VALUE, predicate2);
            } else {
                if (bufferOverflow == BufferOverflow.SUSPEND) {
                    return new BufferedChannel(i, predicate2);
                }
                return new OverflowBufferedChannel(i, bufferOverflow, predicate2);
            }
        } else if (bufferOverflow == BufferOverflow.SUSPEND) {
            // Capacity -1, the CONFLATED case named in the error, accepts only SUSPEND and becomes
            // a one-slot channel that drops its oldest element.
            return new OverflowBufferedChannel(1, BufferOverflow.DROP_OLDEST, predicate2);
        } else {
            throw new IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow");
        }
    }
}
