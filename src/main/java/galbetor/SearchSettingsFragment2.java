/*
 * Builds the home search bar settings screen and reacts to its changes. populateViewTypes loads
 * one of two preference XML files depending on the stored engine type, maps seven keys to list or
 * switch view types, adds a cross-app switch in the China region, removes the bar style category,
 * and guards the contacts switch behind READ_CONTACTS. onPreferenceChanged marks the host
 * activity's result once and tells SearchManager when the engine key changes.
 */
package galbetor;

import com.ixrazo.launcher.R;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.view.View;

import com.renrafen.lib.search.core.SearchManager;
import com.ixrazo.launcher.settings.model.PreferenceViewType;
import com.ixrazo.launcher.settings.ui.component.CustomSwitchPreference;
import com.google.android.material.snackbar.Snackbar;
import com.safedk.android.utils.Logger;

import java.util.Map;

public class SearchSettingsFragment2 extends BasePreferenceFragment {
    
    /**
     * Both categories are looked up in populateViewTypes. The style category is then taken off the
     * screen, and the search bar category receives the cross-app switch.
     */
    PreferenceCategory searchBarStyleCategory;
    PreferenceCategory searchBarCategory;
    /**
     * Makes setResult run only on the first change that this fragment instance sees.
     */
    private boolean resultSet = false;

    /**
     * Reads the switch's checked state at click time and stores it in launcherPrefs; returning
     * true marks the click as handled.
     */
    private boolean onCrossAppToggled(CustomSwitchPreference preference, Preference clicked) {
        launcherPrefs.setShowCrossAppContent(preference.isChecked());
        return true;
    }

    private void showPermissionSnackbar(View parentView) {
        String promptMessage = getActivity().getString(R.string.read_contacts_permission_prompt);
        // LENGTH_LONG is passed here, but setDuration(3000) below replaces it, so the bar shows
        // for 3000 ms.
        Snackbar snackbar = Snackbar.make(parentView, promptMessage, Snackbar.LENGTH_LONG);
        
        int settingsTextId = R.string.settings_button_text;
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String packageName = getActivity().getPackageName();
                Intent intent = new Intent();
                // Opens this app's details page in system settings; the data URI is package:<this
                // package name>.
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.addFlags(268435456);
                Uri packageUri = Uri.fromParts("package", packageName, null);
                intent.setData(packageUri);
                safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(getActivity(), intent);
            }

