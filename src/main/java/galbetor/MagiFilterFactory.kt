/*
 * Maps a MagiFilterType to a new GPU filter: BEAUTY gets a BeautyFilter with the mirror flag,
 * ADJUST gets an AdjustFilter that ignores the flag, and any other type gets null.
 */
package galbetor

import com.calculator.velrevel.soldemex.filter.MagiFilterType

internal object MagiFilterFactory {
    @JvmStatic
    fun createFilter(type: MagiFilterType, isMirror: Boolean): GpuFilter? {
        when (type) {
            MagiFilterType.BEAUTY -> {
                return BeautyFilter(isMirror)
            }

            MagiFilterType.ADJUST -> {
                return AdjustFilter()
            }

            else -> {}
        }
        return null
    }
}
