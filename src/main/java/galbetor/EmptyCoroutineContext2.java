/*
 * Singleton coroutine context element that is its own key, with every context operation delegated
 * to Kotlin's Element.DefaultImpls. get returns INSTANCE only when asked for its own key, minusKey
 * with that key leaves the empty context, and plus merges it like any single element. The private
 * constructor keeps INSTANCE as the only instance.
 */
package galbetor;

import kotlin.coroutines.CoroutineContext;

// A context element that serves as its own key.
final class EmptyCoroutineContext2 implements CoroutineContext.Element, CoroutineContext.Key {

    public static final EmptyCoroutineContext2 INSTANCE = new EmptyCoroutineContext2();

    private EmptyCoroutineContext2() {}

    @Override
    public Object fold(Object initial, FoldOperation operation) {
        return CoroutineContext.Element.DefaultImpls.fold(this, initial, operation);
    }

    @Override
    public CoroutineContext.Element get(CoroutineContext.Key key) {
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    /**
     * Returns the same instance.
     */
    @Override
    public CoroutineContext.Key getKey() {
        return this;
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return CoroutineContext.Element.DefaultImpls.plus(this, context);
    }
}
