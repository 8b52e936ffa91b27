/*
 * Pairs a MagiFilterType with a display name and an icon resource. Equality and hashing use only
 * the type, so two instances with the same type are equal.
 */
package galbetor

import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.soldemex.filter.MagiFilterType

class AdjustInfo(val type: MagiFilterType) {
    /**
     * Resolved once at construction from the application context, so later locale changes do not
     * update an existing instance.
     */
    val name: String = VelreVelApplication.getAppContext().getString(getNameRes(type))

    val iconRes: Int = getIconRes(type)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdjustInfo) return false
        return type == other.type
    }

    override fun hashCode(): Int {
        return type.hashCode()
    }

    override fun toString(): String {
        return "AdjustInfo(type=$type)"
    }
}
