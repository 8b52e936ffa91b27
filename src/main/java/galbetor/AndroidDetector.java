/*
 * Detects once, at class load, whether the Android Build class can be loaded, and caches the
 * answer in a static flag that isAndroid returns without further reflection.
 */
package galbetor;

import kotlin.Result;

public final class AndroidDetector {
    private static final boolean hasBuildClass;

    static {
        Object objConstructor_impl;
        try {
            Result.Companion companion = Result.Companion;
            // Catching Throwable here keeps class initialization from failing when the lookup
            // throws.
            objConstructor_impl = Result.constructor_impl(Class.forName("android.os.Build"));
        } catch (Throwable th) {
            Result.Companion companion = Result.Companion;
            objConstructor_impl = Result.constructor_impl(ResultFailures.createFailure(th));
        }
        hasBuildClass = Result.isSuccess_impl(objConstructor_impl);
    }

    /**
     * Whether the `android.os.Build` class could be loaded.
     */
    public static final boolean isAndroid() {
        return hasBuildClass;
    }
}
