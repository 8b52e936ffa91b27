package galbetor;

/**
 * An interface of double value source.
 */
public interface DoubleValueSource {
    /**
     * The result is a boxed Double, so null is a possible return.
     */
    public Double getDoubleValue();
}
