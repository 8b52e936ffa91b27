/*
 * Adapts a function that takes a Throwable into a cancellation handler: invoking the handler with
 * a cause runs the function and returns the unit value.
 */
package galbetor;

final class InvokeOnCancel extends CancellationHandler {

    private final UnaryFunction<Throwable, UnitValue> handler;

    public InvokeOnCancel(UnaryFunction<? super Throwable, UnitValue> handler) {
        this.handler = (UnaryFunction<Throwable, UnitValue>) handler;
    }

    @Override
    public void onCancellation(Throwable cause) {
        this.handler.invoke(cause);
    }

    @Override
    public Object invoke(Object obj) {
        // The argument must be a Throwable or null; any other object throws ClassCastException.
        onCancellation((Throwable) obj);
        return UnitValue.INSTANCE;
    }

    @Override
    public String toString() {
        return "InvokeOnCancel[" + ObjectDescriptionsKt.simpleClassName(this.handler) + '@' + ObjectDescriptionsKt.identityHashHex(this) + ']';
    }
}
