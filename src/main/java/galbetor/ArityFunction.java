/*
 * Extends FunctionType with one extra method, getArity, which returns an int.
 */
package galbetor;

public interface ArityFunction<R> extends FunctionType<R> {
    int getArity();
}
