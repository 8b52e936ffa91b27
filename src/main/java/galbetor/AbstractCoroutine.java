/*
 * Coroutine base that acts as its own continuation and scope, with a context built from the parent
 * context plus itself. The constructor can link to the parent job found under CoroutineJob3.Key
 * before that context is built. resumeWith wraps the raw result and tries to move the job to a
 * completing state. Unless that attempt reports SUSPENDED, it passes the new state to afterResume,
 * which by default hands it to afterCompletion. The final result then reaches either onCancelled
 * or onCompleted through onCompletionResult.
 */
package galbetor;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public abstract class AbstractCoroutine extends DeferredBase implements CoroutineJob3, Continuation, CoroutineScope {
    private final CoroutineContext coroutineContext;

    public AbstractCoroutine(CoroutineContext parentContext, boolean initParentJob, boolean active) {
        super(active);
        if (initParentJob) {
            // The parent is looked up in parentContext, because coroutineContext is not yet
            // assigned at this point.
            initParentJob((CoroutineJob3) parentContext.get(CoroutineJob3.Key));
        }
        // Adding this to the parent context means code running in this scope finds this coroutine
        // among its context elements.
        this.coroutineContext = parentContext.plus(this);
    }

    @Override
    protected String getCancellationMessage() {
        return ObjectDescriptionsKt.getSimpleClassName(this) + " was cancelled";
    }

    @Override
    public final CoroutineContext getContext() {
        return this.coroutineContext;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return this.coroutineContext;
    }

    @Override
    public boolean isActive() {
        return super.isActive();
    }

    protected void onCancelled(Throwable cause, boolean handled) {
    }

    protected void onCompleted(Object value) {
    }

    @Override
    protected final void onCompletionResult(Object result) {
        // A HandledThrowable goes to onCancelled with its handled flag; any other result goes to
        // onCompleted.
        if (result instanceof HandledThrowable) {
            HandledThrowable failureResult = (HandledThrowable) result;
            onCancelled(failureResult.cause, failureResult.isHandled());
            return;
        }
        onCompleted(result);
    }

    @Override
    public final void resumeWith(Object result) {
        // SUSPENDED means no final state was reached yet, so afterResume is skipped until
        // completion actually happens.
        Object state = tryMakeCompleting(ResultWrappers.wrapResult(result));
        if (state != CoroutineResults.SUSPENDED) {
            afterResume(state);
        }
    }

    protected void afterResume(Object state) {
        afterCompletion(state);
    }

    @Override
    public final void handleException(Throwable exception) {
        CoroutineErrorHandler.dispatchToContext(this.coroutineContext, exception);
    }

    @Override
    public String describeCoroutine() {
        String coroutineName = CoroutineNames.getCoroutineName(this.coroutineContext);
        if (coroutineName == null) {
            return super.describeCoroutine();
        }
        // A context named loader yields "loader": followed by the base description, and an unnamed
        // context yields the base description alone.
        return '\"' + coroutineName + "\":" + super.describeCoroutine();
    }

    public final void startCoroutine(CoroutineStart start, Object receiver, Function2 block) {
        start.invoke(block, receiver, this);
    }
}
