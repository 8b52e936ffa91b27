/*
 * Adapts a plain Executor to a coroutine dispatcher that can also run delayed work. dispatch sends
 * blocks to the executor. When the executor refuses a block, the dispatcher hands the context a
 * CancellationException and reruns the block on Dispatchers.getIO(). Delayed resumes and timeouts
 * use the executor only when it is a ScheduledExecutorService that accepts the task; otherwise
 * they go to BackgroundEventLoop.INSTANCE. Two instances are equal exactly when they wrap the same
 * executor object.
 */
package galbetor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.CoroutineContext;

public final class ExecutorDispatcher2 extends ExecutorDispatcher implements TimeoutDispatcher {
   private final Executor executor;

   public Executor getExecutor() {
      return this.executor;
   }

   public ExecutorDispatcher2(Executor executor) {
      this.executor = executor;
      // With removeOnCancelPolicy set, a cancelled delayed task leaves the pool's queue at once
      // instead of waiting for its delay to pass.
      if (this.getExecutor() instanceof ScheduledThreadPoolExecutor) {
         ((ScheduledThreadPoolExecutor)this.getExecutor()).setRemoveOnCancelPolicy(true);
      }

   }

   /**
    * Only an ExecutorService can be shut down; any other Executor is left running and the call
    * does nothing.
    */
   public void close() {
      Executor executor = this.getExecutor();
      ExecutorService temp = (ExecutorService)(executor instanceof ExecutorService ? executor : null);
      if (temp != null) {
         ((ExecutorService)temp).shutdown();
      }

   }

   public void dispatch(CoroutineContext context, Runnable block) {
      try {
         Executor executor = this.getExecutor();
         NullProviders.getNullProvider();
         executor.execute(block);
      } catch (RejectedExecutionException e) {
         NullProviders.getNullProvider();
         this.reportRejection(context, e);
         Dispatchers.getIO().dispatch(context, block);
      }

   }

   private final void reportRejection(CoroutineContext context, RejectedExecutionException exception) {
      // The rejection becomes the cause of a CancellationException, so the original
      // RejectedExecutionException stays reachable through getCause.
      CoroutineFacade.cancelContext(context, (Throwable)CancellationExceptions.create("The task was rejected", (Throwable)exception));
   }

   // Returns null when the executor rejects the task; the rejection is reported to the context.
   private final ScheduledFuture schedule(ScheduledExecutorService service, Runnable block, CoroutineContext context, long timeMillis) {
      try {
         return service.schedule(block, timeMillis, TimeUnit.MILLISECONDS);
      } catch (RejectedExecutionException e) {
         this.reportRejection(context, e);
         return null;
      }
   }

   public boolean equals(Object other) {
      // Equality uses the identity of the wrapped executor, not its equals, which matches the
      // identity hash below.
      return other instanceof ExecutorDispatcher2 && ((ExecutorDispatcher2)other).getExecutor() == this.getExecutor();
   }

   public int hashCode() {
      return System.identityHashCode(this.getExecutor());
   }

   public String toString() {
      return this.getExecutor().toString();
   }

   public void scheduleResumeAfterDelay(long timeMillis, CancellableContinuation continuation) {
      Executor executor = this.getExecutor();
      ScheduledExecutorService service = executor instanceof ScheduledExecutorService ? (ScheduledExecutorService)executor : null;
      ScheduledFuture future = null;
      // A non-scheduling executor, or a scheduling one that rejects the task, leaves future null
      // and leads to the event-loop fallback.
      if (service != null) {
         future = this.schedule(service, new DispatchRunnable(this, continuation), continuation.getContext(), timeMillis);
      }

      if (future != null) {
         // The future is tied to the continuation's cancellation through a CancelFutureHandler
         // registered with invokeOnCancellation.
         CancellableContinuations.invokeOnCancellation(continuation, new CancelFutureHandler(future));
      } else {
         // If a scheduled task was rejected, the context has already been cancelled, yet the
         // resume is still queued on the event loop.
         BackgroundEventLoop.INSTANCE.scheduleResumeAfterDelay(timeMillis, continuation);
      }

   }

   public DisposableHandle invokeOnTimeout(long timeMillis, Runnable block, CoroutineContext context) {
      Executor executor = this.getExecutor();
      ScheduledExecutorService service = executor instanceof ScheduledExecutorService ? (ScheduledExecutorService)executor : null;
      ScheduledFuture future = null;
      if (service != null) {
         future = this.schedule(service, block, context, timeMillis);
      }

      // An accepted future is wrapped in a FutureDisposableHandle; otherwise the event loop
      // supplies the handle.
      return future != null ? (DisposableHandle)(new FutureDisposableHandle(future)) : BackgroundEventLoop.INSTANCE.invokeOnTimeout(timeMillis, block, context);
   }
}
