/*
 * Attaches a suppressed exception to its cause. It calls Throwable.addSuppressed directly when the
 * reflected SDK level is 19 or higher or cannot be read, and otherwise falls back to the
 * superclass.
 */
package galbetor;

public class SuppressAwareHandler extends AbstractExceptionHandler {

    // SDK level read by reflection; null when unavailable or not positive
    private static final class BuildVersion {

        public static final BuildVersion INSTANCE = new BuildVersion();

        public static final Integer sdkInt;

        static {
            Integer version;
            try {
                Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
                version = value instanceof Integer ? (Integer) value : null;
            } catch (Throwable e) {
                version = null;
            }
            // Zero, negative or missing values become null, which isSdkAtLeast treats as new
            // enough.
            sdkInt = version != null && version > 0 ? version : null;
        }
    }

    private final boolean isSdkAtLeast(final int sdkVersion) {
        Integer num = BuildVersion.sdkInt;
        // Example: with sdkInt 18 and sdkVersion 19 this returns false; with sdkInt null it
        // returns true.
        return num == null || num >= sdkVersion;
    }

    @Override
    public void addSuppressed(Throwable cause, Throwable exception) {
        NullChecks.checkNotNullParameter(cause, "cause");
        NullChecks.checkNotNullParameter(exception, "exception");
        boolean isSdkAtLeast = isSdkAtLeast(19);
        if (isSdkAtLeast) {
            cause.addSuppressed(exception);
        } else {
            super.addSuppressed(cause, exception);
        }
    }
}
