package galbetor;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/**
 * Opens the home app screens of the stock Settings app by their class names: the home settings,
 * else the preferred apps list. (The same check stands in SettingsLauncher.java, which the build
 * leaves out as a twin of the unrelated SettingsLauncher.kt.)
 */
public class TertiaryHomeCondition implements ContextCondition {

    @Override
    public boolean isSupported(Context context) {
        try {
            context.startActivity(new Intent(Settings.ACTION_HOME_SETTINGS)
                    .setClassName("com.android.settings", "com.android.settings.Settings$HomeSettingsActivity")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception ignore) {
            try {
                context.startActivity(new Intent(Intent.ACTION_MAIN)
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
