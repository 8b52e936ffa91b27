/*
 * Static null checks that throw on null: checkRequired names the missing class in an
 * IllegalStateException, checkProvidesNonNull throws NullPointerException, and
 * requireNonNullInstance relies on getClass to throw.
 */
package galbetor;

public abstract class Preconditions2 {
    public static void checkRequired(Object obj, Class cls) {
        if (obj == null) {
            throw new IllegalStateException(cls.getCanonicalName() + " must be set");
        }
    }

    public static Object requireNonNullInstance(Object obj) {
        obj.getClass();
        return obj;
    }

    public static Object checkProvidesNonNull(Object obj) {
        if (obj != null) {
            return obj;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
