/*
 * Holds one SuspendWaiter as a HandleHolder and adds no behaviour.
 */
package galbetor;

public final class SuspendWaiterHolder implements HandleHolder {
    private final SuspendWaiter waiter;

    public SuspendWaiterHolder(SuspendWaiter suspendWaiter) {
        this.waiter = suspendWaiter;
    }
}
