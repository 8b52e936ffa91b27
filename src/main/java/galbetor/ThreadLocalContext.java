/*
 * Coroutine context element that ties a value to a ThreadLocal. getState saves what the current
 * thread holds and installs this element's value. dispatch writes the value it is given back into
 * the ThreadLocal, so passing the state that getState returned restores the previous value. The
 * element's key wraps the ThreadLocal, and get and minusKey compare against that key.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.EmptyCoroutineContext;

/*
    * ThreadLocal可以为变量在每个线程中都创建一个副本
    * 访问的时每个线程可以访问自己的内部副本变量。
* */
public final class ThreadLocalContext<T extends Object> implements ReducerBridge<T> {
    //线程本地变量
    private final ThreadLocal<T> threadLocal;
    //T类型元素
    private final T value;
    //上下文key
    private final CoroutineContextType.Key<?> key;

    //构造方法
    public ThreadLocalContext(T value, ThreadLocal<T> threadLocal) {
        this.value = value;
        this.threadLocal = threadLocal;
        //上下文key
        this.key = new ThreadLocalKey(this.threadLocal);
    }

    //设定线程上下文
    @Override
    public void dispatch(CoroutineContextType context, T block) {
        this.threadLocal.set(block);
    }

    //获取已有的值，然后把value set到当前线程里
    @Override
    public T getState(CoroutineContextType context) {
        // Read before overwriting, so the caller gets back exactly what the thread held, which may
        // be null.
        T oldState = this.threadLocal.get();
        this.threadLocal.set(this.value);
        return oldState;
    }

    @Override
    public <R extends Object> R fold(R initial, Function2<? super R, ? super CoroutineContextType.Element2, ? extends R> operation) {
        return ReducerBridge.ReducerHelpers.fold(this, initial, operation);
    }

    @Override
    public <E extends CoroutineContextType.Element2> E get(CoroutineContextType.Key<E> key) {
        // Returns this element, cast to the requested type, when the keys are equal, and null
        // otherwise.
        return Intrinsics.areEqual(this.getKey(), key) ? (E) this : null;
    }

    @Override
    public CoroutineContextType.Key<?> getKey() {
        return this.key;
    }

    //删除目标Key
    @Override
    public CoroutineContextType minusKey(CoroutineContextType.Key<?> key) {
        // Removing its own key leaves the empty context. Any other key leaves this element
        // unchanged.
        return Intrinsics.areEqual(this.getKey(), key) ? EmptyCoroutineContext.INSTANCE : this;
    }

    //合并上下文
    @Override
    public CoroutineContextType plus(CoroutineContextType context) {
        // Merging is left to the shared helper.
        return ReducerBridge.ReducerHelpers.wrap(this, context);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ThreadLocal(value=");
        builder.append(this.value);
        builder.append(", threadLocal = ");
        builder.append(this.threadLocal);
        builder.append(')');
        return builder.toString();
    }
}
