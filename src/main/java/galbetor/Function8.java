package galbetor;

/**
 * A function that takes eight arguments
 *
 * @param <P1> the first parameter type
 * @param <P2> the second parameter type
 * @param <P3> the third parameter type
 * @param <P4> the fourth parameter type
 * @param <P5> the fifth parameter type
 * @param <P6> the sixth parameter type
 * @param <P7> the seventh parameter type
 * @param <P8> the eighth parameter type
 * @param <R> the return value type
 */
public interface Function8<P1, P2, P3, P4, P5, P6, P7, P8, R> extends FunctionType<R> {

}
