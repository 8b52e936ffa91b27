/*
 * A closed integer range with step 1 whose start and endInclusive are read through getStart2 and
 * getEndInclusive2 from the IntProgression base. A range is empty when start exceeds end.
 */
package galbetor

class IntRange(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1), ClosedRange<Int> {

    override val start: Int
        get() = this.getStart2()

    override val endInclusive: Int
        get() = this.getEndInclusive2()

    override fun contains(value: Int): Boolean {
        // Both ends are inclusive: 1..3 contains 1 and 3 but not 4.
        return this.getStart2() <= value && value <= this.getEndInclusive2()
    }

    override fun isEmpty(): Boolean {
        return this.getStart2() > this.getEndInclusive2()
    }

    // 两个空区间视为相等
    override fun equals(other: Any?): Boolean {
        if (other is IntRange) {
            if (!this.isEmpty() || !other.isEmpty()) {
                val otherRange = other
                return this.getStart2() == otherRange.getStart2() && this.getEndInclusive2() == otherRange.getEndInclusive2()
            } else {
                return true
            }
        } else {
            return false
        }
    }

    override fun hashCode(): Int {
        // Every empty range hashes to -1 to agree with equals; otherwise 2..5 hashes to 2*31+5 =
        // 67.
        return if (this.isEmpty()) -1 else this.getStart2() * 31 + this.getEndInclusive2()
    }

    override fun toString(): String {
        return "" + this.getStart2() + ".." + this.getEndInclusive2()
    }

    companion object Factory {
        /**
         * 1..0 has start greater than end, so isEmpty is true for it.
         */
        private val EMPTY = IntRange(1, 0)

        val empty: IntRange
            get() = IntRange.EMPTY
    }

}
