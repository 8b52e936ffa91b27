package com.calculator.velrevel.soldemex.filter

import galbetor.AdjustFilter
import galbetor.GlFilter
import galbetor.OffsetParamFilter

/**
 * Only BEAUTY and ADJUST build a filter; every other type yields null, so callers must handle
 * null. enablePerformanceFlag only affects BEAUTY.
 */
fun createFilter(filterType: MagiFilterType, enablePerformanceFlag: Boolean): GlFilter? {
    return when (filterType) {
        MagiFilterType.BEAUTY -> OffsetParamFilter(enablePerformanceFlag)
        MagiFilterType.ADJUST -> AdjustFilter()
        else -> null
    }
}
