/*
 * Routes a click on a settings item either to a direct action or to a fragment shown by the
 * settings activity. Three items act and return early: the default-home item starts an activity
 * after setting a selecting flag, and the privacy and terms items open dialogs. Every other
 * handled item maps to a fragment whose argument bundle receives the item's enum name; an unmapped
 * item throws.
 */
package galbetor;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.renrafen.lib.statistical.privacy.PrivacyManager;
import com.ixrazo.launcher.LauncherHelper;
import com.ixrazo.launcher.settings.model.PreferenceItem;
import com.ixrazo.launcher.settings.ui.SettingsActivity;
import com.ixrazo.launcher.settings.ui.drawer.DrawerMoreSettingsFragment;
import com.safedk.android.utils.Logger;

public class PreferenceItemHandler implements PreferenceItemClickListener {
    /**
     * Logs a fixed marker first, then starts the activity only when the intent is non-null, so a
     * null intent is skipped silently after the log line.
     */
    public static void startActivityWithSafeDk(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    @Override
    public void onPreferenceItemClick(Context context, PreferenceItem preferenceItem, @Nullable Bundle args) {
        Fragment fragment;
        // The context must be a SettingsActivity; any other context makes this cast throw before
        // any item is handled.
        final SettingsActivity activity = (SettingsActivity) context;
        if (preferenceItem == PreferenceItem.SELECT_DEFAULT_HOME) {
            Intent selectDefaultHomeIntent = new Intent();
            selectDefaultHomeIntent.setClassName(activity, LauncherHelper.getDefaultLauncherPackage(context));
            selectDefaultHomeIntent.putExtra("from", "OUR_LAUNCHER_SETTINGS");
            selectDefaultHomeIntent.putExtra("isFromOurLauncher", true);
            // The selecting flag is set before the activity is started.
            AppSettings.getInstance(context).getSecondaryManager().setSelectingDefaultHome(true);
            startActivityWithSafeDk(activity, selectDefaultHomeIntent);
            StatisticsUtils.sendEvent("hideapp_launcher_settings_restore_click");
            return;
        } else if (preferenceItem == PreferenceItem.PRIVACY_POLICY) {
            PrivacyManager.getInstance().showDescOfPrivacyDialog(activity, new PrivacyManager.IPrivacyDialogListener() {

                @Override
                public void onShow() {
                    Analytics2.logEventNoValues("privacy_launcher_click");
                }

                @Override
                public void onDismissed(int resultType, int privacyModel) {
                    // A result type of 2 or more grants consent only when the user has not
                    // refused; below 2 grants it unconditionally. For example, result 1 sets
                    // consent, while result 3 after a refusal leaves it unchanged.
                    if (resultType >= 2) {
                        if (!PrivacyManager.getInstance().isUserRefusedAuthorizeDataCollection(activity)) {
                            PrivacyManager.getInstance().setUserAgreeAuthorizeDataCollection(activity, true);
                        }
                    } else {
                        PrivacyManager.getInstance().setUserAgreeAuthorizeDataCollection(activity, true);
                    }
                }
            });
            return;
        } else if (preferenceItem == PreferenceItem.TERMS_OF_SERVICE) {
            PrivacyManager.getInstance().showDescOfTermsDialog(activity, null);
            return;
        }
        // Reached only by items not handled above; three of them share the gesture fragment and
        // its statistics event.
        switch (preferenceItem) {
            case ACTIONS_GESTURES:
            case CUSTOMIZE_MENU:
            case OK_GOOGLE:
                StatisticsUtils.sendSettingsEvent("settings_cli_action_gesture");
                fragment = new GestureSettingsFragment();
                break;
            case DOCK_MORE:
                fragment = new DockMorePreferenceFragment();
                break;
            case DRAWER_MORE:
                fragment = new DrawerMoreSettingsFragment();
                break;
            case HOME_MORE:
                fragment = new HomeMoreSettingsFragment();
                break;
            case ADVANCED_SETTING:
                StatisticsUtils.sendSettingsEvent("settings_cli_advance");
                fragment = new AdvancedSettingsFragment();
                break;
            // Any item without a case here throws at runtime, with its title in the message.
            default:
                throw new RuntimeException("Unable to load " + preferenceItem.mTitle);
        }
        // A null bundle is replaced so the item name can always be stored; a non-null bundle from
        // the caller is changed in place.
        if (args == null) {
            args = new Bundle();
        }
        args.putString("preference_item", preferenceItem.name());
        fragment.setArguments(args);
        activity.showFragment(fragment);
    }
}
