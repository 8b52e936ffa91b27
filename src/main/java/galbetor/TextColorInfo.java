/*
 * Immutable pair of a nullable name and a nullable color. equals compares the name and the color
 * in turn with Intrinsics.OooO00o. hashCode and toString treat a null field as 0 or as "null".
 */
package galbetor;

public final class TextColorInfo {
    private final String name;
    private final Integer color;

    public TextColorInfo(final String name,
                         final Integer color) {
        super();
        this.name = name;
        this.color = color;
    }

    public final Integer getColor() {
        return this.color;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TextColorInfo)) {
            return false;
        }
        var other2 = (TextColorInfo) other;
        if (!Intrinsics.OooO00o(this.name, other2.name)) {
            return false;
        }
        if (!Intrinsics.OooO00o(this.color, other2.color)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String name = this.name;
        int colorHash = 0;
        int nameHash;
        if (name == null) {
            nameHash = 0;
        } else {
            nameHash = name.hashCode();
        }
        Integer color = this.color;
        if (color != null) {
            colorHash = color.hashCode();
        }
        // Each null field hashes as 0. For example, a null name with color 5 gives 31 * 0 + 5 = 5.
        return (31 * nameHash) + colorHash;
    }

    @Override
    public String toString() {
        // Output looks like "TextColorInfo(name=red, color=null)".
        StringBuilder builder = new StringBuilder();
        builder.append("TextColorInfo(name=");
        builder.append(this.name);
        builder.append(", color=");
        builder.append(this.color);
        builder.append(')');
        return builder.toString();
    }

}
