/*
 * Presenter that connects a JunkScanManager-backed scanner to a CleanAdapter and reports scan
 * state to an AdListener4 view. The constructor registers this presenter as the scanner's listener
 * and builds the adapter from the scanner's groups. Adapter size changes go through
 * onProgressChanged, which stores the total on the manager before notifying the view. start stamps
 * the start time and starts the scan; onCompleted then runs once, prunes checked rows, saves the
 * total under "clean_cache_size" and tracks elapsed seconds. onDestroy subtracts the total from
 * that stored value and hands the checked selectors to CleanJunkTask.
 */
package com.file.explorer.clean.ui;

import com.file.explorer.clean.R;
import galbetor.AdListener4;
import galbetor.Arguments;
import galbetor.CleanAnalytics;
import galbetor.CleanCallback2;
import galbetor.CleanJunkTask;
import galbetor.FeaturePrefs;
import galbetor.JunkScanManager;
import galbetor.JunkScanner;
import galbetor.PermissionUtils;
import galbetor.RecyclerLifecycle;
import galbetor.StorageUtils2;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.file.explorer.clean.adapter.CleanAdapter;
import com.file.explorer.clean.module.AppCacheSizeSelector;
import com.file.explorer.clean.module.FileSelector;
import com.file.explorer.clean.module.JunkGroup;
import com.file.explorer.clean.module.SimpleSizeSelector;
import com.renrafen.velrevel.base.model.utils.FileUtils;

import java.util.List;

/**
 * Every use of cleaner beyond the JunkScanner methods casts it to JunkScanManager, so getInstance
 * must return that type.
 */
class CleanPresenter implements RecyclerLifecycle, CleanCallback2 {
    private final CleanAdapter adapter;
    private final JunkScanner cleaner;
    private final AdListener4 view;

    /**
     * Set by the first onCompleted and never reset, so any later completion callback on the same
     * presenter is ignored.
     */
    private boolean completed;
    /**
     * Stays 0 until start() runs; onCompleted measures elapsed time from it.
     */
    private long startTime = 0L;

    public CleanPresenter(AdListener4 view) {
        this.view = view;
        this.cleaner = JunkScanManager.getInstance(view.getHostActivity());
        ((JunkScanManager) cleaner).registerListener(this);

        List<JunkGroup> groups = cleaner.getGroups();
        adapter = new CleanAdapter(groups, view.getHostActivity());
        // The adapter reports selected-size changes straight into onProgressChanged.
        adapter.setSizeListener(this::onProgressChanged);
    }

    /**
     * Builds the dialog text from string resources with theme 1, then maps the allow answer to
     * onAdFinished and the deny answer to onAdDismissed.
     */
    private void requestPermissions(String[] permissions) {
        Arguments arguments = new Arguments();
        arguments.setDescription(view.getHostActivity().getString(R.string.clean_permission_message));
        arguments.setPositive(view.getHostActivity().getString(R.string.clean_permission_allow));
        arguments.setNegative(view.getHostActivity().getString(android.R.string.cancel));
        arguments.setTheme(1);
        StorageUtils2.INSTANCE.requestStoragePermission(
                view.getHostActivity(), permissions, arguments, () -> {
                    view.onAdFinished();
                    return null;
                }, () -> {
                    view.onAdDismissed();
                    return null;
                });
    }

    /** The permission dialog's granted answer (PermissionGrantedAction): goes on as when the permission is held. */
    static Object getStartCleaningAction(CleanPresenter presenter) {
        presenter.view.onAdFinished();
        return null;
    }

    /** The permission dialog's denied answer (PermissionDeniedAction). */
    static Object getFinishAction(CleanPresenter presenter) {
        presenter.view.onAdDismissed();
        return null;
    }

    @Override
    public void onPause() {
        Context context = view.getHostActivity().getApplicationContext();
        String[] permissions = FileUtils.INSTANCE.getStoragePermissions();
        // When every storage permission is already held, the view goes straight to onAdFinished;
        // otherwise the dialog's answer decides which callback runs.
        if (PermissionUtils.hasAllPermissions(context, 0, permissions)) {
            view.onAdFinished();
        } else {
            requestPermissions(permissions);
        }
    }

