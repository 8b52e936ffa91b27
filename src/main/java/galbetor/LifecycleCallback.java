/*
 * Declares two no-argument callbacks, onBegin and onEnd, returning nothing.
 */
package galbetor;

public interface LifecycleCallback {
    void onBegin();
    void onEnd();
}
