/*
 * Wraps permission checks and the permission router from galbetor under local names. Each call is
 * forwarded with its context, permissions and flags.
 */
package arch.talent.permissions

import android.content.Context
import galbetor.PermissionHub
import galbetor.PermissionRouter
import galbetor.PermissionHelper.isPermissionGranted as hasPermission
import galbetor.PermissionHelper.hasPermission as hasPermissionWithFlags
import galbetor.PermissionHelper.hasPermissions

object PermissionHelper {

    fun getPermissionManager(): PermissionRouter {
        return PermissionHub.getRouter()
    }


    fun checkPermission(context: Context, flags: Int, permissions: String): Boolean {
        // Flags of 0 use the plain granted check. Any other value goes to the overload that also
        // receives the flags.
        return when (flags) {
            0 -> {
                hasPermission(context, permissions)
            }

            else -> {
                hasPermissionWithFlags(context, permissions, flags)
            }
        }
    }

    /**
     * The vararg arrives as an array and is passed on unchanged together with the flags.
     */
    fun checkPermissions(context: Context, flags: Int, vararg permissions: String): Boolean {
        return hasPermissions(context, permissions, flags)
    }
}
