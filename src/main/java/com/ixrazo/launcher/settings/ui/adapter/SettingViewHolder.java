/*
 * Holds a settings row's divider, icon, title, summary and red-circle views. Each is found by id
 * once when the holder is built, so the adapter binds recycled rows without further lookups. A
 * layout lacking one of the ids leaves that field null.
 */
package com.ixrazo.launcher.settings.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrazo.launcher.R;

class SettingViewHolder extends RecyclerView.ViewHolder {
    final View dividerView;
    final ImageView iconView;
    final TextView titleView;
    final TextView summaryView;
    final TextView redCircleView;


    SettingViewHolder(View view) {
        super(view);

        dividerView = view.findViewById(R.id.setting_divider);
        iconView = view.findViewById(R.id.icon);
        titleView = view.findViewById(R.id.title);
        summaryView = view.findViewById(R.id.summary);
        redCircleView = view.findViewById(R.id.tv_red_circle);

    }
}
