/*
 * Keeps a static map from component name to menu item lists, filled once when the class is first
 * used. The initializer registers only the weather clock widget, and with an empty list.
 */
package com.ixrazo.launcher.menu;

import android.app.Application;
import android.content.ComponentName;

import com.ixrazo.launcher.widget.WeatherClockWidget;
import com.android.launcher3.LauncherApplication;
import com.android.launcher3.util.MultiHashMap;

import java.util.ArrayList;

/**
 * A static registry of menu items by component.
 */
public final class ComponentMenuRegistry {

    private static final MultiHashMap<ComponentName, LauncherMenuItem> menuItemsByComponent =
            new MultiHashMap<>();

    static {

        // Runs on first use of the class, so the application context must already be available by
        // then.
        Application context = LauncherApplication.getAppContext();
        ComponentName clockComponent;
        ArrayList<LauncherMenuItem> shortcutItems;

        clockComponent = new ComponentName(context, WeatherClockWidget.class.getName());
        shortcutItems = new ArrayList<>();
        menuItemsByComponent.put(clockComponent, shortcutItems);

    }

    /**
     * Returns null for a null or unregistered component; the registered clock widget gives an
     * empty list instead.
     */
    public static ArrayList<LauncherMenuItem> getMenuItems(ComponentName componentName) {
        if (componentName != null) {
            ArrayList<LauncherMenuItem> items = menuItemsByComponent.get(componentName);
            if (items != null) {
                return items;
            }
        }
        return null;
    }


}
