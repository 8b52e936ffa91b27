/*
 * Callback contract for start, stop and destroy lifecycle notifications.
 */
package galbetor;

public interface LifecycleObserver2 {
    void onDestroy();

    void onStart();

    void onStop();
}
