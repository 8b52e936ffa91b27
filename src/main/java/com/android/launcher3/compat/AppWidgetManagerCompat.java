package com.android.launcher3.compat;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;

/** The installed app widgets, per user. */
public class AppWidgetManagerCompat {

    private final AppWidgetManager mAppWidgetManager;

    private AppWidgetManagerCompat(Context context) {
        mAppWidgetManager = AppWidgetManager.getInstance(context);
    }

    public static AppWidgetManagerCompat getInstance(Context context) {
        return new AppWidgetManagerCompat(context.getApplicationContext());
    }

    /** The installed provider with this component for the user, or null when there is none. */
    public AppWidgetProviderInfo findProvider(ComponentName provider, UserHandleCompat user) {
        if (mAppWidgetManager == null) {
            return null;
        }
        for (AppWidgetProviderInfo info : mAppWidgetManager.getInstalledProvidersForProfile(user.getUser())) {
            if (info.provider.equals(provider)) {
                return info;
            }
        }
        return null;
    }
}
