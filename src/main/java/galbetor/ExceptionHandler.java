/*
 * Abstract Throwable-to-Unit function whose subclasses implement handle to process a failure
 * cause.
 */
package galbetor;

import kotlin.Unit;

import kotlinx.coroutines.internal.OooO0O0;
import kotlin.Unit;

public abstract class ExceptionHandler extends OooO0O0 implements UnaryFunction<Throwable, Unit> {
   public abstract void handle(Throwable cause);
}
