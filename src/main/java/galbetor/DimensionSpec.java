/*
 * Mutable size record whose flags field records which setters have run: setSize sets bit 0x4,
 * setMinSize sets 0x8 and withBorder sets 0x2, and hasFlag tests them. Every setter returns this,
 * so calls can be chained on one instance.
 */
package galbetor;

public final class DimensionSpec {
    private int flags;
    private int width;
    private int height;
    private int minWidth;
    private int minHeight;

    /**
     * Mutates and returns paramArgs itself. Bits of the flags argument, not of the field, choose
     * the defaults: bit 0x1 replaces width with 25 and bit 0x2 replaces height with 1, before both
     * become the minimum size.
     */
    public static DimensionSpec copyWithDefaults(DimensionSpec paramArgs, int width,
                                                 int height, int flags, Object obj) {
        if ((flags & 0x1) != 0)
            width = 25;
        if ((flags & 0x2) != 0)
            height = 1;
        return paramArgs.setMinSize(width, height);
    }

    public final DimensionSpec setSize(int width, int height) {
        this.width = width;
        this.height = height;
        flags |= 0x4;
        return this;
    }

    /**
     * True when any bit of flag is set, so hasFlag(0x4 | 0x8) is true after either setSize or
     * setMinSize.
     */
    public final boolean hasFlag(int flag) {
        return ((flag & flags) != 0);
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

    public final int getMinWidth() {
        return minWidth;
    }

    public final int getMinHeight() {
        return minHeight;
    }

    public final DimensionSpec clearSize() {
        // Mask 3 selects both defaults, so this stores a minimum of 25 by 1 and sets bit 0x8;
        // width and height are left as they were.
        return copyWithDefaults(this, 0, 0, 3, null);
    }

    public final DimensionSpec setMinSize(int width, int height) {
        minWidth = width;
        minHeight = height;
        flags |= 0x8;
        return this;
    }

    public final DimensionSpec withBorder() {
        flags |= 0x2;
        return this;
    }
}
