/*
 * A send element that also carries an undelivered-element callback; when its removal succeeds, the
 * callback gets the element from takeResult along with the continuation's context.
 */
package galbetor;

public final class CancellableSendOperation<E> extends SuspendSendElement<E> {
    public final UnaryFunction<E, UnitValue> onUndelivered;

    public CancellableSendOperation(E e, CancellableWaiter<? super UnitValue> ck, UnaryFunction<? super E, UnitValue> onUndeliveredElement) {
        super(e, ck);
        // The unchecked cast holds for calls, because a function that accepts a supertype of E
        // also accepts E.
        this.onUndelivered = (UnaryFunction<E, UnitValue>) onUndeliveredElement;
    }

    @Override
    public boolean tryRemove() {
        // A failed removal reports nothing as undelivered.
        if (!super.tryRemove())
            return false;
        handleUndelivered();
        return true;
    }

    @Override
    public void handleUndelivered() {
        UndeliveredElementCallbacks.callOnUndelivered(onUndelivered, takeResult(), continuation.getContext());
    }
}
