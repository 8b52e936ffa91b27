package com.ixrazo.launcher.settings.ui.drawer;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.launcher3.AppInfo;
import com.android.launcher3.Launcher;
import com.android.launcher3.LauncherAppState;
import com.ixrazo.launcher.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import galbetor.BaseSettingsFragment;

/**
 * The drawer's custom order: the apps in their current custom order, moved by dragging. Leaving
 * the screen stores the order (the drawer's "CUSTOM" sorting reads it) and reports RESULT_OK to
 * the fragment that opened it, which then shows its sorting dialog again.
 */
public class DrawerSortFragment extends BaseSettingsFragment {
    /** What the screen offers; the settings open it for the custom order only. */
    public enum UI_TYPE {
        CUSTOM_SORT_ONLY
    }

    /** Separator of the stored order (Launcher's DrawerFolderPreferences). */
    private static final String SEPARATOR = ";";

    private final List<AppInfo> apps = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setToolbarTitleRes(R.string.app_drawer);
        Launcher launcher = LauncherAppState.getInstance().mLauncher;
        apps.clear();
        if (launcher != null) {
            apps.addAll(launcher.getApps());
            String order = launcher.mDrawerGroups.getGroupOrderApps();
            if (!TextUtils.isEmpty(order)) {
                LauncherAppState.mCustomOrderedAppList = order;
                Collections.sort(apps, LauncherAppState.APP_CUSTOM_COMPARATOR);
            }
        }
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(new AppsAdapter());
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder from,
                                  @NonNull RecyclerView.ViewHolder to) {
                int fromPos = from.getAdapterPosition();
                int toPos = to.getAdapterPosition();
                if (fromPos < toPos) {
                    Collections.rotate(apps.subList(fromPos, toPos + 1), -1);
                } else {
                    Collections.rotate(apps.subList(toPos, fromPos + 1), 1);
                }
                recyclerView.getAdapter().notifyItemMoved(fromPos, toPos);
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            }
        }).attachToRecyclerView(list);
        return list;
    }

    @Override
    public void onDestroyView() {
        saveOrder();
        Fragment target = getTargetFragment();
        if (target != null) {
            target.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
        }
        super.onDestroyView();
    }

    private void saveOrder() {
        Launcher launcher = LauncherAppState.getInstance().mLauncher;
        if (launcher == null || apps.isEmpty()) {
            return;
        }
        StringBuilder order = new StringBuilder();
        for (AppInfo app : apps) {
            order.append(app.getName()).append(SEPARATOR);
        }
        launcher.mDrawerGroups.setGroupOrderApps(order.toString());
        LauncherAppState.mCustomOrderedAppList = order.toString();
    }

    private class AppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding, padding, padding);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            ImageView icon = new ImageView(parent.getContext());
            int size = (int) (40 * parent.getResources().getDisplayMetrics().density);
            row.addView(icon, new LinearLayout.LayoutParams(size, size));
            TextView label = new TextView(parent.getContext());
            label.setPadding(padding, 0, 0, 0);
            row.addView(label);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            AppInfo app = apps.get(position);
            LinearLayout row = (LinearLayout) holder.itemView;
            ((ImageView) row.getChildAt(0)).setImageBitmap(app.iconBitmap);
            ((TextView) row.getChildAt(1)).setText(app.title);
        }

        @Override
        public int getItemCount() {
            return apps.size();
        }
    }
}
