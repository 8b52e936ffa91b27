package galbetor;

/**
 * Interface for objects that can be shut down.
 */
public interface Stoppable {
    /**
     * Shuts down the object.
     */
    void shutdown();

    /**
     * Reports whether the object is still running.
     */
    boolean isActive();

    /**
     * Listener receiving a boolean state change.
     */
    interface StateListener {
        void onStateChanged(boolean isActive);
    }
}
