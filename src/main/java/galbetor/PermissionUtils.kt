/*
 * Static helpers that forward permission queries to PermissionHub and PermissionHelper; an
 * apiVersion of 0 picks the plain grant check and any other value picks the version-aware one.
 */
package galbetor

import android.content.Context

/**
 * Helpers for runtime permission checks.
 */
object PermissionUtils {

    @JvmStatic
    fun getDelegate(): PermissionRouter = PermissionHub.getRouter()

    @JvmStatic
    fun hasPermission(context: Context, apiVersion: Int, permissions: String): Boolean =
        if (apiVersion == 0) PermissionHelper.isPermissionGranted(context, permissions)
        else PermissionHelper.hasPermission(context, permissions, apiVersion)

    @JvmStatic
    fun hasAllPermissions(context: Context, apiVersion: Int, vararg permissions: String): Boolean =
        PermissionHelper.hasPermissions(context, permissions, apiVersion)
}
