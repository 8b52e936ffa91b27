/*
 * Mutable resize settings whose setters store values, set a bit in flags and return the same
 * object: 8 for setTargetSize, 4 for setFixedSize and 2 for enableBitTwo.
 */
package galbetor;

public final class ResizeOptions {
    private int targetWidth;
    private int targetHeight;
    private int fixedWidth;
    private int fixedHeight;
    private int flags;

    /**
     * Bit 1 of i2 replaces the width with 25 and bit 2 replaces the height with 1; obj is never
     * read.
     */
    public static ResizeOptions withDefaults(ResizeOptions opts, int targetWidth, int targetHeight, int i2, Object obj) {
        return opts.setTargetSize((i2 & 1) != 0 ? 25 : targetWidth, (i2 & 2) != 0 ? 1 : targetHeight);
    }

    public final ResizeOptions enableBitTwo() {
        flags |= 2;
        return this;
    }

    public final int getFixedWidth() {
        return targetWidth;
    }

    public final int getFixedHeight() {
        return targetHeight;
    }

    public final int getTargetWidth() {
        return fixedHeight;
    }

    public final boolean hasFlag(int i10) {
        // True when any bit of the argument is set, so hasFlag(12) holds after either size setter.
        return (i10 & flags) != 0;
    }

    public final int getTargetHeight() {
        return fixedWidth;
    }

    public final ResizeOptions copyWithDefaults() {
        // Mask 3 sets this object's own target size to 25x1 and returns the same instance.
        return withDefaults(this, 0, 0, 3, null);
    }

    public final ResizeOptions setTargetSize(int width, int height) {
        targetWidth = width;
        targetHeight = height;
        flags |= 8;
        return this;
    }

    public final ResizeOptions setFixedSize(int width, int height) {
        fixedWidth = width;
        fixedHeight = height;
        flags |= 4;
        return this;
    }
}
