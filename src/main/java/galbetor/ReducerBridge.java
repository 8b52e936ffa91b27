/*
 * Declares a coroutine context element carrying state of type S, with getState and dispatch taking
 * the context as their first argument. ReducerHelpers forwards fold and context addition to the
 * standard CoroutineContext.Element default implementations.
 */
package galbetor;

import kotlin.coroutines.CoroutineContext;

public interface ReducerBridge<S> extends CoroutineContext.Element {
    void dispatch(CoroutineContext $this$dispatch, S s);

    S getState(CoroutineContext $this$getState);

    public static final class ReducerHelpers {
        public static <S, R> R fold(ReducerBridge<S> reducerBridge, R initial, BinaryFunction<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
            return CoroutineContext.Element.DefaultImpls.fold(reducerBridge, initial, operation);
        }

        public static <S> CoroutineContext wrap(ReducerBridge<S> reducerBridge, CoroutineContext context) {
            return CoroutineContext.Element.DefaultImpls.plus(reducerBridge, context);
        }
    }
}
