package galbetor;

/**
 * Groups the start, stop and destroy callbacks a component can observe.
 */
public interface LifecycleListener {

    /**
     * Interface for callbacks that care about Android onStart call.
     */
    void onStart();

    /**
     * Interface for callbacks that care about Android onStop call.
     */
    void onStop();

    /**
     * Interface for callbacks that care about Android onDestroy call.
     */
    void onDestroy();
}
