/*
 * Shows large files in a RecyclerView, one row per FileSelector, with a checkbox, name, formatted
 * size and icon. Tapping a row flips its checkbox, writes the new CheckedState back into that
 * item, and then reports the position and item to the optional SelectionListener. Both binding and
 * click handling read the same items list. setItems replaces that list and redraws every row.
 * Video and image items get a Glide thumbnail loaded from their display name, and every other
 * selector shows the drawable from its own getIcon.
 */
package com.file.explorer.largefile.adapter;

import kotlin.collections.CollectionsKt;
import galbetor.FileSizeFormatter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.file.explorer.clean.R;
import com.file.explorer.clean.databinding.ItemLargeFilesBinding;
import com.file.explorer.clean.module.CheckedState;
import com.file.explorer.clean.module.FileSelector;
import com.file.explorer.largefile.module.ImageFileSelector;
import com.file.explorer.largefile.module.VideoFileSelector;

import java.util.List;

/**
 * 大文件列表适配器
 */
public final class LargeFileListAdapter extends RecyclerView.Adapter<LargeFileListAdapter.LargeFileListViewHolder> {
    /**
     * 大文件列表数据
     */
    private List<? extends FileSelector> items = CollectionsKt.emptyList();

    /**
     * 列表监听器
     */
    private SelectionListener listener;

    /**
     * 判断是否选中
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull final LargeFileListViewHolder holder, final int position) {
        // If the position is outside the current list, the method returns without touching the
        // row, so the row keeps whatever it showed before.
        if (position < 0 || position >= items.size()) {
            return;
        }

        final FileSelector item = items.get(position);
        final ItemLargeFilesBinding binding = holder.getBinding();
        // Only CHECKED ticks the box, and any other CheckedState shows as unchecked.
        binding.checkbox.setChecked(CheckedState.CHECKED == item.getCheckedState());
        binding.name.setText(item.name());
        // The size is formatted here and written at the end of the method.
        final FileSizeFormatter.FormattedSize cacheSizeAndUnit = FileSizeFormatter.format(item.getCacheSize());

        final Context context = binding.getRoot().getContext();
        // For the video and image selectors shown, getDisplayName returns the file path, so Glide
        // loads the thumbnail straight from the file.
        if (item instanceof VideoFileSelector) {
            binding.videoIcon.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .OooO0o0()
                    .load(((VideoFileSelector) item).getDisplayName())
                    .OoooOOo(R.drawable.ic_placeholder)
                    .into(binding.icon);
        } else if (item instanceof ImageFileSelector) {
            binding.videoIcon.setVisibility(View.INVISIBLE);
            Glide.with(context)
                    .load(((ImageFileSelector) item).getDisplayName())
                    .OoooOOo(R.drawable.ic_placeholder)
                    .into(binding.icon);
        } else {
            binding.videoIcon.setVisibility(View.INVISIBLE);
            // The recycled view may still have a thumbnail load pending from an earlier image or
            // video row, so it is cleared before the icon is set.
            Glide.with(context).clear(binding.icon);
            binding.icon.setImageDrawable(item.getIcon());
        }
        // The value and unit are joined with no space, so a value of 12.3 with unit MB shows as
        // "12.3MB".
        binding.size.setText(cacheSizeAndUnit.value + cacheSizeAndUnit.unit);
    }

    @NonNull
    @Override
    public LargeFileListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed only for layout params and attach is false, because RecyclerView
        // adds the row itself.
        ItemLargeFilesBinding binding = ItemLargeFilesBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );
        LargeFileListViewHolder holder = new LargeFileListViewHolder(binding);
        // 为每个条目添加点击事件监听器
        holder.getBinding().getRoot().setOnClickListener(v -> {
            // The listener is set once per holder, not on each bind, and it looks up the position
            // when the click happens, so it stays correct after rows move.
            handleItemClick(holder, this, v);
        });
        return holder;
    }

    /**
     * 设置列表数据
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void setItems(List<? extends FileSelector> data) {
        // The list is stored by reference, so a null list would make getItemCount throw.
        this.items = data;
        notifyDataSetChanged();
    }

    /**
     * 监听器点击处理
     */
    public final void setListener(SelectionListener listener) {
        // The listener may be null, and a click then only toggles the item.
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * data，用于存储列表页面的子item控件
     */
    public static final class LargeFileListViewHolder extends RecyclerView.ViewHolder {
        private final ItemLargeFilesBinding binding;

        public LargeFileListViewHolder(ItemLargeFilesBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final ItemLargeFilesBinding getBinding() {
            return binding;
        }
    }

    /**
     * recyclerViewHolder点击的监听器，处理点击选中的显示
     */
    public interface SelectionListener {
        void onItemSelected(int position, final FileSelector selector);
    }

    private static final void handleItemClick(LargeFileListViewHolder holder, LargeFileListAdapter adapter, View it) {
        // getAdapterPosition returns -1 while a layout update is pending, and the check below
        // turns that click into a no-op.
        int position = holder.getAdapterPosition();
        // 确保位置是有效的
        if (position < 0 || position >= adapter.items.size()) return;
        FileSelector item = adapter.items.get(position);
        // The view is toggled first and the item's state is then read from the checkbox, so both
        // agree without a rebind. An unchecked box becomes checked, and the item is set to
        // CHECKED.
        boolean curSelected = holder.getBinding().checkbox.isChecked();
        holder.getBinding().checkbox.setChecked(!curSelected);
        item.setCheckedState(holder.getBinding().checkbox.isChecked() ? CheckedState.CHECKED : CheckedState.UNCHECKED);
        if (adapter.listener != null) {
            // The listener receives the same item object that was just changed.
            adapter.listener.onItemSelected(position, item);
        }
    }
}
