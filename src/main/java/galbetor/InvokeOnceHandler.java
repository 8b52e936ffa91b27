/*
 * Adapts an Invokable2 into a kotlinx coroutines cancel handler that passes the cancellation cause
 * to it at most once. onCancel flips a volatile int from 0 to 1 with an AtomicIntegerFieldUpdater
 * compare-and-set, so only the first call runs the handler, even when threads race, and later
 * calls return without doing anything.
 */
package galbetor;


import kotlinx.coroutines.CancelHandler;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

final class InvokeOnceHandler extends CancelHandler  {
  private final Invokable2 handler;
  // Looked up by name through the field updater below
  private volatile int _invoked$volatile;

  public InvokeOnceHandler(Invokable2 handler) {
    super();
    this.handler = handler;
    this._invoked$volatile = 0;
  }

  private static final AtomicIntegerFieldUpdater getInvokedUpdater() {
    return invokedUpdater;
  }

  @Override
  public boolean isCancellable() {
    return true;
  }


  @Override
  public void onCancel( Throwable cause) {
    if (getInvokedUpdater().compareAndSet(this, 0, 1)) {
      this.handler.invoke(cause);
    }

  }

  /**
   * newUpdater checks that the named field exists and is a volatile int, so renaming the field
   * without this string makes class initialization throw.
   */
  private static final AtomicIntegerFieldUpdater invokedUpdater = AtomicIntegerFieldUpdater.newUpdater(InvokeOnceHandler.class, "_invoked$volatile");
}
