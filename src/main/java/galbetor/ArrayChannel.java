/*
 * Bounded channel buffer stored in a circular array and guarded by one ReentrantLock.
 * offerInternal hands an element straight to a waiting receiver when the buffer is empty and
 * otherwise appends it, with overflowStatus applying the BufferOverflow policy once size reaches
 * capacity. pollInternal takes from head and, if the buffer was full, moves one suspended sender's
 * element into the freed slot. Receivers and senders are resumed only after the lock is released.
 */
package galbetor;
import kotlin.Unit;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.NoWhenBranchMatchedException;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.internal.UndeliveredElementException;

public class ArrayChannel<E> extends ChannelBase<E> {

    /**
     * Chooses what an offer does when size equals capacity; SUSPEND is also the only policy under
     * which isFullImpl reports full.
     */
    private final BufferOverflow onBufferOverflow;
    private final ReentrantLock lock;

    /**
     * Circular storage: the element at logical position i sits at (head + i) % buffer.length, and
     * the length never exceeds capacity.
     */
    private Object[] buffer;
    private int head;
    /**
     * Volatile so readers of isEmptyImpl and bufferStateString see the latest count; after
     * construction it is written only while the lock is held.
     */
    private volatile int size;
    private final int capacity;

    public ArrayChannel(int capacity, BufferOverflow onBufferOverflow, UnaryFunction<? super E, Unit> onUndeliveredElement) {
        super(onUndeliveredElement);

        this.capacity = capacity;
        this.onBufferOverflow = onBufferOverflow;
        int result = capacity >= 1 ?  1 :  0;
        if (result== 0) {
            String str = "ArrayChannel capacity must be at least 1, but " + capacity + " was specified";
            throw new IllegalArgumentException(str.toString());
        }

        this.lock = new ReentrantLock();

        Object[] objArr = new Object[Math.min(capacity, 8)];
        ArrayFacade.fillDefault(objArr, ChannelStatus.EMPTY, 0, 0, 6, null);

        this.buffer = objArr;
        this.size = 0;
    }

    /**
     * Writes element at logical position currentSize. At capacity, which is reached only under
     * DROP_OLDEST, it overwrites the oldest slot and advances head: with capacity 2 and head 0
     * holding A,B, offering C leaves B,C with head 1.
     */
    private final void enqueueAt(int currentSize, E element) {
        if (currentSize < this.capacity) {
            ensureCapacity(currentSize);
            Object[] objArr = this.buffer;
            objArr[(this.head + currentSize) % objArr.length] = element;
        } else {
            // Buffer is full: drop the oldest element and append the new one
            Object[] objArr = this.buffer;
            objArr[this.head % objArr.length] = null;
            objArr[(this.head + currentSize) % objArr.length] = element;
            this.head = (this.head + 1) % objArr.length;
        }
    }

