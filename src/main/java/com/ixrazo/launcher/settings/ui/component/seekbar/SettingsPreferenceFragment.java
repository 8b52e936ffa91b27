/*
 * A base class for settings screens built on the framework PreferenceFragment. onCreate loads the
 * device profile and preferences, has the subclass map preference keys to view types, then
 * attaches one shared listener to each seek bar preference and lets list preferences initialise.
 * While the view exists, changes to the default SharedPreferences are filtered, may request a
 * restart, are reported to SettingPathUtils and then reach the onPreferenceUpdated hook. Restart
 * checks apply only after onViewCreated. Once a restart has been requested, restartNeeded blocks
 * further requests from the change listener. Arguments can also choose a preference to scroll to
 * and an action bar title.
 */
package com.ixrazo.launcher.settings.ui.component.seekbar;

import galbetor.SettingPathUtils;
import galbetor.RestartHelper;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceGroup;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.ixrazo.launcher.preference.GridPreferences;
import com.ixrazo.launcher.preference.LauncherPrefs;
import com.ixrazo.launcher.preference.SettingPrefs;
import com.ixrazo.launcher.settings.model.PreferenceItem;
import com.ixrazo.launcher.settings.model.PreferenceViewType;
import com.ixrazo.launcher.settings.ui.SettingsActivity;
import com.ixrazo.launcher.settings.ui.component.ZoomWallpaperFragment;
import com.android.launcher3.DeviceProfile;
import com.android.launcher3.InvariantDeviceProfile;
import com.android.launcher3.LauncherAppState;
import com.android.launcher3.LauncherApplication;
import com.android.launcher3.Utilities;

import java.util.HashMap;
import java.util.Map;

public abstract class SettingsPreferenceFragment extends PreferenceFragment {
    /**
     * Set in onViewCreated; until then isRestartRequiredFor returns false.
     */
    protected boolean viewCreated = false;
    protected boolean restartNeeded;
    protected Activity activity;
    protected InvariantDeviceProfile invariantDeviceProfile;
    protected DeviceProfile deviceProfile;
    protected GridPreferences launcherPrefs;
    protected Map<String, PreferenceViewType> preferenceViewTypes = new HashMap<>();
    /**
     * Receives the relayed seek bar events; while it is null those events are dropped.
     */
    protected ZoomWallpaperFragment callback;
    ActionBar actionBar;
    PreferenceItem preferenceItem;
    /**
     * Filled from the "preference_key" argument or from setScrollToKey, and used in
     * onActivityCreated.
     */
    protected String scrollToKey;
    /**
     * Relays the events: a stop calls updateSetting, a start calls updateDefault and a progress
     * change calls recordValue.
     */
    private OnSeekBarValueChangeListener seekBarListener = new OnSeekBarValueChangeListener() {
        @Override
        public <T> void onStopTracking(String prefKey, T value) {
            if (callback != null) callback.updateSetting(prefKey, value);
        }

        @Override
        public <T> void onStartTracking(String prefKey, T value) {
            if (callback != null) callback.updateDefault(prefKey, value);
        }

        @Override
        public <T> void onProgressChanged(String prefKey, T value) {
            if (callback != null) callback.recordValue(prefKey, value);
        }
    };

    /**
     * Held in a field so the same instance registered in onCreateView can be unregistered in
     * onDestroyView.
     */
    protected SharedPreferences.OnSharedPreferenceChangeListener preferenceChangeListener = (sharedPreferences, key) -> onPreferenceChanged(sharedPreferences, key);

    private void onPreferenceChanged(SharedPreferences sharedPrefs, String key) {
        // Keys for which needFilterPreferencesChange returns true are dropped before any handling.
        if (!Utilities.needFilterPreferencesChange(key)) {
            handlePreferenceChanged(sharedPrefs, key);
        }
    }

    private void handlePreferenceChanged(SharedPreferences sharedPrefs, String key) {
        // The first change of this key while its SettingPrefs value is 0 sets that value to 1 and
        // skips the restart check for this change.
        if ("show_request_permission_dialog".equals(key)
                && SettingPrefs.getInstance(getActivity()).getInt(key, 0) == 0) {
            SettingPrefs.getInstance(getActivity())
                    .putInt(key, 1);
        } else if (!restartNeeded && isRestartRequiredFor(key)) {
            requestRestart(key);
        }

        // The restart request above still runs when the fragment is detached; only the
        // notification and the hook are skipped.
        if (getActivity() == null) return;

        SettingPathUtils.notifySettingChanged(getArguments(), key,
                getClass().getSimpleName());

        onPreferenceUpdated(sharedPrefs, key);
    }

    public void onPreferenceUpdated(SharedPreferences sharedPrefs, String key) {}

    /**
     * The flag is set after the request and stops later preference changes from requesting again.
     */
    protected void requestRestart(String key) {
        RestartHelper.requestRebootAndSync(true, key);
        restartNeeded = true;
    }

    public abstract int getPreferencesResId();

