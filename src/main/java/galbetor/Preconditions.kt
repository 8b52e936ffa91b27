/*
 * Throws Wd wrapping an IronSourceError when condition is false; the lambda builds the error only
 * on failure.
 */
package galbetor

import com.ironsource.Vf
import com.ironsource.Wd
import com.ironsource.mediationsdk.logger.IronSourceError

object Preconditions {
    @JvmStatic
    fun checkOrThrow(
        impressionData: Vf,
        condition: Boolean,
        ironSourceError: () -> IronSourceError
    ) {
        if (!condition) {
            throw Wd(ironSourceError.invoke())
        }
    }
}
