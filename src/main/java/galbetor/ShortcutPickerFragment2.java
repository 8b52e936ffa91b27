/*
 * Fragment that lists visible launcher apps for the user to pick and reads its keys from the
 * fragment arguments. Picking an app either returns a shortcut result Intent to the host activity
 * or saves a launch-app action with the app's name and intent URI into preferences. Either way,
 * the fragment then closes through back navigation.
 */
package galbetor;

import android.app.Activity;
import android.content.Intent;

import com.ixrazo.launcher.LauncherHelper;
import com.ixrazo.launcher.R;
import com.android.launcher3.AppInfo;
import com.android.launcher3.LauncherAppState;

import java.util.ArrayList;
import java.util.List;

public class ShortcutPickerFragment2 extends ActionListFragment {
    protected String extraNameKey = null;
    protected String extraNameValue = null;
    protected String extraIntentKey = null;
    protected String extraIntentValue = null;

    @Override
    protected List<? extends Object> createItems() {
        // Returns a fresh ArrayList of the apps that LauncherHelper.filterHiddenApps keeps from
        // the model's all-apps data.
        LauncherAppState app = LauncherAppState.getInstance();
        return new ArrayList<>(LauncherHelper.filterHiddenApps(getActivity(), app.getModel().mBgAllAppsList.data));
    }

    @Override
    protected void handleIntent(Intent intent) {
        // The intent itself is not read; every key comes from the arguments bundle, and without
        // arguments the fields keep their previous values.
        if (getArguments() != null) {
            actionKey = getArguments().getString("extra_key");
            actionTitle = getArguments().getString("extra_launcher_action");
            extraNameKey = getArguments().getString("extra_name_key");
            extraNameValue = getArguments().getString("extra_name_value");
            extraIntentKey = getArguments().getString("extra_intent_key");
            extraIntentValue = getArguments().getString("extra_intent_value");
        }
    }

    @Override
    protected void onItemSelected(String key, Object item) {
        if (item instanceof AppInfo) {
            AppInfo appInfo = (AppInfo) item;
            extraNameValue = String.valueOf(appInfo.title);
            // An app with no launch intent is stored with an empty URI string.
            extraIntentValue = appInfo.intent != null ?
                    appInfo.intent.toUri(0) : "";

            // Only a key equal to the menu-add preference key produces an activity result; any
            // other key is written to preferences.
            if (key.equals(getString(R.string.pref_menu_add_key))) {
                Intent shortcut = new Intent();
                shortcut.putExtra("extra_menu_add_selected_type", "LAUNCH_APP");
                shortcut.putExtra(getString(R.string.pref_menu_add_key), true);
                shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, appInfo.intent);
                shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON, appInfo.iconBitmap);
                shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, appInfo.title);
                shortcut.setComponent(appInfo.componentName);
                getActivity().setResult(Activity.RESULT_OK, shortcut);
            } else {
                preferences.putAction(key, "LAUNCH_APP");
                preferences.putString(extraNameKey, extraNameValue);
                preferences.putString(extraIntentKey, extraIntentValue);
            }
        }
        getActivity().onBackPressed();
    }
}
