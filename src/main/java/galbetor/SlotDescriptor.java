/*
 * Holds a slot's code, label, level and description, plus a message fetched once from its owner
 * and returned unchanged afterwards.
 */
package galbetor;

public final class SlotDescriptor {
    public final int code;
    public final String label;
    public final int level;
    public final String description;
    private final RationaleTextProvider owner;
    private String cachedValue;

    public SlotDescriptor(RationaleTextProvider owner, int code, String label, int level, String description) {
        this.code = code;
        this.label = label;
        this.level = level;
        this.description = description;
        this.owner = owner;
        // Runs last, so the owner sees every other field already set when it reads this
        // descriptor.
        this.cachedValue = owner.getMessage(this, false);
    }

    public String getCachedValue() {
        return this.cachedValue;
    }
}
