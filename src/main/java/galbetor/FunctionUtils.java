package galbetor;

import android.content.Context;
import android.provider.Settings;

/**
 * The boost's "real function": closing apps for the user through an accessibility service of this
 * app, which the user has to turn on in the system settings. Without it the boost closes the apps'
 * background processes itself and shows its own animation.
 */
public class FunctionUtils {
    public static boolean isRealFunction(Context context) {
        String enabled = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        return enabled != null && enabled.contains(context.getPackageName() + "/");
    }
}
