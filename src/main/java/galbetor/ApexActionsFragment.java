/*
 * Lists launcher actions and, when one is picked, hands its shortcut intent back to the calling
 * activity as a successful result, then navigates back.
 */
package galbetor;

import android.content.Intent;

import com.ixrazo.launcher.R;

import java.util.List;

public class ApexActionsFragment extends ActionListFragment {
    @Override
    protected List loadItems() {
        return LauncherActions.buildActionList(getActivity(), false);
    }

    @Override
    protected void readArguments(Intent intent) {
        // Key and title come from the fragment arguments, not from the intent passed in; the
        // toolbar title is set either way.
        if (getArguments() != null) {
            key = getArguments().getString("extra_key");
            title = getArguments().getString("extra_launcher_action");
        }
        setToolbarTitleRes(R.string.apex_actions);
    }

    @Override
    protected void onItemSelected(String id, Object data) {
        // Uses the selection kept by the base class rather than id or data; -1 is
        // Activity.RESULT_OK.
        LauncherActions.ActionItem item = (LauncherActions.ActionItem) super.selectedItem;
        getActivity().setResult(-1, item.createShortcutIntent());
        getActivity().onBackPressed();
    }
}
