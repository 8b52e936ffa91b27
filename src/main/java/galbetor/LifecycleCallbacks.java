/*
 * Declares two no-argument callbacks that implementers must provide.
 */
package galbetor;

public interface LifecycleCallbacks {
  void onResume2();
  void onPause2();
}
