/*
 * View contract for a junk-cleaning screen: loading indicator, scan start, junk totals, cleaned
 * size, final result and permission denial.
 */
package com.file.explorer.clean.ui;

import android.app.Activity;

public interface CleanView {
    void showLoading();

    Activity getActivity2();

    void hideLoading();

    void startScan();

    void showJunkSummary(long size, int count);

    void showCleanedSize(long size);

    void showCleanResult(long totalSize, boolean hasJunk, long existSize, String path);

    void showPermissionDenied();
}
