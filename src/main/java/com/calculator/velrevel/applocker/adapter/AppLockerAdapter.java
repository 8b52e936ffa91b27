/*
 * Feeds a RecyclerView with apps grouped into locked, recommended and installed sections. setData
 * copies the three input lists, sorts each with its own comparator and joins them in that order
 * into displayList, which drives the item count, binding and item types. Each row loads the app
 * icon by package name, shows the app name, and shows the lock state either as an image or as a
 * checkbox, depending on AppLockPrefs. A tap only reports the flipped state to
 * OnLockChangeListener. The row shows whatever getState returns, so it changes only once the bean
 * or the data changes.
 */
package com.calculator.velrevel.applocker.adapter;

import galbetor.AppLockPrefs;
import galbetor.IconSource;
import galbetor.ImageLoader;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calculator.velrevel.R;
import com.calculator.velrevel.applocker.data.LockedBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AppLockerAdapter extends RecyclerView.Adapter<AppLockerAdapter.ViewHolder> {

    private final OnLockChangeListener listener;
    private Context context;
    private final List<LockedBean> lockedList;
    private final List<LockedBean> recommendList;
    private final List<LockedBean> installedList;
    private final List<LockedBean> displayList;

    /**
     * Passes skipNotify as true, so construction sends no change notification.
     */
    public AppLockerAdapter(Context context, List<LockedBean> lockedList, List<LockedBean> recommendLiat, List<LockedBean> installedList, OnLockChangeListener listener) {
        this.listener = listener;
        this.context = context;
        this.lockedList = new ArrayList<LockedBean>();
        this.recommendList = new ArrayList<LockedBean>();
        this.installedList = new ArrayList<LockedBean>();
        this.displayList = new ArrayList<LockedBean>();
        setData(lockedList, recommendLiat, installedList, true);
    }


    /**
     * All four lists are cleared first, so a second call replaces the data rather than appending
     * to it. The inputs are copied, so later edits to the caller's lists do not show until setData
     * runs again. Null lists make addAll throw a NullPointerException.
     */
    public final void setData(List<LockedBean> lockedList, List<LockedBean> recommendList, List<LockedBean> inStalledList, boolean skipNotify) {

        this.lockedList.clear();
        this.recommendList.clear();
        this.installedList.clear();
        this.displayList.clear();
        List<LockedBean> now = this.lockedList;
        now.addAll(lockedList);
        this.recommendList.addAll(recommendList);
        this.installedList.addAll(inStalledList);
        // Each section is sorted on its own, so the section order holds whatever the names are: a
        // locked "Zoo" still comes before an installed "Apps".
        Collections.sort(this.lockedList, new AppNameComparator());
        Collections.sort(this.recommendList, new StateThenNameComparator());
        Collections.sort(this.installedList, new InstalledNameComparator());
        this.displayList.addAll(this.lockedList);
        this.displayList.addAll(this.recommendList);
        this.displayList.addAll(this.installedList);
        if (!skipNotify) {

            notifyDataSetChanged();
        }
    }

    @Override
    public AppLockerAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater from = LayoutInflater.from(this.context);
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View inflate = from.inflate(2131624421, viewGroup, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(AppLockerAdapter.ViewHolder viewHolder, int position) {
        LockedBean lockedBean = this.displayList.get(position);
        ImageLoader.with(viewHolder.getIconView()).load(new IconSource(lockedBean.getPkgName())).into(viewHolder.getIconView());
        viewHolder.getNameView().setText(lockedBean.getAppName());
        // Icon style shows the lock state as an image instead of a checkbox
        if (AppLockPrefs.Companion.isIconStyle()) {
            viewHolder.getStateIcon().setVisibility(View.VISIBLE);
            viewHolder.getCheckBox().setVisibility(View.GONE);
            if (lockedBean.getState()) {

                viewHolder.getStateIcon().setImageResource(2131755203);
            } else {

                viewHolder.getStateIcon().setImageResource(2131755224);
            }

            // Asks for the opposite of the current state. Nothing is redrawn here, so the image
            // changes only when the data is replaced or notified.
            viewHolder.itemView.setOnClickListener((View.OnClickListener) view ->
                    listener.onLockChange(lockedBean, !lockedBean.getState())
            );
        } else {

            // INVISIBLE keeps the image's space in the layout, while the other branch removes the
            // checkbox entirely with GONE.
            viewHolder.getStateIcon().setVisibility(View.INVISIBLE);
            viewHolder.getCheckBox().setVisibility(View.VISIBLE);

            viewHolder.getCheckBox().setChecked(lockedBean.getState());

            viewHolder.itemView.setOnClickListener((View.OnClickListener) view -> {
                listener.onLockChange(lockedBean, !lockedBean.getState());
                // The position is read at click time because the bound position can go stale. It
                // is -1 when the holder is detached, so the range check keeps notifyItemChanged
                // within displayList.
                int adapterPosition = viewHolder.getAdapterPosition();
                boolean inRange = adapterPosition >= 0 && adapterPosition < this.displayList.size();
                if (inRange) {
                    // Rebinds this row, so the checkbox shows the state the bean now reports. If
                    // the listener did not change it, the checkbox reverts.
                    notifyItemChanged(adapterPosition);
                }

            });
        }
    }

    @Override
    public int getItemCount() {
        return this.displayList.size();
    }

    public final int getItemType(int position) {
        // Positions at or past the end return 0 instead of throwing.
        if (position < this.displayList.size()) {
            return this.displayList.get(position).getType();
        }
        return 0;
    }

    public interface OnLockChangeListener {
        public abstract void onLockChange(LockedBean lockedBean, boolean lock);
    }

    /**
     * Returns the live list, not a copy. Changes made through it alter what is shown without any
     * notification.
     */
    public final List<LockedBean> getDisplayList() {
        return this.displayList;
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        private final CheckBox checkBox;
        private final ImageView stateIcon;
        private final TextView nameView;
        private final ImageView iconView;

        public ViewHolder(View view) {
            super(view);

            this.iconView = view.findViewById(R.id.ivAppIcon);

            this.nameView = view.findViewById(R.id.tvAppName);

            this.checkBox = view.findViewById(R.id.checkbox);
            this.stateIcon = view.findViewById(R.id.imageView);
        }

        public final CheckBox getCheckBox() {
            return this.checkBox;
        }

        public final ImageView getStateIcon() {
            return this.stateIcon;
        }

        public final TextView getNameView() {
            return this.nameView;
        }

        public final ImageView getIconView() {
            return this.iconView;
        }
    }
}
