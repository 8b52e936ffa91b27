/*
 * Task queue that combines a single lastScheduledTask slot with a 128-entry ring buffer indexed by
 * ever-growing producer and consumer counters masked to 0..127. Submitting without addDirectly
 * puts the new task in the slot and pushes the displaced one into the ring, so pollNext and drain
 * take the newest task first and ring tasks in FIFO order. Other queues steal through tryStealFrom
 * (the ring head) or tryStealBlocking (mode-1 tasks counted in blockingTasksInBuffer). Both fall
 * back to taking the slot task once it has aged past the steal resolution.
 */
package galbetor;


import kotlinx.coroutines.Dispatchers;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class TaskQueue {
    private final AtomicReferenceArray<DelayedTask> array;
    private volatile Object lastScheduledTask;
    private volatile int producerIndex;
    private volatile int consumerIndex;
    private volatile int blockingTasksInBuffer;
    private static final AtomicReferenceFieldUpdater lastScheduledTaskUpdater;
    private static final AtomicIntegerFieldUpdater producerIndexUpdater;
    private static final AtomicIntegerFieldUpdater consumerIndexUpdater;
    private static final AtomicIntegerFieldUpdater blockingTasksUpdater;

    public TaskQueue() {
        super();
        this.array = new AtomicReferenceArray<>(128);
        this.lastScheduledTask = null;
    }

    private DelayedTask pollTask() {
        while (true) {
            int consumerIndex = this.consumerIndex;
            // The counters only grow, so equal values mean the ring is empty; int subtraction
            // keeps this correct after overflow.
            if (consumerIndex - producerIndex == 0) return null;
            int index = consumerIndex & 0x7F;
            // Claiming the index by CAS lets consumers race; the loser rereads and retries. A null
            // slot means tryStealBlocking already removed that task, so the loop moves on.
            if (consumerIndexUpdater.compareAndSet(this, consumerIndex, consumerIndex + 1)) {
                DelayedTask task = this.array.getAndSet(index, null);
                if (task == null) {
                    continue;
                }
                this.decrementBlocking(task);
                return task;
            }
        }
    }

    public static DelayedTask submitDefault(TaskQueue q, DelayedTask t, boolean addDirectly, int mode, Object obj) {
        // Bit value 2 in mode replaces addDirectly with false; every steal path here passes mode
        // 2.
        if ((mode & 2) != 0) {
            addDirectly = false;
        }
        return q.submit(t, addDirectly);
    }

    // Returns the task itself when the buffer is full
    private DelayedTask addLast(DelayedTask task) {
        boolean isBlocking = task.dispatcher.getMode() == 1;
        if (isBlocking) {
            blockingTasksUpdater.incrementAndGet(this);
        }
        // The ring is full at 127 entries, and the task comes back unplaced; a null return means
        // it was stored.
        if (bufferSize() == 127) return task;
        int index = producerIndex & 127;
        // A consumer may have advanced consumerIndex past this slot before clearing it, so the
        // producer yields until the slot is null.
        while (array.get(index) != null) {
            Thread.yield();
        }
        // The slot is written before producerIndex is raised, so a consumer that sees the new
        // index finds the task.
        array.lazySet(index, task);
        producerIndexUpdater.incrementAndGet(this);
        return null;
    }

    private void decrementBlocking(DelayedTask task) {
        boolean isBlocking = task == null ? false : task.dispatcher.getMode() == 1;
        if (isBlocking) {
            blockingTasksUpdater.decrementAndGet(this);
        }
    }

    private boolean pollAndRun(TaskConsumer consumer) {
        DelayedTask task = this.pollTask();
        if (task == null) return false;
        consumer.accept(task);
        return true;
    }

    // -1: a task was taken over, -2: nothing to take, otherwise the time left to wait
    private long tryDelayedSteal(TaskQueue other, boolean isCheckBlocking) {
        DelayedTask lastTask;
        do {
            lastTask = (DelayedTask) other.lastScheduledTask;
            if (lastTask == null) {
                return -2;
            }
            if (isCheckBlocking && lastTask.dispatcher.getMode() != 1) {
                return -2;
            }
            // Example: with a resolution of 100 and an age of 40, the caller is told to wait 60
            // before trying again.
            long delay = Dispatchers.clock.nanoTime() - lastTask.delayMillis;
            long delayedStealingTime = Dispatchers.workStealingTimeResolution;
            if (delay < delayedStealingTime) {
                return delayedStealingTime - delay;
            }
        } while (!lastScheduledTaskUpdater.compareAndSet(other, lastTask, null));
        TaskQueue.submitDefault(this, lastTask, false, 2, null);
        return -1;
    }

    public final DelayedTask submit(DelayedTask task, boolean addDirectly) {
        if (!addDirectly) {
            // Submitting A then B leaves B in the slot and A in the ring; null means there was no
            // previous task or it fit in the ring.
            DelayedTask previous = (DelayedTask) lastScheduledTaskUpdater.getAndSet(this, task);
            return previous == null ? null : this.addLast(previous);
        }

        return this.addLast(task);
    }

    public final int size() {
        int count = lastScheduledTask != null ? this.bufferSize() + 1 : bufferSize();
        return count;
    }

    public final int bufferSize() {
        return producerIndex - consumerIndex;
    }

    public final void drain(TaskConsumer consumer) {
        DelayedTask last = (DelayedTask) lastScheduledTaskUpdater.getAndSet(this, null);
        if (last != null) {
            consumer.accept(last);
        }
        while (pollAndRun(consumer)) {
        }
    }

    public final DelayedTask pollNext() {
        DelayedTask last = (DelayedTask) lastScheduledTaskUpdater.getAndSet(this, null);
        DelayedTask next = last == null ? this.pollTask() : last;
        return next;
    }

    public final long tryStealBlocking(TaskQueue other) {
        int consumerIndex = other.consumerIndex;
        int producerIndex = other.producerIndex;
        AtomicReferenceArray<DelayedTask> array = other.array;
        while (consumerIndex != producerIndex) {
            int index = consumerIndex & 0x7F;
            // Scanning stops as soon as the other queue has no blocking tasks left in its ring.
            if (other.blockingTasksInBuffer == 0) {
                break;
            }

            DelayedTask task = array.get(index);

            if (task != null) {
                boolean isBlocking = task.dispatcher.getMode() == 1;
                // A CAS on the slot races with the owner's pollTask; winning leaves a null hole
                // that pollTask later skips.
                if (isBlocking && array.compareAndSet(index, task, null)) {
                    blockingTasksUpdater.decrementAndGet(other);
                    TaskQueue.submitDefault(this, task, false, 2, null);
                    return -1;
                }
            }

            ++consumerIndex;
        }
        return this.tryDelayedSteal(other, true);
    }

    public final long tryStealFrom(TaskQueue other) {
        DelayedTask task = other.pollTask();
        if (task != null) {
            TaskQueue.submitDefault(this, task, false, 2, null);
            return -1;
        }

        return tryDelayedSteal(other, false);
    }

    static {
        // Each updater finds its volatile field by name, so renaming a field makes class
        // initialization fail.
        lastScheduledTaskUpdater = AtomicReferenceFieldUpdater.newUpdater(TaskQueue.class, Object.class, "lastScheduledTask");
        producerIndexUpdater = AtomicIntegerFieldUpdater.newUpdater(TaskQueue.class, "producerIndex");
        consumerIndexUpdater = AtomicIntegerFieldUpdater.newUpdater(TaskQueue.class, "consumerIndex");
        blockingTasksUpdater = AtomicIntegerFieldUpdater.newUpdater(TaskQueue.class, "blockingTasksInBuffer");
    }
}
