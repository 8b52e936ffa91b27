/*
 * Tells DiffUtil how two snapshots of download tasks differ. Rows are matched by task id, and a
 * matched row counts as changed only when its progress or status differs. The lists are kept by
 * reference, not copied.
 */
package com.calculator.velrevel.browser.ui.download;

import galbetor.DataHolder2;
import galbetor.DownloadTask;
import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.DiffUtil;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public final class DownloadListDiffCall extends DiffUtil.Callback {
    private final List<DataHolder2<DownloadTask>> newItems;
    private final List<DataHolder2<DownloadTask>> oldItems;

    /**
     * The new list comes first and the old list second, the reverse of the old/new order of the
     * position arguments below.
     */
    public DownloadListDiffCall(@NotNull List<? extends DataHolder2<DownloadTask>> newList, @NotNull List<? extends DataHolder2<DownloadTask>> oldList) {
        Intrinsics.checkNotNullParameter(newList, "newList");
        Intrinsics.checkNotNullParameter(oldList, "oldList");
        newItems = (List<DataHolder2<DownloadTask>>) newList;
        oldItems = (List<DataHolder2<DownloadTask>>) oldList;
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public boolean areItemsTheSame(final int oldItemPosition, final int newItemPosition) {
        // Identity comes from the task id alone, so a task whose other fields change is still seen
        // as the same row.
        return newItems.get(newItemPosition).getData().getId() == oldItems.get(oldItemPosition).getData().getId();
    }

    @Override
    public boolean areContentsTheSame(final int oldItemPosition, final int newItemPosition) {
        // Only progress and status are compared. A change to any other field leaves the row marked
        // unchanged and not rebound.
        if (newItems.get(newItemPosition).getData().getProgress() != oldItems.get(oldItemPosition).getData().getProgress()) {
            return false;
        }
        if (newItems.get(newItemPosition).getData().getStatus() != oldItems.get(oldItemPosition).getData().getStatus()) {
            return false;
        }
        return true;
    }
}
