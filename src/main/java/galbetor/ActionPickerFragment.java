/*
 * Lists launcher actions for picking and returns the chosen action's shortcut intent to the
 * calling activity as a successful result, then closes.
 */
package galbetor;

import android.app.Activity;
import android.content.Intent;

import com.ixrazo.launcher.R;

import java.util.List;

public class ActionPickerFragment extends ActionListFragment {
  @Override
  protected List<? extends Object> createItems() {
    return LauncherActions.buildActionList(this.getActivity(), false);
  }

  @Override
  protected void handleIntent(Intent intent) {
    // Without arguments, actionKey and actionTitle keep whatever values they already held.
    if (this.getArguments() != null) {
      this.actionKey = this.getArguments().getString("extra_key");
      this.actionTitle = this.getArguments().getString("extra_launcher_action");
    }

    this.setTitleRes(R.string.apex_actions);
  }

  @Override
  protected void onItemSelected(String key, Object item) {
    LauncherActions.LauncherAction2 action = (LauncherActions.LauncherAction2) this.selectedItem;
    Intent intent = action.createShortcutIntent();
    Activity activity = this.getActivity();
    // -1 is Activity.RESULT_OK; onBackPressed then closes the picker.
    activity.setResult(-1, intent);
    this.getActivity().onBackPressed();
  }
}
