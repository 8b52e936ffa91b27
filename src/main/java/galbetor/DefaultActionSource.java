/*
 * A coroutine Job that can also report a DefaultAction.
 */
package galbetor;

public interface DefaultActionSource extends kotlinx.coroutines.Job {
    DefaultAction getDefaultAction();
}
