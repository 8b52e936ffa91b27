/*
 * Backs a RecyclerView list of installed apps that the user ticks for uninstall. A row click flips
 * the item's selected flag, stores the item's list index on it, adds it to or drops it from a
 * separate selection list, and reports the new count to the listener. The selection list holds the
 * same objects as the display list. Later mark, cancel and remove calls use each stored index to
 * find the row to refresh, so the display list never shrinks: a removed app keeps its slot and is
 * bound as a zero-size hidden row.
 */
package com.file.explorer.uninstall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renrafen.velrevel.base.model.R;
import com.file.explorer.clean.databinding.ItemAppUninstallerBinding;
import com.file.explorer.uninstall.module.AppInstall;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class AppInstallerAdapter extends RecyclerView.Adapter<AppInstallerAdapter.ItemViewHolder> {

    private final Context context;
    /**
     * Display list of AppInstall items; the indexes the click handler stores on items refer to
     * positions in this list.
     */
    private List apps;
    /**
     * Selected items in click order until markAllForUninstall sorts them. They are the same
     * instances as in apps, so a flag set on one shows in the other.
     */
    private final List selectedApps = new ArrayList<>();
    private final LayoutInflater inflater;
    private final SimpleDateFormat dateFormat;
    private OnSelectionChangedListener listener;

    public interface OnSelectionChangedListener {
        void onSelectionChanged(int count);
    }

    public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
        this.listener = listener;
    }

    public AppInstallerAdapter(Context context, List apps) {
        this.context = context;
        this.apps = apps;
        inflater = LayoutInflater.from(context);
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    }

    /**
     * Swaps the display list and redraws everything; the selection list is left as it is.
     */
    public void setApps(List apps) {
        this.apps = apps;
        notifyDataSetChanged();
    }

    public List getSelectedApps() {
        return selectedApps;
    }

    /**
     * Returns the first selected item still flagged for uninstall, in the selection list's current
     * order. Returns null when nothing is flagged or nothing is selected.
     */
    public AppInstall findFirstPendingUninstall() {
        Iterator iterator = selectedApps.iterator();
        while (iterator.hasNext()) {
            AppInstall next = (AppInstall) iterator.next();
            if (next.needUninstall()) {
                return next;
            }
        }
        return null;
    }

    /**
     * Clears the flag on only the first flagged item, then stops. The row is redrawn only when its
     * stored index is inside the list; otherwise the flag is cleared without a redraw.
     */
    public void cancelFirstPendingUninstall() {
        Iterator iterator = selectedApps.iterator();
        while (iterator.hasNext()) {
            AppInstall pending = (AppInstall) iterator.next();
            if (pending.needUninstall()) {
                pending.setNeedUninstall(false);
                int pos = pending.getPosition();
                if (pos >= 0 && pos < apps.size()) {
                    ((AppInstall) apps.get(pos)).setNeedUninstall(false);
                    notifyItemChanged(pos);
                    return;
                }
                return;
            }
        }
    }

    public void markAllForUninstall() {
        // AppInstall.compareTo puts larger apps first, so the uninstall run starts with the
        // biggest: selected sizes 10 MB and 50 MB end up ordered 50 MB, then 10 MB.
        Collections.sort(selectedApps);
        Iterator iterator = selectedApps.iterator();
        while (iterator.hasNext()) {
            AppInstall app = (AppInstall) iterator.next();
            // The flag is set on the selected instance and again through its stored index. Each
            // row is then redrawn so it shows the spinner instead of the checkbox.
            app.setNeedUninstall(true);
            int pos = app.getPosition();
            if (pos >= 0 && pos < apps.size()) {
                ((AppInstall) apps.get(pos)).setNeedUninstall(true);
                notifyItemChanged(pos);
            }
        }
    }

    /**
     * Marks the matching selected app removed, unflagged and unselected, and drops it from the
     * selection list. The display list keeps the entry so other stored indexes don't shift. A
     * package that is not selected, or one whose stored index is out of range, changes nothing.
     */
    public void removePackage(String pkgName) {
        for (int i = 0; i < selectedApps.size(); i++) {
            AppInstall app = (AppInstall) selectedApps.get(i);
            if (TextUtils.equals(pkgName, app.getAppPkgName())) {
                int pos = app.getPosition();
                if (pos >= 0 && pos < apps.size()) {
                    AppInstall target = (AppInstall) apps.get(pos);
                    target.setRemoved(true);
                    target.setNeedUninstall(false);
                    target.setSelected(false);
                    // The whole list is rebound, and the removed row now binds as hidden.
                    notifyDataSetChanged();
                    // Removal by index is followed at once by return, so the loop never walks over
                    // shifted indexes.
                    selectedApps.remove(i);
                    return;
                }
            }
        }
    }

    @NonNull
    @Override
    public AppInstallerAdapter.ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemAppUninstallerBinding binding = ItemAppUninstallerBinding.inflate(inflater, parent, false);
        ItemViewHolder holder = new ItemViewHolder(binding);
        // Reads the holder's position at click time rather than the bind position, so a recycled
        // holder toggles the item it currently shows.
        holder.binding.getRoot().setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (pos >= 0 && pos < apps.size()) {
                AppInstall app = (AppInstall) apps.get(pos);
                // Stores the index so later mark, cancel and remove calls can find this row again.
                app.setPosition(pos);
                app.setSelected(!app.isSelected());
                if (app.isSelected()) {
                    selectedApps.add(app);
                } else {
                    selectedApps.remove(app);
                }
                notifyItemChanged(pos);
                if (listener != null) {
                    listener.onSelectionChanged(selectedApps.size());
                }
            }
        });
        // The checkbox only mirrors the selected state; toggling happens through the row click
        // listener above.
        holder.binding.checkbox.setClickable(false);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull AppInstallerAdapter.ItemViewHolder holder, int position) {
        AppInstall app = (AppInstall) apps.get(position);
        // Removed apps stay in the list, so their rows are collapsed here instead of being
        // dropped.
        if (app.isRemoved()) {
            holder.setItemVisibility(View.GONE);
            return;
        }
        holder.setItemVisibility(View.VISIBLE);
        holder.binding.appIcon.setImageDrawable(app.getAppIcon());
        holder.binding.appName.setText(app.getAppName());
        // installTime is a millisecond timestamp shown as year-month-day in the default locale; an
        // unknown install time is stored as 0.
        String date = dateFormat.format(app.getInstallTime());
        holder.binding.appInstallTime.setText(date);
        String size = Formatter.formatFileSize(context, app.getAppSize());
        holder.binding.appSize.setText(size.toUpperCase());
        holder.binding.checkbox.setChecked(app.isSelected());
        // While an uninstall is queued or running, the checkbox is made INVISIBLE so it keeps its
        // space, and the loading view is shown in its place.
        if (app.needUninstall()) {
            holder.binding.checkbox.setVisibility(View.INVISIBLE);
            holder.binding.loadingView.show();
        } else {
            holder.binding.loadingView.hide();
            holder.binding.checkbox.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public long getItemId(int position) {
        // Stable id taken from the package name's hash; the fragment enables stable ids.
        return ((AppInstall) apps.get(position)).getAppPkgName().hashCode();
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        private final ItemAppUninstallerBinding binding;

        public ItemViewHolder(ViewBinding binding) {
            super(binding.getRoot());
            this.binding = (ItemAppUninstallerBinding) binding;
        }

        /**
         * Besides changing visibility, sets a hidden row's layout size to zero. A shown row gets
         * full width and a fixed height again, and the params are reapplied so the change takes
         * effect.
         */
        public void setItemVisibility(int visibility) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (visibility == View.VISIBLE) {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = binding.getRoot().getContext().getResources().getDimensionPixelOffset(R.dimen.lib_percent_60dp);
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
                params.height = 0;
                params.width = 0;
            }
            itemView.setLayoutParams(params);
        }
    }
}
