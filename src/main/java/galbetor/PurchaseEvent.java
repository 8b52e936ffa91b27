/*
 * Event with no data, posted on the EventBus PurchaseEvent channel; receiving it is itself the
 * signal.
 */
package galbetor;

public final class PurchaseEvent {
}
