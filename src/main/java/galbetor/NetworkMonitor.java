/*
 * Lifecycle listener type whose nested Callback2 receives connectivity changes as a boolean.
 */
package galbetor;

public interface NetworkMonitor extends LifecycleListener {

    interface Callback2 {
        void onChanged(boolean connected);
    }
}
