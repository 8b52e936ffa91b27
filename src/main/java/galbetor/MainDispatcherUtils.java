package galbetor;

import android.util.Log;

import java.util.List;

/**
 * Helpers of FastServiceLoader: build the main dispatcher from the chosen factory, and report
 * when none can be had.
 */
public final class MainDispatcherUtils {

    private MainDispatcherUtils() {
    }

    /** The factory's dispatcher, or null when building it throws (the failure is reported). */
    public static MainDispatcher tryCreateDispatcher(PlatformCreator factory, List factories) {
        try {
            return factory.createPlatform(factories);
        } catch (Throwable e) {
            reportMissingDispatcher(e, factory.getPlatformName(), 0, null);
            return null;
        }
    }

    /**
     * Logs that no main dispatcher is available. Bit 1 of mask drops the cause and bit 2 the hint,
     * as the callers pass them when they have none.
     */
    public static void reportMissingDispatcher(Throwable cause, String hint, int mask, Object marker) {
        if ((mask & 1) != 0) {
            cause = null;
        }
        if ((mask & 2) != 0) {
            hint = null;
        }
        Log.w("FastServiceLoader", "Main dispatcher is missing" + (hint == null ? "" : ": " + hint), cause);
    }
}
