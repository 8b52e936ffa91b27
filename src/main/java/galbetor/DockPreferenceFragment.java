/*
 * Defines a settings screen that loads the dock preference XML and registers the dock-as-overlay
 * key under the switch view type, so that preference is shown as a switch.
 */
package galbetor;

import com.ixrazo.launcher.R;
import com.ixrazo.launcher.settings.model.PreferenceViewType;

import java.util.Map;

public class DockPreferenceFragment extends BasePreferenceFragment {

    @Override
    public void initPreferenceTypes(Map preferenceTypes) {
        addPreferencesFromResource(R.xml.preferences_dock_more);
        preferenceTypes.put(getResources().getString(R.string.pref_dock_as_overlay_key), PreferenceViewType.SWITCH_PREFERENCE);
    }

    @Override
    public int getPreferenceResId() {
        return -1;
    }

}
