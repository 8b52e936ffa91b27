/*
 * Turns a picked shortcut into a launcher action. For request code 1001 with RESULT_OK, the
 * shortcut's name and its intent serialized with toUri(0) become extras on the activity's result.
 */
package com.ixrazo.launcher.settings.ui.gesture;

import android.app.Activity;
import android.content.Intent;

public class ShortcutPickerFragment extends BaseFragment {

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            Intent intent = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
            String name = data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);

            // A privileged call action is rewritten to ACTION_CALL, but only when a shortcut name
            // came back too.
            if (intent != null && name != null && "android.intent.action.CALL_PRIVILEGED".equals(intent.getAction())) {
                intent.setAction(Intent.ACTION_CALL);
            }

            if (intent != null) {
                Intent activityIntent = new Intent();
                activityIntent.putExtra("extra_launcher_action", "LAUNCH_SHORTCUT");
                activityIntent.putExtra("extra_shortcut_name", name);
                activityIntent.putExtra("extra_shortcut_intent_name", intent.toUri(0));
                getActivity().setResult(Activity.RESULT_OK, activityIntent);
            }
        }
        // Runs on every path, so on cancel or another request code the activity finishes without a
        // result being set here.
        getActivity().finish();
    }
}
