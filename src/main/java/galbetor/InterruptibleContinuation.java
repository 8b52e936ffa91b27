/*
 * Lets a parent job's completion interrupt the thread that built this object, until that thread
 * marks its own work done. The thread is captured at construction, and attachHandle registers
 * invoke as the parent's completion callback. complete then either finishes normally or, if an
 * interrupt is under way, waits for it and clears the interrupt flag. Every transition goes
 * through compare-and-set on _state, so cancel and complete racing from two threads settle on one
 * outcome.
 */
package galbetor;

import kotlin.Unit;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.KotlinNothingValueException;
import kotlin.Unit;

// _state: 0 = running, 1 = completed, 2 = interrupting, 3 = interrupted
final class InterruptibleContinuation implements UnaryFunction {
    private static final AtomicIntegerFieldUpdater<InterruptibleContinuation> STATE_UPDATER =
            AtomicIntegerFieldUpdater.newUpdater(InterruptibleContinuation.class, "_state");

    private final TaskJob parent;
    private Disposable handle;
    private volatile int _state;
    private final Thread thread;

    public InterruptibleContinuation(TaskJob parentJob) {
        this.parent = parentJob;
        this._state = 0;
        this.thread = Thread.currentThread();
    }

    private Void illegalState(int state) {
        throw new IllegalStateException(("Illegal state " + state).toString());
    }

    public final void complete() {
        while (true) {
            int state = this._state;
            switch (state) {
                case 0:
                    if (STATE_UPDATER.compareAndSet(this, state, 1)) {
                        Disposable disposable = this.handle;
                        if (disposable != null) {
                            disposable.dispose();
                        }
                        return;
                    }
                    break;
                // In state 2, cancel has won the race but has not yet interrupted, so the loop
                // spins until the state reaches 3.
                case 2:
                    break;
                case 3:
                    // Clears the pending interrupt so it does not leak into later code on this
                    // thread.
                    Thread.interrupted();
                    return;
                default:
                    illegalState(state);
                    throw new KotlinNothingValueException();
            }
        }
    }

    public void cancel(Throwable th) {
        while (true) {
            int state = this._state;
            if (state != 0) {
                if (state == 1 || state == 2 || state == 3) {
                    return;
                }
                illegalState(state);
                throw new KotlinNothingValueException();
            } else if (STATE_UPDATER.compareAndSet(this, state, 2)) {
                // Interrupts the thread captured in the constructor, not the calling thread.
                this.thread.interrupt();
                this._state = 3;
                return;
            }
        }
    }

    public final void attachHandle() {
        this.handle = this.parent.invokeOnCompletion(true, true, this);
        while (true) {
            int state = this._state;
            if (state != 0) {
                if (state == 2 || state == 3) {
                    return;
                }
                illegalState(state);
                throw new KotlinNothingValueException();
            } else if (STATE_UPDATER.compareAndSet(this, state, 0)) {
                return;
            }
        }
    }

    @Override
    public Object invoke(Object th) {
        cancel((Throwable) th);
        return Unit.INSTANCE;
    }
}
