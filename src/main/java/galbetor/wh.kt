/*
 * Describes a single-element inline type. Two instances are equal when they have the same serial
 * name, equal OooOOOO() contents and the same element count.
 */
package galbetor

class wh(name: String, generatedSerializer: ParameterizedSerializer<*>) :
    BJ(name, generatedSerializer, 1) {
    override val isInline: Boolean = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is wh) return false
        if (serialName != other.serialName) return false
        if (!other.isInline || !OooOOOO().contentEquals(other.OooOOOO())
        ) {
            return false
        }
        if (elementsCount != other.elementsCount) return false
        // Element descriptors are matched only on serial name and kind, not on full equality.
        for (index in 0 until elementsCount) {
            if (getElementDescriptor(index).serialName != other.getElementDescriptor(index).serialName) return false
            if (getElementDescriptor(index).kind != other.getElementDescriptor(index).kind) return false
        }
        return true
    }

    override fun hashCode(): Int {
        return super.hashCode() * 31
    }
}
