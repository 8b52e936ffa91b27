/*
 * Wraps a drawable, passed through Preconditions.checkNotNull, as a resource. get hands out a
 * fresh copy from the drawable's constant state when one exists. initialize calls prepareToDraw on
 * the bitmap behind a bitmap drawable or on a GIF's first frame, and leaves other drawables alone.
 */
package galbetor;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.gif.GifDrawable;

/**
 * A simple {@link Recyclable} implementation that wraps an {@link Drawable}.
 */
public abstract class WrappedDrawableResource  implements Recyclable, Initializable {
    protected final Drawable drawable;

    public WrappedDrawableResource(Drawable drawable) {
        this.drawable = (Drawable) Preconditions.checkNotNull(drawable);
    }

    @Override public final Drawable get() {
        Drawable.ConstantState constantState = drawable.getConstantState();
        // Without a constant state no copy can be made, so callers share the wrapped instance
        // itself.
        if (constantState == null) {
            return drawable;
        } else {
            return constantState.newDrawable();
        }
    }

    @Override public void initialize() {
        Drawable data = drawable;
        if (data instanceof BitmapDrawable) {
            ((BitmapDrawable) data).getBitmap().prepareToDraw();
        } else if (data instanceof GifDrawable) {
            ((GifDrawable) data).getFirstFrame().prepareToDraw();
        }
    }
}
