/*
 * Opens CustomScreenFragment when the HOME_CUSTOM_SCREEN settings item is clicked, logging an
 * analytics event first. Any other item throws. The context must be a SettingsActivity.
 */
package galbetor;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.ixrazo.launcher.settings.model.PreferenceItem;
import com.ixrazo.launcher.settings.ui.SettingsActivity;

public class HomeCustomScreenHandler implements PreferenceItemClickListener {
    @Override
    public void onPreferenceItemClick(Context context, PreferenceItem preferenceItem, Bundle bundle) {
        Fragment fragment;
        // The cast fails with ClassCastException for any other context.
        SettingsActivity settingsActivity = (SettingsActivity) context;
        switch (preferenceItem) {
            case HOME_CUSTOM_SCREEN:
                AnalyticsLogger2.logKeyValueEvent("mirafen_setting_pv", "from", "setting");
                fragment = new CustomScreenFragment();
                // A non-null bundle becomes the fragment's arguments, which is where
                // CustomScreenFragment reads its "from" value.
                if (bundle != null) {
                    fragment.setArguments(bundle);
                }
                settingsActivity.showFragment(fragment);
                return;
            default:
                // Reaching this branch means the handler was registered for an item it does not
                // support.
                throw new RuntimeException("Unable to load " + preferenceItem.mTitle);
        }
    }
}
