package galbetor;

/**
 * Accepts posted tasks and lets ChainController instances register as listeners or callback.
 */
public interface TaskQueue2 {
  void addListener(ChainController listener);
  void removeListener(ChainController listener);

  void post(Runnable task);

  boolean isRunning();
  boolean isPaused();

  void setCallback(ChainController callback);
}
