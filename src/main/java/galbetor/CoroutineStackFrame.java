package galbetor;

/**
 * Frames form a chain that is walked through getCallerFrame.
 */
public interface CoroutineStackFrame {
    /**
     * The next [CoroutineStackFrame] in the call stack.
     */
    CoroutineStackFrame getCallerFrame();
}
