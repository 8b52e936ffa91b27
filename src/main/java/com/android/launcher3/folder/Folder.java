package com.android.launcher3.folder;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * An open desktop folder: its pages of items.
 */
public class Folder extends LinearLayout {
    public final FolderPagedView mContent;

    public Folder(Context context) {
        super(context);
        setOrientation(VERTICAL);
        mContent = new FolderPagedView(context);
        addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
