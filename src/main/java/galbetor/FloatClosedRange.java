/*
 * Represents a closed range of floats from start to endInclusive, using Kotlin's ComparableRange
 * and turning Comparable arguments into floats through Number. The range is empty when start is
 * not at most endInclusive, and that includes NaN bounds.
 */
package galbetor;


import kotlin.ranges.ComparableRange;
final class FloatClosedRange implements ComparableRange {
    private final float start;
    private final float endInclusive;

    public FloatClosedRange(float start, float endInclusive) {
        this.start = start;
        this.endInclusive = endInclusive;
    }

    @Override
    public boolean lessThanOrEqual(Comparable a, Comparable b) {
        return floatLessThanOrEqual(((Number) a).floatValue(), ((Number) b).floatValue());
    }

    @Override
    public boolean contains(Comparable value) {
        // A value that is not a Number throws ClassCastException.
        return containsFloat(((Number) value).floatValue());
    }

    public boolean containsFloat(float value) {
        // A NaN value fails both comparisons and so is never contained.
        return value >= this.start && value <= this.endInclusive;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof FloatClosedRange) {
            // Any two empty ranges are equal, for example 5..1 and 3..0.
            return isEmpty() && ((FloatClosedRange) other).isEmpty() || (this.start == ((FloatClosedRange) other).start && this.endInclusive == ((FloatClosedRange) other).endInclusive);
        }
        return false;
    }

    @Override
    public Float getEndInclusive() {
        return this.endInclusive;
    }

    @Override
    public Float getStart() {
        return this.start;
    }

    @Override
    public int hashCode() {
        // Every empty range hashes to -1, which keeps hashCode consistent with equals.
        if (isEmpty()) {
            return -1;
        }
        return (31 * Float.floatToIntBits(this.start)) + Float.floatToIntBits(this.endInclusive);
    }

    @Override
    public boolean isEmpty() {
        float f = this.start;
        // Written as a negation so that a NaN start or end makes the range empty.
        return !(f <= this.endInclusive);
    }

    public boolean floatLessThanOrEqual(float a, float b) {
        return a <= b;
    }

    @Override
    public String toString() {
        return start + ".." + endInclusive;
    }
}
