/*
 * Builds a CancellationException that carries both a message and an underlying cause.
 */
package galbetor;

import java.util.concurrent.CancellationException;

public abstract class CancellationExceptions {
   public static final CancellationException create(String message, Throwable cause) {
      // CancellationException has no constructor that takes a cause, so the cause is attached
      // afterwards with initCause on the new instance.
      CancellationException ex = new CancellationException(message);
      ex.initCause(cause);
      return ex;
   }
}
