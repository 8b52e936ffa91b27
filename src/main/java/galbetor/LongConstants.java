package galbetor;

public abstract class LongConstants {
    /**
     * The boxed form lets callers that need a Long object share this one value.
     */
    public static final Long ZERO = 0L;
}
