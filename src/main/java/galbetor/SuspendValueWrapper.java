/*
 * A coroutine job that also acts as a SuspendableSource: awaitValue suspends through
 * awaitCompletionValue until the job's result is ready.
 */
package galbetor;

class SuspendValueWrapper<T> extends CoroutineJobBase<T> implements SuspendableSource<T> {
    public SuspendValueWrapper(JobContext parentContext, boolean initParentJob) {
        super(parentContext, true, initParentJob);
    }

    @Override
    public Object awaitValue(CoroutineContinuation<? super T> cont) {
        return awaitCompletionValue(cont);
    }
}
