/*
 * Gives ad native content one shape for the fields a layout needs, plus view creation and release.
 * The factory picks a concrete holder by the runtime type of the source object.
 */
package galbetor

import android.content.Context
import android.view.View
import com.google.android.gms.ads.nativead.NativeAd

abstract class NativeAdHolder {
    abstract val source: Any?

    abstract val headline: String

    abstract val body: String

    abstract val icon: NativeAd.Image?

    abstract val callToAction: String

    abstract fun createView(context: Context): View

    abstract fun release()

    companion object Factory {
        // Any source that is not a Google NativeAd gives null, so callers must handle a missing
        // holder.
        fun wrap(source: Any): NativeAdHolder? = when (source) {
            is NativeAd -> GmsNativeAdHolder(source)
            else -> null
        }
    }
}
