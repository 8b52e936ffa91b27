/*
 * Passes each show call to the ImageLoader given to setEngine, which must run first or the
 * lateinit field throws.
 */
package galbetor

import android.widget.ImageView

object AdRenderer {
    private lateinit var mEngine: ImageLoader

    @JvmOverloads
    fun show(host: Any, view: ImageView, src: Any?, listener: DimensionSpec? = null) {
        mEngine.loadImage(host, view, src, listener)
    }

    fun setEngine(engine: ImageLoader) {
        mEngine = engine
    }
}
