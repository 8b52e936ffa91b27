/*
 * Collects junk-file scan results into six fixed groups (ad, log, temp, residual, app cache, APK)
 * and relays them to registered ScanListeners. start() resets state, hands this object to the
 * CleanScheduler singleton as its callback and then enables scanning. Each item callback wraps its
 * entry in a selector and passes it through addItem, which filters it, updates the counters and
 * notifies listeners. Six lifecycle callbacks each raise a counter, and reaching six completes the
 * scan: the total is saved to JunkScanPrefs and listeners get onCompleted(false). A timeout
 * instead ends the scan with onCompleted(true).
 */
package com.file.explorer.clean.module;

import galbetor.CleanAnalytics;
import galbetor.DefaultAdConfig;
import galbetor.DefaultPlacement;
import galbetor.DefaultTask;
import galbetor.FileItem;
import galbetor.JunkScanPrefs;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;

import com.pririvo.cleanlib.CleanCallback;
import com.pririvo.cleanlib.CleanScheduler;
import com.file.explorer.clean.R;
import com.file.explorer.clean.ui.JunkDataSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JunkScanner implements JunkDataSource, CleanCallback {
    /**
     * Process-wide instance, created lazily by getInstance.
     */
    private static JunkScanner instance;
    private static final String TAG = "OooO0OO";
    private final Context context;
    private final PackageManager packageManager;
    private final List<JunkGroup> groups = new ArrayList<>();
    /**
     * These group objects live as long as the scanner; resetScan empties them in place rather than
     * replacing them, so references already passed to listeners stay the live groups.
     */
    private final JunkGroup adGroup;
    private final JunkGroup logGroup;
    private final JunkGroup tempGroup;
    private final JunkGroup residualGroup;
    private final JunkGroup appCacheGroup;
    private final JunkGroup apkGroup;
    /**
     * Keyed by listener class name, so only one listener per class is held; registering a second
     * instance of the same class replaces the first.
     */
    private final Map<String, ScanListener> listeners = new HashMap<>();
    /**
     * Gate for addItem: items delivered while this is false are dropped.
     */
    private boolean scanning = false;

    /**
     * Counts lifecycle callbacks since the last reset; checkScanFinished declares completion once
     * it reaches six.
     */
    private int completedSources;

    /**
     * Bytes of checked, non-skippable items only; fileCount counts those same items, while
     * itemCount counts every kept item.
     */
    private long totalSize;
    private int fileCount;
    private long startTime;

    private int itemCount;

    private JunkScanner(Context context) {
        // Keeping the application context stops the long-lived singleton from holding an Activity.
        this.context = context.getApplicationContext();
        this.packageManager = context.getPackageManager();
        Resources resources = this.context.getResources();
        adGroup = new JunkGroup(resources.getString(R.string.ad_caches));
        adGroup.setIconRes(R.drawable.ic_junk_adjunk);
        logGroup = new JunkGroup(resources.getString(R.string.log_junk));
        logGroup.setIconRes(R.drawable.ic_junk_logfiles);
        tempGroup = new JunkGroup(resources.getString(R.string.tmp_junk));
        tempGroup.setIconRes(R.drawable.ic_junk_tempfiles);
        residualGroup = new JunkGroup(resources.getString(R.string.residual_junk));
        residualGroup.setIconRes(R.drawable.ic_junk_appresidual);
        appCacheGroup = new JunkGroup(resources.getString(R.string.app_cache_junk));
        appCacheGroup.setIconRes(R.drawable.ic_junk_appcache);
        apkGroup = new JunkGroup(resources.getString(R.string.apk_junk));
        apkGroup.setIconRes(R.drawable.ic_junk_apkfiles);
        // This order is the order getJunkGroups returns; resetScan rebuilds the list the same way.
        groups.clear();
        groups.add(adGroup);
        groups.add(logGroup);
        groups.add(tempGroup);
        groups.add(residualGroup);
        groups.add(appCacheGroup);
        groups.add(apkGroup);
    }

    private void checkScanFinished() {
        // Example: once onScanStart, onScanFinish, onScanCancel, onCleanStart, onCleanFinish and
        // onCleanCancel have each fired once, the count is 6 and completion runs.
        if (completedSources >= 6) {
            String log = "scan completed: " + totalSize;
            // Persists the final total and finish time so they outlive this instance.
            JunkScanPrefs.getInstance().putLong("key_last_size", totalSize);
            JunkScanPrefs.getInstance().putLong("key_last_time", System.currentTimeMillis());
            for (ScanListener listener : listeners.values()) {
                listener.onCompleted(false);
            }
            // Elapsed time is measured from the startTime set in resetScan.
            CleanAnalytics.trackScanCompleted(System.currentTimeMillis() - startTime, itemCount);
            scanning = false;
        }
    }

    @Override
    public void onScanProgress(FileItem fileItem) {
        String label = fileItem.getLabel();
        // App-cache entries: the URL and package manager go to the selector, and the label doubles
        // as package name.
        AppCacheSizeSelector group = new AppCacheSizeSelector(packageManager, fileItem.getUrl());
        group.setSkippable(false);
        group.setPackageName(fileItem.getLabel());

        group.setPath(fileItem.getPath());
        // Labels containing "gallery" return before addItem, so these entries never reach a group
        // or a total.
        if (fileItem.getLabel().contains("gallery")) {
            Log.e(TAG, "skip gallery " + fileItem.getSize());
            return;
        }
        group.setPackageName(label);
        String log = "onCacheJunkEmitOne: " + fileItem.getSize();
        group.setSize(fileItem.getSize());
        // Checked and not skippable, so addItem adds this size to totalSize.
        group.setCheckedState(CheckedState.CHECKED);
        addItem(appCacheGroup, group);
    }

    public static JunkScanner getInstance(Context context) {
        // The first caller's context fixes the instance; later context arguments are ignored.
        if (instance == null) {
            instance = new JunkScanner(context);
        }
        return instance;
    }

    private boolean shouldKeep(FileSelector item) {
        // Null items are rejected; otherwise only the path decides.
        if (item == null) {
            return false;
        }
        return isPathAllowed(item.getPath());
    }

    public static boolean isPathAllowed(String path) {
        // A null or empty path is allowed; only paths containing the marker name are rejected, so
        // files under it are never added to a group.
        if (TextUtils.isEmpty(path)) {
            return true;
        }
        if (path.contains(".dont_delete_me_by_velrevel")) {
            return false;
        }
        return true;
    }

    private void addItem(JunkGroup group, FileSelector item) {
        if (!this.scanning) {
            return;
        }
        // Filtering happens before counting, so a rejected item changes no counter and reaches no
        // listener.
        if (!shouldKeep(item)) {
            return;
        }
        // Example: a checked 4096-byte item and an unchecked 1024-byte item raise itemCount to 2,
        // but only the first adds to totalSize (4096) and fileCount (1).
        this.itemCount += 1;
        group.addSelector(item);
        if (item.getCheckedState() == CheckedState.CHECKED) {
            if (!item.isSkippable()) {
                this.totalSize += item.getSize();
                this.fileCount += 1;
            }
        }
        // Listeners get every kept item, checked or not, after it is already in its group.
        for (ScanListener listener : listeners.values()) {
            listener.onItemScanned(group, item);
        }
    }

    private void resetScan() {
        // Zeroes all counters and empties each group so results from an earlier run do not carry
        // into the new one.
        completedSources = 0;
        totalSize = 0;
        fileCount = 0;
        startTime = System.currentTimeMillis();
        itemCount = 0;
        if (adGroup != null) {
            adGroup.reset();
        }
        if (logGroup != null) {
            logGroup.reset();
        }
        if (tempGroup != null) {
            tempGroup.reset();
        }
        if (residualGroup != null) {
            residualGroup.reset();
        }
        if (appCacheGroup != null) {
            appCacheGroup.reset();
        }
        if (apkGroup != null) {
            apkGroup.reset();
        }
        // The list is rebuilt in the constructor's order so getJunkGroups keeps a stable layout
        // across runs.
        groups.clear();
        groups.add(adGroup);
        groups.add(logGroup);
        groups.add(tempGroup);
        groups.add(residualGroup);
        groups.add(appCacheGroup);
        groups.add(apkGroup);
    }

    @Override
    public void onCleanProgress(DefaultPlacement defaultPlacement) {
        String log1 = "onLogJunkEmitOne: " + defaultPlacement.getName() + "ThreadName" + Thread.currentThread().getName();
        // Each log entry becomes a checked selector with the generic file icon, filed under
        // logGroup.
        SimpleSizeSelector group = new SimpleSizeSelector(defaultPlacement.getName(), 1, context);
        group.setPath(defaultPlacement.getPath());
        group.setSize(defaultPlacement.getSize());
        group.setIconRes(R.drawable.ic_explorer_file);
        group.setCheckedState(CheckedState.CHECKED);
        addItem(logGroup, group);
    }

    @Override
    public void onCleanStart() {
        this.completedSources += 1;
        checkScanFinished();
    }

    @Override
    public boolean hasJunk() {
        // Returns true at the first non-empty group that reports a checked child; empty groups are
        // skipped.
        for (JunkGroup group : groups) {
            if (group.getChildCount() > 0) {
                if (group.isAnyChecked()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public List<JunkGroup> getJunkGroups() {
        // Returns the live list, not a copy, so callers see resetScan clear and refill it.
        return groups;
    }

    @Override
    public void onCleanResult(DefaultAdConfig defaultAdConfig) {
        // Entries from this callback go to tempGroup, checked by default.
        SimpleSizeSelector group = new SimpleSizeSelector(defaultAdConfig.getName(), 2, context);
        group.setCheckedState(CheckedState.CHECKED);
        group.setSize(defaultAdConfig.getSize());
        group.setIconRes(R.drawable.ic_explorer_file);
        group.setPath(defaultAdConfig.getPath());
        addItem(tempGroup, group);
    }

    @Override
    public void onScanStart() {
        this.completedSources += 1;
        checkScanFinished();

    }

    @Override
    public void onScanFinish() {
        this.completedSources += 1;
        checkScanFinished();
    }

    @Override
    public void onCleanFinish() {
        this.completedSources += 1;
        checkScanFinished();
    }

    @Override
    public void onCleanCancel() {
        this.completedSources += 1;
        checkScanFinished();
    }

    @Override
    public void onTimeout() {
        // Ends the scan without raising completedSources or saving to prefs; listeners get
        // onCompleted(true) instead of false.
        this.scanning = false;
        for (ScanListener listener : listeners.values()) {
            listener.onCompleted(true);
        }
    }

    @Override
    public void onScanCancel() {
        this.completedSources += 1;
        checkScanFinished();

    }

    public void registerListener2(ScanListener listener) {
        // Adds the listener, or replaces the one already stored under the same class name.
        String key = listener.getClass().getName();
        listeners.put(key, listener);
    }

    public int getFileCount() {
        return this.fileCount;
    }

    public void unregisterListener(ScanListener listener) {
        // Removes whichever listener is stored under this class name, even if it is a different
        // instance.
        String key = listener.getClass().getName();
        listeners.remove(key);
    }

    @Override
    public void registerListener(ScanListener listener) {
        String key = listener.getClass().getName();
        listeners.remove(key);

        if (listeners.isEmpty()) {
            CleanScheduler.getInstance(context).reset();
        }
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    @Override
    public List<FileSelector> getSelectors() {
        // Gathers in group order the children that would be cleaned: checked and not skippable,
        // the same rule addItem uses when summing totalSize.
        List<FileSelector> selector = new ArrayList<>();
        for (JunkGroup g : getJunkGroups()) {
            if (g.getChildCount() <= 0) {
                continue;
            }
            for (FileSelector child : g.getChildren()) {
                if (!child.isSkippable() && child.getCheckedState() == CheckedState.CHECKED) {
                    selector.add(child);
                }
            }
        }
        return selector;
    }

    @Override
    public void onScanResult(DefaultTask defaultTask) {
        String log = "onApkJunkEmitOne: " + defaultTask.getName() + "ThreadName" + Thread.currentThread().getName();
        // APK entries go to apkGroup with the APK icon, checked by default.
        SimpleSizeSelector item = new SimpleSizeSelector(defaultTask.getName(), 5, context);
        item.setIconRes(R.drawable.ic_file_apk);
        item.setPath(defaultTask.getPath());
        item.setSize(defaultTask.getSize());
        item.setCheckedState(CheckedState.CHECKED);
        addItem(apkGroup, item);
    }

    @Override
    public void start() {
        // Reset comes first so counters and groups are empty before any scheduler callback can
        // arrive.
        resetScan();
        CleanScheduler instance = CleanScheduler.getInstance(context);
        instance.setDelayMillis(60 * 1000);
        instance.setListener(this);
        instance.start();
        // addItem accepts items only once this flag is set, so only items delivered after this
        // line are recorded.
        scanning = true;
    }
}
