package galbetor;

/**
 * A value that can be read and written.
 */
public interface MutableValue extends ValueHolder, StateSink {

    /**
     * Lets implementations decide when two values count as equal, separately from equals.
     */
    boolean equalValues(Object v1, Object v2);

    @Override
    Object getValue();

    void setValue(Object value);
}
