/*
 * Single-method callback that is invoked when some work completes.
 */
package galbetor;

public interface CompletionCallback {
    void onComplete();
}
