package galbetor;

/**
 * Interface that extends EventSink and declares no further methods of its own.
 */
public interface ExtendedCallback2 extends EventSink {
}
