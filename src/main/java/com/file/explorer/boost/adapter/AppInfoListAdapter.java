/*
 * Shows a list of apps, each row with a checkbox, name and icon, and keeps the selection state on
 * the AppInfo objects themselves. The constructor copies the incoming list into a new ArrayList,
 * so adding or removing items in the caller's list does not change the rows, but both lists share
 * the same AppInfo objects. When the user taps a row checkbox, the item is updated and the
 * listener is notified. setAllChecked writes every item and refreshes only the rows whose state
 * changed, while getSelectedItems and hasItemWithState read the current flags.
 */
package com.file.explorer.boost.adapter;

import galbetor.AppInfo;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.file.explorer.clean.databinding.ItemRunningAppsBinding;

import java.util.ArrayList;
import java.util.List;

public class AppInfoListAdapter extends RecyclerView.Adapter<AppInfoListAdapter.AppInfoListViewHolder> {

    public interface OnItemCheckedListener {
        void onItemChecked(int position, AppInfo item);
    }

    private final ArrayList<AppInfo> items;
    private OnItemCheckedListener listener;

    public AppInfoListAdapter(List<AppInfo> items) {
        this.items = new ArrayList<>(items);
    }

    private void onItemCheckChanged(
            AppInfo item,
            AppInfoListViewHolder holder,
            CompoundButton buttonView,
            boolean isChecked) {
        // Only react to changes made by the user, not to rebinding
        if (buttonView.isPressed()) {
            // Writes the new state onto the shared AppInfo so that getSelectedItems and
            // hasItemWithState see it at once.
            item.setChecked(isChecked);
            if (listener != null) {
                listener.onItemChecked(holder.getAdapterPosition(), item);
            }
        }
    }

    public boolean hasItemWithState(boolean isChecked) {
        for (AppInfo info : items) {
            // Returns at the first match; an empty list gives false for either state.
            if ((isChecked == info.isChecked())) return true;
        }
        return false;
    }

    public List<AppInfo> getSelectedItems() {
        List<AppInfo> selectedItems = new ArrayList<AppInfo>();
        for (AppInfo item : items) {
            if (item.isChecked()) selectedItems.add(item);
        }
        return selectedItems;
    }

    @Override
    public void onBindViewHolder(@NonNull AppInfoListViewHolder holder, int arg) {
        // A position outside the list leaves the recycled row showing whatever it held before.
        if (arg >= 0 && arg < items.size()) {
            AppInfo item = items.get(arg);
            CheckBox appCheckBox = holder.binding.appCheckBox;
            // The previous bind's listener is still attached at this point, but its isPressed
            // check ignores this programmatic change, so the old item is not overwritten.
            appCheckBox.setChecked(item.isChecked());
            // The listener is replaced on every bind so it always refers to the item now shown in
            // this recycled row.
            appCheckBox.setOnCheckedChangeListener(
                    (buttonView, isChecked) ->
                            onItemCheckChanged(item, holder, buttonView, isChecked));

            holder.binding.appName.setText(item.getName());
            holder.binding.appIcon.setImageDrawable(item.getIcon());
        }
    }

    public void setAllChecked(boolean checked) {
        if (items.size() == 0) return;
        for (int i = 0, size = items.size(); i < size; i++) {
            AppInfo info = items.get(i);
            // Only changed rows are refreshed: with items checked, checked, unchecked and
            // checked=true, only position 2 is notified.
            if (info.isChecked() != checked) {
                info.setChecked(checked);
                notifyItemChanged(i);
            }
        }
    }

    @NonNull
    @Override
    public AppInfoListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemRunningAppsBinding binding =
                ItemRunningAppsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new AppInfoListViewHolder(binding);
    }

    public void setOnItemCheckedListener(OnItemCheckedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class AppInfoListViewHolder extends RecyclerView.ViewHolder {

        /**
         * Kept on the holder so onBindViewHolder can reach the row's views without looking them up
         * again.
         */
        public ItemRunningAppsBinding binding;

        public AppInfoListViewHolder(@NonNull ItemRunningAppsBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }
}
