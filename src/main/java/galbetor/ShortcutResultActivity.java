/*
 * Handles the shortcut picker's result for request code 1001. On success it reads the shortcut
 * intent and name and returns them as a LAUNCH_SHORTCUT result, with the intent serialized to a
 * URI string. The host activity finishes in every case, including cancellation and other request
 * codes.
 */
package galbetor;

import android.app.Activity;
import android.content.Intent;

public class ShortcutResultActivity extends ShortcutPickerFragment {
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            Intent intent = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
            String shortcutName = data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);

            // Privileged calls are turned into regular calls
            if (intent != null && shortcutName != null && "android.intent.action.CALL_PRIVILEGED".equals(intent.getAction())) {
                // The rewrite happens only when a shortcut name is present.
                intent.setAction(Intent.ACTION_CALL);
            }

            // A shortcut with a null name still produces a result; the name extra is then null.
            if (intent != null) {
                Intent launcherIntent = new Intent();
                launcherIntent.putExtra("extra_launcher_action", "LAUNCH_SHORTCUT");
                launcherIntent.putExtra("extra_shortcut_name", shortcutName);
                // toUri(0) flattens the intent into a string so it travels as a plain extra.
                launcherIntent.putExtra("extra_shortcut_intent_name", intent.toUri(0));
                getActivity().setResult(Activity.RESULT_OK, launcherIntent);
            }
        }
        getActivity().finish();
    }
}
