/*
 * Base for settings screens built on the platform PreferenceFragment. onCreate asks the subclass
 * to fill viewTypes, runs onPrepare, then hooks every seek bar preference to seekBarListener and
 * reports every list preference through onListPreference. From onCreateView until onDestroyView,
 * prefChangeListener is registered with LauncherPreferences. It drops keys filtered by
 * Utilities.needFilterPreferencesChange and passes the rest to onPreferenceChanged, which may
 * schedule a restart once per fragment and then calls onPreferenceValueChanged. Arguments can name
 * a preference to scroll to and a PreferenceItem whose title fills the action bar.
 */
package galbetor;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceGroup;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.ixrazo.launcher.settings.model.PreferenceItem;
import com.ixrazo.launcher.settings.model.PreferenceViewType;
import com.ixrazo.launcher.settings.ui.SettingsActivity;
import com.ixrazo.launcher.settings.ui.component.BasePreviewFragment;
import com.android.launcher3.DeviceProfile;
import com.android.launcher3.InvariantDeviceProfile;
import com.android.launcher3.LauncherAppState;
import com.android.launcher3.LauncherApplication;
import com.android.launcher3.Utilities;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public abstract class BasePreferenceFragment extends PreferenceFragment {

    /**
     * This value also drives the options menu and the list style: -1 clears the menu, 0 keeps the
     * host menu and removes the list divider, and any other value is inflated as a menu resource.
     */
    public abstract int getPreferenceResId();

    /**
     * Preference view types, keyed by preference key.
     */
    protected Map viewTypes = new HashMap();

    /**
     * Provides the details for the current preference item.
     */
    PreferenceItem preferenceItem;

    /**
     * Key of the preference to scroll to.
     */
    protected String preferenceKey;

    /**
     * Activity associated with this fragment.
     */
    protected Activity activity;

    /**
     * {@link ActionBar} of the settings activity.
     */
    ActionBar actionBar;

    /**
     * Receives seek bar events through seekBarListener and is asked in onResume whether to
     * register its own preference listener; it may stay null.
     */
    protected BasePreviewFragment settingsListener;
    /**
     * Helper for reading/writing preferences.
     */
    protected LauncherPreferences preferenceHelper;

    /**
     * {@link DeviceProfile} of the current device
     */
    protected DeviceProfile deviceProfile;
    /**
     * {@link InvariantDeviceProfile} of the current device.
     */
    protected InvariantDeviceProfile invariantProfile;

    /**
     * Becomes true after the first markRestartRequired call; after that, later changes no longer
     * schedule a restart from this fragment.
     */
    protected boolean restartRequired;

    /**
     * The change listener is built once here, so the same instance registered in onCreateView is
     * the one unregistered in onDestroyView.
     */
    public BasePreferenceFragment() {
        prefChangeListener = (sharedPreferences, key) -> {
            if (!Utilities.needFilterPreferencesChange(key)) {
                onPreferenceChanged(sharedPreferences, key);
            }
        };
    }

    /**
     * Initializes the map containing the details of the preferences.
     */
    public abstract void initPreferenceTypes(Map<String, PreferenceViewType> preferenceMap);

    /**
     * A hook for sub classes to initialize anything just before preferences are bound.
     */
    protected void onPrepare() {
    }

    /**
     * A hook for the child classes for a custom logic during preference selection.
     *
     * @param preferenceKey The key for the selected preference.
     */
    public void onPreferenceSelected(String preferenceKey) {
        // do nothing
    }

    /**
     * A hook called for every preference registered as a list preference.
     *
     * @param listPrefKey Key for the list preference.
     */
    public void onListPreference(String listPrefKey) {
    }

    /**
     * Sets the key of the preference to scroll to.
     */
    public void setPreferenceKey(String preferenceKey) {
        // Takes effect only if set before onActivityCreated. When the fragment has arguments,
        // onCreate replaces it with the "preference_key" argument, which is null if that argument
        // is absent.
        this.preferenceKey = preferenceKey;
    }

    /**
     * Returns true once the view has been created and change handling is not suppressed.
     */
    public boolean shouldHandleChange(String key) {
        return prefsReady && !SettingsActivity.suppressChangeHandling;
    }

    /**
     * The "show_request_permission_dialog" key is handled apart: on its first change, while its
     * stored int is still 0, it is set to 1 and no restart is scheduled. Any other key schedules a
     * restart at most once, and only while shouldHandleChange holds. The path entry and the
     * subclass hook run only while the fragment is attached.
     */
    private void onPreferenceChanged(SharedPreferences prefs, String key) {
        if ("show_request_permission_dialog".equals(key)
                && SharedPrefs.getInstance(getActivity()).getInt(key, 0) == 0) {
            SharedPrefs.getInstance(getActivity()).setInt(key, 1);
        } else if (!restartRequired && shouldHandleChange(key)) {
            markRestartRequired(key);
        }
        if (getActivity() == null) return;
        PathBundles.addPathEntry(getArguments(), key,
                this.getClass().getSimpleName());
        onPreferenceValueChanged(prefs, key);
    }

    /**
     * The flag is set after scheduling, which stops onPreferenceChanged from calling this again.
     */
    protected void markRestartRequired(String key) {
        LauncherRestarter.scheduleReboot(true, key);
        restartRequired = true;
    }

    public void onPreferenceValueChanged(SharedPreferences prefs, String key) {
    }

    /**
     * Both arguments are string resource ids that hold preference keys. Nothing happens if either
     * the group or the child is not found.
     */
    public void removePreferenceByKeys(int preferenceResource, int preferenceKey) {
        PreferenceGroup parent =
                (PreferenceGroup) findPreference(getString(preferenceResource));
        if (parent != null) {
            Preference pref = findPreference(getString(preferenceKey));
            if (pref != null) {
                parent.removePreference(pref);
            }
        }
    }

    /**
     * Finds the list row whose adapter item is this exact Preference instance and selects it. It
     * needs the activity field set in onCreate, and does nothing if the list or the preference is
     * missing.
     */
    public void scrollToPreference(String value) {
        ListView listView = activity.findViewById(android.R.id.list);
        Preference preference = findPreference(value);
        if (listView != null && preference != null) {
            for (int i = 0; i < listView.getAdapter().getCount(); i++) {
                if ((Preference) listView.getAdapter().getItem(i) == preference) {
                    listView.setSelection(i);
                    break;
                }
            }
        }
    }

    /**
     * Sets the component notified of seek bar value changes.
     */
    public void setSettingsListener(BasePreviewFragment listener) {
        settingsListener = listener;
    }

    /**
     * Scrolling waits until here because the list view exists only after the view is built.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getPreferenceResId() == 0) {
            ListView view = getView().findViewById(android.R.id.list);
            view.setDivider(null);
        }
        if (this.preferenceKey != null) {
            scrollToPreference(preferenceKey);
        }
    }

    /**
     * Order matters: viewTypes is filled and onPrepare runs before the loop, so the preferences
     * must already be findable by then. Each SEEKBAR key must resolve to a preference that
     * implements ResultCallback, or the cast or the call fails.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        setHasOptionsMenu(true);
        if (bundle != null) {
            preferenceKey = bundle.getString("preference_key");
        }
        activity = getActivity();
        preferenceHelper = AppContainer.getComponent(LauncherApplication.getAppContext()).getLauncherPreferences();
        deviceProfile = LauncherAppState.getInstance().getDeviceProfile(false);
        invariantProfile = deviceProfile.inv;
        initPreferenceTypes(viewTypes);
        onPrepare();
        for (String key : (Set<String>) viewTypes.keySet()) {
            if (viewTypes.get(key) == PreferenceViewType.SEEKBAR_PREFERENCE) {
                ((ResultCallback) findPreference(key)).onResult(seekBarListener);
            }
            if (viewTypes.get(key) == PreferenceViewType.LIST_PREFERENCE) {
                onListPreference(key);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (getPreferenceResId() == -1) {
            menu.clear();
        } else if (getPreferenceResId() != 0) {
            menu.clear();
            inflater.inflate(getPreferenceResId(), menu);
        }
    }

    /**
     * Registers the change listener here, using the activity field set in onCreate.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        LauncherPreferences prefs = AppContainer.getComponent(activity).getLauncherPreferences();
        prefs.registerPreferenceListener(prefChangeListener);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        LauncherPreferences prefs = AppContainer.getComponent(activity).getLauncherPreferences();
        prefs.unregisterPreferenceListener(prefChangeListener);
        super.onDestroyView();
    }

    /**
     * preference_item must be the name of a PreferenceItem constant, because valueOf throws
     * otherwise. Its title goes on the support action bar, which needs an AppCompatActivity host.
     * The settings listener is registered only when shouldRegisterListener returns false.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getArguments() != null) {
            String key = getArguments().getString("preference_item");
            if (!TextUtils.isEmpty(key)) {
                preferenceItem = PreferenceItem.valueOf(key);

                actionBar = ((AppCompatActivity) activity).getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setTitle(preferenceItem.mTitle);
                    actionBar.setDisplayHomeAsUpEnabled(true);
                }
            }
        }
        if (settingsListener != null) {
            if (!settingsListener.shouldRegisterListener()) {
                settingsListener.registerPreferenceListener();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Preference changes are handled only once the view exists.
        prefsReady = true;
        // The suppression flag is static, so clearing it here re-enables change handling for every
        // fragment that reads it.
        SettingsActivity.suppressChangeHandling = false;
    }

    /**
     * Gate read by shouldHandleChange. It is set in onViewCreated, so changes that arrive earlier
     * never schedule a restart.
     */
    protected boolean prefsReady = false;

    /**
     * Forwards seek bar events to settingsListener: a set value goes to onSettingChanged, a
     * removal to applySetting, and a change to bindSetting. Events are dropped while
     * settingsListener is null.
     */
    private ValueCallback2 seekBarListener = new ValueCallback2() {

        @Override
        public void onValueSet(String key, Object value) {
            if (settingsListener != null) {
                settingsListener.onSettingChanged(key, value);
            }
        }

        @Override
        public void onValueRemoved(String key, Object value) {
            if (settingsListener != null) {
                settingsListener.applySetting(key, value);
            }
        }

        @Override
        public void onValueChanged(String key, Object value) {
            if (settingsListener != null) {
                settingsListener.bindSetting(key, value);
            }
        }
    };

    /**
     * Assigned in the constructor; it filters keys before calling onPreferenceChanged.
     */
    protected SharedPreferences.OnSharedPreferenceChangeListener prefChangeListener;

}
