/*
 * Width and height Dimensions compared by value; ZERO holds Undefined on both axes, not a numeric
 * zero.
 */
package galbetor

internal class Size2(val width: Dimension, val height: Dimension) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Size2) return false

        if (width != other.width) return false
        if (height != other.height) return false

        return true
    }

    override fun hashCode(): Int {
        var result = width.hashCode()
        // Combines the same two fields that equals compares, so equal sizes always hash alike.
        result = 31 * result + height.hashCode()
        return result
    }

    override fun toString(): String {
        return "Size(width=$width, height=$height)"
    }

    companion object {
        @kotlin.jvm.JvmField
        val ZERO = Size2(Dimension.Undefined, Dimension.Undefined)
    }
}
