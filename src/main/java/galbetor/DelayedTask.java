/*
 * Abstract Runnable that holds a millisecond delay and a dispatcher; the no-argument constructor
 * uses zero and Dispatchers.DEFAULT.
 */
package galbetor;

public abstract class DelayedTask implements Runnable {
    public long delayMillis;
    public Counter dispatcher;

    public DelayedTask() {
        this(0L, Dispatchers.DEFAULT);
    }

    public DelayedTask(long delayMillis, Counter dispatcher) {
        this.delayMillis = delayMillis;
        this.dispatcher = dispatcher;
    }
}
