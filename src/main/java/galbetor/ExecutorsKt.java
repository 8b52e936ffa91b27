/*
 * Converts between coroutine dispatchers and Executors, reusing an existing wrapper where one
 * exists so repeated conversions do not stack adapters. toExecutor unwraps an ExecutorDispatcher
 * to its executor and otherwise wraps the dispatcher in a DispatchExecutor. toDispatcher reverses
 * that. So toDispatcher(toExecutor(d)) gives back d itself for a dispatcher that is not an
 * ExecutorDispatcher.
 */
package galbetor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public abstract class ExecutorsKt {
   public static final Executor toExecutor(CoroutineDispatcher dispatcher) {
      ExecutorDispatcher executorDispatcher = dispatcher instanceof ExecutorDispatcher ? (ExecutorDispatcher)dispatcher : null;
      Executor executor = executorDispatcher != null ? executorDispatcher.getExecutor() : null;
      // This falls back to the adapter also when an ExecutorDispatcher reports a null executor.
      return (Executor)(executor != null ? executor : new DispatchExecutor(dispatcher));
   }

   public static final CoroutineDispatcher toDispatcher(Executor executor) {
      CoroutineDispatcher result = null;
      DispatchExecutor dispatchExecutor = executor instanceof DispatchExecutor ? (DispatchExecutor)executor : null;
      if (dispatchExecutor != null) {
         CoroutineDispatcher wrapped = dispatchExecutor.dispatcher;
         if (wrapped != null) {
            result = wrapped;
         }
      }

      // A plain executor always gets a new ExecutorDispatcher2. New wrappers around the same
      // executor are equal to each other but are distinct objects.
      return result != null ? result : (CoroutineDispatcher)(new ExecutorDispatcher2(executor));
   }

   public static final ExecutorDispatcher toServiceDispatcher(ExecutorService service) {
      // Each call creates a new dispatcher; shutting it down through close shuts down the given
      // service.
      return new ExecutorDispatcher2(service);
   }
}
