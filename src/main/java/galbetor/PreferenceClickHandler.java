/*
 * Handles a settings item click by logging an event for FOLDER and showing a
 * PreviewSettingsFragment whose arguments carry the item's name.
 */
package galbetor;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.ixrazo.launcher.settings.model.PreferenceItem;
import com.ixrazo.launcher.settings.ui.SettingsActivity;

public class PreferenceClickHandler implements PreferenceItemClickListener {

    private void trackPreferenceClick(PreferenceItem item) {
        if (item == null) {
            return;
        }
        switch (item) {
            case FOLDER:
                StatisticsUtils.sendEvent3("settings_cli_folder");
                break;
        }
    }

    @Override
    public void onPreferenceItemClick(Context context, PreferenceItem item,
                                      @Nullable Bundle bundle) {
        trackPreferenceClick(item);

        // The cast requires context to be a SettingsActivity, else ClassCastException.
        SettingsActivity activity = (SettingsActivity) context;
        Fragment fragment = new PreviewSettingsFragment();

        // A passed bundle is reused, so the caller's bundle gains the preference_item key.
        Bundle args = bundle != null ? bundle : new Bundle();
        // A null item passes tracking but throws here at item.name().
        args.putString("preference_item", item.name());
        fragment.setArguments(args);

        activity.showFragment(fragment);
    }
}
