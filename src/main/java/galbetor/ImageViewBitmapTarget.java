/*
 * Lets an image-loading target draw a loaded Bitmap straight into its wrapped ImageView.
 */
package galbetor;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class ImageViewBitmapTarget extends AnimatableImageTarget<Bitmap> {
    public ImageViewBitmapTarget(ImageView imageView) {
        super(imageView);
    }

    @Override
    protected void showBitmap(Bitmap bitmap) {
        // Sets the bitmap on the ImageView as given, with no scaling or copying.
        this.view.setImageBitmap(bitmap);
    }
}
