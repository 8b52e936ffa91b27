package app.arch.permissions

import android.app.Activity
import android.content.Context

/**
 * Sealed, so subclasses must be in this module and package.
 */
sealed class PermissionManager(
    context: Context
) : PermissionScope() {

    val context: Context = context

    /**
     * Checked on every read, so permissions granted after construction are picked up.
     */
    val hasAllPermissions: Boolean
        get() = PermissionUtils.hasAllPermissions(context)

    // Activities get an activity-bound starter, any other context a plain one.
    fun createPermissionRequest(): ActivityStarter {
        return context.let { ctx ->
            if (ctx is Activity) ActivityContextStarter(ctx) else ContextStarter(ctx)
        }
    }

}
