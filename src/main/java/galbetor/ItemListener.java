package galbetor;

/**
 * Callback contract notified with an int when an item is added or removed.
 */
public interface ItemListener {
    void onItemAdded(int i);
    void onItemRemoved(int i);
}
