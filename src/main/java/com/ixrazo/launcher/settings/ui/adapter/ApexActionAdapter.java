package com.ixrazo.launcher.settings.ui.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.launcher3.AppInfo;

import java.util.List;

import galbetor.LauncherActions;

/**
 * The rows of a picker list (galbetor.ActionListFragment): each item's icon and title, for a
 * launcher action or an app. A tap or a long press reports the row's position.
 */
public class ApexActionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Told the position of the row tapped or long-pressed. */
    public interface ItemListener {
        void onItemLongClicked(int position);

        void onItemClicked(int position);
    }

    private final Context context;
    private final List items;
    private final ItemListener listener;

    public ApexActionAdapter(Context context, List items, ItemListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);
        LinearLayout row = new LinearLayout(context);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(padding, padding / 2, padding, padding / 2);
        int size = (int) (36 * density);
        row.addView(new ImageView(context), new LinearLayout.LayoutParams(size, size));
        TextView label = new TextView(context);
        label.setPadding(padding, 0, 0, 0);
        row.addView(label);
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(row) {
        };
        row.setOnClickListener(v -> listener.onItemClicked(holder.getBindingAdapterPosition()));
        row.setOnLongClickListener(v -> {
            listener.onItemLongClicked(holder.getBindingAdapterPosition());
            return true;
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        Drawable icon = null;
        CharSequence title;
        if (item instanceof LauncherActions.ActionItem) {
            icon = ((LauncherActions.ActionItem) item).getListIcon();
            title = ((LauncherActions.ActionItem) item).getListTitle();
        } else if (item instanceof AppInfo) {
            AppInfo app = (AppInfo) item;
            if (app.iconBitmap != null) {
                icon = new BitmapDrawable(context.getResources(), app.iconBitmap);
            }
            title = app.title;
        } else {
            title = String.valueOf(item);
        }
        LinearLayout row = (LinearLayout) holder.itemView;
        ((ImageView) row.getChildAt(0)).setImageDrawable(icon);
        ((TextView) row.getChildAt(1)).setText(title);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
