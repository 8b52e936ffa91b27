/*
 * Defines a time unit of 3,600,000 milliseconds whose name is "Hour".
 */
package galbetor;

public class HourUnit extends TimeUnitBase {
    public HourUnit() {
        setMillisPerUnit(3600L * 1000L);
    }

    @Override
    protected String getName() {
        return "Hour";
    }
}
