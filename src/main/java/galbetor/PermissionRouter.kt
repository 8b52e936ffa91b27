/*
 * Routes permission requests to a handler port and builds requester wrappers around the caller's
 * host. The port list is read once from PermissionHub settings on first use, sorted by descending
 * priority and kept as a read-only copy. findPort walks that list and falls back to one shared
 * DefaultPort when no port accepts. createHost picks a target wrapper by the host's runtime type,
 * and the permission helpers ask the port about each permission in turn.
 */
package galbetor

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import java.util.Collections

class PermissionRouter {

    private val defaultPort = DefaultPort()

    /**
     * Ports are sorted highest priority first, so findPort returns the highest-priority port whose
     * checkAll() accepts the request.
     */
    private val ports: Lazy<List<PermissionPort>> = lazy {
        val list: MutableList<PermissionPort> = PermissionHub.getSettings().checkers
        if (list.size > 1) {
            // The reversed comparison sorts high to low, so priorities 1, 5, 3 become 5, 3, 1; a
            // list of zero or one port needs no sort.
            list.sortWith { bh1, bh2 -> bh2.priority.compareTo(bh1.priority) }
        }
        val result: List<PermissionPort> = Collections.unmodifiableList(ArrayList(list))
        // Empties the settings' own list after the copy is taken, so the ports live only in this
        // router; lazy runs this block once and caches the result.
        list.clear()
        result
    }

    @Suppress("UNCHECKED_CAST")
    fun findPort(host: Context, permission: Array<out String>, requestCode: Int): PermissionPort {
        for (bh in getPorts()) {
            // The first port in priority order that accepts the whole request wins, so a
            // lower-priority port is never asked once a higher one has matched.
            if (bh.checkAll(host, permission as Array<String>, requestCode)) {
                return bh
            }
        }
        return defaultPort
    }

    fun getPorts(): List<PermissionPort> = ports.value

    fun createHost(host: Context): PermissionRequester2 {
        // FragmentActivity is a subclass of Activity, so it must be tested first or it would get
        // the plain Activity wrapper.
        return if (host is FragmentActivity) {
            PermissionRequester2(FragmentActivityTarget(host))
        } else if (host is Activity) {
            PermissionRequester2(ActivityWrapper(host))
        } else {
            PermissionRequester2(PlainDialog(host))
        }
    }

    /**
     * Yields null when the fragment is not attached to an activity.
     */
    fun createHostFromFragment(fragment: Fragment): PermissionRequester2? {
        val activity = fragment.activity
        return if (activity != null) {
            PermissionRequester2(FragmentActivityTarget(activity))
        } else null
    }

    fun requestPermission(activity: Activity, requester: LoadListener, chain: PermissionChain) {
        // The rationale count is raised before the rationale is shown, so the chain already sees
        // the new count when the matcher runs.
        chain.incrementRationaleCount()
        PermissionHub.getSettings().matcher.showRationale(activity, requester, chain)
    }

    fun hasUnhandledPermission(
        context: Context, port : PermissionPort, permission: Array<out String>, requestCode: Int
    ): Boolean {
        // Stops at the first permission the port refuses and reports true; an empty permission
        // array gives false.
        for (perm in permission) {
            if (!port.checkSingle(context, perm, requestCode)) {
                return true
            }
        }
        return false
    }
}
