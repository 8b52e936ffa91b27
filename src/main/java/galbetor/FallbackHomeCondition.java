package galbetor;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/**
 * Opens the system settings, from which the user finds the home app choice.
 * Holds when the screen exists on this phone and could be opened.
 */
public class FallbackHomeCondition implements ContextCondition {

    @Override
    public boolean isSupported(Context context) {
        Intent intent = new Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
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
