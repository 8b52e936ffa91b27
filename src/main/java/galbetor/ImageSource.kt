/*
 * A sealed base pairing a Coil ImageRequest with a Drawable that may be null.
 */
package galbetor

import android.graphics.drawable.Drawable
import coil.request.ImageRequest

sealed class ImageSource {
    abstract val request: ImageRequest
    abstract val drawable: Drawable?
}
