/*
 * Lock-free byte accounting for a buffer of fixed capacity, kept in three counters: space free for
 * writing, bytes ready for reading, and bytes marked pending but not yet flushed. Each change is a
 * compare-and-set loop through an AtomicIntegerFieldUpdater, retried when another thread changes
 * the value first. Example with capacity 8: takeWritable(5) leaves 3 writable. markPending(5) then
 * records 5, and flushPending makes 5 readable. takeReadable(10) returns 5, and reserveWrite(5)
 * restores the write count to 8.
 */
package galbetor;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.KotlinNothingValueException;

import org.jetbrains.annotations.NotNull;

public final class RingBufferCapacity {


    @NotNull
    public volatile int _availableForRead$internal;

    private final int capacity;


    @NotNull
    public volatile int _availableForWrite$internal;


    @NotNull
    volatile int _pendingToFlush;

    /**
     * Starts with nothing readable or pending and all capacity writable. reset returns to this
     * same state.
     */
    public RingBufferCapacity(int capacity) {
        this.capacity = capacity;
        this._availableForRead$internal = 0;
        this._availableForWrite$internal = this.capacity;
        this._pendingToFlush = 0;
    }

    private final Void throwReadOverflow(int wp, int rp, int REQUIRED) {
        StringBuilder message = (new StringBuilder()).append("Completed read overflow: ").append(wp).append(" + ").append(REQUIRED).append(" = ").append(rp).append(" > ").append(this.capacity);
        throw new IllegalArgumentException(message.toString());
    }



    private final Void throwWriteOverflow(int wp, int REQUIRED) {
        StringBuilder message = (new StringBuilder()).append("Complete write overflow: ").append(wp).append(" + ").append(REQUIRED).append(" > ").append(this.capacity);
        throw new IllegalArgumentException(message.toString());
    }

    public final void markAllReadable() {
        this._availableForRead$internal = this.capacity;
        this._availableForWrite$internal = 0;
        this._pendingToFlush = 0;
    }

    /**
     * Adds REQUIRED back to the write count. A sum above capacity throws IllegalArgumentException
     * through throwReadOverflow and leaves the count unchanged. That helper always throws, so the
     * KotlinNothingValueException line never runs.
     */
    public final void reserveWrite(int REQUIRED) {
        int wp;
        int rp;
        while(true) {
            wp = this._availableForWrite$internal;
            rp = wp + REQUIRED;
            if (rp <= this.capacity) {
                if (!availableForWriteUpdater.compareAndSet(this, wp, rp)) {
                    continue;
                }
                return;
            }

            this.throwReadOverflow(wp, rp, REQUIRED);
            throw new KotlinNothingValueException();
        }
    }

    /**
     * Adds to the pending count under the same capacity limit, throwing through
     * throwWriteOverflow.
     */
    public final void markPending(int REQUIRED) {
        int wp;
        int rp;
        while(true) {
            wp = this._pendingToFlush;
            rp = wp + REQUIRED;
            if (rp <= this.capacity) {
                if (!pendingToFlushUpdater.compareAndSet(this, wp, rp)) {
                    continue;
                }
                return;
            }
            this.throwWriteOverflow(wp, REQUIRED);
            throw new KotlinNothingValueException();
        }
    }

    public final void releaseAllWrite() {
        availableForWriteUpdater.getAndSet(this, 0);
    }

    /**
     * Moves all pending bytes to the read count in one swap and returns whether anything is
     * readable afterwards. When nothing is pending, it only checks whether the current read count
     * is above 0.
     */
    public final boolean flushPending() {
        int delta = pendingToFlushUpdater.getAndSet(this, 0);
        return delta == 0 ? this._availableForRead$internal > 0 : availableForReadUpdater.addAndGet(this, delta) > 0;
    }

    public final boolean isWriteFull() {
        return this._availableForWrite$internal == this.capacity;
    }

    public final boolean isWriteEmpty() {
        return this._availableForWrite$internal == 0;
    }

    public final void reset() {
        this._availableForRead$internal = 0;
        this._pendingToFlush = 0;
        this._availableForWrite$internal = this.capacity;
    }

    public final boolean tryReserveAll() {
        int wp;
        do {
            wp = this._availableForWrite$internal;
            // Succeeds only when the buffer is idle: nothing pending or readable, and all space
            // free. It then takes the write count to 0.
            if (this._pendingToFlush > 0 || this._availableForRead$internal > 0 || wp != this.capacity) {
                return false;
            }
        } while(!availableForWriteUpdater.compareAndSet(this, wp, 0));
        return true;
    }

    /**
     * Takes up to n readable bytes: with 5 readable, n = 10 takes and returns 5. It returns 0
     * without change when nothing is readable or n is 0.
     */
    public final int takeReadable(int n) {
        int wp;
        int rp;
        do {
            wp = this._availableForRead$internal;
            rp = Math.min(n, wp);
            if (rp == 0) {
                return 0;
            }
        } while(!availableForReadUpdater.compareAndSet(this, wp, wp - rp));
        return Math.min(n, wp);
    }

    public final int takeWritable(int n) {
        int wp;
        int rp;
        do {
            wp = this._availableForWrite$internal;
            rp = Math.min(n, wp);
            if (rp == 0) {
                return 0;
            }
        } while(!availableForWriteUpdater.compareAndSet(this, wp, wp - rp));
        return Math.min(n, wp);
    }

    /**
     * All-or-nothing: with 3 readable, n = 5 returns false and takes nothing.
     */
    public final boolean tryTakeRead(int n) {
        int rp;
        do {
            rp = this._availableForRead$internal;
            if (rp < n) {
                return false;
            }
        } while(!availableForReadUpdater.compareAndSet(this, rp, rp - n));
        return true;
    }

    @Override
    public String toString() {
        return "RingBufferCapacity[read: " + this._availableForRead$internal + ", write: " + this._availableForWrite$internal + ", flush: " + this._pendingToFlush + ", capacity: " + this.capacity + ']';
    }

    /**
     * newUpdater looks fields up by name and requires a volatile int. Renaming a field or dropping
     * volatile makes class initialization fail.
     */
    public static final AtomicIntegerFieldUpdater availableForReadUpdater =
            AtomicIntegerFieldUpdater.newUpdater(RingBufferCapacity.class, "_availableForRead$internal");


    public static final AtomicIntegerFieldUpdater availableForWriteUpdater =
            AtomicIntegerFieldUpdater.newUpdater(RingBufferCapacity.class, "_availableForWrite$internal");


    static final AtomicIntegerFieldUpdater pendingToFlushUpdater =
            AtomicIntegerFieldUpdater.newUpdater(RingBufferCapacity.class, "_pendingToFlush");

}
