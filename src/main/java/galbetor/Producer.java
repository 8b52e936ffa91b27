/*
 * A function type that takes no arguments and returns a value of type R.
 */
package galbetor;

public interface Producer<R> extends FunctionType<R> {
   R invoke();
}
