/*
 * Base for adapters that load images with Glide. It holds the RequestManager passed in and a
 * default RequestOptions that center-crops each image and then rounds its corners by 16dp
 * converted to pixels. Subclasses can override requestOptions to change how images are
 * transformed.
 */
package com.calculator.velrevel.browser.ui.base

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import galbetor.DisplayUtil
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions

abstract class BaseGlideAdapter<T, VB : ViewBinding>(val mGlide: RequestManager) :
    BaseAdapter<T, VB>() {
    open val requestOptions: RequestOptions = RequestOptions()
        .transform(
            CenterCrop(),
            RoundedCorners(
                DisplayUtil.dpToPxInt(
                    16
                )
            )
        )
    private val thumbnailSizeMultiplier = 0.1f
}
