/*
 * Delayed task that runs a Runnable and then resets its dispatcher.
 */
package galbetor;

public final class RunnableTask extends DelayedTask {
    public final Runnable block;

    public RunnableTask(Runnable runnable, long j, Counter counter) {
        super(j, counter);
        this.block = runnable;
    }

    @Override
    public final void run() {
        try {
            this.block.run();
        } finally {
            // Placed in finally so that the dispatcher is reset even when the block throws.
            this.dispatcher.reset();
        }
    }

    @Override
    public final String toString() {
        // Produces, for example, Task[Foo@1a2b3c, 500, dispatcher] from the block's class name,
        // its identity hash, the delay and the dispatcher.
        StringBuilder sb = new StringBuilder("Task[");
        sb.append(ObjectDescriptionsKt.simpleClassName(this.block));
        sb.append('@');
        sb.append(ObjectDescriptionsKt.identityHashHex(this.block));
        sb.append(", ");
        sb.append(this.delayMillis);
        sb.append(", ");
        sb.append(this.dispatcher);
        sb.append(']');
        return sb.toString();
    }
}
