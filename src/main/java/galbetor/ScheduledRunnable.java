/*
 * Adapts a Runnable into a TimedRunnable by passing the delay and repeat flag to the base class
 * and delegating run to the wrapped runnable. toString renders it as Task[class@hash, delay,
 * repeat description].
 */
package galbetor;

final class ScheduledRunnable extends TimedRunnable {
    public final Runnable runnable;

    public ScheduledRunnable(Runnable runnable, long delayMillis, boolean repeating) {
        super(delayMillis, repeating);
        this.runnable = runnable;
    }

    @Override
    public void run() {
        this.runnable.run();
    }

    @Override
    public String toString() {
        return "Task[" + ObjectDescriptionsKt.getSimpleClassName(this.runnable) + '@' + ObjectDescriptionsKt.identityHashHex(this.runnable) + ", " + this.delayMillis + ", " + TaskContexts.describe(this.repeating) + ']';
    }
}
