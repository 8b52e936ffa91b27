package galbetor;

/**
 * This interface fixes no range or ordering for getPriority.
 */
public interface Task2 {

    boolean isRunning();

    boolean isPaused();

    void cancel();

    int getPriority();
}
