/*
 * Checks whether a home-settings screen can be opened by really launching it. It first tries the
 * home settings activity, then a preferred-list activity, and returns false only if both launches
 * throw. startActivity logs each call and silently skips a null intent.
 */
package galbetor;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.safedk.android.utils.Logger;

public class SettingsLauncher implements ContextCondition {

    public static void startActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    @Override
    public boolean isSupported(Context context) {
        try {
            // A successful check has a side effect: it opens that screen in a new task.
            startActivity(context, new Intent(Settings.ACTION_HOME_SETTINGS)
                    .setClassName("com.android.settings", "com.android.settings.Settings$HomeSettingsActivity")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception ignore) {
            try {
                // Runs only after the first launch throws, for example with
                // ActivityNotFoundException.
                startActivity(context, new Intent(Intent.ACTION_MAIN)
                        .addCategory(Intent.CATEGORY_HOME)
                        .setClassName("com.android.settings", "com.android.settings.Settings$PreferredListSettingsActivity")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (Exception e) {
                return false;
            }
        }
        return true;
    }
}
