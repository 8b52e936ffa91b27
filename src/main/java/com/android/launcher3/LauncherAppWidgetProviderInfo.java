package com.android.launcher3;

import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;

/**
 * The provider info of one of the launcher's own widgets (SearchWidget, WeatherClockWidget,
 * CleanAppWidget): its component is the widget's class in this app, so saved items match it by
 * provider as they match app widgets.
 */
public class LauncherAppWidgetProviderInfo extends AppWidgetProviderInfo {

    public LauncherAppWidgetProviderInfo(Context context, Object customWidget) {
        provider = new ComponentName(context, customWidget.getClass().getName());
    }
}
