package galbetor;

import android.os.SystemClock;

/**
 * Marks the moment the ad SDK finished its own setup in initSDK, before the consent update
 * decides whether the ad networks start.
 */
public final class SdkStartupManager {

    private static final SdkStartupManager INSTANCE = new SdkStartupManager();

    private volatile long startedAt = -1;

    private SdkStartupManager() {
    }

    public static SdkStartupManager getInstance() {
        return INSTANCE;
    }

    /**
     * Only the first call counts.
     */
    public synchronized void start() {
        if (startedAt >= 0) {
            return;
        }
        startedAt = SystemClock.elapsedRealtime();
        AdLogger.info("SDK startup at " + startedAt + " ms since boot");
    }
}
