/*
 * Defines a coroutine context element that is handed each exception it handles together with the
 * context it arose in. It is found in a context through one shared key. ExceptionHandlerOps gives
 * static fold, get, minusKey and plus helpers, and each forwards straight to
 * CoroutineContext.Element.DefaultImpls, so an implementer can route its context operations there
 * instead of writing them.
 */
package galbetor;

import java.lang.reflect.InvocationTargetException;

public interface ExceptionHandlerElement extends CoroutineContext.Element {
    /**
     * KEY refers to the single Key instance, so every lookup for this element type uses that same
     * object.
     */
    public static final Key KEY = Key.INSTANCE;

    /**
     * Because this method declares reflection exceptions, callers must catch or redeclare them.
     */
    void handleException(CoroutineContext coroutineContext, Throwable th) throws IllegalAccessException, InvocationTargetException;

    public static final class ExceptionHandlerOps {
        public static <R> R fold(ExceptionHandlerElement exceptionHandlerElement, R r, BinaryFunction<? super R, ? super CoroutineContext.Element, ? extends R> binaryFunction) {
            return CoroutineContext.Element.DefaultImpls.fold(exceptionHandlerElement, r, binaryFunction);
        }

        public static <E extends CoroutineContext.Element> E get(ExceptionHandlerElement exceptionHandlerElement, CoroutineContext.Key<E> key) {
            return CoroutineContext.Element.DefaultImpls.get(exceptionHandlerElement, key);
        }

        public static CoroutineContext minusKey(ExceptionHandlerElement exceptionHandlerElement, CoroutineContext.Key<?> key) {
            return CoroutineContext.Element.DefaultImpls.minusKey(exceptionHandlerElement, key);
        }

        public static CoroutineContext plus(ExceptionHandlerElement exceptionHandlerElement, CoroutineContext coroutineContext) {
            return CoroutineContext.Element.DefaultImpls.plus(exceptionHandlerElement, coroutineContext);
        }
    }

    /**
     * The private constructor leaves INSTANCE as the only Key that can exist.
     */
    public static final class Key implements CoroutineContext.Key<ExceptionHandlerElement> {
        static final Key INSTANCE = new Key();

        private Key() {
        }
    }
}
