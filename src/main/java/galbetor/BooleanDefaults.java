package galbetor;

/**
 * A utility class holding boolean built-in default values.
 */
public final class BooleanDefaults {

    /**
     * A boxed false for callers that need an object, not a primitive.
     */
    public static final Boolean FALSE_VALUE = Boolean.FALSE;

}
