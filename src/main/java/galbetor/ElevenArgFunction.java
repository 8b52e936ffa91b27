/*
 * Declares a function type that takes eleven typed arguments and returns R.
 */
package galbetor;

public interface ElevenArgFunction<P1, P2, P3, P4, P5, P6, P7, P8, P9, P10, P11, R> extends FunctionType<R> {
}