    @Override
    public void onResume() {
        if (cleaner != null) {
            ((JunkScanManager) cleaner).checkScanFinished();
            cleaner.removeListener(this);
        }
    }

    @Override
    public void onDestroy() {
        view.onAdClicked();
        adapter.collapseAllGroups();
        // The stored value defaults to 0, and the subtraction is clamped at 0: stored 500 and
        // total 800 give 0, not -300.
        long oldSize = (Long) FeaturePrefs.get("clean_cache_size", 0L);
        FeaturePrefs.put("clean_cache_size", Math.max(0L, oldSize - ((JunkScanManager) cleaner).getTotalSize()));
        // These selectors are left pending for CleanJunkTask, whose submitTask is called from
        // CleanResultFragment.
        CleanJunkTask.setPendingSelectors(cleaner.getCheckedSelectors());
        view.onAdTimeout(((JunkScanManager) cleaner).getTotalSize());
    }

    @Override
    public void attachRecyclerView(@NonNull RecyclerView recyclerView) {
        recyclerView.setAdapter(adapter);
    }

    /**
     * The size is stored on the manager first, so later getTotalSize reads in onJunkGroupSelected,
     * onCompleted and onDestroy see it; the selector size and name are reported as 0 and null.
     */
    public void onProgressChanged(long size) {
        ((JunkScanManager) cleaner).setTotalSize(size);
        view.onAdReward(size, cleaner.hasCheckedItems(), 0L, null);
    }

    @Override
    public void onJunkGroupSelected(JunkGroup group, FileSelector selector) {
        // A refresh failure is only printed, so the view is still notified below.
        try {
            adapter.refreshGroup(group);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        String packageName;
        // The name comes from the label or the package name, depending on the selector type; any
        // other selector type returns after the refresh without notifying the view.
        if (selector instanceof SimpleSizeSelector) {
            packageName = ((SimpleSizeSelector) selector).getLabel();
        } else if (selector instanceof AppCacheSizeSelector) {
            packageName = ((AppCacheSizeSelector) selector).packageName;
        } else {
            return;
        }
        long totalSize = ((JunkScanManager) cleaner).getTotalSize();
        int checkedSize = ((JunkScanManager) cleaner).getSelectedCount();
        view.onAdReward(totalSize, checkedSize > 0, selector.getSize(), packageName);
    }

    @Override
    public void onCompleted(boolean isErrorResult) {
        if (completed) {
            return;
        }
        completed = true;
        // Checked items are removed before the full redraw, so the list shows only what is left.
        adapter.removeChecked();
        adapter.notifyDataSetChanged();

        long totalSize = ((JunkScanManager) cleaner).getTotalSize();
        int checkedSize = ((JunkScanManager) cleaner).getSelectedCount();
        view.onAdProgress(totalSize, checkedSize);
        // Overwrites the stored size with the fresh total, which onDestroy later reduces.
        FeaturePrefs.put("clean_cache_size", totalSize);
        long currentTime = System.currentTimeMillis();
        // Rounds up to whole seconds: a start at 1000 ms and now at 3500 ms gives 2.5, which
        // becomes 3; if the clock has not moved past startTime, the cost is 0.
        int cost = currentTime > startTime ? (int) Math.ceil((currentTime - startTime) / 1000d) : 0;
        // Error results are tracked as "timeout" instead of a number of seconds.
        if (isErrorResult) {
            CleanAnalytics.trackScanTime("timeout");
        } else {
            CleanAnalytics.trackScanTime("" + cost);
        }
    }

    @Override
    public void start() {
        // The timestamp is taken before the scan starts, so the measured time covers the whole
        // scan.
        startTime = System.currentTimeMillis();
        view.onAdShowed();
        cleaner.start();
    }

    @Override
    public void terminate() {
        cleaner.removeListener(this);
    }
}
