package galbetor

import android.content.Context
import app.arch.permissions.ActivityStarter

/**
 * One kind of permission the library knows how to check and ask for (runtime permissions, the
 * settings-screen grants such as overlay or usage access, API-level rules). PermissionRouter asks
 * the registered ports in priority order which one handles a request.
 */
interface PermissionPort {

    /** Ports with a higher priority are asked first. */
    val priority: Int

    /** True when this port handles a request for these permissions. */
    fun checkAll(context: Context, permissions: Array<String>, flag: Int): Boolean

    /** True when this port counts the permission as held. */
    fun checkSingle(context: Context, permission: String, flag: Int): Boolean

    /** The request flags this port applies, the caller's flag included. */
    fun resolveFlags(context: AbstractContextHelper, permissions: Array<String>, flag: Int): Int

    /** Asks the host for the permissions (a runtime prompt or a settings screen). */
    fun scheduleFor(source: ActivityStarter, permissions: Array<String>, flag: Int, requestCode: Int)

    /** True when the port asks through its own block instead of the shared runtime prompt. */
    fun usesBlockScheduler(): Boolean
}
