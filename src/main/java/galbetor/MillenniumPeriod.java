/*
 * A time unit fixed at 31,556,926,000,000 milliseconds and labelled Millennium.
 */
package galbetor;

public class MillenniumPeriod extends BaseTimeUnit {
    public MillenniumPeriod() {
        setUnitMillis(31556926000000L);
    }

    @Override
    protected String getDisplayName() {
        return "Millennium";
    }
}
