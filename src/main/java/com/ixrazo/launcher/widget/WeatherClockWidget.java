package com.ixrazo.launcher.widget;

import android.content.res.Resources;

/**
 * The launcher's own weather-and-clock widget on the custom screen (drawn by the launcher, not an
 * app widget of another package). Its class name is the widget's component, which keys the
 * widget menus (MenuRegistry, WidgetMenuRegistry...).
 */
public class WeatherClockWidget {
    private final Resources mResources;

    public WeatherClockWidget(Resources resources) {
        mResources = resources;
    }
}
