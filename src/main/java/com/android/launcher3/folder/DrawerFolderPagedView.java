package com.android.launcher3.folder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.android.launcher3.CellLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of an open drawer folder: its apps in reading order on grids of countX by countY.
 */
public class DrawerFolderPagedView extends FolderPagedView {

    public DrawerFolderPagedView(Context context) {
        super(context);
    }

    public DrawerFolderPagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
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

    /** Every item view, page by page, row by row. */
    public ArrayList<View> getItemsInReadingOrder() {
        ArrayList<View> items = new ArrayList<>();
        for (int p = 0; p < getPageCount(); p++) {
            CellLayout page = getPageAt(p);
            for (int y = 0; y < page.getCountY(); y++) {
                for (int x = 0; x < page.getCountX(); x++) {
                    View v = page.getShortcutsAndWidgets().getChildAt(x, y);
                    if (v != null) {
                        items.add(v);
                    }
                }
            }
        }
        return items;
    }
}
