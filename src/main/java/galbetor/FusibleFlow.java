/*
 * Flow collector that can merge a new context, buffer capacity and overflow policy into itself
 * through fuse.
 */
package galbetor;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.channels.BufferOverflow;

public interface FusibleFlow extends Collector {
   Collector fuse(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow);

   public abstract static class FusibleFlowDefaults {
      /**
       * Fills the arguments the caller left out, chosen by mask bits: bit 1 gives
       * EmptyCoroutineContext, bit 2 gives capacity -3 and bit 4 gives BufferOverflow.SUSPEND. For
       * example, mask 6 keeps the given context and replaces the other two. A non-null
       * superDefaults is refused with UnsupportedOperationException.
       */
      public static Collector fuseWithDefaults(FusibleFlow flow, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow, int mask, Object superDefaults) {
         if (superDefaults != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fuse");
         } else {
            if ((mask & 1) != 0) {
               context = EmptyCoroutineContext.INSTANCE;
            }

            if ((mask & 2) != 0) {
               capacity = -3;
            }

            if ((mask & 4) != 0) {
               onBufferOverflow = BufferOverflow.SUSPEND;
            }

            return flow.fuse(context, capacity, onBufferOverflow);
         }
      }
   }
}
