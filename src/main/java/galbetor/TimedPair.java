/*
 * Fields are set once by the constructor and have no setters. The key is stored but has no getter.
 */
package galbetor;

/**
 * Key/value pair with a timestamp.
 */
public final class TimedPair<K, V> {
    public TimedPair(K key, V value, long timestamp) {
        this.key = key;
        this.value = value;
        this.timestamp = timestamp;
    }

    private K key;

    private V value;

    private long timestamp;

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final V getValue() {
        return this.value;
    }

}
