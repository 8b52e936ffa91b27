/*
 * Chooses which registered permission port handles a request and builds request objects for
 * whatever component hosts it. findMatchingPort walks the ports in PortsProvider order and falls
 * back to a DefaultPort. hasUngrantedPermission then asks the chosen port about each permission.
 */
package galbetor

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

internal class PermissionChecker2 {

    private val defaultPort: PermissionPort = DefaultPort()
    /**
     * Built once on first access, so ports queued after that are not seen by this instance.
     */
    internal val ports by lazy(PortsProvider)

    fun findMatchingPort(
        context: Context,
        permissions: Array<String>,
        permissionType: Int,
    ): PermissionPort {
        for (port in ports) {
            if (port.hasPermissions(context, permissions, permissionType))
                return port
        }
        return defaultPort
    }

    fun createRequestForContext(context: Context): PermissionRequest {
        // FragmentActivity is tested before Activity because it is a subclass and would otherwise
        // match the Activity branch.
        return when (context) {
            is FragmentActivity -> {
                PermissionRequest(FragmentRequestHost(context))
            }

            is Activity -> {
                PermissionRequest(ActivityRequestHost(context))
            }

            else -> {
                PermissionRequest(ContextRequestHost(context))
            }
        }
    }

    fun createRequestForFragment(fragment: Fragment): PermissionRequest? {
        // Returns null when the fragment is not attached to an activity.
        val fragmentActivity = fragment.activity
        return fragmentActivity?.let {
            PermissionRequest(FragmentRequestHost(it))
        }
    }

    fun requestWithChain(
        activity: Activity,
        responder: PermissionResponder,
        chain: PermissionChain,
    ) {
        chain.incrementRationaleCount()

        PermissionManager.getCallbacks().getSessionManager().requestPermissions(
            activity,
            responder,
            chain
        )
    }

    fun hasUngrantedPermission(
        context: Context,
        matchPort: PermissionPort,
        permissions: Array<String>,
        permissionType: Int,
    ): Boolean {
        for (items in permissions) {
            // Stops at the first permission the port does not report, so an empty array gives
            // false.
            if (!matchPort.hasPermission(context, items, permissionType)) return true
        }
        return false
    }

}
