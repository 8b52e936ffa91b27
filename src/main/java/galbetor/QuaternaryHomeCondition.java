package galbetor;

import android.content.Context;
import android.content.Intent;

/**
 * Starts the home screen itself; with a second home entry of this app enabled (LauncherReset),
 * the system asks which home app to use.
 * Holds when the screen exists on this phone and could be opened.
 */
public class QuaternaryHomeCondition implements ContextCondition {

    @Override
    public boolean isSupported(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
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
