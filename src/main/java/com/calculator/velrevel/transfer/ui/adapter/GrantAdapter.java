/*
 * Shows a list of permission rows, each with an icon, a title, a description and either an "open"
 * button or an arrow, depending on `isOpen`. Every row's button calls the same no-argument
 * callback, so the caller learns that a tap happened but not which permission it was. The top
 * divider is shown only on the first row.
 */
package com.calculator.velrevel.transfer.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calculator.velrevel.R;
import com.calculator.velrevel.databinding.ItemGrantBinding;

import transfer.model.GrantBean;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GrantAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    public final Function0<Unit> onGranted;
    /**
     * Not final, so the list can be replaced; the count and binding both read whichever list is
     * held at the time.
     */
    public List<GrantBean> permissions;

    /**
     * Looks up the row's views once when the holder is made, so binding does no `findViewById`
     * calls.
     */
    public final class PermissionViewHolder extends RecyclerView.ViewHolder {
        public final View topLine;
        public final ImageView permissionIcon;
        public final TextView permissionTitle;
        public final TextView permissionDescription;
        public final TextView openButton;
        public final ImageView arrowIcon;

        public PermissionViewHolder(View view) {
            super(view);
            this.topLine = view.findViewById(R.id.topLine);
            this.permissionIcon = (ImageView) view.findViewById(R.id.ivPermission);
            this.permissionTitle = (TextView) view.findViewById(R.id.tvPermission);
            this.permissionDescription = (TextView) view.findViewById(R.id.tvPermissionDescription);
            this.openButton = (TextView) view.findViewById(R.id.btnOpen);
            this.arrowIcon = (ImageView) view.findViewById(R.id.ivRight);
        }
    }

    public GrantAdapter(Activity act, List<GrantBean> data, Function0<Unit> callback) {
        this.activity = act;
        this.permissions = data;
        this.onGranted = callback;
    }

    @Override
    public int getItemCount() {
        return this.permissions.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PermissionViewHolder permissionViewHolder = (PermissionViewHolder) viewHolder;
        GrantBean grantBean = this.permissions.get(position);
        permissionViewHolder.permissionIcon.setImageResource(grantBean.imgResId);
        permissionViewHolder.permissionTitle.setText(grantBean.title);
        permissionViewHolder.permissionDescription.setText(grantBean.description);
        // For an open permission the button is INVISIBLE (4), which keeps its space, and the arrow
        // is shown. Otherwise the button is shown and the arrow is GONE (8).
        if (grantBean.isOpen) {
            permissionViewHolder.openButton.setVisibility(4);
            permissionViewHolder.arrowIcon.setVisibility(0);
        } else {
            permissionViewHolder.openButton.setVisibility(0);
            permissionViewHolder.arrowIcon.setVisibility(8);
        }
        // only the first row shows the top divider
        if (position > 0) {
            // Row 0 never hides the divider here. It shows it again, since holders are reused.
            permissionViewHolder.topLine.setVisibility(8);
        } else {
            permissionViewHolder.topLine.setVisibility(0);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the activity's inflater, so the activity's theme applies to each row.
        ItemGrantBinding binding = ItemGrantBinding.inflate(LayoutInflater.from(this.activity), parent, false);
        ConstraintLayout constraintLayout = binding.getRoot();
        PermissionViewHolder permissionViewHolder = new PermissionViewHolder(constraintLayout);
        // The listener is attached once per holder and carries no position, so every row triggers
        // the same callback.
        permissionViewHolder.openButton.setOnClickListener(v -> this.onGranted.invoke());
        return permissionViewHolder;
    }
}
