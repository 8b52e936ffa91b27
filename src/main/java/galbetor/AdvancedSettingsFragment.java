/*
 * Settings screen that inflates the advanced preferences and wires two of them. The screen lock
 * method entry has its summary updated at setup and whenever its key changes, and its state
 * refreshed on every resume. The default launcher entry shows the current home app label as its
 * summary and opens the set-default flow when clicked. Below Marshmallow, removePreferenceByKeys
 * is called with the advanced settings and screen lock method keys.
 */
package galbetor;

import android.content.SharedPreferences;
import android.preference.Preference;
import android.text.TextUtils;

import com.ixrazo.launcher.LauncherHelper;
import com.ixrazo.launcher.R;
import com.ixrazo.launcher.preference.ScreenLockMethodPreference;
import com.android.launcher3.Utilities;

import java.util.Map;

public class AdvancedSettingsFragment extends BasePreferenceFragment {

    private ScreenLockMethodPreference screenLockPreference;

    @Override
    public int getPreferenceResId() {
        return -1;
    }

    @Override
    public void initPreferenceTypes(Map listenerMap) {
        addPreferencesFromResource(R.xml.preferences_advanced_settings);
        Preference p = findPreference(getString(R.string.pref_screen_lock_method_key));
        // instanceof also rejects null, so screenLockPreference stays null when the key is missing
        // or bound to another preference type; the later callbacks check for this.
        if (p instanceof ScreenLockMethodPreference) {
            screenLockPreference = (ScreenLockMethodPreference) p;
            screenLockPreference.updateSummary();
        }

        Preference defaultLauncherPreference = findPreference(getString(R.string.pref_set_default_launcher_key));
        if (defaultLauncherPreference != null) {
            String defaultLauncherTip = LauncherHelper.getHomeAppLabel(getActivity());
            // A null or empty label leaves the summary that was already set on the preference.
            if (!TextUtils.isEmpty(defaultLauncherTip)) {
                defaultLauncherPreference.setSummary(defaultLauncherTip);
            }
            defaultLauncherPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                @Override
                public boolean onPreferenceClick(Preference preference) {
                    LauncherConfig.openSetDefault(getActivity(), false);
                    // Returning true marks the click as handled.
                    return true;
                }
            });
        }

        if (!Utilities.ATLEAST_MARSHMALLOW) {
            removePreferenceByKeys(R.string.pref_advanced_settings_key, R.string.pref_screen_lock_method_key);
        }
    }

    @Override
    public void onPreferenceValueChanged(SharedPreferences preferences, String key) {
        super.onPreferenceValueChanged(preferences, key);

        // Only the screen lock method key triggers a summary update; every other key is left to
        // the superclass call above.
        if (key.equals(getString(R.string.pref_screen_lock_method_key)) && screenLockPreference != null) {
            screenLockPreference.updateSummary();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (screenLockPreference != null) {
            screenLockPreference.refreshState();
        }
    }
}
