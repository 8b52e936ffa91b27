/*
 * Drives a RecyclerView grid of FileEntity items that switches between a browse mode and a
 * multi-select mode. Each row is a DataHolder2 wrapper whose ready flag is the checked state, so
 * selection lives in the list rather than in the views, and onBindViewHolder copies it back into
 * each CheckBox. Click handlers are wired once per holder in onCreateViewHolder. In select mode a
 * click toggles that flag and reports it through MediaItemListener.onSelectionChanged; otherwise
 * it hands the thumbnail to the listener, and a long click reports the position. A coroutine scope
 * created with the adapter is cancelled on detach and recreated on the next attach, and subclasses
 * supply the row layout through createMediaHolder.
 */
package com.calculator.velrevel.soldemex.gallery.adapter;

import galbetor.CoroutineScopeHolder;
import galbetor.CoroutineScopes;
import galbetor.DataHolder2;
import galbetor.DriveBackupHelper;
import galbetor.ImageSourceFactory;
import galbetor.MediaItemListener;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.calculator.velrevel.filemgr.data.FileEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class MediaAdapter<T extends MediaAdapter.MediaViewHolder> extends RecyclerView.Adapter<T> {

    /**
     * 所有媒体项目列表，如果 DataHolder2.isReady 为 true，表示项目被选中
     */
    private final List<DataHolder2<FileEntity>> items = new ArrayList<>();
    private final float minRatio = 0.1F;
    private final float maxRatio = 0.5F;
    private MediaItemListener listener;
    /**
     * Created eagerly so getScope works before the first attach; it is replaced in
     * onAttachedToRecyclerView once a detach has cancelled it.
     */
    private CoroutineScopeHolder scope = CoroutineScopes.createDefaultScope();
    private boolean selectMode; // 当前是否处于选择模式
    /**
     * This class does not read it itself; subclasses get it through getColumnCount.
     */
    private int columnCount;

    public final int getTotalCount() {
        return items.size();
    }

    /**
     * Returns the backing list itself, so callers that change it must notify the adapter
     * themselves.
     */
    public final List<DataHolder2<FileEntity>> getItems() {
        return items;
    }

    /**
     * Scans the list in order and collects the data of every ready holder, so the result keeps
     * display order and is empty when nothing is checked.
     */
    public final List<FileEntity> getSelectedFiles() {
        List<FileEntity> list = new ArrayList<>();
        for (DataHolder2<FileEntity> holder : items) {
            if (holder.isReady()) {
                list.add(holder.getData());
            }
        }
        return list;
    }

    protected final int getColumnCount() {
        return columnCount;
    }

    protected final boolean isSelectMode() {
        return selectMode;
    }

    public final MediaItemListener getListener() {
        return this.listener;
    }

    protected final List<DataHolder2<FileEntity>> getItemList() {
        return items;
    }

    protected final CoroutineScopeHolder getScope() {
        return scope;
    }

    /**
     * Does a full scan on each call, and its result always equals getSelectedFiles().size().
     */
    public final int getSelectedCount() {
        int count = 0;
        for (DataHolder2<FileEntity> item : items) {
            if (item.isReady()) {
                count++;
            }
        }
        return count;
    }

    @Override
    public @NonNull T onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Listeners are attached here, once per holder, rather than on every bind; they look up
        // the current position at click time, so a recycled holder still acts on the right row.
        T holder = createMediaHolder(parent, viewType);
        bindClickListeners(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull T holder, int position) {
        // In select mode the box mirrors the ready flag. Outside it the box is hidden and reset,
        // so a recycled view carries no stale check into a later select mode.
        if (selectMode) {
            holder.getCheckBox().setVisibility(View.VISIBLE);
            holder.getCheckBox().setChecked(items.get(position).isReady());
        } else {
            holder.getCheckBox().setVisibility(View.GONE);
            holder.getCheckBox().setChecked(false);
        }
        // Only file type 12 shows the duration view, which is loaded from the real file with
        // "--:--" as the placeholder; other types hide it so a recycled view does not show an old
        // value.
        if (items.get(position).getData().getFileType() == 12) {
            holder.getDurationView().setVisibility(View.VISIBLE);
            File file = items.get(position).getData().getRealFile();
            ImageSourceFactory.INSTANCE
                    .createFileSource(holder.getDurationView().getContext())
                    .load(file)
                    .placeholder("--:--")
                    .into(holder.getDurationView());
        } else {
            holder.getDurationView().setVisibility(View.GONE);
        }
        // The backup icon is set again on every bind from the entity's backup state.
        DriveBackupHelper.setBackupStatusIcon(items.get(position).getData().getBackupState(),
                holder.getBackupIcon(), null, 4, null);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * With an empty list it only refreshes and reports, leaving selectMode as it was. Otherwise it
     * turns select mode on, marks every holder ready, rebinds all rows and sends one bulk event
     * with position -1.
     */
    public final void selectAll() {
        if (items.isEmpty()) {
            notifyDataSetChanged();
            MediaItemListener listener = this.listener;
            if (listener != null) {
                listener.onSelectionChanged(this, -1, true, true);
            }
            return;
        }
        selectMode = true;
        for (DataHolder2<FileEntity> item : items) {
            item.setReady(true);
        }
        notifyDataSetChanged();
        MediaItemListener listener = this.listener;
        if (listener != null) {
            listener.onSelectionChanged(this, -1, true, true);
        }
    }

    /**
     * Turns select mode on and clears every ready flag, so select mode starts with nothing
     * checked; the full notify makes every visible row show its box.
     */
    public final void enterSelectMode() {
        selectMode = true;
        for (DataHolder2<FileEntity> item : items) {
            item.setReady(false);
        }
        notifyDataSetChanged();
    }

    public final void setColumnCount(int count) {
        this.columnCount = count;
    }

    public final void setListener(MediaItemListener l) {
        listener = l;
    }

    /**
     * Returns true whenever select mode is on, even when the position is out of range or the item
     * already has the requested state; only a real change notifies the row and the listener.
     * Example: select=true on a row that is already ready changes nothing but still returns true.
     */
    public final boolean setItemChecked(int position, boolean select) {
        if (selectMode) {
            if (position >= 0 && position < items.size()) {
                if (select && !items.get(position).isReady()) {
                    selectItem(position);
                    notifyItemChanged(position);
                    if (listener != null) {
                        listener.onSelectionChanged(this, position, true, false);
                    }
                }
                // 取消选择
                else if (!select && items.get(position).isReady()) {
                    deselectItem(position);
                    notifyItemChanged(position);
                    if (listener != null) {
                        listener.onSelectionChanged(this, position, false, false);
                    }
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Clears the owned list and then adds the given holder references; null or empty input leaves
     * the adapter empty. The ready flags travel with the holders, so items that arrive flagged
     * show as checked in select mode.
     */
    public final void setItems(@Nullable List<? extends DataHolder2<FileEntity>> newDataList) {
        items.clear();
        if (newDataList != null && !newDataList.isEmpty()) {
            items.addAll(newDataList);
        }
        notifyDataSetChanged();
    }

    public abstract T createMediaHolder(ViewGroup parent, int viewType);

    @Override
    public long getItemId(int position) {
        // The entity id serves as the row id, so ids should be unique within the list.
        return items.get(position).getData().getId();
    }

    /**
     * Only the upper bound is checked; both callers have already ruled out negative positions.
     */
    private void selectItem(int position) {
        if (position < items.size()) {
            items.get(position).setReady(true);
        }
    }

    private void deselectItem(int position) {
        if (position < items.size()) {
            items.get(position).setReady(false);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Detach cancels the scope, so reattaching needs a fresh one; a scope that is still active
        // is kept.
        if (!CoroutineScopes.isScopeActive(scope)) {
            scope = CoroutineScopes.createDefaultScope();
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);

        // Cancels work launched through getScope once the RecyclerView releases this adapter.
        CoroutineScopes.cancelScope(scope, null, 1, null);
    }

    /**
     * Binding and click code call these getters without null checks, so each must return a view
     * from the inflated row.
     */
    public static abstract class MediaViewHolder extends RecyclerView.ViewHolder {

        public MediaViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public abstract ImageView getThumbnail();

        public abstract CheckBox getCheckBox();

        public abstract TextView getDurationView();

        public abstract ImageView getBackupIcon();
    }

    // ==================== 公共逻辑 ====================

    /**
     * 清空选择
     */
    public final void clearSelection() {
        // A non-empty list stays in select mode with every flag cleared through enterSelectMode,
        // unlike unselectAll. Both branches send the same bulk event with position -1 and selected
        // set to false.
        if (items.isEmpty()) {
            MediaItemListener listener = this.listener;
            if (listener != null) {
                listener.onSelectionChanged(this, -1, false, true);
            }
            return;
        }
        enterSelectMode();
        MediaItemListener listener = this.listener;
        if (listener != null) {
            listener.onSelectionChanged(this, -1, false, true);
        }
    }

    /**
     * Leaves select mode and clears every flag, but sends no listener event.
     */
    public final void unselectAll() {
        selectMode = false;
        for (DataHolder2<FileEntity> item : items) {
            item.setReady(false);
        }
        notifyDataSetChanged();
    }

    private void bindClickListeners(T holder) {
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time because the row may have moved since binding;
            // NO_POSITION means the holder has no current adapter position, so the click is
            // ignored.
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return;

            if (selectMode) {
                // The toggle direction comes from the CheckBox as last bound, which matches the
                // ready flag after onBindViewHolder.
                if (holder.getCheckBox().isChecked()) {
                    deselectItem(pos);
                    notifyItemChanged(pos);
                    if (listener != null) {
                        listener.onSelectionChanged(this, pos, false, false);
                    }
                } else {
                    selectItem(pos);
                    notifyItemChanged(pos);
                    if (listener != null) {
                        listener.onSelectionChanged(this, pos, true, false);
                    }
                }
            } else {
                if (listener != null) {
                    // Outside select mode a click passes the thumbnail view, the entity and the
                    // position to the listener's bindImage.
                    listener.bindImage(holder.getThumbnail(), items.get(pos).getData(), pos);
                }
            }
        });

        holder.itemView.setOnLongClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return false;
            // Once the position is valid, the long click is consumed by returning true even when
            // there is no listener.
            if (listener != null) listener.onPositionChanged(pos);
            return true;
        });
    }
}
