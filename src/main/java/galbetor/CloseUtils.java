package galbetor;

import java.io.Closeable;

public final class CloseUtils {
  /**
   * With no pending throwable cause, a close failure propagates; with one, the close failure is
   * attached to cause as suppressed and not thrown.
   */
  public static final void closeQuietly(Closeable closeable, Throwable cause) {
    try {
      if (closeable != null) {
        if (cause == null) {
          closeable.close();
          return;
        }
        try {
          closeable.close();
        } catch (Throwable closeFailure) {
          kotlin.ExceptionsKt.addSuppressed(cause, closeFailure);
        }
      }
    } catch (Throwable thrown) {
      // Rethrows as is, so a checked exception from close escapes unwrapped.
      throw sneakyRethrow(thrown);
    }
  }

  // Rethrows any throwable, checked or not, without declaring it.
  private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
