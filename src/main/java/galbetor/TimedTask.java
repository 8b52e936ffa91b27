/*
 * Continuation wrapper that, when run as a Runnable, cancels itself with a timeout exception built
 * from its timeMillis, the context's delay and itself.
 */
package galbetor;


import kotlinx.coroutines.DelayKt;
final class TimedTask extends ResumableContinuation2 implements Runnable {

    public final long timeMillis;

    @Override
    public String describeCoroutine() {
        // For a timeMillis of 500, the description ends in "(timeMillis=500)".
        return super.describeCoroutine() + "(timeMillis=" + this.timeMillis + ")";
    }

    @Override // java.lang.Runnable
    public void run() {
        cancelWith(TimeoutUtils.createTimeoutException(this.timeMillis, DelayKt.delayFrom(getContext()), this));
    }

    public TimedTask(long j, CoroutineContinuation continuation) {
        super(continuation.getContext(), continuation);
        this.timeMillis = j;
    }
}
