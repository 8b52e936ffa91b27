/*
 * Drives the junk-clean screen by linking a scanning model, a list adapter and the view. The
 * constructor registers itself as scan listener and builds the adapter from the model's junk
 * groups. start() records the start time and begins scanning, and progress reaches the view
 * through selection-change and size callbacks. onCompleted shows the result once and stores the
 * found size under "clean_cache_size". clean() later deletes the selected items and lowers that
 * stored size.
 */
package com.file.explorer.clean.ui;

import galbetor.EventTracker;
import galbetor.JunkRemover;
import galbetor.PrefStore;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import arch.talent.permissions.PermissionHelper;

import com.renrafen.velrevel.base.model.utils.PermissionRequester;
import com.renrafen.velrevel.base.model.utils.PermissionUtils;
import com.file.explorer.clean.R;
import com.file.explorer.clean.adapter.CleanAdapter;
import com.file.explorer.clean.module.AppCacheSizeSelector;
import com.file.explorer.clean.module.FileSelector;
import com.file.explorer.clean.module.JunkGroup;
import com.file.explorer.clean.module.ScanListener;
import com.file.explorer.clean.module.JunkCleaner;
import com.file.explorer.clean.module.SimpleSizeSelector;

import java.util.List;

import kotlin.Unit;

import v3.arch.permissions.RationaleOptions;

/**
 * 垃圾清理presenter
 */
class CleanPresenterImpl implements CleanPresenter, ScanListener {

    /**
     * Screen being driven; it supplies the Activity for context, strings and permission prompts.
     */
    private final CleanView view;

    /**
     * Cast to JunkCleaner wherever selected size, count, stop or listener setup are needed.
     */
    private final JunkScanner model;

    private final CleanAdapter adapter;

    /**
     * Set by the first onCompleted so any later completion callback is ignored.
     */
    private boolean completed;

    /**
     * Zero until start() runs; onCompleted measures the scan duration from it.
     */
    private long startTime = 0;


    /**
     * The adapter shares the model's group list and reports size changes back through
     * onScanProgress.
     */
    public CleanPresenterImpl(CleanView view) {
        this.view = view;
        this.model = JunkCleaner.create(view.getActivity());
        ((JunkCleaner) model).setListener(this);

        List<JunkGroup> mGroups = model.getJunkGroups();
        adapter = new CleanAdapter(mGroups, view.getActivity());
        adapter.setSizeListener(this::onScanProgress);
    }

    /**
     * Shows a rationale dialog before the system request; the result is forwarded to the view as
     * storage ready or denied.
     */
    private void requestPermissions(String[] permissions) {
        final RationaleOptions dialog = new RationaleOptions();
        dialog.setMessage(view.getActivity().getString(R.string.clean_permission_message));
        dialog.setPositiveText(view.getActivity().getString(R.string.clean_permission_allow));
        dialog.setNegativeText(view.getActivity().getString(android.R.string.cancel));
        dialog.setStyle(1);

        PermissionRequester.Companion.request(view.getActivity(), permissions, dialog, this::onPermissionGranted, this::onPermissionDenied);
    }

    /**
     * Returns Unit because the requester takes Kotlin function types; the view decides what to do
     * once storage access exists.
     */
    private Unit onPermissionGranted() {
        view.onStorageReady();
        return null;
    }

    private Unit onPermissionDenied() {
        view.onStorageDenied();
        return null;
    }

    /**
     * Cleaned rows are dropped from the adapter before deletion starts.
     */
    @Override
    public void clean() {
        view.hideLoading();
        adapter.removeCleaned();
        long freeSize = ((JunkCleaner) model).getSelectedSize();

        // Stored size is reduced by the freed amount and floored at zero, e.g. 500 stored minus
        // 800 freed stores 0.
        long cacheSize = PrefStore.getLong("clean_cache_size", 0L);
        cacheSize = Math.max(0, cacheSize - freeSize);
        PrefStore.putLong("clean_cache_size", cacheSize);

        JunkRemover.remove(model.getSelectors());
        view.updateCacheSize(((JunkCleaner) model).getSelectedSize());
    }

    @Override
    public void attach() {
        model.addListener(this);
    }

    /**
     * Skips the dialog when every storage permission is already granted and reports ready straight
     * away.
     */
    @Override
    public void requestPermissionAndClean() {
        Context context = view.getActivity().getApplicationContext();
        String[] permissions = PermissionUtils.Companion.getStoragePermissions();
        if (PermissionHelper.isGranted(context, 0, permissions)) {
            view.onStorageReady();
        } else {
            requestPermissions(permissions);
        }
    }

    @Override
    public void bindRecyclerView(RecyclerView recyclerView) {
        recyclerView.setAdapter(adapter);
    }

    /**
     * Stops the running scan and unregisters, so no callbacks reach a detached view.
     */
    @Override
    public void detach() {
        if (model != null) {
            ((JunkCleaner) model).stop();
            model.removeListener(this);
        }
    }

    /**
     * Called by the adapter when its selected size changes; the second argument tells the view
     * whether scanning continues.
     */
    public void onScanProgress(long size) {
        ((JunkCleaner) model).setSelectedSize(size);
        this.view.showProgress(size, model.isScanning(), 0, null);
    }

    /**
     * A failure while refreshing the group is printed and ignored so progress reporting still
     * runs.
     */
    @Override
    public void onSelectionChanged(JunkGroup group, FileSelector child) {
        try {
            adapter.notifyGroupChanged(group);
        } catch (Throwable err) {
            err.printStackTrace();
        }
        String path;

        // Only these two selector kinds carry a path; for any other child the group is refreshed
        // but the view gets no progress.
        if (child instanceof SimpleSizeSelector) {
            path = ((SimpleSizeSelector) child).getPath();
        } else if (child instanceof AppCacheSizeSelector) {
            path = ((AppCacheSizeSelector) child).path;
        } else {
            return;
        }

        long size = ((JunkCleaner) model).getSelectedSize();
        int count = ((JunkCleaner) model).getSelectedCount();
        this.view.showProgress(size, count > 0, child.getSize(), path);
    }

    @Override
    public void onCompleted(boolean timedOut) {
        if (completed) {
            return;
        }
        completed = true;

        adapter.onScanFinished();
        adapter.notifyDataSetChanged();

        long size = ((JunkCleaner) model).getSelectedSize();
        int count = ((JunkCleaner) model).getSelectedCount();

        view.showResult(size, count);
        PrefStore.putLong("clean_cache_size", size);

        // Elapsed time rounds up to whole seconds, e.g. 1200 ms gives 2; it stays 0 if the clock
        // is not past startTime.
        int elapsed = 0;
        final long now = System.currentTimeMillis();
        if (now > startTime) {
            elapsed = (int)Math.ceil((now - startTime) / 1000.0);
        }

        if (timedOut) {
            EventTracker.logScanDuration("timeout");
        } else {
            EventTracker.logScanDuration("" + elapsed);
        }
    }

    @Override
    public void start() {
        startTime = System.currentTimeMillis();
        view.showLoading();
        model.start();
    }
}
