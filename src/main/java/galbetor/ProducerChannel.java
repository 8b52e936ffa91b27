package galbetor;

import kotlin.Unit;

final class ProducerChannel<E> extends ChannelWrapper<E> implements EventChannel<E> {
  public ProducerChannel(CoroutineContext parentContext, Channel2<E> delegate) {
      super(parentContext, delegate, true, true);
  }

  @Override
  public boolean isActive() {
      return super.isActive();
  }

  @Override
  protected void onCompleted(Unit value) {
      // Normal completion closes the delegate with no cause.
      SendChannel.DefaultImpls.close$default(this.getDelegate(), null, 1, null);
  }

  @Override
  protected void onCancelledInternal(Throwable cause, boolean handled) {
      // The failure goes to the context's handler only if the delegate was already closed and
      // nothing else handled the cause.
      if (!this.getDelegate().close(cause) && !handled) {
          CoroutineExceptions.handleCoroutineException(this.getContext(), cause);
      }
  }
}
