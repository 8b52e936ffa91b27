/*
 * Generic callback that takes four typed arguments and returns a result of type R.
 */
package galbetor;

public interface ActivityResultFunction<P1, P2, P3, P4, R> extends FunctionType<R> {
    R invoke(P1 p1, P2 p2, P3 p3, P4 p4);
}
