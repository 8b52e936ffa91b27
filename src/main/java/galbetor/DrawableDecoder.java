/*
 * Adapts an untyped decoder interface to drawables. The untyped entry points cast their arguments
 * to Drawable and pass them to typed methods. Those methods accept every drawable and wrap it,
 * ignoring the size and options passed in.
 */
package galbetor;

import android.graphics.drawable.Drawable;

public class DrawableDecoder implements ResourceDecoder {
    @Override
    public Recyclable decode(final Object source, final int width, final int height, final com.bumptech.glide.load.Options options) {
        // A source that is not a Drawable makes this cast throw ClassCastException.
        return this.decodeDrawable((Drawable)source, width, height, options);
    }
    
    @Override
    public boolean handles(final Object obj, final com.bumptech.glide.load.Options options) {
        return this.handlesDrawable((Drawable)obj, options);
    }
    
    public Recyclable decodeDrawable(final Drawable drawable, final int n, final int n2, final com.bumptech.glide.load.Options decodeOptions) {
        // Width, height and options are ignored, so the drawable is wrapped at whatever size it
        // already has.
        return DrawableEntry.wrap(drawable);
    }
    
    public boolean handlesDrawable(final Drawable drawable, final com.bumptech.glide.load.Options decodeOptions) {
        return true;
    }
}
