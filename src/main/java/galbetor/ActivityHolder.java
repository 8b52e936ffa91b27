/*
 * Wraps an Activity as a PermissionAwareActivity so permission requests and for-result launches go
 * through that Activity. requestPermissions goes through ActivityCompat, and
 * startActivityForRequest logs and starts the intent through the static helper. Equality, hash and
 * string form depend only on the wrapped Activity, so two holders of the same Activity are equal.
 */
package galbetor;

import android.app.Activity;
import android.content.Intent;

import androidx.core.app.ActivityCompat;

import com.safedk.android.utils.Logger;

public final class ActivityHolder extends PermissionAwareActivity {
    private final Activity activity;

    public ActivityHolder(Activity activity) {
        // The superclass gets null as its second argument; the Activity is also kept in this class
        // for the overrides below.
        super(activity, null);
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        this.activity = activity;
    }

    // Logs the call and starts the activity for a result, skipping a null intent.
    public static void safedkStartActivityForResult(Activity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void requestPermissions(String[] permissionArray, int requestCode) {
        Intrinsics.checkParameterIsNotNull(permissionArray, "permissions");
        // The result is delivered to the wrapped Activity's onRequestPermissionsResult, not to
        // this holder.
        ActivityCompat.requestPermissions(this.activity, permissionArray, requestCode);
    }

    @Override
    public void startActivityForRequest(Intent intent, int requestCode) {
        Intrinsics.checkParameterIsNotNull(intent, "intent");
        Activity activity = this.activity;
        safedkStartActivityForResult(activity, intent, requestCode);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ActivityHolder)) {
            return false;
        }
        ActivityHolder activityHolder = (ActivityHolder) other;
        return Intrinsics.areEqual(this.activity, activityHolder.activity);
    }

    @Override
    public int hashCode() {
        Activity activity = this.activity;
        // Returning 0 for null keeps hashCode consistent with equals, where Intrinsics.areEqual
        // treats two nulls as equal.
        if (activity == null) {
            return 0;
        }
        return activity.hashCode();
    }

    @Override
    public String toString() {
        return "ActivityHolder(activity=" + this.activity + ')';
    }
}
