/*
 * Stands in for the main dispatcher when it could not be set up: every scheduling, dispatch,
 * isDispatchNeeded and limitedParallelism call goes to throwInitFailure. Only getImmediate, which
 * returns this, and toString complete normally. With no cause stored, the missing-dispatcher
 * exception is raised; otherwise an IllegalStateException carries the message and the cause. The
 * KotlinNothingValueException throws after each call give those methods a terminating statement.
 */
package galbetor;

import kotlin.Unit;

import kotlin.coroutines.CoroutineContext;

import kotlin.KotlinNothingValueException;

final class MissingMainDispatcher extends CoroutineContext2 implements DelayedDispatcher {
    private final Throwable cause;
    private final String message;

    public MissingMainDispatcher(Throwable cause, String message) {
        this.cause = cause;
        this.message = message;
    }

    private final Void throwInitFailure() {
        if (cause == null) {
            MainDispatcherFailures.throwMissingMainDispatcherException();
            // Ensures the method still ends in a throw even if the call above returns normally.
            throw new KotlinNothingValueException();
        }
        String prefix = "Module with the Main dispatcher had failed to initialize";
        // Example: message "x" produces "Module with the Main dispatcher had failed to initialize.
        // x"; a null message adds no suffix.
        String suffix = this.message != null ? ". " + this.message : "";

        throw new IllegalStateException(prefix + suffix, this.cause);
    }

    @Override
    public Disposable scheduleDelayed(long timeMillis, Runnable block, CoroutineContext context) {
        this.throwInitFailure();
        throw new KotlinNothingValueException();
    }

    @Override
    public CoroutineContext2 getImmediate() {
        return this;
    }

    @Override
    public void scheduleResume(long timeMillis, CancellableContinuation continuation) {
        resumeAfterDelay(timeMillis, continuation);
    }

    public Void resumeAfterDelay(long timeMillis, CancellableContinuation<? super Unit> continuation) {
        this.throwInitFailure();
        throw new KotlinNothingValueException();
    }

    public Void dispatchOrThrow(CoroutineContext context, Runnable block) {
        this.throwInitFailure();
        throw new KotlinNothingValueException();
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        dispatchOrThrow(context, block);
    }

    @Override
    public boolean isDispatchNeeded(CoroutineContext context) {
        this.throwInitFailure();
        throw new KotlinNothingValueException();
    }

    @Override
    public MainDispatcher limitedParallelism(int parallelism) {
        this.throwInitFailure();
        throw new KotlinNothingValueException();
    }

    @Override
    public String toString() {
        String cause = "Dispatchers.Main[missing";
        String suffix = this.cause != null ? ", cause=" + this.cause : "";
        // Example results: "Dispatchers.Main[missing]" without a cause, or
        // "Dispatchers.Main[missing, cause=" followed by the cause's text and "]".
        return cause + suffix + ']';
    }
}
