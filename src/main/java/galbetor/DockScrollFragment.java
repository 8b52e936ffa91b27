/*
 * Settings screen for dock scrolling: it loads its preference XML and registers view types for the
 * infinite and elastic scrolling switches, the scroll speed list, the indicator switch and the
 * indicator position spinner.
 */
package galbetor;

import android.content.res.Resources;

import com.ixrazo.launcher.R;
import com.ixrazo.launcher.settings.model.PreferenceViewType;

import java.util.Map;

public class DockScrollFragment extends BasePreferenceFragment {

    @Override
    public int getPreferenceResId() {
        return 0;
    }

    @Override
    public void initPreferenceTypes(Map<String, PreferenceViewType> containedPrefs) {
        // The XML is loaded here rather than through getPreferenceResId, which returns 0.
        addPreferencesFromResource(R.xml.preferences_dock_scroll);

        Resources resources = getResources();

        containedPrefs.put(resources.getString(R.string.pref_dock_infinite_scrolling_key),
                PreferenceViewType.SWITCH_PREFERENCE);
        containedPrefs.put(resources.getString(R.string.pref_dock_elastic_scrolling_key),
                PreferenceViewType.SWITCH_PREFERENCE);
        containedPrefs.put(resources.getString(R.string.pref_dock_scroll_speed_key),
                PreferenceViewType.LIST_PREFERENCE);
        containedPrefs.put(resources.getString(R.string.pref_show_dock_indicator_key), PreferenceViewType.SWITCH_PREFERENCE);
        containedPrefs.put(resources.getString(R.string.pref_dock_indicator_position_key), PreferenceViewType.SPINNER_PREFERENCE);

    }
}
