package com.android.launcher3.folder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.android.launcher3.CellLayout;
import com.android.launcher3.Launcher;
import com.android.launcher3.PagedView;

import java.util.List;

/**
 * The pages of an open folder, each a grid of its items.
 */
public class FolderPagedView extends PagedView {
    Launcher mLauncher;

    public FolderPagedView(Context context) {
        super(context);
    }

    public FolderPagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public CellLayout getPageAt(int index) {
        return (CellLayout) getChildAt(index);
    }

    /** Lays the item views out on as many pages as they need. */
    public void arrangeItems(List<View> items, int countX, int countY) {
        removeAllViews();
        int perPage = Math.max(1, countX * countY);
        CellLayout page = null;
        for (int i = 0; i < items.size(); i++) {
            int rank = i % perPage;
            if (rank == 0) {
                page = new CellLayout(getContext());
                page.setGridSize(countX, countY);
                addView(page);
            }
            page.addViewToCellLayout(items.get(i), rank % countX, rank / countX, 1, 1);
        }
        setCurrentPage(0);
    }

    /**
     * The pages' background: white (as the folder icon's) at the folder background opacity of the
     * settings (0 to 100), full without a launcher.
     */
    public void setFolderBackground() {
        int color = Color.WHITE;
        int alphaPercent = mLauncher != null ? mLauncher.mPreference.folderBackgroundAlpha : 100;
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(8 * getResources().getDisplayMetrics().density);
        background.setColor(color);
        background.setAlpha(Math.round(Math.max(0, Math.min(100, alphaPercent)) * 255 / 100f));
        setBackground(background);
    }
}
