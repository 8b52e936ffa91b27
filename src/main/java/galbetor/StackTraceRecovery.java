/*
 * Builds a synthetic StackTraceElement. Its class name is _COROUTINE, a dot and the given method
 * name; its method name is _; its file and line come from the exception's topmost frame.
 */
package galbetor;

/**
 * Builds artificial stack frames that mark coroutine boundaries in stack traces.
 */
public abstract class StackTraceRecovery {
private static final String coroutineMarker;
static {
    coroutineMarker = "_COROUTINE";
}


public final static StackTraceElement createStackFrame(Throwable exception, String methodName) {
        return buildStackFrame(exception, methodName);
    }

    private final static StackTraceElement buildStackFrame(Throwable exception, String methodName) {
        // An exception with an empty stack trace makes this throw ArrayIndexOutOfBoundsException.
        StackTraceElement caller = exception.getStackTrace()[0];
        return new StackTraceElement(coroutineMarker + '.' + methodName, "_", caller.getFileName(), caller.getLineNumber());
    }
}
