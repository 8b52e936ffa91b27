/*
 * Immutable event carrying a single selected flag. Equality, hash code and string form all derive
 * from that flag alone, so any two events with the same flag are equal.
 */
package galbetor;

public final class SelectStateChangedEvent {
    private final boolean isSelected;

    public SelectStateChangedEvent(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    @Override
    public String toString() {
        return "SelectStateChangedEvent(isSelected=" + this.isSelected + ")";
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, which is consistent with equals
        // comparing only the flag.
        return Boolean.hashCode(this.isSelected);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SelectStateChangedEvent) {
                SelectStateChangedEvent event = (SelectStateChangedEvent) other;
                if (this.isSelected == event.isSelected) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
