package galbetor;

/**
 * This interface fixes no range or ordering for getPriority.
 */
public interface Task2 {

    boolean isRunning();

    boolean isPaused();

    void cancel();

    int getPriority();

    /** Runs the task when its queue reaches it (a dialog task shows itself); does nothing unless overridden. */
    default void execute() {
    }
}
