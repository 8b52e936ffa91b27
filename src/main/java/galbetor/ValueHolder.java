package galbetor;

/**
 * Extends ValueCollector with a single getter returning the held value as Object.
 */
public interface ValueHolder extends ValueCollector {
    Object getValue();
}
