/*
 * Runnable whose cancel() only sets a protected flag for subclasses to check.
 */
package galbetor;

public abstract class CancelableTask implements Runnable {

    protected boolean cancelled;

    public void cancel() {
        cancelled = true;
    }
}
