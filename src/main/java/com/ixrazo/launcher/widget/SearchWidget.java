package com.ixrazo.launcher.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.widget.RemoteViews;

import com.ixrazo.launcher.R;
import com.ixrazo.launcher.search.ui.SearchActivity;

/**
 * The launcher's own search bar widget: a tap on it opens the launcher search. The settings
 * previews find it among the desktop's widgets by this class's name, and the custom screen tells it
 * from app widgets by it.
 */
public class SearchWidget extends AppWidgetProvider {
    private final Resources mResources;

    public SearchWidget() {
        this(null);
    }

    public SearchWidget(Resources resources) {
        mResources = resources;
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Intent intent = new Intent(context, SearchActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        for (int appWidgetId : appWidgetIds) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.layout_widget_search_bar);
            views.setOnClickPendingIntent(R.id.searchBarRoot, pendingIntent);
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }
}
