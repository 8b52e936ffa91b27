package galbetor;

/**
 * Extends EventSink with a single two-argument invoke returning Object.
 */
public interface Invoker extends EventSink {
    Object invoke(Object first, Object second);
}
