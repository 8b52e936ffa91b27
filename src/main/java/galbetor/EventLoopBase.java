/*
 * Runs an event loop that keeps immediate tasks in one lock-free slot and timed tasks in a binary
 * heap ordered by target nanos. Producers call enqueue or scheduleTask. These CAS-update the
 * shared _queue and _delayed fields and wake the worker when needed. The _queue slot grows from
 * null to a lone Runnable and then to a LockFreeTaskQueue. getIdleTimeout moves due delayed tasks
 * into that queue, runs one task and returns 0, or else returns how long to wait. shutdown must
 * mark the loop completed before it closes the queue, drains the queued work and hands the
 * remaining delayed tasks to reschedule.
 */
package galbetor;

import kotlin.Unit;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import kotlin.Unit;

/**
 * Event loop with a lock-free task queue and a heap of delayed tasks.
 */
public abstract class EventLoopBase extends ParkingScheduler implements DelayedDispatcher {

    /**
     * The field updaters allow CAS on the volatile fields without wrapper objects. The name
     * strings must match the field declarations exactly, or class initialisation fails.
     */
    private static final AtomicReferenceFieldUpdater queueUpdater = AtomicReferenceFieldUpdater.newUpdater(EventLoopBase.class, Object.class, "_queue");
    private static final AtomicReferenceFieldUpdater delayedUpdater = AtomicReferenceFieldUpdater.newUpdater(EventLoopBase.class, Object.class, "_delayed");

    /**
     * Holds null, a single Runnable, a LockFreeTaskQueue or the closed marker.
     */
    private volatile Object _queue = null;
    /**
     * Created lazily by CAS in addDelayedTask and set back to null only by resetQueues.
     */
    private volatile Object _delayed = null;

    /**
     * Stored as an int: 1 once shutdown has begun. It is read before every insert so that late
     * producers are refused.
     */
    private volatile int _isCompleted = 0;

    private final boolean isCompleted() {
        return _isCompleted != 0;
    }

    private final void setCompleted(boolean value) {
        _isCompleted = value ? 1 : 0;
    }

    /**
     * Returns false when the loop is completed or the queue is closed, so that enqueue can fall
     * back to another loop. Each branch retries after a lost CAS, so the loop exits only after a
     * successful publish or a definite refusal.
     */
    private final boolean addToQueue(Runnable runnable) {
        while (true) {
            Object queue = _queue;
            if (isCompleted()) return false;
            if (queue == null) {
                if (queueUpdater.compareAndSet(this, null, runnable)) return true;
            } else if (queue instanceof LockFreeTaskQueue) {
                LockFreeTaskQueue q = (LockFreeTaskQueue) queue;
                // Result 0 means the task was added and 2 means the queue refuses it. On 1 the
                // slot is moved to q.next() and the loop retries against the new segment.
                switch (q.addLast(runnable)) {
                    case 0:
                        return true;
                    case 1:
                        queueUpdater.compareAndSet(this, queue, q.next());
                        break;
                    case 2:
                        return false;
                }
            } else if (queue == TaskSentinels.getClosedEmptyTask()) {
                return false;
            } else {
                // update to full-blown queue to add one more
                LockFreeTaskQueue update = new LockFreeTaskQueue(8, true);
                update.addLast((Runnable) queue);
                update.addLast(runnable);
                if (queueUpdater.compareAndSet(this, queue, update)) return true;
            }
        }
    }

    /**
     * Closing leaves queued tasks in place for takeNextTask but makes addToQueue refuse new ones.
     * A lone Runnable is first promoted to a queue, and the next pass closes that queue.
     */
    private final void closeQueue() {
        while (true) {
            Object queue = _queue;
            if (queue == null) {
                if (queueUpdater.compareAndSet(this, null, TaskSentinels.getClosedEmptyTask())) return;
            } else if (queue instanceof LockFreeTaskQueue) {
                ((LockFreeTaskQueue) queue).close();
                return;
            } else if (queue == TaskSentinels.getClosedEmptyTask()) {
                return;
            } else {
                // update to full-blown queue to close
                LockFreeTaskQueue update = new LockFreeTaskQueue(8, true);
                update.addLast((Runnable) queue);
                if (queueUpdater.compareAndSet(this, queue, update)) return;
            }
        }
    }


    /**
     * Lets DelayedTask.scheduleOn check completion while it holds the heap lock.
     */
    public static final boolean isLoopCompleted(EventLoopBase eventLoop) {
        return eventLoop.isCompleted();
    }

