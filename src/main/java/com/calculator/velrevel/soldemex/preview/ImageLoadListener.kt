/*
 * Links a Glide request to the preview popup. When showOnLoad is set, a loaded drawable is
 * converted to a bitmap and passed to setupPager. A failed load passes null instead, so the pager
 * is set up either way. With showOnLoad false, both callbacks only return false.
 */
package com.calculator.velrevel.soldemex.preview

import com.calculator.hideu.magicam.preview.PhotoPreviewPopup
import galbetor.ExifImageUtils
import galbetor.GlideRequestListener
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.target.Target

internal class ImageLoadListener(
    private val showOnLoad: Boolean,
    private val popup: PhotoPreviewPopup,
) : GlideRequestListener {
    /**
     * Narrows the untyped resource to a Drawable and delegates to the typed handler.
     */
    override fun onResourceReady(
        resource: Any?,
        model: Any?,
        target: Target<Any?>?,
        dataSource: DataSource?,
        isFirstResource: Boolean,
    ): Boolean = onDrawableReady(
        resource as Drawable?,
        model,
        target,
        dataSource,
        isFirstResource,
    )

    fun onDrawableReady(
        resource: Drawable?,
        model: Any?,
        target: Target<*>?,
        dataSource: DataSource?,
        isFirstResource: Boolean,
    ): Boolean {
        if (showOnLoad) {
            // A null resource also gives setupPager null, the same as a failure.
            popup.setupPager(resource?.let { ExifImageUtils.drawableToBitmap(it) })
        }
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Any?>?,
        isFirstResource: Boolean,
    ): Boolean {
        if (showOnLoad) {
            popup.setupPager(null)
        }
        return false
    }
}
