/*
 * Permission requests run through one of two strategies, chosen by platform level and exposed as
 * checker. From API 23, when runtime permissions arrived, a PermissionScheduler is given an action
 * that forwards to the activity's own requestPermissions. Below that, a PermissionScheduler2 is
 * given PermissionSplitter. PermissionSplitter makes no request. It sorts the requested
 * permissions by their current status and uses flag bits to decide which status check applies.
 */
package galbetor

import android.content.Context
import android.os.Build

object PermissionChecks {
    /**
     * Evaluated once, when the object first initializes, and kept for the life of the process.
     */
    val checker = if (Build.VERSION.SDK_INT >= 23) {
        PermissionScheduler(RequestPermissionsAction)
    } else {
        PermissionScheduler2(PermissionSplitter)
    }

    object RequestPermissionsAction : ActivityResultFunction<PermissionAwareActivity, Array<String>, Int, Int, Unit> {
        fun requestPermissions(activity: PermissionAwareActivity, permissions: Array<String>, skipPrivacy: Int, requestCode: Int) {
            activity.requestPermissions(permissions, requestCode)
        }

        override fun invoke(p1: PermissionAwareActivity, p2: Array<String>, p3: Int, p4: Int) = requestPermissions(p1, p2, p3, p4)
    }

    object PermissionSplitter : (PermissionAwareActivity, Array<String>, Int) -> RestrictedBase {
        fun splitPermissions(activity: PermissionAwareActivity, permissions: Array<String>, flags: Int): RestrictedBase {
            // Bit 4 selects the granted filter and bit 2 the other filter; with flags 6, bit 4
            // wins, and with flags 0 every permission is reported as passed without any check.
            val needAll = flags and 4 != 0
            val needAny = flags and 2 != 0
            if (!needAll && !needAny) {
                return GrantedResult(permissions.asList(), emptyList(), emptyList())
            }
            // A missing or invalid context yields the shared DefaultNullSingleton instead of a
            // split result.
            val context = activity.context ?: return DefaultNullSingleton.instance
            if (!context.isContextValid()) return DefaultNullSingleton.instance
            val statusChecker = if (needAll) GrantedPermissionFilter(context) else DeniedPermissionFilter(context)
            val passed = ArrayList<String>()
            val failed = ArrayList<String>()
            permissions.forEach { permission ->
                if (statusChecker(permission)) passed.add(permission) else failed.add(permission)
            }
            // One passing permission is enough for GrantedResult: for A passing and B not, the
            // result is GrantedResult([A], [B], []); DeniedResult only when none pass.
            return if (passed.isNotEmpty()) GrantedResult(passed, failed, emptyList()) else DeniedResult(failed, emptyList())
        }

        override fun invoke(p1: PermissionAwareActivity, p2: Array<String>, p3: Int) = splitPermissions(p1, p2, p3)

        private class GrantedPermissionFilter(private val context: Context) : UnaryFunction<String, Boolean> {
            fun isGranted(permission: String): Boolean = context.isPermissionGranted(permission)

            override fun invoke(p1: String) = isGranted(p1)
        }

        private class DeniedPermissionFilter(private val context: Context) : UnaryFunction<String, Boolean> {
            fun isDenied(permission: String): Boolean = PermissionHelper.isPermissionGranted(context, permission)

            override fun invoke(p1: String) = isDenied(p1)
        }
    }
}
