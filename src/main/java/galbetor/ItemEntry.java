/*
 * Immutable item whose display text is computed once by its FontCategory during construction.
 */
package galbetor;

public final class ItemEntry {

    private String displayText;

    private final FontCategory owner;
    public final String name;

    public final String label;
    public final int type;

    public final int level;

    public ItemEntry(FontCategory manager, int type, String name, int index, String label) {
        this.type = type;
        this.name = name;
        this.level = index;
        this.label = label;
        this.owner = manager;
        // This runs last, so format sees every other field already assigned; the text is never
        // recomputed.
        this.displayText = manager.format(this, false);
    }

    public String getDisplayText() {
        return displayText;
    }
}
