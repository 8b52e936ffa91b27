/*
 * Reference-counted node in a linked list of coroutine slots, with its whole state held in one int
 * that is changed atomically through a field updater. tryAcquire and tryRelease move the upper
 * half, while addPointer increments the lower half and unlinks the segment when the state reaches
 * the segment size. Tail segments never report themselves as removed.
 */
package galbetor;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.coroutines.CoroutineContext;

/**
 * Linked segment whose state packs the pointer count (upper 16 bits) together with the
 * number of cleaned slots (lower bits); it is removed once that state equals the segment size.
 */
public abstract class Segment extends LinkedNode implements MarkerInterface {
    public final long id;
    private volatile int cleanedAndPointers$volatile;

    private static final AtomicIntegerFieldUpdater cleanedAndPointersUpdater = AtomicIntegerFieldUpdater.newUpdater(Segment.class, "cleanedAndPointers$volatile");

    public Segment(long id, Segment prev, int pointers) {
        super(prev);
        this.id = id;
        // Starts with the given count in the upper half and zero in the lower half. For example, 2
        // gives 0x20000.
        this.cleanedAndPointers$volatile = pointers << 16;
    }

    private static final AtomicIntegerFieldUpdater getUpdater() {
        return cleanedAndPointersUpdater;
    }

    public abstract int getSegmentSize();

    public abstract void onCancellation(int index, Throwable cause, CoroutineContext context);

    @Override
    public boolean isRemoved() {
        return getUpdater().get(this) == getSegmentSize() && !isTail();
    }

    public final boolean tryRelease() {
        // Subtracts one from the upper half. For example, with size 32, a state of 0x10020 (one
        // holder, 32 cleaned) drops to 32, which reports the segment as removable.
        return getUpdater().addAndGet(this, -(1 << 16)) == getSegmentSize() && !isTail();
    }

    public final boolean tryAcquire() {
        AtomicIntegerFieldUpdater updater = getUpdater();
        while (true) {
            int curState = updater.get(this);
            // A segment that is already removed must not be acquired again. A failed compareAndSet
            // rereads the state and retries.
            if (curState == getSegmentSize() && !isTail()) {
                return false;
            }
            if (updater.compareAndSet(this, curState, curState + (1 << 16))) {
                return true;
            }
        }
    }

    public final void addPointer() {
        // The state equals the size only when the upper half is zero and the lower half has
        // reached the size, and only then is remove called.
        if (getUpdater().incrementAndGet(this) == getSegmentSize()) {
            remove();
        }
    }
}
