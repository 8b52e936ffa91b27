/*
 * Runnable whose run resumes the stored cancellable continuation with Unit through
 * resumeUndispatched on the stored MainDispatcher, in whatever thread executes it.
 */
package galbetor;

import kotlin.Unit;

final class ResumeRunnable implements Runnable {
    private final MainDispatcher scope;
    private final CancellableContinuation<Unit> continuation;

    public ResumeRunnable(MainDispatcher m, CancellableContinuation<? super Unit> kt1) {
        this.scope = m;
        this.continuation = (CancellableContinuation<Unit>) kt1;
    }

    @Override
    public void run() {
        continuation.resumeUndispatched(scope, Unit.INSTANCE);
    }
}
