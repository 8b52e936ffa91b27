/*
 * Adapts a plain Activity to PermissionAwareActivity, sending activity-result launches and runtime
 * permission requests straight to that activity.
 */
package galbetor

import android.app.Activity
import android.content.Intent
import androidx.core.app.ActivityCompat
import com.safedk.android.utils.Logger

internal data class ActivityHolder(private val activity: Activity) : PermissionAwareActivity(activity, null) {
    override fun startActivityForRequest(intent: Intent, requestCode: Int) {
        activity.safeStartActivityForResult(intent, requestCode)
    }

    override fun requestPermissions(permissions: Array<String>, requestCode: Int) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode)
    }

    companion object {
        private fun Activity.safeStartActivityForResult(intent: Intent?, requestCode: Int) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V")
            // A null intent is dropped after the log line, so no activity starts and the caller
            // never gets a result callback for that request code.
            if (intent == null) {
                return;
            }
            startActivityForResult(intent, requestCode)
        }
    }
}
