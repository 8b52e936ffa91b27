/*
 * Per-permission rule: it is true only when PermissionUtils reports the permission granted and bit
 * 4 of permissionType is clear.
 */
package galbetor

import android.content.Context

object PermissionGrantedRule : (Context, String, Int) -> Boolean {
    override fun invoke(
        context: Context,
        permission: String,
        permissionType: Int,
    ): Boolean {
        // flag 4 skips the granted check
        if ((permissionType and 4) != 0) return false
        return PermissionHelper.isPermissionGranted(
            context,
            permission,
        )
    }

}
