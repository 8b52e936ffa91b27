/*
 * Flow collector that discards every emitted value and returns Unit at once, never suspending.
 */
package galbetor;

import kotlin.Unit;

public final class NoOpCollector implements FlowCollector<Object> {
   public Object emit(Object value, CoroutineContinuation<? super Unit> continuation) {
      return Unit.INSTANCE;
   }
}
