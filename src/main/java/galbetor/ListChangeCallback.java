/*
 * Callback base for list loads and changes; subclasses must handle both, while state changes
 * default to a no-op.
 */
package galbetor;

import java.util.List;

public abstract class ListChangeCallback {
    public abstract void onItemsLoaded(int index, List items, boolean allLoaded);
    public abstract void onItemsChanged(int index, List oldItems, List newItems);
    public void onStateChanged(int state) {}
}
