/*
 * A coroutine that is also a channel: each channel operation is forwarded unchanged to the wrapped
 * delegate, while job state comes from the Oooo00o superclass. Cancellation is where the two meet.
 * cancel does nothing once this job is cancelled and supplies a JobCancellationException when no
 * cause is given; cancelImpl then cancels the delegate before cancelling this coroutine with the
 * same exception. Subclasses reach the delegate through getDelegate.
 */
package galbetor;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.JobCancellationException;

public abstract class DelegatingCoroutineChannel extends Oooo00o implements BufferedChannel2 {
   /**
    * Set once in the constructor; all sends, receives and iteration act on this channel, not on
    * state kept here.
    */
   private final BufferedChannel2 delegate;

   public DelegatingCoroutineChannel(CoroutineContext context, BufferedChannel2 delegate, boolean initParentJob, boolean active) {
      super(context, initParentJob, active);
      this.delegate = delegate;
   }

   @Override
   public boolean handleFailure(Throwable cause) {
      return this.delegate.handleFailure(cause);
   }

   @Override
   public void onResult(Predicate2 handler) {
      this.delegate.onResult(handler);
   }

   @Override
   public Object process(Object element, Continuation continuation) {
      return this.delegate.process(element, continuation);
   }

   @Override
   public Object transform(Object element) {
      return this.delegate.transform(element);
   }

   @Override
   public AdSlotSpec onSend() {
      return this.delegate.onSend();
   }

   @Override
   public Object poll() {
      return this.delegate.poll();
   }

   @Override
   public Object receive(Continuation continuation) {
      return this.delegate.receive(continuation);
   }

   @Override
   public boolean isActive2() {
      return this.delegate.isActive2();
   }

   @Override
   public Object receiveCatching(Continuation continuation) {
      Object result = this.delegate.receiveCatching(continuation);
      // Reads the suspension marker; the result is returned unchanged.
      kotlin.coroutines.intrinsics.OooO00o.OooO0o();
      return result;
   }

   @Override
   public void cancelImpl(Throwable cause) {
      // The cause is converted to a CancellationException first, so that the delegate and this
      // coroutine are cancelled with the very same object.
      CancellationException exception = DeferredBase.toCancellationException(this, cause, null, 1, null);
      this.delegate.cancel(exception);
      this.cancelCoroutine(exception);
   }

   @Override
   public final void cancel(CancellationException cause) {
      // This check turns every cancel call after the first effective one into a no-op.
      if (!this.isCancelled()) {
         if (cause == null) {
            // The fallback message comes from DeferredBase, and the exception records this
            // coroutine as its job.
            cause = new JobCancellationException(DeferredBase.cancellationExceptionMessage(this), null, this);
         }

         this.cancelImpl(cause);
      }
   }

   @Override
   public SuspendIterator iterator() {
      return this.delegate.iterator();
   }

   protected final BufferedChannel2 getDelegate() {
      return this.delegate;
   }
}
