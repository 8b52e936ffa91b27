package galbetor;

/**
 * Adds a single item-to-result method on top of EventSink.
 */
public interface Invokable2 extends EventSink {
  Object invoke(Object item);
}
