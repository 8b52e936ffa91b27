/*
 * Blocks a thread until a coroutine job completes, then returns the job's result or throws its
 * failure. await parks the waiter thread in a loop and re-checks completion after each wake-up.
 * onComplete unparks that thread when the job finishes on a different thread. An optional deadline
 * task has its use count raised for the whole wait, and its idle timeout bounds each park. An
 * interrupt cancels the job and throws InterruptedException.
 */
package galbetor;

import kotlin.coroutines.CoroutineContext;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.locks.LockSupport;

final class BlockingFuture<T> extends CoroutineJobBase<T> {
    private final Thread waiterThread;
    private final ReferenceCountedTask deadline;

    public BlockingFuture(CoroutineContext parentContext, Thread waiterThread, ReferenceCountedTask deadline) {
        super(parentContext, true, true);
        this.waiterThread = waiterThread;
        this.deadline = deadline;
    }

    @Override
    protected void onComplete(Object state) {
        Thread currentThread = Thread.currentThread();

        // Completion on the waiter thread itself needs no unpark, because that thread cannot be
        // parked at that moment.
        if(!Intrinsics.areEqual(currentThread, this.waiterThread)) {
            Thread waiter = this.waiterThread;
            TimeSourceTracker.track();
            LockSupport.unpark(waiter);
        }

    }

    @Override
    protected boolean isBlocking() {
        return true;
    }

    public final T await() {
        try {
            TimeSourceTracker.track();
            try {
                ReferenceCountedTask e = this.deadline;
                if(e != null) {
                    ReferenceCountedTask.incrementUseCount$default(e, false, 1, (Object)null);
                }

                try {
                    long timeRemained;
                    while(true) {
                        if(Thread.interrupted()) {
                            InterruptedException e1 = new InterruptedException();
                            this.cancelWith(e1);
                            throw e1;
                        }

                        e = this.deadline;
                        // Without a deadline task each park may last Long.MAX_VALUE nanoseconds,
                        // so waking depends on onComplete's unpark or on an interrupt.
                        timeRemained = e != null?e.getIdleTimeout():Long.MAX_VALUE;
                        // If completion lands between this check and the park, the wake-up is not
                        // lost: LockSupport keeps the unpark permit, and the next park returns at
                        // once.
                        if(this.isCompleted()) {
                            break;
                        }

                        TimeSourceTracker.track();
                        LockSupport.parkNanos(this, timeRemained);
                    }
                } finally {
                    // The count is lowered in finally, so raise and lower stay paired even when an
                    // interrupt throws out of the loop.
                    e = this.deadline;
                    if(e != null) {
                        ReferenceCountedTask.decrementUseCount$default(e, false, 1, (Object)null);
                    }

                }

            } finally {
                TimeSourceTracker.track();
            }

            Object state = JobStateKt.unboxState(this.getState$kotlinx_coroutines_core());
            HandledThrowable handled = null;
            // A HandledThrowable state marks a failed job, and its cause is thrown instead of a
            // value being returned.
            if(state instanceof HandledThrowable) {
                handled = (HandledThrowable)state;
            }

            if(handled != null) {
                throw handled.cause;
            } else {
                return (T)state;
            }
        } catch (Throwable thrown) {
            // Rethrows any Throwable unchanged, checked or not, even though await declares no
            // checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * 不声明受检异常而原样重新抛出
     */
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
