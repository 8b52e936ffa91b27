/*
 * Runnable base storing a delay in milliseconds and a repeat flag; the no-argument constructor
 * uses zero delay and no repeat.
 */
package galbetor;

public abstract class TimedRunnable implements Runnable {
    public long delayMillis;
    public boolean repeating;

    public TimedRunnable() {
        this(0, false);
    }

    public TimedRunnable(long delay, boolean rep) {
        this.delayMillis = delay;
        this.repeating = rep;
    }
}
