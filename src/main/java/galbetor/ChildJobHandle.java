/*
 * Disposable link from a child to its parent Job, through which the child's cancellation is
 * reported.
 */
package galbetor;

public interface ChildJobHandle extends Disposable {
    Job getParent();

    boolean childCancelled(Throwable cause);
}
