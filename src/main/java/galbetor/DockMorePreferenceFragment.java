/*
 * Settings screen whose preferences are added from an XML resource inside populateViewTypes. That
 * method also registers the dock-as-overlay key, read from string resources, as a switch
 * preference.
 */
package galbetor;

import com.ixrazo.launcher.R;
import com.ixrazo.launcher.settings.model.PreferenceViewType;

import java.util.Map;

public class DockMorePreferenceFragment extends BasePreferenceFragment {

    public DockMorePreferenceFragment() {
    }

    @Override
    public int getPreferenceResId() {
        return -1;
    }

    @Override
    public void populateViewTypes(Map<String, PreferenceViewType> viewTypes) {
        addPreferencesFromResource(R.xml.preferences_dock_more);
        viewTypes.put(getResources().getString(R.string.pref_dock_as_overlay_key), PreferenceViewType.SWITCH_PREFERENCE);
    }

}
