/*
 * Handles a click on a settings item. It logs an analytics event only for the FOLDER item. It then
 * shows a SettingsPreviewFragment in the SettingsActivity, with the item's enum name as an
 * argument.
 */
package galbetor;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.ixrazo.launcher.settings.model.PreferenceItem;
import com.ixrazo.launcher.settings.ui.SettingsActivity;

public class SettingsPreferenceHandler implements PreferenceItemClickListener {
    private void trackFolderSelection(PreferenceItem item) {
        if (item != null && item == PreferenceItem.FOLDER) {
            AnalyticsLogger2.logActionEvent("settings_cli_folder");
        }

    }

    @Override
    public void onPreferenceItemClick(Context context, PreferenceItem item, Bundle bundle) {
        this.trackFolderSelection(item);
        // Throws ClassCastException unless the context is a SettingsActivity.
        SettingsActivity activity = (SettingsActivity)context;
        Fragment fragment = new SettingsPreviewFragment();
        // Reuses the caller's bundle when one is given, so any extras already in it also reach the
        // fragment.
        if (bundle == null) {
            bundle = new Bundle();
        }

        // Requires a non-null item, since name is called on it directly.
        bundle.putString("preference_item", item.name());
        fragment.setArguments(bundle);
        activity.showFragment(fragment);
    }
}
