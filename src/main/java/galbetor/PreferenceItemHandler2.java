/*
 * Handles a settings item click in two steps. First it sends a statistics event for home screen,
 * app drawer or dock items. Then it opens the matching settings fragment in the hosting
 * SettingsActivity, passing the item's name in the arguments under "preference_item".
 */
package galbetor;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.ixrazo.launcher.settings.model.PreferenceItem;
import com.ixrazo.launcher.settings.ui.SettingsActivity;

public class PreferenceItemHandler2 implements PreferenceItemClickListener {

    private void trackPreferenceClick(PreferenceItem item) {
        // A null item only skips tracking. onPreferenceItemClick still needs a non-null item
        // because it reads item.name().
        if (item == null) {
            return;
        }

        if (item == PreferenceItem.HOME_SCREEN) {
            StatisticsUtils.sendEvent3("settings_cli_home_screen");
        } else if (item == PreferenceItem.APP_DRAWER) {
            StatisticsUtils.sendEvent3("settings_cli_drawer");
        } else if (item == PreferenceItem.DOCK) {
            StatisticsUtils.sendEvent3("settings_cli_dock");
        }
    }
    @Override
    public void onPreferenceItemClick(Context context, PreferenceItem item, @Nullable Bundle arguments) {
        trackPreferenceClick(item);

        // The context must be a SettingsActivity. Any other Context makes this cast throw
        // ClassCastException.
        SettingsActivity activity = (SettingsActivity) context;
        Bundle bundle = arguments;
        // A caller-supplied bundle is reused and changed in place. Otherwise a new one is created.
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("preference_item", item.name());

        Fragment fragment;
        if (item == PreferenceItem.DOCK) {
            fragment = new DockSettingFragment();
        } else if (item == PreferenceItem.APP_DRAWER) {
            fragment = new AppDrawerSettingsFragment();
        } else {
            // Home screen and every other item fall back to the generic list fragment.
            fragment = new SettingsListFragment();
        }
        fragment.setArguments(bundle);
        activity.showFragment(fragment);
    }
}
