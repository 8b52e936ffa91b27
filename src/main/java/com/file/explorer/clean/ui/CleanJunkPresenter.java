/*
 * Connects a shared JunkScanner to a host screen and a RecyclerView adapter. The constructor
 * subscribes to the scanner and builds the adapter over its junk groups. start times and launches
 * a scan, selection callbacks push running totals to the host, and onCompleted finalizes the list
 * once and reports the scan duration. resume checks storage permission first, pause hands the
 * chosen selectors to CleanJunkTask and starts cleaning, and release or terminate unsubscribe.
 */
package com.file.explorer.clean.ui;

import galbetor.CleanJunkTask;
import galbetor.ClickTracker;
import galbetor.DialogArguments;
import galbetor.FileUtils;
import galbetor.JunkListener;
import galbetor.JunkCleaner;
import galbetor.JunkScanner;
import galbetor.LinkDaoContract;
import galbetor.PermissionUtils;
import galbetor.PlaybackController2;
import galbetor.PrefsStore;
import galbetor.StorageUtils;
import kotlin.Unit;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.file.explorer.clean.R;
import com.file.explorer.clean.adapter.CleanAdapter;
import com.file.explorer.clean.module.AppCacheSizeSelector;
import com.file.explorer.clean.module.FileSelector;
import com.file.explorer.clean.module.JunkGroup;
import com.file.explorer.clean.module.SimpleSizeSelector;

import java.util.List;

class CleanJunkPresenter implements PlaybackController2, JunkListener {

    private final LinkDaoContract host;
    private final JunkCleaner cleaner;
    private final CleanAdapter adapter;

    /**
     * Set on the first completion callback and never cleared here, so any later onCompleted calls
     * are ignored.
     */
    private boolean completed;
    private long startTime = 0L;

    public CleanJunkPresenter(LinkDaoContract host) {
        this.host = host;
        cleaner = JunkScanner.getInstance(host.getHostContext());
        ((JunkScanner) cleaner).addListener(this);
        List<JunkGroup> data = cleaner.getJunkGroups();
        adapter = new CleanAdapter(data, host.getHostContext());
        // Size changes from the adapter flow back through updateCleanedSize, which keeps the
        // scanner total and the host display in step.
        adapter.setSizeListener(this::updateCleanedSize);
    }

    /**
     * Passed as a Kotlin function reference, so it must return Unit; null is returned as that
     * value.
     */
    private Unit onPermissionGranted() {
        host.onStoragePermissionGranted();
        return null;
    }

    private Unit onPermissionDenied() {
        host.onStoragePermissionDenied();
        return null;
    }

    private void requestPermissions(String[] permissions) {
        DialogArguments arguments = new DialogArguments();
        arguments.setDescription(host.getHostContext().getString(R.string.clean_permission_message));
        arguments.setPositive(host.getHostContext().getString(R.string.clean_permission_allow));
        arguments.setNegative(host.getHostContext().getString(android.R.string.cancel));
        arguments.setTheme(1);
        StorageUtils.instance.requestPermissions(host.getHostContext(),
                permissions, arguments,
                this::onPermissionGranted,
                this::onPermissionDenied);
    }

    public void updateCleanedSize(long size) {
        ((JunkScanner) cleaner).setTotalSize(size);
        // The running flag is passed in the enabled slot, with no per-item cache size or name.
        host.updateSelection(size, cleaner.isRunning(), 0L, null);
    }

    @Override
    public void pause() {
        host.onCleanStarted();
        adapter.collapseAllGroups();
        // The stored cache size is reduced by the amount being cleaned and clamped at zero: stored
        // 500 minus selected 200 gives 300, while selected 700 gives 0.
        long previous = PrefsStore.getValue("clean_cache_size", Long.valueOf(0L));
        previous = Math.max(0L, previous - ((JunkScanner) cleaner).getTotalSize());
        PrefsStore.putValue("clean_cache_size", previous);
        // The selectors are stored before startCleaning so the cleaning task can read which files
        // to remove.
        CleanJunkTask.setPendingSelectors(cleaner.getFileSelectors());
        host.startCleaning(((JunkScanner) cleaner).getTotalSize());
    }

    @Override
    public void resume() {
        Context app = host.getHostContext().getApplicationContext();
        String[] permissions = FileUtils.INSTANCE.getStoragePermissions();
        boolean granted = PermissionUtils.checkPermissions(app, 0, permissions);
        if (granted) {
            host.onStoragePermissionGranted();
        } else {
            requestPermissions(permissions);
        }
    }

    @Override
    public void attachRecyclerView(RecyclerView view) {
        view.setAdapter(adapter);
    }

    @Override
    public void release() {
        if (cleaner != null) {
            JunkScanner junkScanner = (JunkScanner) cleaner;
            junkScanner.onBuffering();
            junkScanner.removeListener(this);
        }
    }

    @Override
    public void onFilesSelected(JunkGroup group, FileSelector selector) {
        // A failed group refresh is only logged, so the selection totals below are still sent.
        try {
            adapter.refreshGroup(group);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        String name = null;
        // Only these two selector kinds yield a title for the host; any other kind returns after
        // the refresh without updating the selection.
        if(selector instanceof SimpleSizeSelector) {
            name = ((SimpleSizeSelector) selector).getTitle();
        }else if(selector instanceof AppCacheSizeSelector){
            name = ((AppCacheSizeSelector) selector).appName;
        }else{
            return;
        }
        long size = ((JunkScanner) cleaner).getTotalSize();
        int count = ((JunkScanner) cleaner).getCheckedCount();
        // Cleaning is enabled only while at least one item is checked.
        boolean enabled = count > 0;
        host.updateSelection(size, enabled, selector.getCacheSize(), name);
    }

    @Override
    public void onCompleted(boolean timeOut) {
        if (completed) {
            return;
        }
        completed = true;
        // Checked entries are removed before the totals are read, and the remaining total
        // overwrites the stored cache size.
        adapter.removeChecked();
        adapter.notifyDataSetChanged();
        long size = ((JunkScanner) cleaner).getTotalSize();
        int count = ((JunkScanner) cleaner).getCheckedCount();
        host.onScanCompleted(size, count);
        PrefsStore.putValue("clean_cache_size", size);
        long endTime = System.currentTimeMillis();
        int time = 0;
        // Elapsed milliseconds are rounded up to whole seconds, so 2300 ms reports 3. If the clock
        // has not moved past startTime, 0 is reported.
        if (endTime > startTime) {
            time = (int) Math.ceil((endTime - startTime) / 1000D);
        }
        if (timeOut) {
            ClickTracker.reportScanTime("timeout");
        } else {
            ClickTracker.reportScanTime(time + "");
        }
    }

    @Override
    public void start() {
        // Recorded before the scan begins so onCompleted can measure its length.
        startTime = System.currentTimeMillis();
        host.onScanStarted();
        cleaner.start();
    }

    @Override
    public void terminate() {
        ((JunkScanner) cleaner).removeListener(this);
    }
}
