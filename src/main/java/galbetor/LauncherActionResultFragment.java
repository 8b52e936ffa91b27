/*
 * Picker screen for launcher actions. When a LauncherAction2 is chosen, its action goes into the
 * "extra_launcher_action" extra with result code -1 (RESULT_OK). The screen then closes through
 * onBackPressed on every selection, including null.
 */
package galbetor;

import android.content.Intent;

public class LauncherActionResultFragment extends GestureShortcutPickerFragment {

    @Override
    protected void onItemSelected(String s, Object o) {
        if (o != null) {
            if (o instanceof LauncherActionList.LauncherAction2) {
                LauncherActionList.LauncherAction2 action = (LauncherActionList.LauncherAction2) o;
                Intent intent = new Intent();
                intent.putExtra("extra_launcher_action", action.getAction());
                getActivity().setResult(-1, intent);
            }
        }
        getActivity().onBackPressed();
    }
}
