/*
 * Stateless singleton that implements k30.OooO0O0 and acts as its own k30.OooO0OO key, because
 * getKey returns this. fold, get, minusKey and plus pass this instance to the static helpers in
 * k30.OooO0O0.OooO00o and return their results unchanged.
 */
package galbetor;

final class EmptyContext implements k30.OooO0O0, k30.OooO0OO<EmptyContext> {
    public static final EmptyContext INSTANCE = new EmptyContext();

    private EmptyContext() {
    }

    @Override
    public <R> R fold(R r, dz0<? super R, ? super k30.OooO0O0, ? extends R> operation) {
        return k30.OooO0O0.OooO00o.OooO00o(this, r, operation);
    }

    @Override
    public <E extends k30.OooO0O0> E get(k30.OooO0OO<E> key) {
        return k30.OooO0O0.OooO00o.OooO0O0(this, key);
    }

    @Override
    public k30.OooO0OO<?> getKey() {
        return this;
    }

    @Override
    public k30 minusKey(k30.OooO0OO<?> key) {
        return k30.OooO0O0.OooO00o.OooO0OO(this, key);
    }

    @Override
    public k30 plus(k30 coroutineContext) {
        return k30.OooO0O0.OooO00o.OooO0Oo(this, coroutineContext);
    }
}
