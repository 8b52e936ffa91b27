/*
 * Static helpers that fold a starting value with any number of extra values through kotlin.math
 * max or min. With no extra values, the starting value is returned.
 */
package galbetor

import kotlin.math.max
import kotlin.math.min

abstract class MathUtils2 : BaseUtils() {
    companion object {
        @JvmStatic
        fun maxInt(startingValue: Int, vararg values: Int): Int {
            var currentMax = startingValue
            for (value in values) {
                currentMax = max(currentMax, value)
            }
            return currentMax
        }

        /**
         * The kotlin.math float max and min return NaN when either argument is NaN, so a single
         * NaN makes the result NaN.
         */
        @JvmStatic
        fun maxFloat(startingValue: Float, vararg values: Float): Float {
            var currentMax = startingValue
            for (value in values) {
                currentMax = max(currentMax, value)
            }
            return currentMax
        }

        @JvmStatic
        fun minFloat(startingValue: Float, vararg values: Float): Float {
            var currentMin = startingValue
            for (value in values) {
                currentMin = min(currentMin, value)
            }
            return currentMin
        }
    }
}
