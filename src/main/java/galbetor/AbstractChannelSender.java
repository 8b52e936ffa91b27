/*
 * Base for channel senders: subclasses must implement unlink for a closed channel. tryReceive
 * always reports OFFER_SUCCESS, and there is no default undelivered-element handler.
 */
package galbetor;

import kotlinx.coroutines.internal.OooO0O0;

public abstract class AbstractChannelSender<E> extends OooO0O0 implements ChannelOps<E> {

    public abstract void unlink(ClosedChannel<?> closed);

    @Override
    public BracketedText tryReceive() {
        return ChannelStatus.OFFER_SUCCESS;
    }

    public UnaryFunction<Throwable, UnitValue> getOnUndeliveredElement(E element) {
        // Null means no handler runs for an element that is not delivered.
        return null;
    }

}
