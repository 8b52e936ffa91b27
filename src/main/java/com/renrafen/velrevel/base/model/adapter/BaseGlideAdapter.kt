/*
 * Adapter base that holds a Glide RequestManager and builds, once per adapter, request options
 * that center-crop images and round their corners by 16 dp converted to pixels, with a thumbnail
 * scale of 0.1.
 */
package com.renrafen.velrevel.base.model.adapter

import galbetor.CenterCropTransform
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import galbetor.DimenUtils
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions

abstract class BaseGlideAdapter<T, VB : ViewBinding>(private val mGlide: RequestManager) : BaseAdapter<T, VB>() {

    private val requestOptions :RequestOptions
    private val thumbnailScale: Float

    init {
        requestOptions = RequestOptions().transform(CenterCropTransform(), RoundedCorners(DimenUtils.dpToPxInt(16))) as RequestOptions
        thumbnailScale = 0.1f
    }

}
