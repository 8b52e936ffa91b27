package com.android.launcher3;

import android.content.ComponentName;

/**
 * A widget placed on the desktop: the provider that draws it and the id the widget host gave it.
 * The settings previews read the provider to find the launcher's own search widget.
 */
public class LauncherAppWidgetInfo extends ItemInfo {
    public static final int ITEM_TYPE_APPWIDGET = 4;

    public int appWidgetId = -1;
    public ComponentName providerName;

    public LauncherAppWidgetInfo() {
        itemType = ITEM_TYPE_APPWIDGET;
    }

    public LauncherAppWidgetInfo(int appWidgetId, ComponentName providerName) {
        this();
        this.appWidgetId = appWidgetId;
        this.providerName = providerName;
    }
}
