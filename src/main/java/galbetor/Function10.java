/*
 * Function type with nine parameter types and result type R, adding no methods to FunctionType.
 */
package galbetor;

public interface Function10<P1, P2, P3, P4, P5, P6, P7, P8, P9, R> extends FunctionType<R> {
}
