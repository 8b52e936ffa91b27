/*
 * A completable job that attaches to a parent CoroutineJob3 and finishes through makeCompleting.
 * complete passes the Oe0.OooO00o value, and completeExceptionally wraps the throwable in a
 * HandledThrowable. Whether the job handles exceptions is decided once, at construction, by
 * walking its chain of parents. isScoped always returns true.
 */
package galbetor;

public class CompletableState extends DeferredBase implements CompletableHandle {
    private final boolean active;

    @Override
    public boolean completeExceptionally(Throwable th) {
        return makeCompleting(new HandledThrowable(th, false, 2, null));
    }

    public CompletableState(CoroutineJob3 coroutineJob) {
        super(true);
        // initParentJob runs before hasActiveParent, whose walk begins at getParentHandle. The
        // result is stored in active and is not recomputed later.
        initParentJob(coroutineJob);
        this.active = hasActiveParent();
    }

    // Walks up the chain of parents and reports whether any of them handles exceptions.
    private final boolean hasActiveParent() {
        oOOOooO parentHandle = getParentHandle();
        oOOOooOO parentNode = parentHandle instanceof oOOOooOO ? (oOOOooOO) parentHandle : null;
        // The walk stops with false when a handle is not an oOOOooOO or its job is null. For
        // example, if the parent does not handle exceptions and has no oOOOooOO handle above it,
        // the method returns false after one step.
        if (parentNode != null) {
            DeferredBase parent = parentNode.getJob();
            if (parent != null) {
                while (true) {
                    if (parent.handlesException()) {
                        return true;
                    }
                    oOOOooO nextHandle = parent.getParentHandle();
                    oOOOooOO nextNode = nextHandle instanceof oOOOooOO ? (oOOOooOO) nextHandle : null;
                    if (nextNode == null) {
                        break;
                    }
                    parent = nextNode.getJob();
                    if (parent == null) {
                        break;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public boolean handlesException() {
        return this.active;
    }

    @Override
    public boolean isScoped() {
        return true;
    }

    @Override
    public boolean complete() {
        return makeCompleting(Oe0.OooO00o);
    }
}
