package galbetor;

public final class Preconditions {
    /**
     * Message names the class, for example "java.lang.String must be set".
     */
    public static <T> void requireSet(T t, Class<T> cls) {
        if (t == null) {
            throw new IllegalStateException(cls.getCanonicalName() + " must be set");
        }
    }

    public static <T> T requireNonNullObject(T t) {
        // getClass() throws NullPointerException on null, with no message.
        t.getClass();
        return t;
    }

    public static <T> T checkNotNull(T t, String str) {
        if (t != null) {
            return t;
        }
        throw new NullPointerException(str);
    }
}
