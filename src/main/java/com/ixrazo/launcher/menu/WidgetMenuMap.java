/*
 * Maps widget provider components to their shortcut menu item lists, filled once in a static
 * initializer. The weather clock widget is registered with an empty list. Lookups return the
 * stored list, or null for a null or unregistered component.
 */
package com.ixrazo.launcher.menu;

import android.app.Application;
import android.content.ComponentName;

import com.ixrazo.launcher.widget.WeatherClockWidget;
import com.android.launcher3.LauncherApplication;
import com.android.launcher3.util.MultiHashMap;

import java.util.ArrayList;

public final class WidgetMenuMap {

    private static final MultiHashMap<ComponentName, ShortcutItem> componentMenus = new MultiHashMap<>();

    static {
        // The application context must already be available when this class first loads.
        Application context = LauncherApplication.getAppContext();
        ArrayList<ShortcutItem> weatherMenus = new ArrayList<>();
        componentMenus.put(new ComponentName(context, WeatherClockWidget.class.getName()), weatherMenus);
    }

    public static ArrayList<ShortcutItem> getMenuItems(ComponentName componentName) {
        if (componentName != null) {
            ArrayList<ShortcutItem> shortcutItems = componentMenus.get(componentName);
            if (shortcutItems != null) {
                return shortcutItems;
            }
        }
        return null;
    }

}
