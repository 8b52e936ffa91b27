/*
 * Cancel handler that also acts as a child handle. childCancelled and getParent both use the job
 * returned by getJob(), and on cancellation the handler passes that same job to owner.attachChild.
 */
package galbetor;

final class ChildHandleNode extends CancelHandler implements ChildHandle {
    public final JobAttachable owner;

    @Override // galbetor.CancelHandler
    public boolean isCancellable() {
        return true;
    }

    public ChildHandleNode(JobAttachable jobAttachable) {
        this.owner = jobAttachable;
    }

    @Override // galbetor.ChildHandle
    public boolean childCancelled(Throwable th) {
        return getJob().childCancelled(th);
    }

    @Override // galbetor.CancelHandler
    public void onCancelled(Throwable th) {
        this.owner.attachChild(getJob());
    }

    @Override // galbetor.ChildHandle
    public CoroutineJob3 getParent() {
        return getJob();
    }
}
