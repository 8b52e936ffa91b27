package com.ixrazo.launcher.settings.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.ixrazo.launcher.settings.model.PreferenceItem;
import com.ixrazo.launcher.ui.RecyclerItemClickListener;

import java.util.List;

/**
 * The settings rows of one section, each tap passed to the screen's listener. In full-screen
 * mode with the app drawer switched off, the drawer's rows are shown dimmed and do not react.
 */
public class SettingsListAdapter extends MainSettingsAdapter {
    private final boolean mClickable;
    private boolean mShowAppDrawer = true;
    private boolean mFullScreen;
    private RecyclerItemClickListener.OnItemClickListener mListener;

    public SettingsListAdapter(Context context, List<PreferenceItem> items, boolean clickable) {
        super(context, items);
        mClickable = clickable;
    }

    public void setShowAppDrawer(boolean showAppDrawer) {
        mShowAppDrawer = showAppDrawer;
    }

    public void setFullScreen(boolean fullScreen) {
        mFullScreen = fullScreen;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(RecyclerItemClickListener.OnItemClickListener listener) {
        mListener = listener;
    }

    private boolean isEnabled() {
        return mShowAppDrawer || !mFullScreen;
    }

    @Override
    public void onBindViewHolder(@NonNull SettingViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        boolean enabled = isEnabled();
        holder.itemView.setAlpha(enabled ? 1f : 0.4f);
        if (mClickable && enabled) {
            holder.itemView.setOnClickListener(view -> {
                int adapterPosition = holder.getAdapterPosition();
                if (mListener != null && adapterPosition >= 0) {
                    mListener.onItemClick(view, adapterPosition);
                }
            });
        } else {
            holder.itemView.setOnClickListener(null);
        }
    }
}
