package galbetor;

import android.content.Context;
import android.content.Intent;

import com.safedk.android.utils.Logger;

public class HomeSettingsLauncher implements ContextPredicate {
    // Opens the system home-app chooser, falling back to the older preferred-list screen.
    @Override
    public boolean isReady(Context context) {
        try {
            // FLAG_ACTIVITY_NEW_TASK is needed when context is not an
            // Activity. Any exception, such as a missing settings component, falls through to the
            // older screen.
            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context, new Intent("android.settings.HOME_SETTINGS").setClassName("com.android.settings", "com.android.settings.Settings$HomeSettingsActivity").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        } catch (Exception unused) {
            try {
                safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context, new Intent("android.intent.action.MAIN").addCategory("android.intent.category.HOME").setClassName("com.android.settings", "com.android.settings.Settings$PreferredListSettingsActivity").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return true;
            } catch (Exception unused2) {
                // Reached only when both screens fail to start.
                return false;
            }
        }
    }

    /**
     * Logs the call first. A null intent is skipped silently instead of being started.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent != null) {
            context.startActivity(intent);
        }
    }
}
