/*
 * Base for time units that report milliseconds per unit and a maximum quantity, which default to 1
 * and 0. Subclasses set these values through the setters and supply the name that toString
 * returns. Each instance takes a sequential id from a static counter. equals compares the concrete
 * class, maxQuantity and millisPerUnit, and hashCode uses the last two.
 */
package galbetor;

public abstract class TimeUnitBase implements TimestampProvider {
    private static long idCounter = 0;

    private long maxQuantity = 0;
    private long millisPerUnit = 1;
    private long id = idCounter++;

    @Override
    public long getMaxQuantity() {
        return maxQuantity;
    }

    @Override
    public long getMillisPerUnit() {
        return millisPerUnit;
    }

    protected final String getResourceBundleName() {
        return "org.ocpsoft.prettytime.i18n.Resources";
    }

    protected abstract String getName();

    public void setMillisPerUnit(long l) {
        millisPerUnit = l;
    }

    public void setMaxQuantity(long l) {
        maxQuantity = l;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null)
            return false;
        if (getClass() != o.getClass())
            return false;

        TimeUnitBase timeUnitBase = (TimeUnitBase) o;

        if (maxQuantity != timeUnitBase.maxQuantity)
            return false;
        if (millisPerUnit != timeUnitBase.millisPerUnit)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // For HourUnit with the default maxQuantity 0, the result is 31*(31+0) + 3600000 =
        // 3600961.
        return 31 * (31 + Long.hashCode(maxQuantity)) + Long.hashCode(millisPerUnit);
    }

    @Override
    public String toString() {
        return getName();
    }

}
