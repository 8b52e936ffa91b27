/*
 * Settings screen for home-screen scrolling. It loads preferences_home_scroll and tells the base
 * fragment which view type draws each preference, with the preference's key string as the map key.
 * Infinite scrolling, elastic scrolling, the overscroll effect and showing the indicator are
 * switches. Scroll speed and indicator style are lists, and the transition effect is a spinner.
 * When the fragment is opened with a "from" argument of "panel_view", onResume opens the
 * transition-effect dialog once.
 */
package galbetor;

import android.content.res.Resources;
import android.os.BaseBundle;

import com.ixrazo.launcher.R;
import com.ixrazo.launcher.settings.model.PreferenceViewType;
import com.ixrazo.launcher.settings.ui.component.CustomListPreference;

import java.util.Map;

public class HomeScrollPreferenceFragment extends BasePreferenceFragment {
    /**
     * Cleared after the first automatic dialog, so later resumes of the same fragment instance do
     * not open it again.
     */
    private boolean shouldShowDialog = true;

    public int getPreferenceResId() {
        return 0;
    }

    public void initPreferenceTypes(Map preferenceTypes) {
        addPreferencesFromResource(R.xml.preferences_home_scroll);
        Resources resources = getResources();
        PreferenceViewType switchPreference = PreferenceViewType.SWITCH_PREFERENCE;
        preferenceTypes.put(resources.getString(R.string.pref_home_screen_infinite_scrolling_key), switchPreference);
        preferenceTypes.put(resources.getString(R.string.pref_home_screen_elastic_scrolling_key), switchPreference);
        preferenceTypes.put(resources.getString(R.string.pref_home_screen_overscroll_effect_key), switchPreference);
        PreferenceViewType listPreference = PreferenceViewType.LIST_PREFERENCE;
        preferenceTypes.put(resources.getString(R.string.pref_home_screen_scroll_speed_key), listPreference);
        preferenceTypes.put(resources.getString(R.string.pref_home_screen_transition_effect_key), PreferenceViewType.SPINNER_PREFERENCE);
        preferenceTypes.put(resources.getString(R.string.pref_show_home_screen_indicator_key), switchPreference);
        preferenceTypes.put(resources.getString(R.string.pref_home_screen_indicator_style_key), listPreference);
    }

    public void onResume() {
        super.onResume();
        BaseBundle arguments = getArguments();
        // All three checks must hold. With no arguments, another "from" value, or the flag already
        // false, nothing happens. Calling equals on the literal also copes with a missing "from"
        // entry.
        if (arguments != null && "panel_view".equals(arguments.getString("from")) && shouldShowDialog) {
            ((CustomListPreference) findPreference(getString(R.string.pref_home_screen_transition_effect_key))).showDialog(null);
            shouldShowDialog = false;
        }
    }
}
