/*
 * Channel layer in which an offer that finds no waiting receiver stores the element in the buffer
 * instead. offerInternal first tries the base offer, then buffering, and loops until one of them
 * succeeds or the channel turns out closed. On close, resumeSendersOnClose walks the queued tasks.
 * Buffered elements go to the undelivered-element handler, and every other task gets the close
 * cause.
 */
package galbetor;

import java.util.ArrayList;

import kotlinx.coroutines.internal.UndeliveredElementException;

/**
 * Send channel whose offers fall back to buffering the element when no receiver takes it.
 *
 * @param <E> the type of channel element.
 */
public class AbstractSendChannel<E> extends ChannelBase<E> {

  /**
   * The handler may be null, and then buffered elements are dropped on close without any callback.
   */
  public AbstractSendChannel(UnaryFunction<? super E, UnitValue> onUndeliveredElement) {
    super(onUndeliveredElement);
  }

  /**
   * Never full, because an offer that fails falls back to buffering rather than blocking.
   */
  @Override
  protected final boolean isFullInternal() {
    return false;
  }

  /* The result is `false`.
   */
  @Override
  protected final boolean isClosedForSendInternal() {
    return false;
  }

  @Override
  protected Object offerInternal(E element) {
    Object result;
    while (true) {
      result = super.offerInternal(element);
      if (result == ChannelStatus.OFFER_SUCCESS) {
        return ChannelStatus.OFFER_SUCCESS;
      }
      // Any status other than OFFER_FAILED ends the loop, and only a ClosedChannel is accepted
      // after it.
      if (result != ChannelStatus.OFFER_FAILED) {
        break;
      }

      // Buffer the element; any other non-null result means the offer is retried
      Sender<?> send = sendBuffered(element);
      if (send == null) {
        return ChannelStatus.OFFER_SUCCESS;
      }

      // A closed channel is returned to the caller as the offer's result, not thrown.
      if (send instanceof ClosedChannel) {
        return send;
      }
    }
    if (result instanceof ClosedChannel) {
      return result;
    }
    // Any status that is not success, failure or a closed token is rejected here.
    throw new IllegalStateException(("Invalid offerInternal result " + result).toString());
  }

  @Override
  protected final boolean hasSendSupport() {
    return true;
  }

  /* The result is `true`.
   */
  @Override
  protected final boolean hasReceiveSupport() {
    return true;
  }

  /*
   * Buffered elements go to the undelivered-element handler, every other
   * queued item is handed the close cause.
   */
  @Override
  protected void resumeSendersOnClose(Object closeQueue, ClosedChannel<?> closeCause) {
    // Handler failures are gathered while every queued task is still processed, and they are
    // thrown once at the end.
    UndeliveredElementException undeliveredElementException = null;
    if (closeQueue == null) {
      return;
    }
    if (closeQueue instanceof ArrayList) {
      // Walks from the last index down to 0, so a queue of 3 is visited as 2, 1, 0.
      for (int i = ((ArrayList) closeQueue).size() - 1; -1 < i; i--) {
        PendingTask pendingTask = (PendingTask) ((ArrayList) closeQueue).get(i);
        if (!(pendingTask instanceof SendChannelBase.BufferedElement)) {
          pendingTask.attachHandle(closeCause);
        } else {
          UnaryFunction function1 = this.onUndeliveredElement;
          if (function1 != null) {
            // Passes the exception gathered so far and keeps the one the call returns.
            undeliveredElementException =
                UndeliveredElementHandler.callCatching(function1,
                    ((SendChannelBase.BufferedElement) pendingTask).element,
                    undeliveredElementException);
          }
        }
      }
    } else {
      PendingTask pendingTask = (PendingTask) closeQueue;
      if (!(pendingTask instanceof SendChannelBase.BufferedElement)) {
        pendingTask.attachHandle(closeCause);

      } else {
        UnaryFunction function1 = this.onUndeliveredElement;
        if (function1 != null) {
          // A single task has no earlier failure, so null is passed as the prior exception.
          undeliveredElementException = UndeliveredElementHandler.callCatching(function1,
              ((SendChannelBase.BufferedElement) pendingTask).element, null);
        }
      }
    }
    if (undeliveredElementException != null) {
      throw undeliveredElementException;
    }
  }

}
