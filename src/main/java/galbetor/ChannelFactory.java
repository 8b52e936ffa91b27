/*
 * Builds the holders and channels used by shared flows. conflatedOf wraps a single value in a
 * mutable holder, and NONE and PENDING are fixed marker objects. createChannel either returns the
 * holder unchanged or passes it to SharedCollectors.fuse, depending on the capacity and the
 * overflow policy.
 */
package galbetor;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.channels.BufferOverflow;

public abstract class ChannelFactory {
  /**
   * These are single shared instances, so every call to getNone or getPending returns the same
   * object.
   */
  private static final BracketedString NONE = new BracketedString("NONE");
  private static final BracketedString PENDING = new BracketedString("PENDING");

  public static final MutableValue conflatedOf(Object value) {
    // Null is replaced with StateConstants.NULL_SENTINEL, so the holder never stores a real null.
    return new MutableValueImpl(value != null ? value : (Object) StateConstants.NULL_SENTINEL);
  }

  public static final BracketedString getNone() {
    return NONE;
  }

  public static final BracketedString getPending() {
    return PENDING;
  }

  // Capacity 0, 1 or the default (-2) combined with DROP_OLDEST returns the holder itself
  public static final Collector createChannel(ValueHolder holder, CoroutineContext context, int capacity,
      BufferOverflow onBufferOverflow) {
    // Any capacity other than 0, 1 or -2 is fused. For example, 64 with DROP_OLDEST goes to fuse,
    // and -2 with SUSPEND reaches the else branch and is fused there as well.
    if ((capacity < 0 || capacity >= 2) && capacity != -2) {
      return SharedCollectors.fuse(holder, context, capacity, onBufferOverflow);
    } else {
      BufferOverflow dropOldest = BufferOverflow.DROP_OLDEST;
      Object result;
      if (onBufferOverflow == dropOldest) {
        result = holder;
      } else {
        result = SharedCollectors.fuse(holder, context, capacity, onBufferOverflow);
      }

      return (Collector) result;
    }
  }
}
