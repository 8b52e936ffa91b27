package galbetor;

/**
 * Implementations decide whether duplicate handlers are kept or ignored.
 */
public interface CallbackRegistrar {
    // Registers a callback handler
    void addCallback(KeyValueStore handler);
}
