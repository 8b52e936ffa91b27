package galbetor

import kotlin.LazyThreadSafetyMode

/**
 * 创建一个取值后就会被缓存起来的Lazy实例
 * @param mode 线程安全模式
 * @param initializer 初始化方法
 * @return LazyValue
 */
fun <T> lazy(
    mode: LazyThreadSafetyMode,
    initializer: Invokable
): LazyValue<T> {
    // The when covers every LazyThreadSafetyMode, so each mode maps to exactly one implementation.
    return when (mode) {
        LazyThreadSafetyMode.SYNCHRONIZED -> SynchronizedLazy(initializer)
        LazyThreadSafetyMode.PUBLICATION -> PublicationLazy(initializer)
        // NONE adds no synchronization. Use it only when one thread touches the value.
        LazyThreadSafetyMode.NONE -> kotlin.UnsafeLazyImpl(initializer)
    }
}

/**
 * 创建一个[LazyThreadSafetyMode.SYNCHRONIZED]模式的Lazy实例
 * @see lazy
 */
fun <T> lazy(initializer: Invokable): LazyValue<T> =
    SynchronizedLazy(initializer)
