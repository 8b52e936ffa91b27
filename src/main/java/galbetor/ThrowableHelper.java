/*
 * A static pass-through to ThrowableUtils.addSuppressed, so callers can attach a suppressed
 * throwable through this class.
 */
package galbetor;

public final class ThrowableHelper extends ThrowableUtils {
    public static void addSuppressed(Throwable exception, Throwable suppressed) {
        ThrowableUtils.addSuppressed(exception, suppressed);
    }
}
