package galbetor;

import io.ktor.utils.io.ExceptionUtilsJvmKt;

public abstract class ExceptionThrower {
    /**
     * Never returns normally. The Void return type lets callers use it where an expression is
     * expected.
     */
    public static final Void throwUnchecked(Throwable exception) {
        return doThrow(exception);
    }

    // Throws a copy of the exception when one can be made, otherwise the exception itself.
    private static final Void doThrow(Throwable exception) {
        try {
            Throwable withCurrent = null;
            try {
                withCurrent = ExceptionUtilsJvmKt.tryCopyException(exception, exception);
            } catch (Throwable ignored) {
            }
            // When the call fails or yields null, the original exception is thrown.
            throw withCurrent != null ? withCurrent : exception;
        } catch (Throwable thrown) {
            // Checked exceptions leave here undeclared.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
