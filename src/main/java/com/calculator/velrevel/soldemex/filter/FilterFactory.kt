/*
 * Builds a new GPU filter for a filter type, or returns null when the type has no filter.
 */
package com.calculator.velrevel.soldemex.filter

import galbetor.AdjustFilter
import galbetor.BeautyFilter
import galbetor.GpuFilter

fun createFilter(filterType: MagiFilterType, enablePerformanceFlag: Boolean): GpuFilter? {
    return when (filterType) {
        // Only the beauty filter receives the performance flag.
        MagiFilterType.BEAUTY -> BeautyFilter(enablePerformanceFlag)
        MagiFilterType.ADJUST -> AdjustFilter()
        else -> null
    }
}
