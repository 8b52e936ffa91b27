/*
 * Models a size as either a positive pixel count or the Undefined singleton. Pixel instances
 * compare and hash by px alone.
 */
package galbetor

/**
 * A dimension that is either a positive number of pixels or undefined.
 */
sealed class Dimension {

    class Pixel(@JvmField val px: Int) : Dimension() {

        /**
         * A zero or negative value throws IllegalArgumentException.
         */
        init {
            require(px > 0) { "px must be > 0." }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is Pixel && px == other.px
        }

        override fun hashCode(): Int {
            return px
        }

        override fun toString(): String {
            return px.toString()
        }
    }

    object Undefined : Dimension() {
        override fun toString(): String {
            return "Dimension.Undefined"
        }
    }
}
