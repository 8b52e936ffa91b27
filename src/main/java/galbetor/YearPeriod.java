package galbetor;

public class YearPeriod extends DurationUnit {
    /**
     * The figure below is about 365.2422 days of 86,400,000 ms each.
     */
    public YearPeriod() {
        // average length of a year in milliseconds
        super.setMillisPerUnit(31556925960L);
    }

    @Override
    protected String getUnitName() {
        return "Year";
    }
}
