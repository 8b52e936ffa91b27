package galbetor;

/**
 * Pair of callbacks for resume and pause, with no arguments passed.
 */
public interface LifecycleCallbacks {
  void onResumed();
  void onPaused();
}
