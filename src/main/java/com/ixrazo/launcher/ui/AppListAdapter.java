/*
 * Adapts a list of apps to rows that each show an icon, a label and a checkbox. The checkbox state
 * comes from the listener, looked up by app name. A click on either the row or the checkbox is
 * passed to the listener with that row's AppInfo. Rows are recycled, with their child views cached
 * in a ViewHolder stored as the view tag.
 */
package com.ixrazo.launcher.ui;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrazo.launcher.R;
import com.android.launcher3.AppInfo;
import com.android.launcher3.IconCache;
import com.android.launcher3.LauncherAppState;

import java.util.List;

public class AppListAdapter extends BaseAdapter {
    private List<AppInfo> apps;
    private final LayoutInflater inflater;
    private final IconCache iconCache;
    private final AppSelectionListener listener;

    AppListAdapter(Context context, List<AppInfo> applicationList, AppSelectionListener appSelectionListener) {
        this.apps = applicationList;
        this.listener = appSelectionListener;

        // Icons are fetched from the launcher-wide icon cache, so LauncherAppState must already be
        // initialised when the adapter is built.
        iconCache = LauncherAppState.getInstance().getIconCache();

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private void forwardAppClick(AppInfo appInfo, View v) {
        this.listener.onAppClick(v, appInfo);
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions return null instead of throwing.
        return (position >= 0 && position < apps.size()) ? apps.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Valid positions are their own ids. Out-of-range positions log a warning and return -1.
        if (position < 0 || position >= apps.size()) {
            Log.w("AppListAdapter", "Position out of bounds in list adapter.");
            return -1;
        }
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {

        // A position past the end returns a null row. Negative positions pass this check, but
        // getItem then yields null, so the row is returned without binding.
        if (position >= this.apps.size()) {
            Log.w("AppListAdapter", "Invalid view position: " + position + ", actual size is: "
                    + apps.size());
            return null;
        }

        ViewHolder holder;

        // A recycled row already carries its ViewHolder in its tag, so findViewById runs only once
        // per inflated row.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_app_list_item, container, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Object item = getItem(position);
        if (item instanceof AppInfo) {

            AppInfo appInfo = (AppInfo) item;

            holder.iconView.setImageBitmap(iconCache.getIcon(appInfo.intent, appInfo.user));
            holder.labelView.setText(appInfo.title.toString());

            AppListAdapter adapter = this;
            // A single listener serves both the checkbox and the whole row, so either one forwards
            // the same AppInfo.
            View.OnClickListener clickListener = v -> adapter.forwardAppClick(appInfo, v);

            // The checked state is reset on every bind, because a recycled row would otherwise
            // keep the previous app's checkbox state.
            holder.checkBox.setChecked(this.listener.isAppChecked(appInfo.getName()));
            holder.checkBox.setOnClickListener(clickListener);
            holder.checkBox.setVisibility(View.VISIBLE);

            holder.rootView.setOnClickListener(clickListener);
        }

        return convertView;
    }

    public interface AppSelectionListener {

        boolean isAppChecked(String appName);

        void onAppClick(View view, AppInfo appInfo);
    }

    /**
     * Holds the row's root and its three child views, looked up once when the row is inflated.
     */
    private static class ViewHolder {
        final View rootView;
        final ImageView iconView;
        final TextView labelView;
        final CheckBox checkBox;

        ViewHolder(View rootView) {
            this.rootView = rootView;
            iconView = rootView.findViewById(R.id.app_icon);
            labelView = rootView.findViewById(R.id.app_name);
            checkBox = rootView.findViewById(R.id.app_checked);
        }
    }
}
