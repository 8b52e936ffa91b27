/*
 * Builds TraceFlag objects; the one-argument overload supplies the shared default event handler.
 */
package galbetor;

public final class TraceFactory {
   public static final TraceFlag create(boolean enabled) {
      return create(enabled, BaseEventHandler.DefaultEventHandler.INSTANCE);
   }

   public static final TraceFlag create(boolean enabled, BaseEventHandler trace) {
      return new TraceFlag(enabled, trace);
   }
}
