/*
 * Singleton that caches Ktor platform flags. The static block asks PlatformDetector once per flag
 * for the current Platform or for mobile or desktop status, and stores each answer. Only the
 * browser, mobile and native flags have getters.
 */
package galbetor;

import io.ktor.util.Platform;

public final class PlatformInfo {

    public static final PlatformInfo INSTANCE = new PlatformInfo();

    private static final boolean isBrowser;
    private static final boolean isNode;
    private static final boolean isJvm;
    private static final boolean isNative;
    private static final boolean isMobile;
    private static final boolean isDesktop;

    private PlatformInfo() { }

    public final boolean isBrowserPlatform() {
        return isBrowser;
    }

    public final boolean isMobilePlatform() {
        return isMobile;
    }

    public final boolean isNativePlatform() {
        return isNative;
    }

    static {
        // INSTANCE is declared above this block, so static initialisation has already set it here.
        // If this block came first, the calls would pass null.
        isBrowser = (PlatformDetector.getPlatform(INSTANCE) == Platform.Browser);
        isNode = (PlatformDetector.getPlatform(INSTANCE) == Platform.Node);
        isJvm = (PlatformDetector.getPlatform(INSTANCE) == Platform.Jvm);
        isNative = (PlatformDetector.getPlatform(INSTANCE) == Platform.Native);
        isMobile = PlatformDetector.isMobile(INSTANCE);
        isDesktop = PlatformDetector.isDesktop(INSTANCE);
    }
}
