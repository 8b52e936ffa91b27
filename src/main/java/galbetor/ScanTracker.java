/*
 * Process-wide tracker that sums the sizes of scanned files and reports one ending per scan to a
 * single JunkListener. startScan resets the counters, hands itself and a timeout to
 * PreloadScheduler, and marks the scan running. Item callbacks add sizes of files whose path
 * JunkScanner accepts, and onBuffering ends the scan as a timeout. Either ending clears scanning,
 * stores the total and the end time in JunkScanSp, and calls onCompleted with false for completion
 * or true for timeout.
 */
package galbetor;

import android.content.Context;
import android.util.Log;

public class ScanTracker implements MediaEventListener {
    public static final String TAG = "f63";

    private int finishedCount;
    private long totalSize;
    private int itemCount;
    private boolean scanning;
    private long startTime;
    private JunkListener listener;

    /**
     * Holder-class idiom: the JVM creates INSTANCE on the first getInstance call, and class
     * initialization makes that creation thread-safe.
     */
    private static final class InstanceHolder {
        static final ScanTracker INSTANCE = new ScanTracker();
    }

    public static ScanTracker getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private ScanTracker() {
        scanning = false;
        totalSize = 0L;
    }

    // The scan is complete once all six sources have reported back.
    private void checkCompletion() {
        // The six callbacks that count are onStart, onStop, onPause, onResume, onSeek and
        // onFinish. Each one adds one to finishedCount. After a timeout nothing is reported again.
        if (finishedCount < 6 || !scanning) {
            return;
        }
        
        StringBuilder sb = new StringBuilder();
        sb.append("scan completed: size is ");
        sb.append(totalSize);
        
        // Clearing scanning before storing means that later finishing callbacks or a late
        // onBuffering return early, so the listener hears once per scan.
        scanning = false;
        // key_last_size receives the size summed so far, and key_last_time receives the wall-clock
        // milliseconds at the end.
        JunkScanSp.getInstance2().putLong("key_last_size", totalSize);
        JunkScanSp.getInstance2().putLong("key_last_time", System.currentTimeMillis());
        
        if (listener != null) {
            listener.onCompleted(false);
        }
    }

    @Override
    public void onStart() {
        finishedCount++;
        checkCompletion();
    }

    @Override
    public void onStop() {
        finishedCount++;
        checkCompletion();
    }

    @Override
    public void onError(GenericIgBase item) {
        accumulateItem(item);
    }

    @Override
    public void onPrepared(MediaItem2 item) {
        String title = item.getTitle();
        // Items whose title contains "gallery" (a case-sensitive check) are logged and left out of
        // both the size and the item count.
        boolean isGallery = title.contains("gallery");
        
        if (isGallery) {
            long size = item.getSize();
            Log.e(TAG, "skip gallery " + size);
            return;
        }
        accumulateItem(item);
    }

    @Override
    public void onPause() {
        finishedCount++;
        checkCompletion();
    }

    @Override
    public void onResume() {
        finishedCount++;
        checkCompletion();
    }

    @Override
    public void onSeek() {
        finishedCount++;
        checkCompletion();
    }

    @Override
    public void onTrackChanged(IgDerivedOne track) {
        accumulateItem(track);
    }

    @Override
    public void onBuffering() {
        StringBuilder sb = new StringBuilder();
        sb.append("scan time out: scanning is ");
        sb.append(scanning);
        
        // A timeout arriving after completion finds scanning false and does nothing.
        if (!scanning) {
            return;
        }
        
        scanning = false;
        JunkScanSp.getInstance2().putLong("key_last_size", totalSize);
        JunkScanSp.getInstance2().putLong("key_last_time", System.currentTimeMillis());
        
        if (listener != null) {
            listener.onCompleted(true);
        }
    }

    @Override
    public void onFinish() {
        finishedCount++;
        checkCompletion();
    }

    @Override
    public void onMetadata(BaseRecord metadata) {
        accumulateItem(metadata);
    }

    public void setListener(JunkListener newListener) {
        listener = newListener;
    }

    public void startScan() {
        // A second call while a scan runs is ignored, so the counters are not reset mid-scan.
        if (scanning) {
            return;
        }
        
        totalSize = 0L;
        finishedCount = 0;
        startTime = System.currentTimeMillis();
        itemCount = 0;
        
        PackageInfoProvider provider = PackageInfoProvider.getInstance();
        Context context = provider.getContext();
        PreloadScheduler preload = PreloadScheduler.getInstance(context);
        
        AppConfigManager configManager = AppConfigManager.INSTANCE;
        AppConfig config = configManager.getConfig();
        long timeout = config.getScanTimeout();
        
        // Timeout is configured in seconds; fall back to 15 s when unset.
        long delayMillis = (timeout <= 0) ? 15L : timeout;
        // Example: a configured timeout of 20 becomes 20000 ms, and 0 or a negative value becomes
        // 15000 ms.
        delayMillis = delayMillis * 1000L;
        preload.setDelayMillis(delayMillis);
        preload.setCallback(this);
        preload.schedule();
        
        scanning = true;
    }

    private void accumulateItem(FileInfo item) {
        // Null items are ignored. Every other item raises itemCount, but only a path that
        // JunkScanner.isSafePath accepts adds its size to totalSize.
        if (item == null) {
            return;
        }
        
        itemCount++;
        
        String path = item.getPath();
        boolean isSafe = JunkScanner.isSafePath(path);
        
        if (isSafe) {
            long size = item.getSize();
            totalSize += size;
        }
    }

    public void removeListener(JunkListener listenerToRemove) {
        // Clears only when the given listener is the current one (a reference comparison), so a
        // stale caller cannot remove a newer listener.
        if (listener == listenerToRemove) {
            listener = null;
        }
    }
}
