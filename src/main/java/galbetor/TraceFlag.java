/*
 * Boolean flag stored as a volatile int (1 for true, 0 for false) that reports each write to its
 * event handler unless that handler is the shared default instance. Reads go straight to the
 * field, and toString prints true or false.
 */
package galbetor;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class TraceFlag {
    private final BaseEventHandler trace;
    // The field updater below looks this field up by name
    private volatile int state;
    @Deprecated
    private static final AtomicIntegerFieldUpdater<TraceFlag> stateUpdater;
    private static final Companion companion = new Companion(null);

    public TraceFlag(boolean enabled, BaseEventHandler trace) {
        super();
        this.trace = trace;
        state = enabled ? 1 : 0;
    }

    public final boolean isEnabled() {
        return state != 0;
    }

    public final void setEnabled(boolean value) {
        state = value ? 1 : 0;
        BaseEventHandler handler = trace;
        // The reference check against the default instance skips building and sending the
        // "set(true)" or "set(false)" text for that handler.
        if (handler != BaseEventHandler.DefaultEventHandler.INSTANCE) {
            handler.onEvent("set(" + value + ")");
        }
    }

    @Override
    public String toString() {
        return String.valueOf(isEnabled());
    }

    private static final class Companion {
        private Companion() {
            super();
        }

        public Companion(ReservedSlot80 marker) {
            this();
        }
    }

    static {
        stateUpdater = AtomicIntegerFieldUpdater.newUpdater(TraceFlag.class, "state");
    }
}
