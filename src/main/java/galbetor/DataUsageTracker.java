/*
 * Singleton that adds up record sizes reported while a CleanScheduler run is active. startTracking
 * zeroes the counters, registers this object as the scheduler's listener and starts the scheduler.
 * Data callbacks then add sizes, and lifecycle callbacks count events. A run ends either on
 * onReset, reported as true, or on the sixth counted lifecycle event, reported as false. Both
 * endings save the total and the end time under the same preference keys and clear tracking.
 */
package galbetor;

import android.util.Log;

public class DataUsageTracker implements PlaybackListener {

    public static final String TAG = "VT";
    private boolean tracking = false;
    private int eventCount;
    private long startTime;
    private int recordCount;

    private long totalSize = 0;
    private CleanCallback2 callback;

    public static DataUsageTracker getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The holder class is loaded on the first getInstance call, so the instance is built lazily
     * and only once.
     */
    private abstract static class InstanceHolder {
        static final DataUsageTracker INSTANCE = new DataUsageTracker();
    }

    private DataUsageTracker() {
    }

    @Override
    public void onConnected() {
        eventCount++;
        checkAndReport();
    }

    @Override
    public void onRequest(AdEventC data) {
        accumulate(data);
    }

    @Override
    public void onMessage(CacheDirInfo cacheDirInfo) {
        // Records whose package name contains "gallery" are logged and left out of both counters.
        if (cacheDirInfo.getPackageName().contains("gallery")) {
            Log.e(TAG, "skip gallery " + cacheDirInfo.getSize());
            return;
        }
        accumulate(cacheDirInfo);
    }

    /**
     * Every non-null record adds to recordCount. Its size is added only when
     * JunkScanManager.isPathSelectable accepts getArtist(). Null data is ignored.
     */
    private void accumulate(Record data) {
        if (data != null) {
            recordCount++;
            if (JunkScanManager.isPathSelectable(data.getArtist())) {
                totalSize += data.getSize();
            }
        }
    }

    @Override
    public void onClosed() {
        eventCount++;
        checkAndReport();
    }

    @Override
    public void onOpened() {
        eventCount++;
        checkAndReport();
    }

    @Override
    public void onError(BaseSettingsExt data) {
        accumulate(data);
    }

    @Override
    public void onReset() {
        // The tracking check allows one completion per run, whichever ending comes first.
        if (tracking) {
            tracking = false;

            ScanJunkSettings.getInstance().putLong4("key_last_size", totalSize);
            ScanJunkSettings.getInstance().putLong4("key_last_time", System.currentTimeMillis());
            if (callback != null) {
                callback.onCompleted(true);
            }

        }
    }

    private void checkAndReport() {
        // From the sixth lifecycle event on, while tracking, results are saved and the callback
        // receives false.
        if (tracking && eventCount >= 6) {
            tracking = false;

            ScanJunkSettings.getInstance().putLong4("key_last_size", totalSize);
            ScanJunkSettings.getInstance().putLong4("key_last_time", System.currentTimeMillis());
            if (callback != null) {
                callback.onCompleted(false);
            }

        }
    }

    @Override
    public void onStop() {
        eventCount++;
        checkAndReport();
    }

    @Override
    public void onPause() {
        eventCount++;
        checkAndReport();
    }

    @Override
    public void onData(BaseScreenFragment data) {
        accumulate(data);
    }

    @Override
    public void onResume() {
        eventCount++;
        checkAndReport();
    }

    public void setCallback(CleanCallback2 callback) {
        this.callback = callback;
    }

    public void startTracking() {
        // A second call during a run is ignored, so the counters are not reset mid-run.
        if (tracking) {
            return;
        }
        totalSize = 0;
        eventCount = 0;
        startTime = System.currentTimeMillis();
        recordCount = 0;

        CleanScheduler scheduler = CleanScheduler.getInstance(AppContext.getInstance().getContext());
        long delaySeconds = AdConfigHolder.INSTANCE.getConfig().getDelaySeconds();
        // A configured delay of zero or less falls back to 15 seconds. The value is then converted
        // to milliseconds, so 15 becomes 15000.
        if (delaySeconds <= 0) {
            delaySeconds = 15;
        }
        scheduler.setDelay(delaySeconds * 1000L);
        scheduler.setListener(this);

        scheduler.schedule();
        // tracking turns true only after schedule() returns. Endings delivered inside that call
        // are therefore not reported.
        this.tracking = true;
    }

    public void removeCallback(CleanCallback2 cb) {
        // Clears only when cb is the same instance, so an older owner cannot drop a callback that
        // was set later.
        if (callback == cb) {
            callback = null;
        }
    }
}
