/*
 * Exposes a task's owner scope handle and whether it is active.
 */
package galbetor;

public interface ActiveTask {

    OwnerHandle getScope();

    boolean isActive();

}
