package galbetor;

/**
 * A function that takes two arguments.
 *
 */
public interface BinaryFunction<P1, P2, R> extends FunctionType<R> {
  /**
   * Arguments arrive positionally: tp1 is the P1 value, tp2 the P2 value.
   */
  R invoke(P1 tp1, P2 tp2);
}
