/*
 * Lists the launcher's apps, minus hidden ones, so one can be picked as a launch action. The
 * arguments supply the preference keys; on selection the app's title and intent URI are either
 * returned to the calling activity as shortcut extras or written as raw preferences, and the
 * screen then goes back.
 */
package galbetor;

import com.ixrazo.launcher.R;
import android.app.Activity;
import android.content.Intent;

import com.ixrazo.launcher.LauncherHelper;
import com.android.launcher3.AppInfo;
import com.android.launcher3.LauncherAppState;

import java.util.ArrayList;
import java.util.List;

public class LaunchAppListFragment extends ActionListFragment {
    protected String nameKey = null;
    protected String nameValue = null;
    protected String intentKey = null;
    protected String intentValue = null;

    @Override
    protected List loadItems() {
        LauncherAppState appState = LauncherAppState.getInstance();
        // The filtered result is copied into a new ArrayList taken from the model's all-apps list.
        ArrayList<AppInfo> appInfos = new ArrayList<>(LauncherHelper.filterHiddenApps(getActivity(), appState.getModel().mBgAllAppsList));
        return appInfos;
    }

    @Override
    protected void readArguments(Intent intent) {
        // With no arguments, every key field keeps its previous value, which is null unless set
        // earlier.
        if (getArguments() != null) {
            key = getArguments().getString("extra_key");
            title = getArguments().getString("extra_launcher_action");

            nameKey = getArguments().getString("extra_name_key");
            nameValue = getArguments().getString("extra_name_value");
            intentKey = getArguments().getString("extra_intent_key");
            intentValue = getArguments().getString("extra_intent_value");
        }
    }

    @Override
    protected void onItemSelected(String key, Object item) {
        if (item instanceof AppInfo) {
            AppInfo appInfo = (AppInfo) item;

            nameValue = String.valueOf(appInfo.title);
            // An app without an intent is recorded with an empty intent string rather than null.
            intentValue = appInfo.intent != null ? appInfo.intent.toUri(0) : "";

            // The menu-add key selects the shortcut-result path; any other key is treated as a
            // preference to set.
            if (key.equals(getString(R.string.pref_menu_add_key))) {
                Intent launchIntent = new Intent();
                launchIntent.putExtra("extra_menu_add_selected_type", "LAUNCH_APP");
                launchIntent.putExtra(getString(R.string.pref_menu_add_key), true);
                launchIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, appInfo.intent);
                launchIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, appInfo.iconBitmap);
                launchIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, appInfo.title);
                launchIntent.setComponent(appInfo.componentName);
                getActivity().setResult(Activity.RESULT_OK, launchIntent);
            } else {
                // Stores the action type under key, then the title and intent URI under the keys
                // taken from the arguments.
                settings.setRawPreference(key, "LAUNCH_APP");
                settings.setRawPreference(nameKey, nameValue);
                settings.setRawPreference(intentKey, intentValue);
            }
        }
        // Runs for every selection, so an item that is not an AppInfo closes the screen without
        // saving anything.
        getActivity().onBackPressed();
    }
}
