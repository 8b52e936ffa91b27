/*
 * Handle that links a child to its parent job and can report the child's cancellation.
 */
package galbetor;

public interface ChildHandle extends DisposableHandle {
    boolean childCancelled(Throwable th);

    kotlinx.coroutines.Job getParent();
}
