/*
 * Immutable arithmetic progression of ints that can be iterated, compared and printed. The
 * constructor rejects bad steps and stores the end returned by ProgressionUtils.getLastElement.
 * Iteration, equality and hashing all use the stored values.
 */
package galbetor

public open class IntProgression(
    start: Int,
    endInclusive: Int,
    step: Int
) : Iterable<Int>
{
    init
    {
        if(step == 0)
            throw IllegalArgumentException("Step must be non-zero.")
        // Int.MIN_VALUE is rejected because toString negates the step, and -Int.MIN_VALUE
        // overflows back to itself.
        if (step == Int.MIN_VALUE)
            throw IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.")
    }

    val start: Int = start;
    val endInclusive : Int = ProgressionUtils.getLastElement(start, endInclusive, step)
    val step: Int = step

    companion object Companion
    {
        fun of(start: Int, end: Int, step: Int): IntProgression
        {
            return (IntProgression(start, end, step))
        }
    }

    override fun iterator(): IntIterator
    {
        return IntRangeIterator(start, endInclusive, step)
    }

    override fun equals(other: Any?): Boolean
    {
        // Any two empty progressions are equal whatever their bounds, which matches the fixed hash
        // of -1 for empty ones.
        return other is IntProgression && ((this.isEmpty() && other.isEmpty()) ||
                (start == other.start && endInclusive == other.endInclusive && step == other.step))
    }

    override fun hashCode(): Int
    {
        return if(this.isEmpty())
            -1 else {
            (31 * (31 * start + endInclusive) + step)

        }
    }

    /**
     * For example, start 5 with a stored endInclusive of 3 is empty when step is 1, but not when
     * step is -1.
     */
    public open fun isEmpty() : Boolean = if (step > 0) start > endInclusive else start < endInclusive

    override fun toString(): String = if(step > 0) {

            StringBuilder().append(start).append("..").append(endInclusive)
                .append(" step ").append(step).toString()

        } else {

            StringBuilder().append(start).append(" downTo ").append(endInclusive)
                .append(" step ").append(-step)
                .toString()
        }
}
