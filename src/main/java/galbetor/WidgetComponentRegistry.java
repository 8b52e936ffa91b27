/*
 * Maps widget provider component names to lists of ButtonItem entries, filled once in the static
 * initializer. getWidgetsFor returns the list stored for a provider, or null when the provider is
 * null or not registered.
 */
package galbetor;

import android.app.Application;
import android.content.ComponentName;

import com.ixrazo.launcher.widget.WeatherClockWidget;
import com.android.launcher3.LauncherApplication;
import com.android.launcher3.util.MultiHashMap;

import java.util.ArrayList;

public final class WidgetComponentRegistry {
    private final static MultiHashMap<ComponentName, ButtonItem> componentWidgets = new MultiHashMap<>();


    static {
        // The application context must already be set when this class is first loaded, because the
        // ComponentName below is built from it.
        Application context = LauncherApplication.getAppContext();

        ArrayList<ButtonItem> targets = new ArrayList<>();

        // Weather clock
        componentWidgets.put(new ComponentName(context, WeatherClockWidget.class.getName()), targets);

    }

    public static ArrayList<ButtonItem> getWidgetsFor(final ComponentName provider) {
        if (provider != null) {
            ArrayList<ButtonItem> widgets = componentWidgets.get(provider);
            if (widgets != null) {
                return widgets;
            }
        }
        return null;
    }
}
