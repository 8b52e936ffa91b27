/*
 * Maps launcher component names to lists of widgets. When the class loads, it adds one entry for
 * the weather clock widget holding an empty list. A lookup returns null for a null name, and
 * otherwise whatever the map holds for that name.
 */
package galbetor;

import android.app.Application;
import android.content.ComponentName;

import com.ixrazo.launcher.widget.WeatherClockWidget;
import com.android.launcher3.LauncherApplication;
import com.android.launcher3.util.MultiHashMap;

import java.util.ArrayList;

public abstract class WeatherWidgetRegistry {
    private static final MultiHashMap widgetMap = new MultiHashMap<>();
    public static ArrayList getWidgetsFor(ComponentName componentName) {
        if (componentName != null) {
            return (ArrayList) widgetMap.get(componentName);
        }
        return null;
    }

    static {
        // The application context must be available when the class loads, because the entry's
        // ComponentName is built from it.
        Application ctx = LauncherApplication.getAppContext();
        widgetMap.put(new ComponentName(ctx, WeatherClockWidget.class.getName()), new ArrayList());
    }
}
