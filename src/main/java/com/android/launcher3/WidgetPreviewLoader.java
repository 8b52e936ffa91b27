package com.android.launcher3;

import android.content.Context;

/**
 * Loads the preview images of app widgets for the widget picker, with app icons from the launcher's
 * icon cache.
 */
public class WidgetPreviewLoader {
    private final Context mContext;
    private final IconCache mIconCache;

    public WidgetPreviewLoader(Context context, IconCache iconCache) {
        mContext = context;
        mIconCache = iconCache;
    }
}
