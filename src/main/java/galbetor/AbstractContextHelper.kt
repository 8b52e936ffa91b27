package galbetor

import android.app.Activity
import android.content.Context

/**
 * Sealed: every subclass must be declared in this package and module.
 */
sealed class AbstractContextHelper(private val context: Context) : SealedBase() {
    fun getContext(): Context {
        return context
    }

    fun hasPermission(): Boolean {
        return PermissionHelper.isContextAlive(context)
    }

    fun createOverlay(): ActivityStarter {
        // The Activity check must come first, because an Activity would also fit the plain Context
        // branch.
        if (context is Activity) {
            return ActivityHolder(context)
        }
        return ContextOverlay(context)
    }
}
