package galbetor

import android.graphics.drawable.Drawable
import coil.request.OooO00o

/**
 * drawable may be null, while request is always present.
 */
sealed class ImageSource {
    abstract val request: OooO00o
    abstract val drawable: Drawable?
}
