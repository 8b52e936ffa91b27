/*
 * Loads an image into an ImageView through Glide. It picks the request manager from the kind of
 * host object, can switch to GIF decoding, and applies at most one transformation chosen by flags
 * on the DimensionSpec.
 */
package galbetor

import android.app.Activity
import android.app.Fragment
import android.content.Context
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.FragmentActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class GlideImageLoader : ImageLoader {
    override fun loadImage(host: Any, view: ImageView, url: Any?, config: DimensionSpec?) {
        // FragmentActivity is tested before Activity and Context because it is also both of those.
        // Any other host type throws IllegalArgumentException.
        val requestManager = when (host) {
            is View -> Glide.with(host)
            is Fragment -> Glide.with(host)
            is androidx.fragment.app.Fragment -> Glide.with(host)
            is FragmentActivity -> Glide.with(host)
            is Activity -> Glide.with(host)
            is Context -> Glide.with(host)
            else -> throw IllegalArgumentException("Do not support type of ${host.javaClass}")
        }
        (if (config?.hasFlag(2) == true) {
            // GIF decoding is used only when a config is given and hasFlag(2) is true.
            requestManager.asGif().load(url)
        } else {
            requestManager.load(url)
        }).let {
            if (config != null) {
                // Only the first matching branch applies, so a config with flags 4 and 8 both set
                // gets the circle border and no blur.
                when {
                    config.hasFlag(4) -> it.apply(
                            RequestOptions()
                                    .transform(CircleBorderTransformation(config.width, config.height))
                    )

                    // Blur takes the spec's minimum width and height instead of its width and
                    // height.
                    config.hasFlag(8) -> it.apply(
                            RequestOptions()
                                    .transform(
                                            BlurTransformation(
                                                    config.minWidth,
                                                    config.minHeight
                                            )
                                    )
                    )

                    else -> it
                }
            } else {
                it
            }
        }.into(view)
    }
}
