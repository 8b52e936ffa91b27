/*
 * Immutable major.minor.patch version whose parts are checked and packed into one int code at
 * construction. Ordering, equality and hashing all use only that code, while toString prints the
 * three parts joined by dots. COMPANION is created first, then CURRENT is read from
 * CurrentVersionValue when the class loads. Any part outside 0..255 makes the constructor throw
 * IllegalArgumentException.
 */
package galbetor;

public final class SemanticVersion implements Comparable<SemanticVersion> {
    public static final Companion COMPANION = new Companion(null);
    public static final SemanticVersion CURRENT = CurrentVersionValue.get();

    private final int major;
    private final int minor;
    private final int patch;
    private final int code;

    public SemanticVersion(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        this.code = packVersion(major, minor, patch);
    }

    // Packs the three components, each 0..255, into one comparable int.
    private int packVersion(int major, int minor, int patch) {
        boolean valid = new IntBounds(0, 255).contains(major) && new IntBounds(0, 255).contains(minor) && new IntBounds(0, 255).contains(patch);

        if (!valid) {
            throw new IllegalArgumentException(
                "Version components are out of range: " + major + "." + minor + "." + patch
            );
        }

        // Parts below 256 occupy separate bytes, so 1.2.3 gives 65536 + 512 + 3 = 66051.
        return (major << 16) + (minor << 8) + patch;
    }

    @Override
    public int compareTo(SemanticVersion other) {
        // Codes lie within 0..16777215, so the subtraction cannot overflow and its sign gives the
        // order.
        return code - other.code;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        SemanticVersion that = other instanceof SemanticVersion ? (SemanticVersion) other : null;
        if (that == null) return false;
        return code == that.code;
    }

    @Override
    public int hashCode() {
        return code;
    }

    @Override
    public String toString() {
        return major + "." + minor + "." + patch;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(ReservedSlot80 marker) {
            this();
        }
    }
}
