/*
 * Function type that takes five separately typed arguments and returns R.
 */
package galbetor;

public interface FiveArgFunction<P1, P2, P3, P4, P5, R> extends FunctionType<R> {
    R invoke(P1 p1, P2 p2, P3 p3, P4 p4, P5 p5);
}
