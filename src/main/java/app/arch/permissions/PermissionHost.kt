package app.arch.permissions

import android.content.Context
import android.content.Intent

/**
 * What a permission request runs on: an activity or a fragment that can ask for runtime permissions
 * and start settings screens for a result.
 */
abstract class PermissionHost {

    abstract val context: Context?

    /** True while the host is resumed, so a request may be started or continued. */
    abstract val isResumed: Boolean

    val packageName: String?
        get() = context?.packageName

    abstract fun requestPermissions(permissions: Array<String>, requestCode: Int)

    abstract fun startActivityForResult(intent: Intent, requestCode: Int)

    /** Starts a settings screen; a host that can't take results starts it as a new task. */
    open fun startActivityForResult2(intent: Intent, requestCode: Int) {
        startActivityForResult(intent, requestCode)
    }
}

/** The vendor permission pages name the host a starter. */
typealias ActivityStarter = PermissionHost
