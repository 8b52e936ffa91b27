/*
 * Handles taps on settings list items, choosing an action by item. Restoring the default home
 * launches the launcher activity with marker extras and sets a restore flag. The privacy and terms
 * items open dialogs from a privacy library. A fixed set of items opens a settings fragment in the
 * host SettingsActivity, with the item name in its arguments, and any other item throws.
 */
package galbetor;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renrafen.lib.statistical.privacy.PrivacyManager;
import com.ixrazo.launcher.LauncherUtils;
import com.ixrazo.launcher.settings.model.PreferenceItem;
import com.ixrazo.launcher.settings.ui.SettingsActivity;
import com.ixrazo.launcher.settings.ui.drawer.DrawerPreferenceFragment;
import com.safedk.android.utils.Logger;

public class SettingsItemHandler implements PreferenceItemClickListener {

    /**
     * Writes a debug log line, then starts the activity. A null intent is skipped after logging,
     * so nothing is launched.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");

        if (intent == null) {
            return;
        }
        
        context.startActivity(intent);
    }


    @Override
    public void onPreferenceItemClick(Context context, PreferenceItem item, Bundle arguments) {
        // The context must be a SettingsActivity; any other context throws ClassCastException
        // here.
        final SettingsActivity activity = (SettingsActivity) context;
        if (item == PreferenceItem.SELECT_DEFAULT_HOME) {
            Intent intent = new Intent();
            intent.setClassName(activity, LauncherUtils.getLauncherActivityName(context));
            intent.putExtra("from", "OUR_LAUNCHER_SETTINGS");
            intent.putExtra("isFromOurLauncher", true);
            // The restore flag is set before the activity starts, and the analytics event is
            // logged after it.
            AppContainer.from(context).getSettings().setRestoreDefaultHome(true);
            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(activity, intent);
            AnalyticsLogger2.logEvent("hideapp_launcher_settings_restore_click");

            return;
        }

        if (item == PreferenceItem.PRIVACY_POLICY) {

            PrivacyManager.getInstance().showDescOfPrivacyDialog(activity, new PrivacyManager.IPrivacyDialogListener() {
                @Override
                public void onShow() {
                    Analytics.logEventNoParams("privacy_launcher_click");
                }

                @Override
                public void onDismissed(int interact, int dialogType) {
                    // A value of 2 or more keeps an earlier refusal: agreement is set only if the
                    // user has not refused. Any lower value sets agreement unconditionally. For
                    // example, interact 3 after a refusal changes nothing, while interact 1
                    // records agreement.
                    if (interact >= 2) {
                        if (!PrivacyManager.getInstance().isUserRefusedAuthorizeDataCollection(activity)) {
                            PrivacyManager.getInstance().setUserAgreeAuthorizeDataCollection(activity, true);
                        }
                    } else {
                        PrivacyManager.getInstance().setUserAgreeAuthorizeDataCollection(activity, true);
                    }
                }
            });
            return;
        }

        if (item == PreferenceItem.TERMS_OF_SERVICE) {
            // No listener is passed here, so nothing is logged for the terms dialog.
            PrivacyManager.getInstance().showDescOfTermsDialog(activity, null);
            return;
        }

        Fragment fragment = null;
        switch (item) {
            case HOME_MORE:
                fragment = new HomeMoreSettingsFragment();
                break;
            case DRAWER_MORE:
                fragment = new DrawerPreferenceFragment();
                break;
            case DOCK_MORE:
                fragment = new DockPreferenceFragment();
                break;
            // These three items open the same gesture settings screen and log the same event.
            case ACTIONS_GESTURES:
            case OK_GOOGLE:
            case CUSTOMIZE_MENU:
                AnalyticsLogger2.logActionEvent("settings_cli_action_gesture");
                fragment = new GestureHapticsSettingsFragment();
                break;
            case ADVANCED_SETTING:
                AnalyticsLogger2.logActionEvent("settings_cli_advance");
                fragment = new AdvancedSettingsFragment();
                break;
        }

        if (fragment != null) {
            // Null arguments get a new Bundle. Otherwise the caller's bundle is changed in place
            // and given to the fragment.
            if (arguments == null) {
                arguments = new Bundle();
            }
            // AppDrawerSettingsFragment reads this same key back with PreferenceItem.valueOf, and
            // the enum name keeps that lookup working.
            arguments.putString("preference_item", item.name());
            fragment.setArguments(arguments);

            activity.showFragment(fragment);
        } else {
            // This branch is reached by any item that none of the checks or switch cases above
            // matched; the item's title goes into the message.
            throw new RuntimeException("Unable to load " + item.mTitle);
        }
    }
}
