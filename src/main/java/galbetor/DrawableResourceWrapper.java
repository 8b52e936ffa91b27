/*
 * Supplies a drawable held in memory, redrawing it into a bitmap when
 * ActionErrorCode.needsConversion says so. The conversion takes the bitmap config, size, scale and
 * hardware flag from the Callback2 options. The result is wrapped in a DrawableResult that records
 * whether conversion happened and marks the source as memory. The nested Factory builds one
 * wrapper per drawable and options pair.
 */
package galbetor;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import coil.decode.DataSource;

/**
 * Provides a wrapped drawable from memory. Drawables that need conversion are drawn into a
 * bitmap and handed out as a {@link BitmapDrawable}.
 */
public final class DrawableResourceWrapper implements Provider2 {

    private final Drawable drawable;
    private final Callback2 callback;

    public DrawableResourceWrapper(Drawable drawable, Callback2 options) {
        this.drawable = drawable;
        this.callback = options;
    }

    @Override
    public Object provide(Continuation continuation) {
        boolean isVectorFactory = ActionErrorCode.needsConversion(drawable);

        Drawable result;
        if (isVectorFactory) {
            Bitmap contentDrawableToBitmap =
                    DrawableConverter.INSTANCE.convert(
                            drawable,
                            callback.getConfig(),
                            callback.getSize(),
                            callback.getScale(),
                            callback.isAllowHardware());

            // Passing the context's resources lets the BitmapDrawable take the display density.
            Resources resources = callback.getContext().getResources();
            result = new BitmapDrawable(resources, contentDrawableToBitmap);
        } else {
            result = drawable;
        }

        // The second argument is true exactly when the drawable was redrawn into a new bitmap.
        return new DrawableResult(result, isVectorFactory, DataSource.MEMORY);
    }

    /** Creates {@link DrawableResourceWrapper} instances. */
    public static final class Factory implements Provider2.Creator {

        @Override
        public Provider2 create(Object data, Callback2 options, CacheStore imageLoader) {
            // The data must be a Drawable, or the cast fails.
            return createDrawableResource( (Drawable) data, options, imageLoader);
        }

        public Provider2 createDrawableResource(Drawable data, Callback2 options, CacheStore imageLoader) {
            return new DrawableResourceWrapper(data, options);
        }
    }
}
