package galbetor;

class ThrowableUtils {
    public static void addSuppressed(Throwable th, Throwable ex) {
        NullChecks.checkNotNullParameter(th, "<this>");
        NullChecks.checkNotNullParameter(ex, "exception");
        // A throwable is never added to itself, because Throwable.addSuppressed rejects
        // self-suppression with IllegalArgumentException.
        if (th != ex) {
            PlatformSupport.IMPLEMENTATIONS.addSuppressed(th, ex);
        }
    }
}
