/*
 * Per-worker task queue made of one lastScheduledTask slot in front of a 128-slot ring. The ring
 * is indexed by ever-growing producer and consumer counters masked with 127. Adding a task
 * normally puts it in the slot and pushes the task it displaces into the ring. Polling takes from
 * the slot first, then from the ring. Other queues steal either by claiming ring entries or, once
 * the slot's task is old enough by the OooOo00 clock, by clearing the slot with a CAS.
 * blockingTasksInBuffer counts ring entries whose OooO0o_3.OooO0O0() is 1, so a blocking-only
 * steal can stop early.
 */
package kotlinx.coroutines.scheduling;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlinx.coroutines.o0000O0O;

public final class Oooo000 {
    private static final AtomicReferenceFieldUpdater OooO0O0 = AtomicReferenceFieldUpdater.newUpdater(Oooo000.class, Object.class, "lastScheduledTask");
    private static final AtomicIntegerFieldUpdater OooO0OO = AtomicIntegerFieldUpdater.newUpdater(Oooo000.class, "producerIndex");
    private static final AtomicIntegerFieldUpdater OooO0Oo = AtomicIntegerFieldUpdater.newUpdater(Oooo000.class, "consumerIndex");
    private static final AtomicIntegerFieldUpdater OooO0o0 = AtomicIntegerFieldUpdater.newUpdater(Oooo000.class, "blockingTasksInBuffer");
    /**
     * The size of 128 matches the "& 127" masks, and a null slot means the slot is empty or
     * already taken.
     */
    private final AtomicReferenceArray<OooOO0O> OooO00o = new AtomicReferenceArray<>(128);
    private volatile Object lastScheduledTask = null;
    /**
     * producerIndex minus consumerIndex is the ring's entry count. Int overflow wraps both
     * counters alike, so the difference stays correct.
     */
    private volatile int producerIndex = 0;
    private volatile int consumerIndex = 0;
    private volatile int blockingTasksInBuffer = 0;

    /**
     * Claims the oldest index by a CAS on consumerIndex, then takes that slot with getAndSet. It
     * returns null once the two counters are equal.
     */
    private final OooOO0O OooO() {
        while (true) {
            int consumer = this.consumerIndex;
            if (consumer - this.producerIndex == 0) {
                return null;
            }
            int next = consumer & 127;
            if (OooO0Oo.compareAndSet(this, consumer, consumer + 1)) {
                OooOO0O andSet = this.OooO00o.getAndSet(next, null);
                // a slot emptied by a concurrent steal is skipped
                if (andSet != null) {
                    // The taken task leaves the ring, so it no longer counts toward
                    // blockingTasksInBuffer.
                    OooO0Oo(andSet);
                    return andSet;
                }
            }
        }
    }

    /**
     * Bit 2 of mask forces z to false, so every call here passing 2 adds through the slot path.
     * obj is ignored.
     */
    public static OooOO0O OooO0O0(Oooo000 queue, OooOO0O task, boolean z, int mask, Object obj) {
        if ((mask & 2) != 0) {
            z = false;
        }
        return queue.OooO00o(task, z);
    }

    /**
     * Returns the task itself when the ring already holds 127 entries, so the caller must place it
     * elsewhere. Otherwise it returns null.
     */
    private final OooOO0O OooO0OO(OooOO0O task) {
        boolean z = true;
        if (task.OooO0o_3.OooO0O0() != 1) {
            z = false;
        }
        if (z) {
            OooO0o0.incrementAndGet(this);
        }
        if (OooO0o0() == 127) {
            return task;
        }
        int i = this.producerIndex & 127;
        // Spins while a consumer has advanced consumerIndex but has not yet cleared this slot.
        while (this.OooO00o.get(i) != null) {
            Thread.yield();
        }
        // The slot is written before producerIndex grows, so a counted entry is never missing from
        // its slot.
        this.OooO00o.lazySet(i, task);
        OooO0OO.incrementAndGet(this);
        return null;
    }

    private final void OooO0Oo(OooOO0O task) {
        boolean z = false;
        if (task != null) {
            if (task.OooO0o_3.OooO0O0() == 1) {
                z = true;
            }
            if (z) {
                int decrementAndGet = OooO0o0.decrementAndGet(this);
                if (o0000O0O.OooO00o() && !(decrementAndGet >= 0)) {
                    throw new AssertionError();
                }
            }
        }
    }

