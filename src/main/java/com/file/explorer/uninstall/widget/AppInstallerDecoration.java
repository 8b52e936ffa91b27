package com.file.explorer.uninstall.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of the uninstaller's app list: a gap of 8 dp between rows and 60 dp after the last one,
 * so the uninstall button does not cover it.
 */
public class AppInstallerDecoration extends RecyclerView.ItemDecoration {
    private final int gap;
    private final int footer;

    public AppInstallerDecoration(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        gap = Math.round(8 * density);
        footer = Math.round(60 * density);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        if (pos == RecyclerView.NO_POSITION) return;
        outRect.set(0, 0, 0, pos == state.getItemCount() - 1 ? footer : gap);
    }
}
