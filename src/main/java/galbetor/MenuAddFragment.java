/*
 * Lists launcher actions for a preference and handles the pick. Arguments supply the preference
 * key and title; when the selected key is the menu-add key, the chosen action becomes a shortcut
 * Intent returned as the Activity result, otherwise the action is stored in settings under that
 * key and logged as an analytics event. Either way the screen then navigates back.
 */
package galbetor;

import com.ixrazo.launcher.R;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;


import java.util.List;

public class MenuAddFragment extends ActionListFragment {
    @Override
    protected void readArguments(Intent intent) {
        if (getArguments() != null) {
            this.key = getArguments().getString("extra_key");
            this.title = getArguments().getString("extra_launcher_action");
        }
    }

    @Override
    protected List loadItems() {
        // The flag passed is true for every key except the menu-add key.
        return LauncherActions.buildActionList(getActivity(), !TextUtils.equals(this.key, getString(
              R.string.pref_menu_add_key)));
    }

    @Override
    protected void onItemSelected(String key, Object item) {
        if (item instanceof LauncherActions.ActionItem) {
            LauncherActions.ActionItem actionItem = (LauncherActions.ActionItem) item;
            if (key.equals(getString(R.string.pref_menu_add_key))) {
                Intent intent = actionItem.createShortcutIntent();
                intent.putExtra("extra_menu_add_selected_type", "com.ixrazo.launcher.ACTION");
                intent.putExtra(getString(R.string.pref_menu_add_key), true);
                getActivity().setResult(Activity.RESULT_OK, intent);
            }
            else {
                this.settings.setRawPreference(key, actionItem.getAction());
                AnalyticsLogger2.logKeyValueEvent(this.key, "gesture_trigger", actionItem.getAction());
            }
        }

        // Runs even for items that are not actions, so any selection closes the screen.
        getActivity().onBackPressed();
    }

}
