/*
 * Implements a conflated channel. A single slot holds at most one pending element, and each new
 * send replaces whatever the slot held instead of waiting. One ReentrantLock guards every read and
 * write of the slot and also guards receiver enqueueing, so a send and a receiver registration
 * cannot interleave. A send first tries to hand the element straight to a waiting receiver and
 * only falls back to the slot. A poll empties the slot. Replaced elements go to the
 * onUndeliveredElement callback, and a failure in that callback is thrown after the lock is
 * released.
 */
package galbetor;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import kotlinx.coroutines.internal.UndeliveredElementException;
import kotlin.Unit;

public class ConflatedChannel<E> extends ChannelBase<E> {
  private final ReentrantLock lock = new ReentrantLock();
  /**
   * Holds either the pending element or the ChannelStatus.EMPTY marker, and starts as EMPTY.
   */
  private Object value;

  public ConflatedChannel(UnaryFunction<? super E, Unit> function) {
    super(function);
    this.value = ChannelStatus.EMPTY;
  }

  // Replaces the held value and reports the dropped one as undelivered.
  private final UndeliveredElementException swapValue(Object element) {
    UndeliveredElementException handleUndeliveredElement = null;
    Object valueOrNull = this.value;
    if (valueOrNull != ChannelStatus.EMPTY) {
      UnaryFunction<E, Unit> onUndeliveredElement = this.onUndeliveredElement;
      if (onUndeliveredElement != null) {
        handleUndeliveredElement = UndeliveredElementCallbacks
            .callUndeliveredElementCatchingException$default(onUndeliveredElement, valueOrNull, null, 2, null);
      }
    }
    // The slot is overwritten even when the callback failed. The failure is only returned, so the
    // caller decides when to throw it.
    this.value = element;
    return handleUndeliveredElement;
  }

  @Override
  protected String bufferDebugString() {
    Lock lock = this.lock;
    lock.lock();
    try {
      return "(value=" + this.value + ")";
    } finally {
      lock.unlock();
    }
  }

  @Override
  protected final boolean isBufferAlwaysFull() {
    return false;
  }

  @Override
  protected final boolean isBufferFull() {
    return false;
  }

  @Override
  protected Object offerInternal(E e) {
    ChannelOps<E> receiver = null;
    Lock lock = this.lock;
    lock.lock();
    try {
      ClosedChannel<?> closed = closedForSend();
      if (closed != null) {
        return closed;
      }
      // Waiting receivers are checked only while the slot is empty. When an element is pending,
      // the new one simply replaces it.
      if (this.value == ChannelStatus.EMPTY) {
        while (true) {
          ChannelOps<E> candidate = takeFirstReceiveOrPeekClosed();
          if (candidate == null) {
            break;
          } else if (candidate instanceof ClosedChannel) {
            return candidate;
          } else {
            Intrinsics.checkNotNull(candidate);
          }
          // A non-null token means this receiver accepted the element. The receiver is completed
          // at the end, outside the lock.
          if (candidate.trySend(e, null) != null) {
            receiver = candidate;
            break;
          }
        }
      }
      if (receiver == null) {
        UndeliveredElementException swapValue = swapValue(e);
        if (swapValue == null) {
          return ChannelStatus.OFFER_SUCCESS;
        }
        throw swapValue;
      }
    } finally {
      lock.unlock();
    }
    // Completing the chosen receiver happens after unlock, so receiver code does not run while the
    // channel lock is held.
    receiver.offer(e);
    return receiver.tryReceive();
  }

  @Override
  protected boolean enqueueReceiveInternal(AbstractChannelSender<? super E> abstractChannelSender) {
    Lock lock = this.lock;
    lock.lock();
    try {
      return super.enqueueReceiveInternal(abstractChannelSender);
    } finally {
      lock.unlock();
    }
  }

  @Override
  protected final boolean isBufferAlwaysEmpty() {
    return false;
  }

  @Override
  protected final boolean isBufferEmpty() {
    Lock lock = this.lock;
    lock.lock();
    try {
      return this.value == ChannelStatus.EMPTY;
    } finally {
      lock.unlock();
    }
  }

  @Override
  protected void onCancelIdempotent(boolean z) {
    Lock lock = this.lock;
    lock.lock();
    UndeliveredElementException swapValue;
    try {
      swapValue = swapValue(ChannelStatus.EMPTY);
    } finally {
      lock.unlock();
    }
    // The slot is cleared under the lock, and the base cancellation runs before any callback
    // failure is thrown, so that failure does not skip it.
    super.onCancelIdempotent(z);
    if (swapValue != null) {
      throw swapValue;
    }
  }

  @Override
  protected Object pollInternal() {
    Lock lock = this.lock;
    lock.lock();
    try {
      // A pending element is returned even after the channel is closed. The closed token or
      // POLL_FAILED appears only once the slot is empty.
      Object valueOrNull = this.value;
      if (valueOrNull != ChannelStatus.EMPTY) {
        this.value = ChannelStatus.EMPTY;
        return valueOrNull;
      }
      Object closed = closedForSend();
      return closed == null ? ChannelStatus.POLL_FAILED : closed;
    } finally {
      lock.unlock();
    }
  }
}
