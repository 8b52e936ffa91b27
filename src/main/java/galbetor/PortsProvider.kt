/*
 * Drains the shared request queue into an unmodifiable list of ports, ordered by denied count with
 * the highest first.
 */
package galbetor

import java.util.Collections

object PortsProvider : () -> List<PermissionPort> {

    override fun invoke(): List<PermissionPort> {
        val data = PermissionManager.getCallbacks().getRequestQueue()
        if (data.size > 1)
            data.sortWith(PortPriorityComparator())
        val result = Collections.unmodifiableList(ArrayList<PermissionPort>(data))
        // The queue is emptied after copying, so a later call returns only ports queued since
        // then.
        data.clear()
        return result
    }

    internal class PortPriorityComparator<T> : java.util.Comparator<T> {

        override fun compare(o1: T, o2: T): Int {
            return compareValues(
                (o2 as PermissionPort).getDeniedCount(),
                (o1 as PermissionPort).getDeniedCount()
            )
        }
    }
}
