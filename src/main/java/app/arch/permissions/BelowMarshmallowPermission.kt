/*
 * Handles devices on API 21 and 22, where permissions are granted at install time, and uses the
 * default scheduler.
 */
package app.arch.permissions

import android.os.Build

internal class BelowMarshmallowPermission : PermissionPortImpl("BelowM", 40) {
    init {
        setGrantedCallback { _, _, _ ->
            Build.VERSION.SDK_INT < Build.VERSION_CODES.M &&
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
        }

        setDeniedCallback { context, permission, flag ->
            (flag and 4 == 0) && (flag and 2 == 0 || hasPermission(
                context,
                permission
            ))
        }

        useDefaultScheduler()
    }
}
