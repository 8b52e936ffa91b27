package galbetor;

/**
 * Function of one argument; R is passed on to FunctionType.
 */
public interface UnaryFunction<P1, R> extends FunctionType<R> {

    /**
     * Invokes the function with the specified argument.
     */
    public R invoke(P1 p1);
}
