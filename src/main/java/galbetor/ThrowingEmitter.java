/*
 * Collector2 whose emit never returns normally: every call rethrows the stored throwable, checked
 * or not.
 */
package galbetor;

import kotlin.coroutines.Continuation;

public final class ThrowingEmitter implements Collector2 {
    public final Throwable throwable;

    public ThrowingEmitter(Throwable throwable2) {
        this.throwable = throwable2;
    }

    @Override
    public Object emit(Object obj, Continuation continuation) {
        try {
            // Throwing and catching routes the value through sneakyThrow, so checked exceptions
            // can escape emit's undeclared signature.
            throw this.throwable;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it as a checked exception.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
