/*
 * Abstract class whose public constructor takes a ReservedSlot80 but never stores it.
 */
package galbetor;

public abstract class BaseScheduler {
    private BaseScheduler() {
    }

    public BaseScheduler(ReservedSlot80 reservedSlot80) {
        this();
    }
}
