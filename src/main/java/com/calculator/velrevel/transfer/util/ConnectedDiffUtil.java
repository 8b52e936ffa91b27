/*
 * Compares an old and a new snapshot of transfer rows so that RecyclerView's DiffUtil can compute
 * the change set between them. A row is identified by its send time, its file type and the UUID of
 * its first file. DiffUtil reads both list sizes, matches rows with areItemsTheSame, and then
 * calls areContentsTheSame only for matched pairs. The content check compares transfer length and
 * state, sizes of the file lists, and, for data type 0, the count of finished files in the row's
 * group.
 */
package com.calculator.velrevel.transfer.util;

import androidx.recyclerview.widget.DiffUtil;

import com.calculator.velrevel.transfer.data.ConnectedBean;
import com.calculator.velrevel.transfer.data.QuickTransferFileBean;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * 文件传输的新旧列表比对
 */
public final class ConnectedDiffUtil extends DiffUtil.Callback{

    /**
     * Both snapshots are held by reference and indexed by the positions DiffUtil passes in, so
     * neither list should change while the diff runs.
     */
    public final List<ConnectedBean> oldList;
    public final List<ConnectedBean> newList;

    public ConnectedDiffUtil(List<ConnectedBean> oldList, List<ConnectedBean> newList) {
        Intrinsics.checkNotNullParameter(oldList, "oldList");
        Intrinsics.checkNotNullParameter(newList, "newList");
        this.oldList = oldList;
        this.newList = newList;
    }


    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        ConnectedBean oldItem = oldList.get(oldItemPosition);
        ConnectedBean newItem = newList.get(newItemPosition);

        // Each row's file list needs at least one entry here, because get(0) on an empty list
        // throws rather than returning false.
        List<QuickTransferFileBean> oldFileList = oldItem.getList();
        List<QuickTransferFileBean> newFileList = newItem.getList();
        if (oldItem.getSendTime() == newItem.getSendTime()
                && oldItem.getFileType() == newItem.getFileType()
                && Intrinsics.areEqual(oldFileList.get(0).getFileUUID(),newFileList.get(0).getFileUUID())){
            return true;
        }
        return false;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        ConnectedBean oldItem = oldList.get(oldItemPosition);
        ConnectedBean newItem = newList.get(newItemPosition);
        List<QuickTransferFileBean> oldFileList = oldItem.getList();
        List<QuickTransferFileBean> newFileList = newItem.getList();

        // Whenever the two positions are equal, this check or the next one returns false, so that
        // row is always reported as changed and rebound.
        if (oldItemPosition == 0 && newItemPosition == 0){
            return false;
        }

        if ((oldItemPosition - 1) == (newItemPosition - 1)){
            return false;
        }

        // Equal sizes are required before the type 11 loop below, which indexes the old list with
        // the new list's counter.
        if (oldFileList.size() != newFileList.size()){
            return false;
        }

        // For file type 11, every file is compared pairwise by transfer length and state; the
        // first difference marks the row as changed.
        if (oldItem.getFileType() == 11 && newItem.getFileType() == 11){
            int i = 0;
            for (Object item : newFileList) {
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                QuickTransferFileBean newBean = (QuickTransferFileBean) item;
                QuickTransferFileBean oldBean = oldFileList.get(i);
                if (oldBean.getTransferLength() != newBean.getTransferLength()){
                    return false;
                }
                if (oldBean.getState() != newBean.getState()){
                    return false;
                }
                i++;
            }
        }else {
            // Other types compare only the first file, so a change in a later file of the same row
            // is not detected by this branch.
            if (!oldFileList.isEmpty() && !newFileList.isEmpty()){
                if (oldFileList.get(0).getTransferLength() != newFileList.get(0).getTransferLength()){
                    return false;
                }
                if (oldFileList.get(0).getState() != newFileList.get(0).getState()){
                    return false;
                }
            }
        }

        // For data type 0, the check collects every row in each list that shares this row's send
        // time and file type. If the old group has 3 files in state 2 and the new group has 4, the
        // row counts as changed even when its own files match.
        if (newItem.getDataType() == 0){
            List<ConnectedBean> oldRegionList = new ArrayList<>();
            for (Object o : oldList) {
                ConnectedBean data = (ConnectedBean) o;
                if (data.getSendTime() == oldItem.getSendTime() && data.getFileType() == oldItem.getFileType()){
                    oldRegionList.add(data);
                }
            }
            List<ConnectedBean> newRegionList = new ArrayList<>();
            for (Object o : newList) {
                ConnectedBean data = (ConnectedBean) o;
                if (data.getSendTime() == newItem.getSendTime() && data.getFileType() == newItem.getFileType()){
                    newRegionList.add(data);
                }
            }
            // 统计同一区域块（相同发送时间和文件类型）内状态为 2 的文件数
            int oldAllFinishCount = 0;
            // Summed across all rows in the old group, not just this row, so a file finishing in a
            // sibling row also changes this result.
            for (ConnectedBean bean : oldRegionList) {
                List<QuickTransferFileBean> fileBeanList = bean.getList();
                List<QuickTransferFileBean> finishedList = new ArrayList<>();
                for (QuickTransferFileBean file : fileBeanList) {
                    if (file.getState() == 2) {
                        finishedList.add(file);
                    }
                }
                oldAllFinishCount += finishedList.size();
            }

            int newAllFinishCount = 0;
            for (ConnectedBean bean : newRegionList) {
                List<QuickTransferFileBean> fileBeanList = bean.getList();
                List<QuickTransferFileBean> finishedList = new ArrayList<>();
                for (QuickTransferFileBean file : fileBeanList) {
                    if (file.getState() == 2) {
                        finishedList.add(file);
                    }
                }
                newAllFinishCount += finishedList.size();
            }

            if (oldAllFinishCount != newAllFinishCount){
                return false;
            }
        }
        // Reached only when no check above found a difference, so DiffUtil keeps the existing
        // binding.
        return true;
    }

    @Override
    public int getOldListSize() {
        // DiffUtil reads both sizes first to bound every position it later passes to the
        // comparison methods.
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }
}
