/*
 * Glide listener that, when updateBitmap is set, copies each load's outcome into
 * popup.photoBitmap: a bitmap made from the drawable on success, null on failure.
 */
package com.calculator.velrevel.soldemex.preview

import com.calculator.hideu.magicam.preview.PhotoPreviewPopup
import galbetor.ImageTarget
import galbetor.ImageUtils
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener

class GlideDrawableListener(
    private val updateBitmap: Boolean,
    private val popup: PhotoPreviewPopup
) : RequestListener<Drawable> {
    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: ImageTarget<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        if (updateBitmap) {
            popup.photoBitmap = resource?.let { ImageUtils.drawableToBitmap(it) }
        }
        // Returning false leaves Glide to deliver the drawable to its target as usual.
        return false
    }

    override fun onLoadFailed(
        e: GlideException?, model: Any?, target: ImageTarget<Drawable>?, isFirstResource: Boolean
    ): Boolean {
        if (updateBitmap) {
            popup.photoBitmap = null
        }
        // False keeps Glide's normal failure handling, such as any error placeholder.
        return false
    }
}
