package galbetor

import android.content.Context
import android.content.Intent
import app.arch.permissions.PermissionHost

/**
 * A permission host over a context that is no activity: it cannot show the runtime prompt or take
 * results, so settings screens open as a new task.
 */
class ContextOverlay(override val context: Context) : PermissionHost() {

    override val isResumed: Boolean
        get() = true

    override fun requestPermissions(permissions: Array<String>, requestCode: Int) {
        throw UnsupportedOperationException("a context without an activity can't ask for permissions")
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        context.startActivity(Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