    /**
     * Both string resources are resolved to preference keys. Nothing happens if either the
     * category or the preference is not found.
     */
    public void removePreferenceFromGroup(@StringRes int categoryResid, @StringRes int prefResId) {
        PreferenceGroup category = (PreferenceGroup) findPreference(getString(categoryResid));
        if (category != null) {
            Preference pref = findPreference(getString(prefResId));
            if (pref != null) {
                category.removePreference(pref);
            }
        }
    }

    /**
     * The key is not examined: once the view exists, every change needs a restart unless
     * SettingsActivity.ignoreRestartRequest is set.
     */
    public boolean isRestartRequiredFor(String key) {
        if (viewCreated) {
            return !SettingsActivity.ignoreRestartRequest;
        }

        return false;
    }

    public void onPreferenceSelected(String key) {
    }

    public abstract void populatePreferenceViewTypes(Map<String, PreferenceViewType> preferences);

    protected void onPreferencesPrepared() {
        // override this to make adjustments once preferences have been set by the derived class
    }

    public void scrollToPreference(String key) {
        // Uses the activity field assigned in onCreate.
        ListView listView = (ListView) activity.findViewById(android.R.id.list);
        Preference pref = findPreference(key);
        if (listView == null) return;
        if (pref == null) return;

        // Searches the adapter by identity and selects the row holding the same Preference object;
        // each item is cast to Preference.
        for (int n = 0; n < listView.getAdapter().getCount(); n++) {
            Preference preference = (Preference) listView.getAdapter().getItem(n);
            if (preference == pref) {
                listView.setSelection(n);
                break;
            }
        }
    }

    public void setScrollToKey(String key) {
        this.scrollToKey = key;
    }

    public void setCallback(ZoomWallpaperFragment callback) {
        this.callback = callback;
    }

    public void onListPreferenceInit(String key) {}

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A resource id of 0 means the screen has no preferences, so the empty list's divider is
        // removed.
        if (getPreferencesResId() == 0) {
            ListView emptyListView = getView().findViewById(android.R.id.list);
            emptyListView.setDivider(null);
        }

        // Runs here because the list view exists by this point.
        if (scrollToKey != null) {
            scrollToPreference(scrollToKey);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        setHasOptionsMenu(true);

        if (args != null) {
            scrollToKey = args.getString("preference_key");
        }

        activity = getActivity();
        launcherPrefs = LauncherPrefs.getInstance(LauncherApplication.getAppContext()).getGeneralPrefs();
        deviceProfile = LauncherAppState.getInstance().getDeviceProfile(false);
        invariantDeviceProfile = deviceProfile.inv;

        // Order matters: the subclass fills the map, then adjusts preferences, and only then does
        // the loop below read the map.
        populatePreferenceViewTypes(preferenceViewTypes);
        onPreferencesPrepared();

        for (String key : preferenceViewTypes.keySet()) {
            // Each key marked as a seek bar must resolve to a SeekBarListenerHost; a missing key
            // gives null and a mismatch fails the cast.
            if (preferenceViewTypes.get(key) == PreferenceViewType.SEEKBAR_PREFERENCE) {
                ((SeekBarListenerHost) findPreference(key)).setSeekBarListener(seekBarListener);
            } else if (preferenceViewTypes.get(key) == PreferenceViewType.LIST_PREFERENCE) {
                onListPreferenceInit(key);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // The same id also picks the menu: -1 clears it, 0 leaves the inherited menu, and any
        // other value replaces the menu with that resource.
        if (getPreferencesResId() == -1) {
            menu.clear();
        } else if (getPreferencesResId() != 0) {
            menu.clear();
            inflater.inflate(getPreferencesResId(), menu);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registration here pairs with the unregister in onDestroyView, so changes are handled
        // only while the view exists.
        PreferenceManager.getDefaultSharedPreferences(activity)
                .registerOnSharedPreferenceChangeListener(preferenceChangeListener);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        PreferenceManager.getDefaultSharedPreferences(getActivity())
                .unregisterOnSharedPreferenceChangeListener(preferenceChangeListener);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getArguments() != null) {
            String prefItem = getArguments().getString("preference_item");
            if (!TextUtils.isEmpty(prefItem)) {
                // The argument must name a PreferenceItem constant; valueOf throws for an unknown
                // name.
                preferenceItem = PreferenceItem.valueOf(prefItem);
                // Assumes the host activity is an AppCompatActivity.
                actionBar = ((AppCompatActivity) activity).getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setTitle(preferenceItem.mTitle);
                    actionBar.setDisplayHomeAsUpEnabled(true);
                }
            }
        }

        // registerPreferenceListener is called only when a callback exists and its
        // shouldRegisterPreferences returns false.
        if (callback != null && !callback.shouldRegisterPreferences()) {
            callback.registerPreferenceListener();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Turns on restart checks and clears the activity-wide ignore flag, so later changes can
        // request a restart.
        viewCreated = true;
        SettingsActivity.ignoreRestartRequest = false;
    }
}
