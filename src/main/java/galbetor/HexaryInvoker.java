package galbetor;

/**
 * Callback taking six arguments.
 */
public interface HexaryInvoker extends EventSink {
    /**
     * Arguments are positional; implementors fix the meaning of each and the result.
     */
    Object invoke(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5);
}
