/*
 * Completion handler node that passes a failure Throwable to a wrapped one-argument function. The
 * generic invoke entry point casts its argument and returns Unit.
 */
package galbetor;

import kotlin.Unit;

final class ErrorCallbackWrapper extends CompletionHandlerNode {

    private final UnaryFunction<? super Throwable, Unit> function;

    public ErrorCallbackWrapper(UnaryFunction<? super Throwable, Unit> function) {
        this.function = function;
    }

    @Override
    public void handleError(Throwable th) {
        this.function.invoke(th);
    }

    @Override
    public Object invoke(Object obj) {
        handleError((Throwable) obj);
        return Unit.INSTANCE;
    }
}
