/*
 * Holds a non-null drawable as a resource. initialize() prepares the bitmap for drawing, for a
 * GifDrawable its first frame. get() hands out a new drawable from the constant state when one
 * exists, otherwise the held instance itself.
 */
package galbetor;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.gif.GifDrawable;

public abstract class DrawableWrapper<T extends Drawable> implements Resource<T>, Initializable {
    protected final T drawable;

    public DrawableWrapper(T drawable) {
        this.drawable = (T) ModelLoaderWrapper.checkNotNull(drawable);
    }

    @Override
    public void initialize() {
        Drawable drawable = this.drawable;
        if (drawable instanceof BitmapDrawable) {
            ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
        } else if (drawable instanceof GifDrawable) {
            ((GifDrawable) drawable).getFirstFrame().prepareToDraw();
        }
    }

    @NonNull
    @Override
    public final T get() {
        Drawable.ConstantState constantState = this.drawable.getConstantState();
        // Without a constant state, every caller shares the one held drawable and its mutable
        // state.
        return constantState == null ? this.drawable : (T) constantState.newDrawable();
    }
}
