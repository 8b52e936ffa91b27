/*
 * Turns an app picked from a list into an activity result: the chosen AppInfo's title and launch
 * intent are returned as extras, and then the screen closes.
 */
package galbetor;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.android.launcher3.AppInfo;

public class AppLaunchResultHandler extends AppLaunchActionBase {
    /**
     * 选中某个app之后的回调
     *
     * @param item 选中的item的数据对象
     */
    @Override
    protected void onItemSelected(String tag, Object item) {
        if (item instanceof AppInfo) {
            AppInfo appInfo = (AppInfo) item;
            nameValue = String.valueOf(appInfo.title);
            // A missing intent is sent as an empty string, so the intent value extra is never
            // null.
            if (appInfo.intent != null) {
                intentValue = appInfo.intent.toUri(0);
            } else {
                intentValue = "";
            }

            Intent result = new Intent();
            result.putExtra("extra_launcher_action", "LAUNCH_APP");
            // Each key/value pair is added and logged only when its key is set.
            if (!TextUtils.isEmpty(nameKey)) {
                result.putExtra("extra_name_key", nameKey);
                result.putExtra("extra_name_value", nameValue);
                Analytics2.logSelection(nameKey, nameValue);
            }
            if (!TextUtils.isEmpty(intentKey)) {
                result.putExtra("extra_intent_key", intentKey);
                result.putExtra("extra_intent_value", intentValue);
                Analytics2.logSelection(intentKey, intentValue);
            }
            getActivity().setResult(Activity.RESULT_OK, result);
        }
        // This runs for any item, so a selection that is not an AppInfo closes the screen without
        // setting a result.
        getActivity().onBackPressed();
    }
}
