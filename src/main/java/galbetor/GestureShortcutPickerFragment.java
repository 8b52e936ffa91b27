/*
 * Picks a launcher action either for a gesture preference or for the menu's add-shortcut flow,
 * depending on the "extra_key" fragment argument. In the add flow, the chosen action's shortcut
 * intent becomes the activity's OK result. Otherwise the action string is saved under the key and
 * logged.
 */
package galbetor;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.ixrazo.launcher.R;

import java.util.List;

public class GestureShortcutPickerFragment extends ActionListFragment {
    @Override
    protected List<? extends Object> createItems() {
        // The second argument is true for every key except the menu add key.
        return LauncherActions.buildActionList(getActivity(),
                !TextUtils.equals(key, getString(R.string.pref_menu_add_key)));
    }

    @Override
    protected void handleIntent(Intent intent) {
        if (getArguments() != null) {
            key = getArguments().getString("extra_key");
            launcherAction = getArguments().getString("extra_launcher_action");
        }
    }

    @Override
    protected void onItemSelected(String key, Object item) {
        if (item instanceof LauncherActions.LauncherAction2) {
            LauncherActions.LauncherAction2 info = (LauncherActions.LauncherAction2) item;
            // if this is a call from menu add link create shortcut
            if (key.equals(getString(R.string.pref_menu_add_key))) {
                Intent cotroller = info.createShortcutIntent();
                cotroller.putExtra("extra_menu_add_selected_type", "com.ixrazo.launcher.ACTION");
                cotroller.putExtra(getString(R.string.pref_menu_add_key), true);
                getActivity().setResult(Activity.RESULT_OK, cotroller);
            } else {
                preferences.putString(key, info.getAction());
                StatisticsUtils.logEvent(this.key, "gesture_trigger", info.getAction());
            }
        }
        // Runs even when the item is not a LauncherAction2, so any selection closes the picker.
        getActivity().onBackPressed();
    }
}
