/*
 * Shows a loaded Bitmap in the wrapped ImageView: setResource casts the generic resource to Bitmap
 * and passes it to the overridable setBitmap.
 */
package galbetor;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class BitmapImageViewTarget extends AnimatableImageViewTarget
{
    public BitmapImageViewTarget(final ImageView imageView) {
        super(imageView);
    }
    
    @Override
    protected void setResource(final Object o) {
        this.setBitmap((Bitmap)o);
    }
    
    protected void setBitmap(final Bitmap imageBitmap) {
        ((ImageView)this.view).setImageBitmap(imageBitmap);
    }
}
