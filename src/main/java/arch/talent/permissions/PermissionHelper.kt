package arch.talent.permissions

import android.content.Context
import app.arch.permissions.PermissionCenter
import app.arch.permissions.hasPermission
import app.arch.permissions.hasPermissionWithFlags
import app.arch.permissions.hasPermissions

object PermissionHelper {

    fun getPermissionManager(): PermissionManager {
        return PermissionCenter.instance.getTalentHelper()
    }


    fun checkPermission(context: Context, flags: Int, permissions: String): Boolean {
        // Flags 0 uses the plain check. Any other value passes the flags through.
        return when (flags) {
            0 -> {
                hasPermission(context, permissions)
            }

            else -> {
                hasPermissionWithFlags(context, permissions, flags)
            }
        }
    }

    fun checkPermissions(context: Context, flags: Int, vararg permissions: String): Boolean {
        // Flags are passed unchanged, including 0, unlike checkPermission.
        return hasPermissions(context, permissions, flags)
    }
}
