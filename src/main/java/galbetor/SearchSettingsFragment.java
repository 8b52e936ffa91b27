/*
 * Settings screen for the search bar. initPreferenceTypes loads one of two preference XML files
 * depending on the chosen engine and records which view type each search key uses. It also adds a
 * cross-app switch in the China region, removes the style category and ties the contacts switch to
 * the READ_CONTACTS permission. onPreferenceValueChanged marks the host activity's result as OK on
 * the first change and tells SearchManager when the engine key changes. When the permission is
 * denied, a snackbar offers a shortcut to the app's system settings page.
 */
package galbetor;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.provider.Settings;
import android.view.View;

import com.renrafen.lib.search.core.SearchManager;
import com.ixrazo.launcher.R;
import com.ixrazo.launcher.settings.model.PreferenceViewType;
import com.ixrazo.launcher.settings.ui.component.CustomSwitchPreference;
import com.google.android.material.snackbar.Snackbar;
import com.safedk.android.utils.Logger;

import java.util.Map;

public class SearchSettingsFragment extends BasePreferenceFragment {

    /**
     * Both categories are looked up in initPreferenceTypes and stay null until it runs.
     */
    PreferenceCategory searchStyleCategory;
    PreferenceCategory searchBarCategory;

    /**
     * Makes sure setResult is called only once per fragment instance, on the first change.
     */
    private boolean resultReported = false;

    @Override
    public void initPreferenceTypes(Map preferenceTypes) {
        // The engine picks the layout: BING gets its own XML and any other value gets the default
        // one. Preferences must be added here before findPreference below can locate them.
        if (preferenceHelper.getSearchEngine().equals("BING")) {
            addPreferencesFromResource(R.xml.preferences_home_searchbar_bing);
        } else {
            addPreferencesFromResource(R.xml.preferences_home_searchbar);
        }

        Resources res = getResources();
        // Maps each key to the widget type used to show it. The keys come from string resources so
        // that they match the loaded XML.
        preferenceTypes.put(res.getString(R.string.pref_search_engine_key), PreferenceViewType.LIST_PREFERENCE);
        preferenceTypes.put(res.getString(R.string.pref_search_bar_style_key), PreferenceViewType.LIST_PREFERENCE);
        preferenceTypes.put(res.getString(R.string.pref_search_app_key), PreferenceViewType.SWITCH_PREFERENCE);
        preferenceTypes.put(res.getString(R.string.pref_search_contacts_key), PreferenceViewType.SWITCH_PREFERENCE);
        preferenceTypes.put(res.getString(R.string.pref_search_history_key), PreferenceViewType.SWITCH_PREFERENCE);
        preferenceTypes.put(res.getString(R.string.pref_search_suggestions_key), PreferenceViewType.SWITCH_PREFERENCE);
        preferenceTypes.put(res.getString(R.string.pref_hot_words_on_search_bar_key), PreferenceViewType.SWITCH_PREFERENCE);
        // Both categories must exist in whichever XML was loaded, because they are used below
        // without null checks.
        searchStyleCategory = (PreferenceCategory) findPreference(getString(R.string.pref_category_searchbar_style_key));
        searchBarCategory = (PreferenceCategory) findPreference(getString(R.string.pref_category_searchbar));

        if (CountryHelper.isChinaRegion(getActivity())) {
            // Built in code rather than XML, so its state reaches preferenceHelper through the
            // click listener, not through a preference key.
            CustomSwitchPreference crossAppPreference = new CustomSwitchPreference(getActivity());

            searchBarCategory.addPreference(crossAppPreference);
            crossAppPreference.setChecked(preferenceHelper.isShowCrossAppContent());
            crossAppPreference.setTitle(R.string.show_cross_app_content);
            // Saves the switch's checked state to preferenceHelper on each click.
            crossAppPreference.setOnPreferenceClickListener(clicked -> {
                preferenceHelper.setShowCrossAppContent(crossAppPreference.isChecked());
                return true;
            });
        }
        // The style category is removed on every load, so its preferences never appear on this
        // screen.
        getPreferenceScreen().removePreference(searchStyleCategory);
        CustomSwitchPreference contactsPreference = (CustomSwitchPreference) findPreference(res.getString(R.string.pref_search_contacts_key));
        // Without the permission the switch is shown as off, whatever value was stored.
        if (!PermissionUtils.hasAllPermissions(getActivity(), 0, android.Manifest.permission.READ_CONTACTS)) {
            contactsPreference.setChecked(false);
        }
        // Any change is refused while READ_CONTACTS is missing, which starts a permission request
        // instead. Once the permission is held, changes go through normally.
        contactsPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                if (!PermissionUtils.hasAllPermissions(getActivity(), 0, android.Manifest.permission.READ_CONTACTS)) {
                    PermissionManager.request(getActivity(), new String[]{android.Manifest.permission.READ_CONTACTS}, new PermissionManager.PermissionCallback() {
                        @Override
                        public void onGranted(String[] permissions) {
                            // A grant turns the switch on, completing the change refused earlier.
                            contactsPreference.setChecked(true);
                        }

                        @Override
                        public void onDenied(String[] permissions) {
                            // The snackbar appears only if the permission is still missing when
                            // the denial comes in.
                            if (!PermissionManager.hasContactsPermission(getActivity())) {
                                showPermissionSnackbar(getView());
                            }
                        }

                        @Override
                        public void onFinish() {
                        }
                    });
                    // Returning false keeps the old value until onGranted sets the switch.
                    return false;
                }

                return true;
            }
        });
    }

    @Override
    public int getPreferenceResId() {
        return 0;
    }

    @Override
    public void onPreferenceValueChanged(SharedPreferences sharedPreferences, String key) {
        super.onPreferenceValueChanged(sharedPreferences, key);
        // Later changes leave the activity result as it is.
        if (!resultReported) {
            resultReported = true;
            getActivity().setResult(Activity.RESULT_OK);
        }
        // Only a change to the engine key notifies SearchManager; other keys only affect the
        // result.
        if (key.equals(getString(R.string.pref_search_engine_key))) {
            SearchManager.getInstance(activity).notifySearchEngineChange(activity);
        }
    }

    private void showPermissionSnackbar(View view) {
        // Shows a snackbar whose action opens this app's details page in system settings. The
        // later setDuration of 3000 ms replaces LENGTH_LONG.
        Snackbar.make(view, getActivity().getString(R.string.read_contacts_permission_prompt), Snackbar.LENGTH_LONG)
                .setAction(R.string.settings_button_text, new View.OnClickListener() {
                    // Logs the call, then starts the activity unless the intent is null
                    public static void startActivityLogged(Activity activity, Intent intent) {
                        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
                        if (intent == null) {
                            return;
                        }
                        activity.startActivity(intent);
                    }

                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // Launches the settings page as its own task, with data of the form
                        // package:<this package name>.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                        // Goes through the logging wrapper, which skips the launch when the intent
                        // is null.
                        startActivityLogged(getActivity(), intent);
                    }
                }).setDuration(3000).show();
    }
}
