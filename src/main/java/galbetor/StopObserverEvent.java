/*
 * Immutable value carrying one stop flag, with equality, hashing and string form derived from that
 * flag alone.
 */
package galbetor;

public final class StopObserverEvent {
    private final boolean stop;

    public StopObserverEvent(boolean stop) {
        this.stop = stop;
    }

    public final boolean isStop() {
        return this.stop;
    }
    /**
     * Two events are equal exactly when their flags match; hashCode uses Boolean.hashCode, so
     * equal events hash alike.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof StopObserverEvent)) {
            return false;
        } else {
            StopObserverEvent stopObserverFileEvent = (StopObserverEvent) obj;
            return this.stop == stopObserverFileEvent.stop;
        }
    }
    public int hashCode() {
        return Boolean.hashCode(stop);
    }
    public String toString() {
        return "StopObserverFileEvent(stop=" + stop + ")";
    }
}
