/*
 * Static entry points for building kotlin Lazy values, either in the default thread-safety mode or
 * in a mode the caller picks.
 */
package galbetor;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

public final class LazyFactory extends DelegatingBase {

    /**
     * Both overloads pass straight through to kotlin's LazyKt.lazy unchanged.
     */
    public static Lazy lazy(Function0 initializer) {
        return LazyKt.lazy(initializer);
    }

    public static Lazy lazy(LazyThreadSafetyMode mode, Function0 initializer) {
        // The mode decides how concurrent first reads run the initializer.
        return LazyKt.lazy(mode, initializer);
    }
}
