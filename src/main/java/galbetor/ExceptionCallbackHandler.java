/*
 * Links a job to its parent. childCancelled passes the cancellation to the job's onChildCancelled.
 * handleException attaches the job to owner and ignores the throwable, and invoke reaches
 * handleException after casting its argument to Throwable.
 */
package galbetor;

import kotlin.Unit;

public final class ExceptionCallbackHandler extends AbstractAdAdapter implements ChildJobHandle {
    public final JobParent owner;

    public ExceptionCallbackHandler(JobParent jobParent) {
        this.owner = jobParent;
    }

    @Override
    public boolean childCancelled(Throwable th) {
        return getJob().onChildCancelled(th);
    }

    @Override
    public void handleException(Throwable th) {
        owner.attachChild(getJob());
    }

    @Override
    public TaskJob getParent() {
        return getJob();
    }

    @Override
    public Object invoke(Object obj) {
        handleException((Throwable) obj);
        return Unit.INSTANCE;
    }
}
