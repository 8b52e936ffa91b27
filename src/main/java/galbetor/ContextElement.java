/*
 * Base for coroutine context elements that store their own key and delegate fold, get, minusKey
 * and plus to the CoroutineContext.Element default implementations. A subclass only passes its key
 * to this constructor, which throws on null, and getKey returns that same key afterwards.
 */
package galbetor;

public abstract class ContextElement implements CoroutineContext.Element {
    private final CoroutineContext.Key<?> key;

    public ContextElement(CoroutineContext.Key<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.key = key;
    }

    @Override
    public <R> R fold(R r, BinaryFunction<? super R, ? super CoroutineContext.Element, ? extends R> operationFunction) {
        // The result comes from the shared default implementation, with this element passed as the
        // receiver.
        return CoroutineContext.Element.DefaultImpls.fold(this, r, operationFunction);
    }

    @Override
    public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    @Override
    public CoroutineContext.Key<?> getKey() {
        return this.key;
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext coroutineContext) {
        return CoroutineContext.Element.DefaultImpls.plus(this, coroutineContext);
    }
}
