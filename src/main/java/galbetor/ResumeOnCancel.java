/*
 * Cancellation handler that resumes the held continuation normally with the unit value, instead of
 * failing it with the cancellation cause.
 */
package galbetor;


import kotlinx.coroutines.CancelHandler;
import kotlin.Unit;

import kotlin.Result;

final class ResumeOnCancel extends CancelHandler {

    private final CoroutineContinuation continuation;

    @Override // CancelHandler
    public boolean handlesCancellation() {
        return false;
    }

    @Override // CancelHandler
    public void onCancel(Throwable th) {
        CoroutineContinuation cont = this.continuation;
        Result.Companion companion = Result.Companion;
        // The cause th is ignored, so the waiting code continues as if it had completed.
        cont.resumeWith(UnitValue.INSTANCE);
    }
    public ResumeOnCancel(CoroutineContinuation continuation) {
        this.continuation = continuation;
    }
}
