/*
 * Waiter that can be resumed with either a value or a failure, and each call returns a boolean.
 */
package galbetor;

public interface ResumableContinuation extends SuspendWaiter {

    boolean resumeFailure(Throwable exception);

    boolean resumeValue(Object value);
}
