/*
 * Defines a time unit named Decade with a fixed millisecond length.
 */
package galbetor;

public class DecadeUnit extends TimeUnitBase {
    public DecadeUnit() {
        setMillisPerUnit(315569259747L);
    }

    @Override
    protected String getName() {
        return "Decade";
    }
}
