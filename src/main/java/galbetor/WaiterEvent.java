/*
 * Wraps an EventListener, and toString prints it as WaiterEB(listener).
 */
package galbetor;

final class WaiterEvent {
    public final EventListener waiter;

    public WaiterEvent(EventListener eventListener) {
        this.waiter = eventListener;
    }

    @Override
    public String toString() {
        return "WaiterEB(" + this.waiter + ")";
    }
}
