/*
 * Provides two shared Executor singletons. One runs each task at once on the calling thread; the
 * other hands each task to ThreadAssert.postRunnable.
 */
package galbetor;

import java.util.concurrent.Executor;

public abstract class DispatchExecutors {
   private static final Executor directExecutor = (Executor)(new Executor() {
      public void execute(Runnable command) {
         // The command runs synchronously, so execute returns only after it finishes and any
         // exception it throws reaches the caller.
         command.run();
      }
   });
   private static final Executor backgroundExecutor = (Executor)(new Executor() {
      public void execute(Runnable command) {
         ThreadAssert.postRunnable(command);
      }
   });

   public static Executor getDirectExecutor() {
      return directExecutor;
   }

   public static Executor getBackgroundExecutor() {
      return backgroundExecutor;
   }
}
