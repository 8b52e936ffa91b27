/*
 * Defines a time unit named Minute, 60000 milliseconds (60 × 1000) long.
 */
package galbetor;

public class MinuteUnit extends TimeUnitBase {
    public MinuteUnit() {
        setMillisPerUnit(60000L);
    }

    @Override
    protected String getName() {
        return "Minute";
    }
}