            // Logs the call, then starts the activity only when the intent is non-null.
            public static void safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(Activity activity, Intent intent) {
                Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
                if (intent != null) {
                    activity.startActivity(intent);
                }
            }
        };
        snackbar.setAction(settingsTextId, listener).setDuration(3000).show();
    }

    @Override
    public void onPreferenceChanged(SharedPreferences prefs, String key) {
        super.onPreferenceChanged(prefs, key);
        
        if (!resultSet) {
            resultSet = true;
            // -1 is Activity.RESULT_OK. It is set on the first change only, which tells the caller
            // that settings changed.
            getActivity().setResult(-1);
        }
        
        String searchEngineKey = getString(R.string.pref_search_engine_key);
        // Only the search engine key triggers SearchManager; any other key gets just the base
        // class handling above.
        if (key.equals(searchEngineKey)) {
            SearchManager manager = SearchManager.getInstance(hostActivity);
            manager.notifySearchEngineChange(hostActivity);
        }
    }

    @Override
    public int getPreferenceResId() {
        // Returns no resource id, because the XML is loaded in populateViewTypes instead.
        return 0;
    }

    @Override
    public void populateViewTypes(Map<String, PreferenceViewType> viewTypes) {
        String searchEngineType = launcherPrefs.getSearchEngineType();
        String bingKey = "BING";
        // The comparison is exact and case-sensitive: "BING" picks the Bing-specific XML, while
        // "bing" or any other value picks the default one.
        boolean isBingRegion = searchEngineType.equals(bingKey);
        
        int resId;
        if (isBingRegion) {
            resId = R.xml.preferences_home_searchbar_bing;
        } else {
            resId = R.xml.preferences_home_searchbar;
        }
        // This must run before the findPreference calls below, which look up preferences created
        // from this XML.
        addPreferencesFromResource(resId);
        
        Resources resources = getResources();
        
        int searchEngineKeyId = R.string.pref_search_engine_key;
        String searchEngineKey = resources.getString(searchEngineKeyId);
        PreferenceViewType listPref = PreferenceViewType.LIST_PREFERENCE;
        // Two keys map to LIST_PREFERENCE (engine and bar style), and five keys map to
        // SWITCH_PREFERENCE (apps, contacts, history, suggestions and hot words).
        viewTypes.put(searchEngineKey, listPref);
        
        int styleKeyId = R.string.pref_search_bar_style_key;
        String styleKey = resources.getString(styleKeyId);
        viewTypes.put(styleKey, listPref);
        
        int appKeyId = R.string.pref_search_app_key;
        String appKey = resources.getString(appKeyId);
        PreferenceViewType switchPref = PreferenceViewType.SWITCH_PREFERENCE;
        viewTypes.put(appKey, switchPref);
        
        int contactsKeyId = R.string.pref_search_contacts_key;
        String contactsKey = resources.getString(contactsKeyId);
        viewTypes.put(contactsKey, switchPref);
        
        int historyKeyId = R.string.pref_search_history_key;
        String historyKey = resources.getString(historyKeyId);
        viewTypes.put(historyKey, switchPref);
        
        int suggestionsKeyId = R.string.pref_search_suggestions_key;
        String suggestionsKey = resources.getString(suggestionsKeyId);
        viewTypes.put(suggestionsKey, switchPref);
        
        int hotWordsKeyId = R.string.pref_hot_words_on_search_bar_key;
        String hotWordsKey = resources.getString(hotWordsKeyId);
        viewTypes.put(hotWordsKey, switchPref);
        
        int searchBarStyleResId = R.string.pref_category_searchbar_style_key;
        String styleKeyString = getString(searchBarStyleResId);
        searchBarStyleCategory = (PreferenceCategory) findPreference(styleKeyString);
        
        String searchBarKeyRes = getString(R.string.pref_category_searchbar);
        searchBarCategory = (PreferenceCategory) findPreference(searchBarKeyRes);
        
        boolean isChinaRegion = CountryHelper.isChinaRegion(getActivity());
        // The switch is built in code with no key set here. Its state is read from launcherPrefs
        // and written back by the click listener.
        if (isChinaRegion) {
            CustomSwitchPreference crossAppPref = new CustomSwitchPreference(getActivity());
            searchBarCategory.addPreference(crossAppPref);
            
            boolean crossAppEnabled = launcherPrefs.isShowCrossAppContent();
            crossAppPref.setChecked(crossAppEnabled);
            
            crossAppPref.setTitle(R.string.show_cross_app_content);
            
            Preference.OnPreferenceClickListener clickListener = (preference) -> {
                return onCrossAppToggled(crossAppPref, preference);
            };
            crossAppPref.setOnPreferenceClickListener(clickListener);
        }
        
        // The style category is removed after its lookup, so the field still holds it while the
        // screen no longer shows it.
        getPreferenceScreen().removePreference(searchBarStyleCategory);
        
        CustomSwitchPreference contactsPref = (CustomSwitchPreference) findPreference(contactsKey);
        boolean hasPermission = PermissionUtils.checkPermission(getActivity(), 0, "android.permission.READ_CONTACTS");
        // Without the permission, the switch is forced off on screen so that it does not show
        // enabled while contacts cannot be read.
        if (!hasPermission) {
            contactsPref.setChecked(false);
        }
        
        contactsPref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                boolean hasPermission = PermissionUtils.checkPermission(
                        getActivity(), 
                        0, 
                        "android.permission.READ_CONTACTS"
                );
                
                // While the permission is held, any change, whether on or off, is accepted as is.
                if (hasPermission) {
                    return true;
                }
                
                String[] permissions = new String[] { "android.permission.READ_CONTACTS" };
                PermissionManager.PermissionCallback callback = 
                        new PermissionManager.PermissionCallback() {
                    @Override
                    public void onGranted(String[] grantedPermissions) {
                        contactsPref.setChecked(true);
                    }
                    
                    @Override
                    public void onDenied(String[] deniedPermissions) {
                        boolean hasContactsPermission = 
                                PermissionManager.hasContactsPermission(getActivity());
                        // The snackbar offering the settings page appears only if the permission
                        // is still missing after the denial.
                        if (!hasContactsPermission) {
                            View view = getView();
                            showPermissionSnackbar(view);
                        }
                    }
                    
                    @Override
                    public void onFinish() {
                    }
                };
                
                PermissionManager.requestPermissions(getActivity(), permissions, callback);
                // Returning false rejects this change, so the switch keeps its old value until
                // onGranted sets it checked.
                return false;
            }
        });
    }
}
