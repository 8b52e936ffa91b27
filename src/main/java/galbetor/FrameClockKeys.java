/*
 * Static accessors returning MonotonicFrameClock.Key, the coroutine-context key for frame clocks;
 * both ignore their clock argument, and the static block only reads the key.
 */
package galbetor;

import androidx.compose.runtime.MonotonicFrameClock;

import kotlin.coroutines.CoroutineContext;

public abstract class FrameClockKeys {
   static {
      MonotonicFrameClock.Key key = MonotonicFrameClock.Key;
   }

   public static CoroutineContext.Key getKey(MonotonicFrameClock clock) {
      return MonotonicFrameClock.Key;
   }

   public static CoroutineContext.Key getKeyForClock(MonotonicFrameClock clock) {
      return getKey(clock);
   }
}
