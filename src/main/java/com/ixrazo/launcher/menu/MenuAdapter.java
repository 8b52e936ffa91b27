package com.ixrazo.launcher.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrazo.launcher.R;

import java.util.Arrays;
import java.util.List;

/**
 * Adapter over a fixed set of entries. Arrays.asList keeps the given array as backing, so the
 * count never changes.
 */
public class MenuAdapter extends BaseAdapter {
    private final List<MenuEntry> items;
    private final Context context;

    public MenuAdapter(Context context, MenuEntry... items) {
        this.items = Arrays.asList(items);
        this.context = context;
    }

    /**
     * Order matters here: onCancel always runs before onItemClick. With a null listener, nothing
     * happens.
     */
    private void dispatchItemClick(final OnMenuItemClickListener listener, AdapterView<?> parent, View view, int position, long id) {
        if (listener != null) listener.onCancel();

        getItem(position);
        if (listener != null) listener.onItemClick(getItem(position), position);
    }

    public AdapterView.OnItemClickListener createItemClickListener(final OnMenuItemClickListener listener) {
        return (parent, view, position, id) ->
                dispatchItemClick(listener, parent, view, position, id);
    }

    @Override
    public MenuEntry getItem(int position) {
        return items.get(position);
    }

    public boolean isMenuEnabled() {
        return false;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The row id is the entry's own id, not its position.
        return getItem(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when one is given. The layout must contain a TextView with id
        // android.R.id.title.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.drawer_menu_item, parent, false);
        }

        TextView title = convertView.findViewById(android.R.id.title);
        title.setText(getItem(position).getTitle());
        return convertView;
    }

    public interface OnMenuItemClickListener {
        void onCancel();

        void onItemClick(MenuEntry item, int position);
    }
}
