package com.ixrazo.launcher.settings.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrazo.launcher.R;
import com.ixrazo.launcher.settings.model.PreferenceItem;

import java.util.List;

/**
 * One row per settings entry: icon, title, summary (hidden when the entry has none) and the red
 * "new" dot for entries marked with a new tip.
 */
public class MainSettingsAdapter extends RecyclerView.Adapter<SettingViewHolder> {
    private final Context mContext;
    private final List<PreferenceItem> mItems;

    public MainSettingsAdapter(Context context, List<PreferenceItem> items) {
        mContext = context;
        mItems = items;
    }

    /** The entry at position, or null when there is none. */
    public PreferenceItem getItem(int position) {
        if (position < 0 || position >= mItems.size()) {
            return null;
        }
        return mItems.get(position);
    }

    @Override
    public SettingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.settings_main_item, parent, false);
        return new SettingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SettingViewHolder holder, int position) {
        PreferenceItem item = mItems.get(position);
        holder.dividerView.setVisibility(item.mIsDivider ? View.VISIBLE : View.GONE);
        holder.iconView.setImageResource(item.mIcon);
        holder.titleView.setText(item.mTitle);
        if (item.mSummary == R.string.empty) {
            holder.summaryView.setVisibility(View.GONE);
        } else {
            holder.summaryView.setVisibility(View.VISIBLE);
            holder.summaryView.setText(item.mSummary);
        }
        holder.redCircleView.setVisibility(item.newTip ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }
}
