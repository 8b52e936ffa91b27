/*
 * Compares two snapshots of download tasks for DiffUtil so the list adapter can apply minimal
 * updates. Rows are matched by task id, and a matched row counts as changed only when its progress
 * or status differs.
 */
package com.renrafen.velrevel.browser.ui.download;

import galbetor.DownloadTask;
import kotlin.jvm.internal.Intrinsics;
import galbetor.LoadableData;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

public final class DownloadListDiffCall extends DiffUtil.Callback {
   private final List<LoadableData<DownloadTask>> newList;
   private final List<LoadableData<DownloadTask>> oldList;

   /**
    * Argument order is new list first, then old; the lists are kept as given, not copied.
    */
   public DownloadListDiffCall(List<? extends LoadableData<DownloadTask>> newList, List<? extends LoadableData<DownloadTask>> oldList) {
      super();
      Intrinsics.checkNotNullParameter(newList, "newList");
      Intrinsics.checkNotNullParameter(oldList, "oldList");
      this.newList = (List<LoadableData<DownloadTask>>) (List) newList;
      this.oldList = (List<LoadableData<DownloadTask>>) (List) oldList;
   }

   @Override
   public int getOldListSize() {
      return this.oldList.size();
   }

   @Override
   public int getNewListSize() {
      return this.newList.size();
   }

   @Override
   public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
      // The same task keeps its id across snapshots, so a moved task is reported as a move rather
      // than a removal and insertion.
      return this.newList.get(newItemPosition).getData().getId() == this.oldList.get(oldItemPosition).getData().getId();
   }

   @Override
   public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
      // Only progress and status are compared, so a change to any other field of a matched task
      // does not trigger a rebind.
      return this.newList.get(newItemPosition).getData().getProgress() == this.oldList.get(oldItemPosition).getData().getProgress() && this.newList.get(newItemPosition).getData().getStatus() == this.oldList.get(oldItemPosition).getData().getStatus();
   }
}
