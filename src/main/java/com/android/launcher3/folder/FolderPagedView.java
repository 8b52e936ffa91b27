package com.android.launcher3.folder;

import android.content.Context;
import android.util.AttributeSet;

import com.android.launcher3.CellLayout;
import com.android.launcher3.PagedView;

/**
 * The pages of an open folder, each a grid of its items.
 */
public class FolderPagedView extends PagedView {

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
}
