/*
 * Tells DiffUtil how two snapshots of notification beans differ so the list can be updated item by
 * item. Rows count as the same item when both id and package name match, and their contents are
 * unchanged only when title, content and post time all match.
 */
package com.calculator.velrevel.hidenotify.ui;

import androidx.recyclerview.widget.DiffUtil;

import com.calculator.velrevel.hidenotify.bean.HideNotificationBean;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class HideNotifyListDiffCall extends DiffUtil.Callback {

    public final List<HideNotificationBean> newList;
    public final List<HideNotificationBean> oldList;

    /**
     * The constructor takes the new list first and the old list second, the reverse of DiffUtil's
     * usual old-then-new naming, so callers must pass them in this order.
     */
    public HideNotifyListDiffCall(List<HideNotificationBean> newList, List<HideNotificationBean> oldList) {
        super();
        Intrinsics.checkNotNullParameter(newList, "newList");
        Intrinsics.checkNotNullParameter(oldList, "oldList");
        this.newList = newList;
        this.oldList = oldList;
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
        return newList.get(newItemPosition).getId() == oldList.get(oldItemPosition).getId()
                && Intrinsics.areEqual(newList.get(newItemPosition).getPackageName(), oldList.get(oldItemPosition).getPackageName());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return Intrinsics.areEqual(newList.get(newItemPosition).getTitle(), oldList.get(oldItemPosition).getTitle()) && Intrinsics.areEqual(newList.get(newItemPosition).getContent(), oldList.get(oldItemPosition).getContent()) && newList.get(newItemPosition).getPostTime() == oldList.get(oldItemPosition).getPostTime();
    }
}