    /**
     * Moves one ring entry to globalQueue. It returns false once the ring is empty, which ends the
     * drain loop in OooO0oO.
     */
    private final boolean OooOO0(OooO0OO globalQueue) {
        OooOO0O polled = OooO();
        if (polled == null) {
            return false;
        }
        globalQueue.OooO00o(polled);
        return true;
    }

    /**
     * Returns -2 when the victim's slot is empty, or holds a non-blocking task while
     * mustBeBlocking is set. Returns the remaining wait while the task is younger than threshold,
     * e.g. threshold 100 and elapsed 30 give 70. Returns -1 after the task is moved here.
     */
    private final long OooOOO0(Oooo000 queue, boolean mustBeBlocking) {
        OooOO0O task;
        do {
            task = (OooOO0O) queue.lastScheduledTask;
            if (task == null) {
                return -2L;
            }
            if (mustBeBlocking) {
                if (!(task.OooO0o_3.OooO0O0() == 1)) {
                    return -2L;
                }
            }
            long elapsed = OooOo00.OooO0o0.OooO00o() - task.OooO0o0;
            long threshold = OooOo00.OooO00o;
            if (elapsed < threshold) {
                return threshold - elapsed;
            }
        } while (!OooO0O0.compareAndSet(queue, task, null));
        OooO0O0(this, task, false, 2, null);
        return -1L;
    }

    /**
     * If GlobalQueue is true, the task goes straight into the ring. Otherwise it replaces
     * lastScheduledTask and the displaced task, if any, goes into the ring. A non-null result is a
     * task the full ring refused.
     */
    public final OooOO0O OooO00o(OooOO0O task, boolean GlobalQueue) {
        if (GlobalQueue) {
            return OooO0OO(task);
        }
        OooOO0O andSet = (OooOO0O) OooO0O0.getAndSet(this, task);
        if (andSet == null) {
            return null;
        }
        return OooO0OO(andSet);
    }

    /**
     * Counts ring entries plus one when the slot is occupied.
     */
    public final int OooO0o() {
        return this.lastScheduledTask != null ? OooO0o0() + 1 : OooO0o0();
    }

    public final int OooO0o0() {
        return this.producerIndex - this.consumerIndex;
    }

    /**
     * Empties both the slot and the ring into globalQueue.
     */
    public final void OooO0oO(OooO0OO globalQueue) {
        OooOO0O andSet = (OooOO0O) OooO0O0.getAndSet(this, null);
        if (andSet != null) {
            globalQueue.OooO00o(andSet);
        }
        while (OooOO0(globalQueue)) {
        }
    }

    public final OooOO0O OooO0oo() {
        OooOO0O andSet = (OooOO0O) OooO0O0.getAndSet(this, null);
        return andSet != null ? andSet : OooO();
    }

    /**
     * Scans the victim's ring from its consumerIndex to the producerIndex read at the start, and
     * takes the first blocking task whose slot CAS succeeds. The scan stops when the victim has no
     * blocking entries left, and then falls back to the victim's slot.
     */
    public final long OooOO0O(Oooo000 stealFrom) {
        if (o0000O0O.OooO00o()) {
            if (!(OooO0o0() == 0)) {
                throw new AssertionError();
            }
        }
        int index = stealFrom.consumerIndex;
        int end = stealFrom.producerIndex;
        AtomicReferenceArray<OooOO0O> atomicReferenceArray = stealFrom.OooO00o;
        while (index != end && stealFrom.blockingTasksInBuffer != 0) {
            int slot = index & 127;
            OooOO0O task = atomicReferenceArray.get(slot);
            if (task != null && task.OooO0o_3.OooO0O0() == 1 && atomicReferenceArray.compareAndSet(slot, task, null)) {
                OooO0o0.decrementAndGet(stealFrom);
                OooO0O0(this, task, false, 2, null);
                return -1L;
            }
            index++;
        }
        return OooOOO0(stealFrom, true);
    }

    public final long OooOO0o(Oooo000 stealFrom) {
        if (o0000O0O.OooO00o()) {
            if (!(OooO0o0() == 0)) {
                throw new AssertionError();
            }
        }
        OooOO0O polled = stealFrom.OooO();
        if (polled == null) {
            return OooOOO0(stealFrom, false);
        }
        // With this ring empty, as asserted above, the displaced slot task fits, so nothing should
        // be refused.
        OooOO0O rejected = OooO0O0(this, polled, false, 2, null);
        if (o0000O0O.OooO00o()) {
            if (!(rejected == null)) {
                throw new AssertionError();
            }
        }
        return -1L;
    }
}
