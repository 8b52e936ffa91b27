package galbetor;

/**
 * Accepts posted tasks and lets AdController instances register as listeners or callback.
 */
public interface TaskQueue2 {
  void addListener(AdController listener);
  void removeListener(AdController listener);

  void post(Runnable task);

  boolean isRunning();
  boolean isPaused();

  void setCallback(AdController callback);
}
