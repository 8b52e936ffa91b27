package galbetor;


import kotlinx.coroutines.CancelHandler;
import kotlin.Result;

final class ResumeContinuation extends CancelHandler {

    /**
     * The channel is also the continuation that invoke resumes.
     */
    private final ChannelImpl channel;

    public ResumeContinuation(ChannelImpl channel) {
        this.channel = channel;
    }

    @Override
    public boolean isOnCancelling() {
        return false;
    }

    // Resumes the waiting continuation with the job's final result or failure.
    @Override
    public void invoke(Throwable th) {
        Object state = getJob().getState();
        // A HandledThrowable resumes with its cause as an exception. Any other state is unboxed and
        // delivered as the value.
        if (state instanceof HandledThrowable) {
            CoroutineContinuation continuation = this.channel;
            continuation.resumeWith((kotlin.ResultKt.createFailure(((HandledThrowable) state).cause)));
            return;
        }
        CoroutineContinuation continuation2 = this.channel;
        continuation2.resumeWith((CoroutineResults.unboxState(state)));
    }
}
