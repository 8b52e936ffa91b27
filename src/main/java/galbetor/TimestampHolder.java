package galbetor;

/**
 * Abstract base holding one mutable long timestamp, which is zero until set.
 */
public abstract class TimestampHolder {

    private long timestamp;

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
