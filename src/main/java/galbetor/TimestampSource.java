/*
 * Abstract supplier of a long timestamp whose value each subclass computes.
 */
package galbetor;

public abstract class TimestampSource {

    public abstract long getTimestampMillis();
}