    /**
     * Returns null when the caller should go on to store the element, otherwise the status to
     * return. Below capacity it reserves the slot by bumping size first; at capacity SUSPEND
     * fails, DROP_LATEST reports success while discarding the element, and DROP_OLDEST leaves size
     * as is for enqueueAt to overwrite.
     */
    private final BracketedText overflowStatus( int currentSize) {
        if (currentSize < this.capacity) {
            this.size = currentSize + 1;
            return null;
        }
        switch (this.onBufferOverflow) {
            case SUSPEND:
                return ChannelStatus.OFFER_FAILED;
            case DROP_LATEST:
                return ChannelStatus.OFFER_SUCCESS;
            case DROP_OLDEST:
                return null;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Grows only when currentSize reaches the array length, doubling but capped at capacity
     * (length 8 with capacity 12 becomes 12); elements are copied in logical order so head resets
     * to 0.
     */
    private final void ensureCapacity( int currentSize) {
        Object[] objArr = this.buffer;
        if (currentSize >= objArr.length) {
            int newSize = Math.min(objArr.length * 2, this.capacity);
            Object[] copy = new Object[newSize];
            for (int i = 0; i < currentSize; i++) {
                Object[] objArr2 = this.buffer;
                copy[i] = objArr2[(this.head + i) % objArr2.length];
            }
            ArrayFacade.fill(copy, ChannelStatus.EMPTY, currentSize, newSize);
            this.buffer = copy;
            this.head = 0;
        }
    }

    @Override
    protected final boolean isEmptyImpl() {
        return this.size == 0;
    }

    @Override
    public boolean isEmptyLocked() {
        // The superclass check runs under the same lock as offers and polls; removeLockedSuper and
        // offerLockedSuper wrap their superclass calls the same way.
        Lock lock = this.lock;
        lock.lock();
        try {
            boolean isEmptyLocked = super.isEmptyLocked();
            return isEmptyLocked;
        } finally {
            lock.unlock();
        }
    }

    @Override
    protected final boolean isFullImpl() {
        // Under DROP_OLDEST or DROP_LATEST a full buffer still accepts offers, so it is not
        // reported as full.
        return this.size == this.capacity && this.onBufferOverflow == BufferOverflow.SUSPEND;
    }

    @Override
    protected boolean removeLockedSuper( AbstractChannelSender<? super E> abstractChannelSender) {
        Lock lock = this.lock;
        lock.lock();
        try {
            boolean removeLockedSuper = super.removeLockedSuper(abstractChannelSender);
            return removeLockedSuper;
        } finally {
            lock.unlock();
        }
    }

    @Override
    protected Object offerLockedSuper(PendingTask pendingTask) {
        Lock lock = this.lock;
        lock.lock();
        try {
            Object offerLockedSuper = super.offerLockedSuper(pendingTask);
            return offerLockedSuper;
        } finally {
            lock.unlock();
        }
    }

    @Override
    protected String bufferStateString() {
        return "(buffer:capacity=" + this.capacity + ",size=" + this.size + ')';
    }

    @Override
    protected Object offerInternal( E e) {
        int s;
        ChannelOps<E> channelOps = null;
        Lock lock = this.lock;
        lock.lock();
        try {
            s = this.size;
            ClosedChannel<?> closed = getClosedElement();
            if (closed != null) {
                return closed;
            }
            BracketedText statusIfFull = overflowStatus(s);
            if (statusIfFull != null) {
                return statusIfFull;
            }
            if (s != 0) {
                enqueueAt(s, e);
                return ChannelStatus.OFFER_SUCCESS;
            }
            // Buffer was empty: try to hand the element directly to a waiting receiver
            while (true) {
                ChannelOps<E> pollSelectToSendResult = takeFirstReceiver();
                if (pollSelectToSendResult == null) {
                    enqueueAt(s, e);
                    return ChannelStatus.OFFER_SUCCESS;
                } else if (pollSelectToSendResult instanceof ClosedChannel) {
                    // The channel turned out to be closed, so the slot reserved by overflowStatus
                    // is released by restoring size.
                    this.size = s;
                    return pollSelectToSendResult;
                } else {
                    // A non-null result means this receiver accepted the element; a null result
                    // moves on to the next receiver.
                    Object pollResult = pollSelectToSendResult.trySend(e, null);
                    if (pollResult != null) {
                        channelOps = pollSelectToSendResult;
                        break;
                    }
                }
            }
            // The element goes to the receiver instead of the buffer, so the reserved slot is
            // given back.
            this.size = s;
        } finally {
            lock.unlock();
        }
        channelOps.offer(e);
        return channelOps.tryReceive();
    }

    @Override
    protected final boolean isBufferedImpl() {
        return false;
    }

    @Override
    protected final boolean isSelectorImpl() {
        return false;
    }

    /**
     * Drains every buffered element from head under the lock. Each non-EMPTY value goes to
     * onUndeliveredElement when one is set, with failures folded into one
     * UndeliveredElementException, and each slot is reset to EMPTY. The lock is released before
     * super.cancelInternal runs, and the collected exception is thrown only after that call
     * returns.
     */
    @Override
    protected void cancelInternal( boolean cause) {
        UndeliveredElementException undeliveredElementException2 = null;
        UnaryFunction<E, Unit> onUndeliveredElement = this.onUndeliveredElement;
        Lock lock = this.lock;
        lock.lock();
        int count = this.size;
        for (int j = 0; j < count; j++) {
            try {
                Object value = this.buffer[this.head];
                if (!(onUndeliveredElement == null || value == ChannelStatus.EMPTY)) {
                    undeliveredElementException2 = UndeliveredElementHelper.callUndeliveredElement(onUndeliveredElement, value, undeliveredElementException2);
                }
                Object[] objArr = this.buffer;
                int i = this.head;
                objArr[i] = ChannelStatus.EMPTY;
                this.head = (i + 1) % objArr.length;
            } catch (Throwable th) {
                // The lock was taken outside this try, so an exception from the loop must release
                // it explicitly before propagating.
                lock.unlock();
                throw th;
            }
        }
        this.size = 0;
        lock.unlock();
        super.cancelInternal(cause);
        UndeliveredElementException undeliveredElementException22 = undeliveredElementException2;
        if (undeliveredElementException22 != null) {
            throw undeliveredElementException22;
        }
    }

    @Override
    protected Object pollInternal() {
        Object result;
        PendingTask sender = null;
        boolean resumeSender = false;
        Lock lock = this.lock;
        lock.lock();
        try {
            int s = this.size;
            if (s == 0) {
                Object closed = getClosedElement();
                return closed == null ? ChannelStatus.POLL_FAILED : closed;
            }
            Object[] objArr = this.buffer;
            int i = this.head;
            result = objArr[this.head];
            objArr[i] = null;
            this.size = s - 1;
            Object replacement = ChannelStatus.POLL_FAILED;
            // The buffer was full: move a suspended sender's element into the freed slot
            if (s == this.capacity) {
                while (true) {
                    // Senders are tried in order; a null token from createDisposable means this
                    // one cannot be resumed, so its onCancelled is called and the next is tried.
                    PendingTask candidate = takeFirstSender();
                    if (candidate == null) {
                        break;
                    }
                    Object token = candidate.createDisposable(null);
                    if (token != null) {
                        resumeSender = true;
                        sender = candidate;
                        replacement = sender.takeResult();
                        break;
                    }
                    candidate.onCancelled();
                }
            }
            // A sender's element refills the buffer. Size returns to its old value, and because a
            // full buffer's length equals capacity, (head + s) % length is the slot just emptied:
            // with capacity 4 and head 1, slot 1 is read and refilled, then head becomes 2.
            if (!(replacement == ChannelStatus.POLL_FAILED || (replacement instanceof ClosedChannel))) {
                this.size = s;
                Object[] objArr2 = this.buffer;
                objArr2[(this.head + s) % objArr2.length] = replacement;
            }
            this.head = (this.head + 1) % this.buffer.length;
        } finally {
            lock.unlock();
        }
        if (resumeSender) {
            sender.runTask();
        }
        return result;
    }
}
