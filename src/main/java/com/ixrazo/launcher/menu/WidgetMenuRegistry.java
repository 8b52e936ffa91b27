/*
 * Maps widget provider components to the menu items shown for them. The map is built once, when
 * the class loads. The weather clock widget is the only entry and has an empty list, so a lookup
 * gives that list for it and null for any other component or for null.
 */
package com.ixrazo.launcher.menu;

import android.app.Application;
import android.content.ComponentName;

import com.ixrazo.launcher.widget.WeatherClockWidget;
import com.android.launcher3.LauncherApplication;
import com.android.launcher3.util.MultiHashMap;

import java.util.ArrayList;

public final class WidgetMenuRegistry {
    private static final MultiHashMap<ComponentName, MenuItem> itemsByComponent;

    static {
        // This runs at class load, and the ComponentName constructor reads the package name from
        // this context, so the application context must already be set.
        Application context = LauncherApplication.getAppContext();
        itemsByComponent = new MultiHashMap<>();
        ArrayList<MenuItem> menuItems = new ArrayList<>();
        itemsByComponent.put(new ComponentName(context, WeatherClockWidget.class.getName()), menuItems);
    }

    public static ArrayList<MenuItem> getMenuItems(ComponentName componentName) {
        if (componentName != null) {
            ArrayList<MenuItem> menuItems = itemsByComponent.get(componentName);
            if (menuItems != null) {
                return menuItems;
            }
        }
        return null;
    }
}
