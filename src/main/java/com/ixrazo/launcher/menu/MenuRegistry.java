package com.ixrazo.launcher.menu;

import android.app.Application;
import android.content.ComponentName;

import com.ixrazo.launcher.widget.WeatherClockWidget;
import com.android.launcher3.LauncherApplication;
import com.android.launcher3.util.MultiHashMap;

import java.util.ArrayList;

/**
 * Static map from a widget component to its menu items. It is built once, when the class loads,
 * from the application context.
 */
public final class MenuRegistry {
    private final static MultiHashMap<ComponentName, MenuItem> ITEMS_BY_COMPONENT = new MultiHashMap<>();

    static {
        Application application = LauncherApplication.getAppContext();
        ArrayList<MenuItem> weatherClockWidget = new ArrayList<>();

        // The weather clock widget is registered with an empty list.
        ITEMS_BY_COMPONENT.put(new ComponentName(application, WeatherClockWidget.class.getName()), weatherClockWidget);
    }

    /**
     * Returns null when componentName is null.
     */
    public static ArrayList<MenuItem> getItems(ComponentName componentName) {
        ArrayList<MenuItem> menuItems = null;
        if(componentName!= null)
            menuItems = ITEMS_BY_COMPONENT.get(componentName);
        return menuItems;
    }
}
