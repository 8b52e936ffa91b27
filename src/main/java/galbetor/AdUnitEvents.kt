/*
 * Static JVM entry points that accept an ad unit event or closure and do nothing with them.
 */
package galbetor

import com.ironsource.L0
import com.ironsource.s0

object AdUnitEvents {
    @JvmStatic
    fun onAdUnitEvent(
        adUnit: L0?,
        adUnitCallback: s0,
    ) {
    }

    @JvmStatic
    fun onAdUnitClosed(adUnit: L0?) {
    }
}
