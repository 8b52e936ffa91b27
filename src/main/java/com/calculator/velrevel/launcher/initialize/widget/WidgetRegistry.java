/*
 * Keeps one LauncherWidget per Widget type in a HashMap. Registering a type again replaces the
 * earlier entry, and looking up an unregistered type returns null.
 */
package com.calculator.velrevel.launcher.initialize.widget;

import java.util.HashMap;
import java.util.Map;

public final class WidgetRegistry {
    private final Map<LauncherWidget.Widget, LauncherWidget> widgets = new HashMap<>();

    public void register(LauncherWidget.Widget type, LauncherWidget factory) {
        widgets.put(type, factory);
    }

    public LauncherWidget getWidget(LauncherWidget.Widget type) {
        return widgets.get(type);
    }
}
