/*
 * Shows a single-choice option list in a popup, with the selected option drawn in a highlight
 * colour and a visible tick icon. setOptions finds the selected option in the new list, or selects
 * the first one if none is selected. A click moves the selection, refreshes only the old and new
 * rows, and then tells the OptionSelectListener. selectedPosition holds the index of the selected
 * option in options, or -1 when there is none.
 */
package com.file.explorer.largefile.adapter;

import kotlin.collections.CollectionsKt;
import galbetor.SelectableItem;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.file.explorer.clean.R;
import com.file.explorer.clean.databinding.ItemFileOptionsBinding;

import java.util.List;

/**
 * 弹窗列表的适配器
 */
public final class PopupWindowAdapter extends RecyclerView.Adapter<PopupWindowAdapter.PopupWindowViewHolder> {
    private List<? extends SelectableItem> options = CollectionsKt.emptyList();
    /**
     * The value is -1 only before setOptions or after it is given an empty list.
     */
    private int selectedPosition = -1;

    private OptionSelectListener listener;

    @Override
    public void onBindViewHolder(PopupWindowViewHolder holder, final int position) {
        // An out-of-range position is ignored and the row is left unbound.
        if (position < 0 || position >= options.size()) {
            return;
        }

        var item = options.get(position);
        var mBinding = holder.getBinding();
        mBinding.optionName.setText(item.getName());

        if (item.isSelected()) {
            mBinding.optionName.setTextColor(ResourcesCompat.getColor(mBinding.getRoot().getResources(), R.color.color_3973fc, null));
            // INVISIBLE rather than GONE keeps the space for the icon, so row text lines up
            // whether or not the row is selected.
            mBinding.selectIcon.setVisibility(View.VISIBLE);
        } else {
            mBinding.optionName.setTextColor(ResourcesCompat.getColor(mBinding.getRoot().getResources(), R.color.color_555555, null));
            mBinding.selectIcon.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public PopupWindowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemFileOptionsBinding binding = ItemFileOptionsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        PopupWindowViewHolder holder = new PopupWindowViewHolder(binding);
        // The click handler is attached once per holder, when the holder is created.
        binding.getRoot().setOnClickListener(v -> {
            handleItemClick(holder, this, v);
        });
        return holder;
    }

    /**
     * 设置弹窗列表的数据
     */
    @SuppressLint({"NotifyDataSetChanged"})
    public final void setOptions(List<? extends SelectableItem> list) {
        // When several items are already selected, the last one wins. With flags [true, false,
        // true], selectedPosition becomes 2, and item 0 keeps its selected flag.
        selectedPosition = -1;
        final int size = list.size();
        for (int i = 0; i < size; i++) {
            if (list.get(i).isSelected()) {
                selectedPosition = i;
            }
        }

        // An empty list leaves -1. Otherwise the caller's first item is marked selected, so a
        // selection always exists.
        if (selectedPosition < 0 && !list.isEmpty()) {
            selectedPosition = 0;
            list.get(selectedPosition).setSelected(true);
        }

        // The list is kept by reference, so selection changes made through clicks also show in the
        // caller's objects.
        options = list;
        notifyDataSetChanged();
    }

    public final void setListener(OptionSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    /**
     * 弹窗ViewBinding的holder
     */
    public static final class PopupWindowViewHolder extends RecyclerView.ViewHolder {
        private final ItemFileOptionsBinding binding;

        public PopupWindowViewHolder(ItemFileOptionsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final ItemFileOptionsBinding getBinding() {
            return binding;
        }
    }

    /**
     * 选项点击监听器接口
     */
    public interface OptionSelectListener {
        void onOptionSelected(int position, final SelectableItem option);
    }

    private static final void handleItemClick(PopupWindowViewHolder holder, PopupWindowAdapter adapter, View it) {
        int position = holder.getAdapterPosition();
        if (position < 0 || position >= adapter.options.size()) return;

        SelectableItem option = adapter.options.get(position);
        // Tapping the option that is already selected does nothing and does not call the listener.
        if (option.isSelected()) return;

        // The previous row is cleared only when selectedPosition is a valid index, which skips the
        // -1 case.
        if (adapter.selectedPosition >= 0 && adapter.selectedPosition < adapter.options.size()) {
            adapter.options.get(adapter.selectedPosition).setSelected(false);
            adapter.notifyItemChanged(adapter.selectedPosition);
        }

        option.setSelected(true);
        adapter.notifyItemChanged(position);
        // With option 0 selected, tapping 2 clears 0 and refreshes it, marks 2 and refreshes it,
        // and stores 2.
        adapter.selectedPosition = position;

        if (adapter.listener != null) {
            // The listener runs after both the data and the refreshes are updated.
            adapter.listener.onOptionSelected(position, option);
        }
    }
}
