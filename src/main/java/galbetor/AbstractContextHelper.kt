/*
 * Wraps a Context, checks through PermissionHelper whether it is alive, and builds an
 * ActivityStarter that uses ActivityHost for an Activity and ContextOverlay otherwise.
 */
package galbetor

import android.app.Activity
import android.content.Context
import app.arch.permissions.ActivityStarter

sealed class AbstractContextHelper(val context: Context) : SealedBase() {

    fun hasPermission(): Boolean {
        return PermissionHelper.isContextAlive(context)
    }

    fun createOverlay(): ActivityStarter {
        if (context is Activity) {
            return ActivityHost(context)
        }
        return ContextOverlay(context)
    }
}
