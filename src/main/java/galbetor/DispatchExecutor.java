/*
 * Lets code that expects an Executor run tasks through a coroutine dispatcher.
 */
package galbetor;

import java.util.concurrent.Executor;

import kotlin.coroutines.EmptyCoroutineContext;

final class DispatchExecutor implements Executor {
   public final CoroutineDispatcher dispatcher;

   public DispatchExecutor(CoroutineDispatcher context) {
      super();
      this.dispatcher = context;
   }

   @Override
   public void execute(Runnable command) {
      EmptyCoroutineContext context = EmptyCoroutineContext.INSTANCE;
      // The dispatcher is asked with an empty context. When it needs no dispatch, the task runs
      // right away on the calling thread.
      if (this.dispatcher.isDispatchNeeded(context)) {
         this.dispatcher.dispatch(context, command);
      } else {
         command.run();
      }
   }

   @Override
   public String toString() {
      return this.dispatcher.toString();
   }
}