    /**
     * Returns tasks in FIFO order, or null when the slot is empty or closed-empty. An EMPTY result
     * means the segment is drained, so _queue advances to q.next() and the loop retries. A lone
     * Runnable is taken by a CAS back to null, and a lost race simply retries.
     */
    private final Runnable takeNextTask() {
        while (true) {
            Object queue = _queue;
            if (queue == null) return null;
            if (queue instanceof LockFreeTaskQueue) {
                LockFreeTaskQueue q = LockFreeTaskQueue.class.cast(queue);
                Object task = q.removeFirstOrNull();
                if (task != LockFreeTaskQueue.EMPTY) return Runnable.class.cast(task);
                queueUpdater.compareAndSet(this, queue, q.next());
            } else if (queue == TaskSentinels.getClosedEmptyTask()) {
                return null;
            } else {
                // single task
                if (queueUpdater.compareAndSet(this, queue, null)) return Runnable.class.cast(queue);
            }
        }
    }

    /**
     * Used only at shutdown. Every delayed task left in the heap is polled off and passed to
     * reschedule with the same timestamp.
     */
    private final void drainDelayed() {
        TimeSourceHolder.registerTimeLoop();
        long now = System.nanoTime();
        while (true) {
            DelayedQueue delayed = (DelayedQueue) _delayed;
            if (delayed == null) return;
            DelayedTask task = (DelayedTask) delayed.poll();
            if (task == null) return;
            reschedule(now, task);
        }
    }

    /**
     * Returns the scheduleOn code: 0 added, 1 loop completed, 2 task disposed. If two threads race
     * to create the heap, one CAS wins and both re-read _delayed, so both use the same instance.
     */
    private final int addDelayedTask(long now, DelayedTask delayed) {
        if (isCompleted()) return 1;
        DelayedQueue delayedQueue = (DelayedQueue) _delayed;
        if (delayedQueue == null) {
            delayedUpdater.compareAndSet(this, null, new DelayedQueue(now));
            Object created = _delayed;
            Intrinsics.checkNotNull(created);
            delayedQueue = (DelayedQueue) created;
        }
        return delayed.scheduleOn(now, delayedQueue, this);
    }

    /**
     * A heap entry ordered by targetNanos. _heap holds the heap that owns the task, or the removed
     * marker once it is disposed. heapIndex starts at -1 and is kept up to date by the heap
     * through setIndex.
     */
    public abstract static class DelayedTask implements Runnable, Comparable<DelayedTask>, Disposable, ItemHolder {

        private volatile Object _heap;

        @Override
        public void bind(BinaryHeap<?> heap) {
            // A disposed task can never be bound to a heap again.
            final boolean isBound = (_heap != TaskSentinels.getRemovedTask()) ? true : false;
            if (!isBound) throw new IllegalArgumentException("Failed requirement.".toString());
            _heap = heap;
        }

        @Override
        public BinaryHeap<?> getItem() {
            Object heap = _heap;
            return heap instanceof BinaryHeap ? BinaryHeap.class.cast(heap) : null;
        }

        public long targetNanos;

        private int heapIndex;

        public DelayedTask(long time) {
            this.targetNanos = time;
            heapIndex = -1;
        }

        @Override
        public int compareTo(DelayedTask other) {
            // Compares by subtraction so that nanoTime wrap-around sorts correctly. For example,
            // this = Long.MIN_VALUE + 1 and other = Long.MAX_VALUE give dt = 2, so the wrapped,
            // later time sorts after.
            long dt = targetNanos - other.targetNanos;
            return dt > 0 ? +1 : dt < 0 ? -1 : 0;
        }

        public final boolean isDue(long now) {
            // Uses subtraction for the same wrap-around reason. A task counts as due exactly at
            // its target time.
            return now - targetNanos >= 0;
        }

        /**
         * Locks the task and then the heap. Returns 2 if the task was disposed, 1 if the loop
         * completed, and 0 once the task is added.
         */
        public final synchronized int scheduleOn(long now, DelayedQueue delayed, EventLoopBase eventLoop) {
            if (_heap == TaskSentinels.getRemovedTask()) return 2; // already disposed
            synchronized(delayed) {
                DelayedTask firstTask = delayed.peek();
                if (isLoopCompleted(eventLoop)) return 1; // cannot add: this event loop was completed
                if (firstTask == null) {
                    delayed.nextTime = now;
                } else {
                    // nextTime only moves forward, to the earlier of now and the head's target.
                    // Example: nextTime 100, head target 150 and now 200 give minTime 150, so
                    // nextTime becomes 150.
                    long minTime = (firstTask.targetNanos - now < 0) ? firstTask.targetNanos : now;
                    if (minTime - delayed.nextTime > 0) delayed.nextTime = minTime;
                }
                // A target earlier than nextTime is raised to it. Example: target 120 with
                // nextTime 150 becomes 150, so a new task never sorts ahead of a time the heap has
                // already reached.
                if (targetNanos - delayed.nextTime < 0) targetNanos = delayed.nextTime;
                delayed.add(this);
                return 0;
            }
        }

