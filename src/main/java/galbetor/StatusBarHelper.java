/*
 * Opens system UI through reflection. expandStatusBarPanel calls the status bar service's
 * expandSettingsPanel or expandNotificationsPanel, and launchAssist calls
 * SearchManager.launchAssist with an empty Bundle. Both return true on success and turn any
 * failure into false.
 */
package galbetor;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;

import java.lang.reflect.Method;

public abstract class StatusBarHelper {
    
    public static boolean expandStatusBarPanel(Context context, boolean expandSettings) {
        String expandMethod = expandSettings ? "expandSettingsPanel" : "expandNotificationsPanel";
        try {
            // getSystemService itself is reached reflectively, with the service name statusbar.
            Object statusBarService = Context.class.getMethod("getSystemService", String.class).invoke(context, "statusbar");
            Class.forName("android.app.StatusBarManager").getMethod(expandMethod, new Class[0]).invoke(statusBarService, new Object[0]);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
    
    public static boolean launchAssist(Activity activity) {
        SearchManager searchManager = (SearchManager) activity.getSystemService("search");
        try {
            Method myLaunchAssist = SearchManager.class.getMethod("launchAssist", Bundle.class);
            Bundle args = new Bundle();
            myLaunchAssist.invoke(searchManager, args);
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }
}
