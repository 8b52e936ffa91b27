package galbetor;

/**
 * A time span unit named Century with a fixed length in milliseconds.
 */
public class CenturyChronology extends TimeSpanUnit {

    public CenturyChronology() {
        // Roughly one hundred years, in milliseconds.
        setMillisPerUnit(3155692597470L);
    }

    @Override
    protected String getChronologyName() {
        return "Century";
    }
}
