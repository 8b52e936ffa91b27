package com.ixrazo.launcher.customscreen;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * The custom screen's items as rows the settings put in order by dragging (CustomScreenFragment):
 * a move reorders the page's own item list, saveOrder stores that order; while the custom screen
 * is off the rows are shown disabled.
 */
public class ReorderAdapter extends RecyclerView.Adapter<ReorderAdapter.ItemViewHolder> {
    private final Context context;
    private final List<CustomScreenItem> items;
    private boolean itemsEnabled = true;
    private String source;

    public ReorderAdapter(Context context, List items) {
        this.context = context;
        this.items = (List<CustomScreenItem>) items;
    }

    /** The custom screen's switch as the screen opens: its items take drags only while it is on. */
    public void setCustomScreenEnabled(boolean enabled) {
        setItemsEnabled(enabled);
    }

    /** Where the settings screen was opened from (its "from" argument). */
    public void setSource(String source) {
        this.source = source;
    }

    public void setItemsEnabled(boolean enabled) {
        this.itemsEnabled = enabled;
        notifyDataSetChanged();
    }

    public boolean isItemsEnabled() {
        return itemsEnabled;
    }

    public void moveItem(int from, int to) {
        if (from < 0 || to < 0 || from >= items.size() || to >= items.size()) {
            return;
        }
        if (from < to) {
            Collections.rotate(items.subList(from, to + 1), -1);
        } else {
            Collections.rotate(items.subList(to, from + 1), 1);
        }
        notifyItemMoved(from, to);
    }

    /** Stores the list's order as the saved order and shows it on the custom screen. */
    public void saveOrder() {
        CustomScreenDataHelper.getInstance().saveOrder(items);
        CustomScreenPage.getInstance().notifyAdapterChanged();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        CustomScreenItem item = items.get(position);
        CharSequence title = item.title;
        if (title == null && item.provider != null) {
            title = item.provider.getShortClassName();
        }
        holder.title.setText(title);
        boolean enabled = itemsEnabled;
        holder.itemView.setEnabled(enabled);
        holder.itemView.setAlpha(enabled ? 1f : 0.4f);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** A row: drag handle and the item's title. */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        final ImageView handle;
        final TextView title;

        ItemViewHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout row = (LinearLayout) itemView;
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding / 2, padding, padding / 2);
            handle = new ImageView(context);
            handle.setImageResource(android.R.drawable.ic_menu_sort_by_size);
            row.addView(handle);
            title = new TextView(context);
            title.setPadding(padding, 0, padding, 0);
            row.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
    }
}
