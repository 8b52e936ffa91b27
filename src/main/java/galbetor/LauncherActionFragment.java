/*
 * Menu fragment that hands the chosen launcher action back to its activity as a result and then
 * closes.
 */
package galbetor;

import android.content.Intent;

public class LauncherActionFragment extends MenuAddFragment {
    @Override
    protected void onItemSelected(String name, Object item) {
        // Only action items set a result (-1 is Activity.RESULT_OK with the action extra); other
        // selections close without setting one.
        if (item != null && item instanceof LauncherActions.ActionItem) {
            Intent intent = new Intent();
            intent.putExtra("extra_launcher_action", ((LauncherActions.ActionItem) item).getAction());
            getActivity().setResult(-1, intent);
        }
        getActivity().onBackPressed();
    }
}
