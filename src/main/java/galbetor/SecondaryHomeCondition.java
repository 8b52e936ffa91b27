package galbetor;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/**
 * Opens the system's default apps list, where the home app is one entry.
 * Holds when the screen exists on this phone and could be opened.
 */
public class SecondaryHomeCondition implements ContextCondition {

    @Override
    public boolean isSupported(Context context) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
