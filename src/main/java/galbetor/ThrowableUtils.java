/*
 * Adds ex to th as a suppressed exception through Kotlin's platform implementations, skipping the
 * case where both are the same object. Null arguments fail the Kotlin parameter checks first.
 */
package galbetor;

class ThrowableUtils {
    public static void addSuppressed(Throwable th, Throwable ex) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(th, "<this>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ex, "exception");
        if (th != ex) {
            kotlin.internal.PlatformImplementationsKt.IMPLEMENTATIONS.addSuppressed(th, ex);
        }
    }
}