        @Override
        public final synchronized void dispose() {
            Object heap = _heap;
            if (heap == TaskSentinels.getRemovedTask()) return;

            BinaryHeap<?> boundHeap = (heap instanceof DelayedQueue) ? (DelayedQueue) heap : null;
            if (boundHeap != null) ((DelayedQueue) boundHeap).remove(this);
            _heap = TaskSentinels.getRemovedTask(); // removed
        }

        @Override
        public int getIndex() {
            return heapIndex;
        }

        @Override
        public void setIndex(int i) {
            heapIndex = i;
        }

        @Override
        public String toString() {
            return "Delayed[nanos=" + targetNanos + ']';
        }

    }

    /**
     * Runs a plain Runnable once its time is due. It is also the Disposable that
     * scheduleDelayedRunnable hands back.
     */
    private static final class RunnableTask extends DelayedTask {

        private final Runnable block;

        public RunnableTask(long time, Runnable block) {
            super(time);
            this.block = block;
        }

        @Override
        public void run() {
            block.run();
        }

        @Override
        public String toString() {
            return super.toString() + block;
        }

    }

    /**
     * A non-static inner class, so run can pass the enclosing loop to resumeUndispatched.
     */
    private final class ResumeTask extends DelayedTask {

        private final CancellableContinuation<Unit> continuation;

        public ResumeTask(long time, CancellableContinuation<? super Unit> continuation) {
            super(time);
            // This unchecked cast is harmless here because run only ever resumes with
            // Unit.INSTANCE.
            this.continuation = (CancellableContinuation<Unit>) continuation;
        }


        @Override
        public void run() {
            continuation.resumeUndispatched(EventLoopBase.this, Unit.INSTANCE);
        }

        @Override
        public String toString() {
            return super.toString() + continuation;
        }
    }


    public static final class DelayedQueue extends BinaryHeap<DelayedTask> {
        /**
         * Lower bound for the targets of newly scheduled tasks. It is advanced only under the heap
         * lock in scheduleOn.
         */
        public long nextTime;

        public DelayedQueue(long nextTime) {
            this.nextTime = nextTime;
        }
    }

    @Override
    public Disposable scheduleDelayed(long timeMillis, Runnable block, CoroutineContext context) {
        return DelayedDispatcher.Defaults.scheduleDelayedDefault(this, timeMillis, block, context);
    }

    @Override
    public void scheduleResume(long timeMillis, CancellableContinuation<? super Unit> continuation) {
        // The bound 4611686018427387903 equals Long.MAX_VALUE / 2.
        long delayNanos = TaskSentinels.millisToNanos(timeMillis);
        // longer delays are never scheduled
        if (delayNanos < 4611686018427387903L) {
            TimeSourceHolder.registerTimeLoop();
            long now = System.nanoTime();
            ResumeTask timeTask = new ResumeTask(delayNanos + now, continuation);
            scheduleTask(now, timeTask);
            ContinuationUtils.cancelOnCompletion(continuation, timeTask);
        }
    }

    /**
     * Returns 0 when runnable work exists. Returns Long.MAX_VALUE when nothing is pending or the
     * queue is closed and empty. Otherwise it returns the nanos until the earliest delayed task,
     * never below 0. A zero from the superclass overrides all of this.
     */
    @Override
    protected long getKeepAliveTime() {
        if (super.getKeepAliveTime() == 0) return 0;
        Object queue = _queue;
        if (queue != null) {
            if (queue instanceof LockFreeTaskQueue) {
                if (!((LockFreeTaskQueue) queue).isEmpty()) return 0;
            } else if (queue == TaskSentinels.getClosedEmptyTask()) {
                return Long.MAX_VALUE;
            } else {
                // A lone Runnable counts as pending work.
                return 0;
            }
        }

        DelayedQueue delayed = (DelayedQueue) _delayed;
        if (delayed != null) {
            final DelayedTask nextDelayed = delayed.peekSafe();
            if (nextDelayed != null) {
                long targetNanos = nextDelayed.targetNanos;
                TimeSourceHolder.registerTimeLoop();
                return NumberRanges.max(targetNanos - System.nanoTime(), 0L);
            }
        }
        return Long.MAX_VALUE;
    }

