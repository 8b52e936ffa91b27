package galbetor;

import android.graphics.drawable.Drawable;

/**
 * Wrapper for a drawable with memory size calculation; recycling is a no-op.
 */
final class DrawableEntry extends WrappedDrawableResource {

    private DrawableEntry(Drawable drawable) {
        super(drawable);
    }

    /**
     * Wraps the drawable, or returns null when it is null.
     */
    static Recyclable wrap(Drawable drawable) {
        return drawable != null ? new DrawableEntry(drawable) : null;
    }

    @Override
    public void recycle() {

    }

    /**
     * The element class is the runtime class of the wrapped drawable.
     */
    @Override
    public Class getElementClass() {
        return drawable.getClass();
    }

    /**
     * Estimates bytes as width times height times 4, so 48 by 48 gives 9216. A zero or negative
     * product, as when one side is -1, counts as 1.
     */
    @Override
    public int getSize() {
        return Math.max(
                1,
                drawable.getIntrinsicWidth()
                        * drawable.getIntrinsicHeight()
                        * 4
        );
    }
}
