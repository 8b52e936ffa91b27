/*
 * A RequestRule whose check block always returns false and whose permission check always returns
 * true; the scheduler is reset after both are set.
 */
package galbetor

import android.content.Context

internal class BelowLConfig : RequestRule("BelowL", 50) {

    init {
        setCheckBlock { _: Context, _: Array<String>, _: Int -> false }
        setPermissionCheck { _: Context, _: String, _: Int -> true }
        resetScheduler()
    }
}
