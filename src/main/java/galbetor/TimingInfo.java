package galbetor;

/**
 * Holds an index, a time in milliseconds and a count as public fields.
 */
public class TimingInfo {
    public int index;
    public long timeMillis;
    public int count;
}
