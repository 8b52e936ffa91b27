/*
 * Lets a coroutine Job cancel blocking work by interrupting the thread that created this object.
 * start attaches this handler to the job. cancel moves the state from running to interrupting,
 * interrupts that thread and then marks it interrupted. join ends the arrangement either by
 * claiming the running state and disposing the handle, or, if cancel got there first, by waiting
 * for the interrupt to finish and clearing the flag. Every transition goes through a
 * compare-and-set on one volatile int.
 */
package galbetor;


import kotlinx.coroutines.CancelHandler;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.KotlinNothingValueException;

// States: 0 = running, 1 = joined, 2 = interrupting, 3 = interrupted.
final class ThreadBlockingJob
        extends CancelHandler
{
   private static final AtomicIntegerFieldUpdater stateUpdater;
   private final Thread blockingThread;
   /**
    * Set by start; join disposes it to detach from the job.
    */
   private DisposableHandle handle;
   private volatile int _state$volatile;

   private final Void illegalState(int state) {
      String message = "Illegal state " + state;
      throw new IllegalStateException(message.toString());
   }

   private static final AtomicIntegerFieldUpdater getStateUpdater() {
      return stateUpdater;
   }

   public final void join() {
      label37:
      while(true) {
         int state = getStateUpdater().get(this);
         switch(state) {
         // While cancel is between its compare-and-set and setting state 3, the interrupt may not
         // have been issued yet, so join keeps spinning.
         case 2:
            break;
         case 3:
            // Clears the current thread's interrupt flag, which is the one cancel set when join
            // runs on the creating thread.
            Thread.interrupted();
            break label37;
         case 0:
            // Moving from 0 to 1 shuts cancel out, because cancel's compare-and-set only succeeds
            // from 0.
            if (getStateUpdater().compareAndSet(this, state, 1)) {
               DisposableHandle currentHandle = this.handle;
               if (currentHandle != null) {
                  currentHandle.dispose();
               }
               break label37;
            }
            break;
         default:
            this.illegalState(state);
            throw new KotlinNothingValueException();
         }
      }
   }

   @Override
   public boolean isBlocking() {
      return true;
   }

   @Override
   public void cancel(Throwable cause) {
      int state;
      do {
         state = getStateUpdater().get(this);
         switch(state) {
         case 0:
            break;
         case 1:
         case 2:
         case 3:
            return;
         default:
            this.illegalState(state);
            throw new KotlinNothingValueException();
         }
      } while(!getStateUpdater().compareAndSet(this, state, 2));

      // The state becomes 3 only after the interrupt call returns, and that is the point join's
      // spin on state 2 waits for.
      this.blockingThread.interrupt();
      getStateUpdater().set(this, 3);
   }

   public final void start(kotlinx.coroutines.Job job) {
      this.handle = CoroutineFacade.attachHandle$default(job, false, this, 1, null);

      int state;
      do {
         // If cancel already ran, state 2 or 3 is accepted and start just returns; state 1 or any
         // other nonzero value is rejected as illegal.
         for(state = getStateUpdater().get(this); state != 0; state = getStateUpdater().get(this)) {
            if (state != 2 && state != 3) {
               this.illegalState(state);
               throw new KotlinNothingValueException();
            }

            return;
         }
      } while(!getStateUpdater().compareAndSet(this, state, 0));

   }

   /**
    * Captures the constructing thread as the one cancel will interrupt.
    */
   public ThreadBlockingJob() {
      this.blockingThread = Thread.currentThread();
   }

   static {
      stateUpdater = AtomicIntegerFieldUpdater.newUpdater(ThreadBlockingJob.class, "_state$volatile");
   }
}
