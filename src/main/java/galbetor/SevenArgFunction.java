/*
 * EventSink with one untyped invoke method that takes seven arguments.
 */
package galbetor;

public interface SevenArgFunction extends EventSink {
    Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7);
}
