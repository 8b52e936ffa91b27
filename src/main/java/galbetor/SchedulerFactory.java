/*
 * Returns a new ThreadWrapper around whichever thread calls it, typed as ReferenceCountedTask.
 */
package galbetor;

public final class SchedulerFactory {

  public static final ReferenceCountedTask createCurrentThreadScheduler() {
    return new ThreadWrapper(Thread.currentThread());
  }
}
