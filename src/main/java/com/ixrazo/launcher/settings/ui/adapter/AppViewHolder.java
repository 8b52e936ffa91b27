/*
 * Caches the views of an app row, each looked up by id once when the holder is built, so binding
 * code reuses them on recycled rows. The class is abstract and package-private, so only subclasses
 * in this package create it.
 */
package com.ixrazo.launcher.settings.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrazo.launcher.R;

abstract class AppViewHolder extends RecyclerView.ViewHolder {
    final ImageView appIconView;
    final TextView appNameView;
    final CheckBox checkedBox;
    final Button unhideButton;
    final ImageView overflowView;

    /**
     * A layout that lacks one of these ids leaves the matching field null, so binding code must
     * allow for that.
     */
    AppViewHolder(View view) {
        super(view);

        appIconView = view.findViewById(R.id.app_icon);
        appNameView = view.findViewById(R.id.app_name);
        checkedBox = view.findViewById(R.id.app_checked);
        unhideButton = view.findViewById(R.id.button_unhide);
        overflowView = view.findViewById(R.id.overflow);
    }
}
