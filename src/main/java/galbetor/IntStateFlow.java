/*
 * Holds an int as the last value of a bounded shared flow, seeded in the constructor so
 * getLastValue has a value from the start. getValue and addValue both lock on this, so addValue's
 * read, add and emit act as one step: value 5 with delta 3 emits 8.
 */
package galbetor;

import kotlinx.coroutines.channels.BufferOverflow;

final class IntStateFlow extends BoundedSharedFlow implements ValueHolder {
   public IntStateFlow(int initial) {
      super(1, Integer.MAX_VALUE, BufferOverflow.DROP_OLDEST);
      this.tryEmit(initial);
   }

   @Override
   public Integer getValue() {
      Integer value;
      synchronized (this) {
         value = ((Number)this.getLastValue()).intValue();
      }

      return value;
   }

   public final boolean addValue(int delta) {
      boolean emitted;
      synchronized (this) {
         emitted = this.tryEmit(((Number)this.getLastValue()).intValue() + delta);
      }

      return emitted;
   }
}
