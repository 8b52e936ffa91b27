/*
 * Contract for loading an image from a source into an ImageView.
 */
package galbetor;

import android.widget.ImageView;

public interface ImageLoader {
    void loadImage(Object source, ImageView imageView, Object extra, DimensionSpec spec);
}
