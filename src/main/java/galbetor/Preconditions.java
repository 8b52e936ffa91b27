/*
 * Static checks that throw on null or empty input. All of them except requireSet return the
 * checked value unchanged, so they can be used inline.
 */
package galbetor;

public final class Preconditions {
    /**
     * Throws IllegalStateException naming the class, for example "java.lang.String must be set".
     */
    public static <T> void requireSet(T t, Class<T> cls) {
        if (t == null) {
            throw new IllegalStateException(cls.getCanonicalName() + " must be set");
        }
    }

    public static <T> T requireNonNullObject(T t) {
        // Calling getClass on null throws a NullPointerException with no message, and the result
        // is ignored.
        t.getClass();
        return t;
    }

    public static <T> T checkNotNull(T t) {
        return checkNotNull(t, "Argument must not be null");
    }

    /** The same check as checkNotNull, under the name some callers use. */
    public static <T> T requireNonNull(T t) {
        return checkNotNull(t);
    }

    /**
     * A null collection fails with NullPointerException at isEmpty, while an empty one throws
     * IllegalArgumentException.
     */
    public static <T extends java.util.Collection<?>> T checkNotEmpty(T collection) {
        if (collection.isEmpty()) {
            throw new IllegalArgumentException("Must not be empty.");
        }
        return collection;
    }

    public static <T> T checkNotNull(T t, String str) {
        if (t != null) {
            return t;
        }
        throw new NullPointerException(str);
    }
}
