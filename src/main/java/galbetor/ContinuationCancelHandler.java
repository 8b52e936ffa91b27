package galbetor;

import kotlin.Unit;

import kotlin.Result;
import kotlin.Unit;

/**
 * Completion handler that resumes the wrapped continuation with the job's final state:
 * a failure when the job completed exceptionally, the unboxed result otherwise.
 */
final class ContinuationCancelHandler<T> extends JobCompletionNode {
    private final CancellableContinuation2<T> continuation;

    public ContinuationCancelHandler(CancellableContinuation2<? super T> continuation) {
        this.continuation = (CancellableContinuation2<T>) continuation;
    }

    @Override
    public void onCancelled(Throwable cause) {
        // Reads the job's final state rather than the cause argument. A HandledThrowable state
        // resumes with its cause as a failure; any other state is unboxed and resumed as a
        // success.
        Object state = getJob().getState();
        if (state instanceof HandledThrowable) {
            CoroutineContinuation target = continuation;
            target.resumeWith((ResultKt.createFailure(((HandledThrowable) state).cause)));
        } else {
            CoroutineContinuation target = continuation;
            target.resumeWith((JobStates.unboxState(state)));
        }
    }

    @Override
    public Object invoke(Object o) {
        // The argument must be a Throwable or null, or the cast throws.
        onCancelled((Throwable) o);
        return Unit.INSTANCE;
    }
}
