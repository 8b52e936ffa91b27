package galbetor;

/**
 * Gives a toolkit card (ItemEntry) its description text; flag is false when the card is built.
 */
public interface FontCategory {
    String format(ItemEntry entry, boolean flag);
}
