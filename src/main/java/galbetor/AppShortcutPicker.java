/*
 * Handles a selection from the inherited picker. When the chosen value is an AppInfo, it records
 * the app's title and intent URI, writes them under the configured keys through the inherited
 * preferences object, and returns them to the activity as a LAUNCH_APP result.
 */
package galbetor;

import android.content.Intent;
import android.text.TextUtils;

import com.android.launcher3.AppInfo;

public class AppShortcutPicker extends ShortcutPickerFragment2 {
    @Override
    protected void onItemSelected(String keyName, Object value) {
        if (value instanceof AppInfo) {
            final AppInfo appInfo = (AppInfo) value;
            appTitle = String.valueOf(appInfo.title);
            final Intent localIntent = appInfo.intent;
            // An app entry without an intent is stored as an empty URI string, so the extras and
            // the preference receive a string, never null.
            if (localIntent != null) {
                appUri = localIntent.toUri(0);
            } else {
                appUri = "";
            }
            final Intent executeInfo = new Intent();
            executeInfo.putExtra("extra_launcher_action", "LAUNCH_APP");
            // Each key is optional. A null or empty key skips both the extra and the preference
            // write for that value.
            if (!TextUtils.isEmpty(nameKey)) {
                executeInfo.putExtra("extra_name_key", nameKey);
                executeInfo.putExtra("extra_name_value", appTitle);
                preferences.putString(nameKey, appTitle);
            }
            if (!TextUtils.isEmpty(intentKey)) {
                executeInfo.putExtra("extra_intent_key", intentKey);
                executeInfo.putExtra("extra_intent_value", appUri);
                preferences.putString(intentKey, appUri);
            }
            // -1 is Activity.RESULT_OK.
            getActivity().setResult(-1, executeInfo);
        }
        // This runs for every selection. A value that is not an AppInfo closes the picker without
        // setting a result.
        getActivity().onBackPressed();
    }
}
