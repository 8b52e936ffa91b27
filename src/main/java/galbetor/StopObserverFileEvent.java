/*
 * Immutable value holding a single stop flag. Its equality, hash and string form all depend on
 * that flag alone.
 */
package galbetor;

public final class StopObserverFileEvent {
    private final boolean stop;

    public StopObserverFileEvent(boolean stop) {
        this.stop = stop;
    }

    public final boolean getStop() {
        return this.stop;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if ((other instanceof StopObserverFileEvent) && this.stop == ((StopObserverFileEvent) other).stop) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Both branches give 1 for true and 0 for false, so equal events always hash alike.
        boolean value = this.stop;
        if (value) {
            return 1;
        }
        return value ? 1 : 0;
    }

    public String toString() {
        return "StopObserverFileEvent(stop=" + this.stop + ')';
    }
}
