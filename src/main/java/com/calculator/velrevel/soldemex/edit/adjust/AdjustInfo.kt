/*
 * Pairs a filter type with its display label and icon resource, both looked up once when the
 * instance is built.
 */
package com.calculator.velrevel.soldemex.edit.adjust

import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.soldemex.filter.MagiFilterType
import com.calculator.velrevel.soldemex.filter.getNameRes
import com.calculator.velrevel.soldemex.filter.getIconRes

data class AdjustInfo(val type: MagiFilterType) {

    /**
     * Resolved through the application context at construction, so that context must exist before
     * any instance is created.
     */
    val label: String = VelreVelApplication.getAppContext().getString(getNameRes(type))
    val iconResId: Int = getIconRes(type)

}
