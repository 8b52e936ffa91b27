package galbetor;

import kotlin.Unit;

final class CancellableCoroutine extends DelegatingCoroutineChannel implements CoroutineJob {

    public CancellableCoroutine(kotlin.coroutines.OooO0Oo context, BufferedChannel2 channel) {
        super(context, channel, true, true);
    }

    @Override
    public boolean isActive() {
        return super.isActive();
    }

    @Override
    public void onSuccess(Object obj) {
        onCompleted((Unit) obj);
    }

    /**
     * The failure reaches the context only if the delegate does not handle it and it was not
     * already handled, so it is reported once at most.
     */
    @Override
    protected void onFailure(Throwable thr, boolean handled) {
        if (!getDelegate().handleFailure(thr) && !handled) {
            ContextExceptionDispatch.dispatchToContext(getContext(), thr);
        }
    }

    /**
     * The unit value is ignored. Completion always calls the delegate through invokeWithDefaults
     * with a mask of 1.
     */
    protected void onCompleted(Unit unit) {
        AsyncStep.Defaults.invokeWithDefaults(getDelegate(), null, 1, null);
    }
}
