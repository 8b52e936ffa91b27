/*
 * Generic interface with only a result type parameter R and no methods.
 */
package galbetor;

public interface FunctionType<R> {
}
