/*
 * A mutable duration made of a signed whole value, a unit and a remainder delta. The sign comes
 * from the value alone, so zero counts as positive. getRoundedValue returns the absolute value,
 * plus one when the delta, taken as a percentage of the unit's milliseconds, is above the
 * tolerance. equals requires the exact same class and compares all three fields.
 */
package galbetor;

import java.util.Objects;

public class DurationImpl implements Duration {
    private long value;
    private TimestampProvider unit;
    private long delta;

    @Override
    public boolean isPositive() {
        return !isNegative();
    }

    @Override
    public long getRoundedValue(int tolerance) {
        var value = Math.abs(getValue());

        // With a delta of 300 and 1000 millis per unit, the fraction is 30%; a tolerance of 10
        // adds one, and a tolerance of 30 does not. A zero delta never adds one.
        if (getDelta() != 0 && Math.abs(((double) getDelta()/getUnit().getMillisPerUnit()) * 100) > tolerance) {
            return value + 1;
        }

        return value;
    }

    @Override
    public boolean isNegative() {
        return getValue() < 0;
    }

    @Override
    public long getValue() {
        return value;
    }

    public void setDelta(long delta) {
        this.delta = delta;
    }

    public long getDelta() {
        return delta;
    }

    public void setValue(long value) {
        this.value = value;
    }

    public void setUnit(TimestampProvider unit) {
        this.unit = unit;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        DurationImpl other = (DurationImpl) obj;
        if (delta != other.delta) {
            return false;
        }
        if (value != other.value) {
            return false;
        }
        return Objects.equals(unit, other.unit);
    }

    @Override
    public TimestampProvider getUnit() {
        return unit;
    }

    @Override
    public int hashCode() {
        int hash = 31 + Long.hashCode(delta);
        hash = 31 * hash + Long.hashCode(value);
        return 31 * hash + Objects.hashCode(unit);
    }

    @Override
    public String toString() {
        return "DurationImpl [" + value + " " + unit + ", delta=" + delta + "]";
    }
}
