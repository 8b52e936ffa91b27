package galbetor;

import kotlin.coroutines.CoroutineContext;

/**
 * An optional element on the coroutine context to handle uncaught exceptions.
 */
public interface ExceptionHandlerService extends CoroutineContext.Element {
    /**
     * Every handler reports this one shared key, so a context holds at most one
     * ExceptionHandlerService element.
     */
    final static ExceptionHandlerKey key = ExceptionHandlerKey.instance;


    /**
     * Handles the uncaught [exception] of a coroutine in the given [context].
     *
     * @param context the context of the coroutine.
     * @param exception the uncaught exception.
     */
    void handleException(CoroutineContext context, Throwable exception);


    // Delegates to the default implementations of CoroutineContext.Element
    abstract class ContextDelegates {

        /**
         * Each method forwards to Kotlin's default Element behaviour, so a Java implementer can
         * pass its fold, get, minusKey and plus calls straight here.
         */
        public static Object fold(ExceptionHandlerService handler, Object initial,
                kotlin.jvm.functions.Function2<Object, CoroutineContext.Element, Object> operation) {
            return CoroutineContext.Element.DefaultImpls.fold(handler, initial, operation);
        }

        public static CoroutineContext.Element get(ExceptionHandlerService handler, CoroutineContext.Key key) {
            return CoroutineContext.Element.DefaultImpls.get(handler, key);
        }

        public static CoroutineContext minusKey(ExceptionHandlerService handler, CoroutineContext.Key key) {
            return CoroutineContext.Element.DefaultImpls.minusKey(handler, key);
        }

        public static CoroutineContext plus(ExceptionHandlerService handler, CoroutineContext context) {
            return CoroutineContext.Element.DefaultImpls.plus(handler, context);
        }
    }

    /**
     * The private constructor keeps instance as the only key object, so every lookup and every
     * handler use the same key.
     */
    final class ExceptionHandlerKey implements CoroutineContext.Key {
         final static ExceptionHandlerKey instance = new ExceptionHandlerKey();

        private ExceptionHandlerKey() {
        }
    }
}
