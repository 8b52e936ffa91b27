package com.ixrazo.launcher.customscreen;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.launcher3.Launcher;
import com.android.launcher3.Utilities;
import com.ixrazo.launcher.customscreen.resize.ResizeLayer;

import java.util.List;

/**
 * The rows of the custom screen: each item's view (an app widget's host view, or a card's layout)
 * in a frame, placed and sized as the item's size limits say.
 */
public class CustomScreenAdapter extends RecyclerView.Adapter<CustomScreenAdapter.Holder> {

    private final List<CustomScreenItem> items;
    private final Launcher launcher;
    private final ResizeLayer resizeLayer;
    private boolean showWidgetFrame;

    public CustomScreenAdapter(List<CustomScreenItem> items, Launcher launcher, ResizeLayer resizeLayer) {
        this.items = items;
        this.launcher = launcher;
        this.resizeLayer = resizeLayer;
        this.showWidgetFrame = CustomScreenPage.getInstance().getWidgetPadding() > 0;
    }

    /** The frame setting changed: the rows are padded again. */
    public void setShowWidgetFrame(boolean showWidgetFrame) {
        this.showWidgetFrame = showWidgetFrame;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FrameLayout frame = new FrameLayout(parent.getContext());
        frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(frame);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        CustomScreenItem item = items.get(position);
        FrameLayout frame = holder.frame;
        frame.removeAllViews();
        int padding = showWidgetFrame ? Utilities.pxFromDp(launcher, 10) : 0;
        frame.setPadding(padding, padding, padding, padding);
        if (item.view == null) {
            item.view = createView(item, frame);
        }
        if (item.view == null) {
            return;
        }
        if (item.view.getParent() instanceof ViewGroup) {
            ((ViewGroup) item.view.getParent()).removeView(item.view);
        }
        frame.addView(item.view);
        item.applyLayoutParams();
        item.applyWidgetSize(launcher);
    }

    private View createView(CustomScreenItem item, FrameLayout frame) {
        if (item.itemType == 2) {
            AppWidgetProviderInfo info = AppWidgetManager.getInstance(launcher).getAppWidgetInfo(item.id);
            if (info == null) {
                return null;
            }
            return CustomScreenPage.getInstance().getWidgetHost().createView(launcher, item.id, info);
        } else if (item.itemType == 1 && item.layoutId != 0) {
            return LayoutInflater.from(launcher).inflate(item.layoutId, frame, false);
        }
        return null;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final FrameLayout frame;

        Holder(FrameLayout frame) {
            super(frame);
            this.frame = frame;
        }
    }
}
