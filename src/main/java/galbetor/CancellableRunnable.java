/*
 * Runnable base whose cancel only sets a flag for subclasses to read in run.
 */
package galbetor;

public abstract class CancellableRunnable implements Runnable {

  protected boolean cancelled;

  public void cancel() {
    cancelled = true;
  }
}
