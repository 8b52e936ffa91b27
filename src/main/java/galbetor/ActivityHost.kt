package galbetor

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.arch.permissions.PermissionHost

/** A permission host over an activity (the holder activity of v3.arch.permissions). */
class ActivityHost(private val activity: Activity) : PermissionHost() {

    override val context: Context
        get() = activity

    override val isResumed: Boolean
        get() = if (activity is LifecycleOwner) {
            activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
        } else {
            !activity.isFinishing && !activity.isDestroyed
        }

    override fun requestPermissions(permissions: Array<String>, requestCode: Int) {
        activity.requestPermissions(permissions, requestCode)
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        activity.startActivityForResult(intent, requestCode)
    }
}
