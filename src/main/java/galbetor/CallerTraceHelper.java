/*
 * Derives a StackTraceElement from a new Exception, passing StackTraceUtil's simple class name.
 */
package galbetor;

public final class CallerTraceHelper {
    public final StackTraceElement getStackTraceElement() {
        return StackTraceRecovery.createStackFrame(new Exception(), StackTraceUtil.class.getSimpleName());
    }
}
