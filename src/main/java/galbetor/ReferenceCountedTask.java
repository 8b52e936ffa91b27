/*
 * Counts uses of a dispatcher and runs queued tasks one at a time on the calling thread. Uses are
 * weighted: false adds 1 and true adds 2^32, so one long counter tracks both kinds. When
 * decrements bring the count to zero or below after any increment with false, shutdown runs. The
 * task queue is created lazily on the first enqueue.
 */
package galbetor;

public abstract class ReferenceCountedTask extends MainDispatcher {
    private boolean shutdownRequested;
    private long useCount;
    private ArrayQueue<Task<?>> taskQueue;

    /**
     * Default-argument bridge: bit 0 of i set means z was omitted and false is used; a non-null
     * last argument is rejected.
     */
    public static void decrementUseCount$default(ReferenceCountedTask task, boolean z, int i, Object empty) {
        if (empty != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: decrementUseCount");
        }
        task.decrementUseCount((i & 1) != 0 ? false : z);
    }

    /**
     * For example, one call with true and three with false leave useCount at 4294967299.
     */
    private final long getUseWeight(boolean z) {
        return z ? 4294967296L : 1L;
    }

    public static void incrementUseCount$default(ReferenceCountedTask task, boolean z, int i, Object empty) {
        if (empty != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: incrementUseCount");
        }
        task.incrementUseCount((i & 1) != 0 ? false : z);
    }

    /**
     * Reaching zero with no pending shutdown request does nothing, and the count may go negative.
     */
    public final void decrementUseCount(boolean z) {
        this.useCount -= getUseWeight(z);
        if (this.useCount > 0) {
            return;
        }
        if (this.shutdownRequested) {
            shutdown();
        }
    }

    /**
     * Side effect: runs the next queued task; 0 means one ran, Long.MAX_VALUE means none was
     * waiting.
     */
    public long getIdleTimeout() {
        return !runNextTask() ? Long.MAX_VALUE : 0L;
    }

    protected long getKeepAliveTime() {
        if (taskQueue == null) {
            return Long.MAX_VALUE;
        }
        return !isQueueEmpty() ? 0L : Long.MAX_VALUE;
    }

    public final void enqueueTask(Task<?> task) {
        ArrayQueue<Task<?>> arrayQueue = taskQueue;
        if (arrayQueue == null) {
            arrayQueue = new ArrayQueue<>();
            taskQueue = arrayQueue;
        }
        arrayQueue.addLast(task);
    }

    public final void incrementUseCount(boolean z) {
        this.useCount += getUseWeight(z);
        if (!z) {
            this.shutdownRequested = true;
        }
    }

    /**
     * True while at least one weight-2^32 use is counted; unit uses alone qualify only once they
     * add up to 4294967296.
     */
    public final boolean isActive() {
        return this.useCount >= getUseWeight(true);
    }

    public boolean isDispatchNeeded() {
        return false;
    }

    public final boolean isQueueEmpty() {
        ArrayQueue<Task<?>> arrayQueue = this.taskQueue;
        if (arrayQueue != null) {
            return arrayQueue.isEmpty();
        }
        return true;
    }

    /**
     * Checks the argument and returns this dispatcher itself, so no separate limited view is
     * created.
     */
    @Override
    public final MainDispatcher limitedParallelism(int parallelism) {
        ParallelismKt.checkParallelism(parallelism);
        return this;
    }

    /**
     * The head is removed before it runs, so work it enqueues runs on a later call; a null from
     * removeFirst is treated as an empty queue.
     */
    public final boolean runNextTask() {
        Task<?> task;
        ArrayQueue<Task<?>> arrayQueue = this.taskQueue;
        if (arrayQueue == null || (task = arrayQueue.removeFirst()) == null) {
            return false;
        }
        task.run();
        return true;
    }

    /**
     * Hook for subclasses that does nothing by default; decrementUseCount calls it once the count
     * falls to zero or below.
     */
    public void shutdown() {
    }
}
