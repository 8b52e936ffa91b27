package galbetor;

import kotlin.LazyThreadSafetyMode;

public final class LazyFactory extends DelegatingBase {

    /**
     * Both overloads pass straight through to LazyBuilders.lazy unchanged.
     */
    public static Lazy lazy(Function0 initializer) {
        return LazyBuilders.lazy(initializer);
    }

    public static Lazy lazy(LazyThreadSafetyMode mode, Function0 initializer) {
        return LazyBuilders.lazy(mode, initializer);
    }
}