    /**
     * Moves due delayed tasks to the queue and runs the next queued task.
     *
     * @return `0` if a task was run, otherwise the time to wait in nanoseconds.
     */
    @Override
    public long getIdleTimeout() {
        // If the superclass's runNextTask runs something, this call ends with 0 and leaves delayed
        // and queued tasks to the next call.
        if (runNextTask()) return 0;
        DelayedQueue delayed = (DelayedQueue) _delayed;
        if (delayed != null && ((DelayedQueue) delayed).isEmpty() == false) {
            TimeSourceHolder.registerTimeLoop();
            long now = System.nanoTime();

            DelayedTask task;
            // Moves due head tasks into the run queue one at a time under the heap lock. It stops
            // at the first task not yet due, or when addToQueue refuses, which leaves due tasks in
            // the heap once the queue is closed.
            do {
                synchronized (delayed) {
                    DelayedTask firstTask = (DelayedTask) delayed.peek();
                    // removeAt(0) happens only after addToQueue succeeds, so a task is never out
                    // of both structures at once.
                    task = firstTask != null && ((DelayedTask)firstTask).isDue(now) && addToQueue(firstTask) ? (DelayedTask) delayed.removeAt(0) : null;
                    if (task == null) break;
                }
            } while (task != null);
        }

        Runnable task = takeNextTask();
        if (task != null) {
            task.run();
            return 0;
        }
        // No task ran, so report how long the worker may wait.
        return getKeepAliveTime();
    }


    /**
     * Refused tasks, from a completed loop or a closed queue, go to BackgroundEventLoop so that
     * they still run.
     */
    public void enqueue(Runnable task) {
        if (addToQueue(task)) {
            wakeWorker();
        } else {
            BackgroundEventLoop.INSTANCE.enqueue(task);
        }
    }

    public final void scheduleTask(long now, DelayedTask delayed) {
        final int scheduleResult = addDelayedTask(now, delayed);
        switch (scheduleResult) {
            case 0:
                // scheduled successfully
                if (isFirstDelayed(delayed)) {
                    wakeWorker();
                }
                break;
            case 1:
                // event loop is completed, hand the task over
                reschedule(now, delayed);
                break;
            case 2:
                //  delayed instance is removed in the middle of scheduling operation
                //  we just ignore this delayed object
                break;
            default:
                throw new IllegalStateException("unexpected result".toString());
        }
    }

    private final boolean isFirstDelayed(DelayedTask task) {
        DelayedQueue delayed = (DelayedQueue) _delayed;
        return (delayed != null ? delayed.peekSafe() : null) == task;
    }


    /**
     * Returns `true` when no unconfined, delayed or queued tasks are pending.
     */
    protected boolean canCompleteNow() {
        if (!isQueueEmpty()) return false;
        DelayedQueue delayed = (DelayedQueue) _delayed;
        if (delayed != null && !delayed.isEmpty()) return false;
        Object queue = _queue;
        if (queue != null) {
            if (queue instanceof LockFreeTaskQueue) return ((LockFreeTaskQueue) queue).isEmpty();
            // A lone Runnable is pending work; the closed-empty marker is not.
            if (queue != TaskSentinels.getClosedEmptyTask()) return false;
        }
        return true;
    }

    /**
     * Drops both structures along with any tasks they still hold.
     */
    protected final void resetQueues() {
        _queue = null;
        _delayed = null;
    }

    @Override
    public final void dispatch(CoroutineContext k, Runnable v) {
        // The context is ignored; every block goes through enqueue.
        enqueue(v);
    }

    /**
     * Returns the task itself so the caller can dispose it, or NonDisposableHandle when the delay
     * is at or above the scheduling bound.
     */
    protected final Disposable scheduleDelayedRunnable(long timeMillis, Runnable block) {
        long delayNanos = TaskSentinels.millisToNanos(timeMillis);
        final Disposable handle;
        // longer delays are never scheduled
        if (delayNanos < 4611686018427387903L) {
            TimeSourceHolder.registerTimeLoop();
            long now = System.nanoTime();
            RunnableTask timeTask = new RunnableTask(delayNanos + now, block);
            handle = timeTask;
            scheduleTask(now, timeTask);
        } else {
            handle = NonDisposableHandle.INSTANCE;
        }
        return handle;
    }

    @Override
    public void shutdown() {
        // The order matters. Completion is set first so that inserts are refused. Then the queue
        // is closed, queued and due work runs until getIdleTimeout reports a wait, and the
        // leftover delayed tasks go to reschedule.
        ThreadLocalHolder.INSTANCE.clear();
        setCompleted(true);
        closeQueue();
        while(getIdleTimeout() <= 0);
        drainDelayed();
    }
}
