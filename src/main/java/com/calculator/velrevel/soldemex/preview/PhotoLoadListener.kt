/*
 * Glide request listener that, when applyToView is set, passes each load result to the popup. A
 * failure passes null to applyBitmap, and a ready drawable is first converted to a bitmap.
 */
package com.calculator.velrevel.soldemex.preview

import com.calculator.hideu.magicam.preview.PhotoPreviewPopup
import galbetor.ImageUtils
import galbetor.RequestTarget
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener

/**
 * Glide listener which hands loaded/failed bitmaps back to the popup when requested.
 */
internal class PhotoLoadListener(
    private val applyToView: Boolean,
    private val popup: PhotoPreviewPopup,
) : RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: RequestTarget<Drawable>?,
        isFirstResource: Boolean,
    ): Boolean {
        if (applyToView) popup.applyBitmap(null)
        // Returning false lets Glide continue its normal handling, so the target still receives
        // the error or the resource.
        return false
    }

    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: RequestTarget<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean,
    ): Boolean {
        // A null resource gives a null bitmap, the same as a failed load.
        if (applyToView) popup.applyBitmap(resource?.let { ImageUtils.drawableToBitmap(it) })
        return false
    }
}
