package com.ixrazo.launcher.settings.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrazo.launcher.R;
import com.ixrazo.launcher.settings.model.PreferenceItem;
import com.ixrazo.launcher.settings.model.PreferenceSearchItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The settings search results: one row per matching setting, its title over the title of the
 * screen that holds it, with that screen's icon.
 */
public class SettingsSearchAdapter extends RecyclerView.Adapter<SettingViewHolder> {
    private final Context mContext;
    private final List<PreferenceSearchItem> mResults = new ArrayList<>();

    public SettingsSearchAdapter(Context context) {
        mContext = context;
    }

    /** Shows results (a copy is kept) for the typed query. */
    public void setResults(List<PreferenceSearchItem> results, String query) {
        mResults.clear();
        mResults.addAll(results);
    }

    /** The screen that the result at position opens, or null when there is none. */
    public PreferenceItem getPreferenceItem(int position) {
        if (position < 0 || position >= mResults.size()) {
            return null;
        }
        return mResults.get(position).mPreferenceItem;
    }

    @Override
    public SettingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.settings_main_item, parent, false);
        return new SettingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SettingViewHolder holder, int position) {
        PreferenceSearchItem item = mResults.get(position);
        holder.dividerView.setVisibility(View.GONE);
        holder.iconView.setImageResource(item.mPreferenceItem.mIcon);
        holder.titleView.setText(item.mTitle);
        holder.summaryView.setVisibility(View.VISIBLE);
        holder.summaryView.setText(item.mPreferenceItem.mTitle);
        holder.redCircleView.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return mResults.size();
    }
}
