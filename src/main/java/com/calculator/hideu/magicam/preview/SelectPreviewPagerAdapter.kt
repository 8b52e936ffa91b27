/*
 * Builds the same two-view pages for a selection screen, first turning each DataHolder2 payload
 * into a file path. A Media item's path is resolved through UriUtils, and any exception counts as
 * no path, while a FileEntity supplies its real file. Binds whose path is null, empty or not a
 * regular file do nothing. After that, the view choice, zoom limits, one-time preview bitmap and
 * one-shot pendingCallback follow the same flow as the other adapter.
 */
package com.calculator.hideu.magicam.preview

import galbetor.ExifImageUtils
import galbetor.ImageUtils
import galbetor.UriUtils
import galbetor.DataHolder2
import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.calculator.velrevel.filemgr.data.FileEntity
import com.calculator.velrevel.filemgr.picker.models.Media
import com.calculator.hideu.magicam.view.photo.photoview.PhotoView
import java.io.File

/**
 * This is the same two-view page layout as PreviewPagerAdapter, but items are DataHolder2, whose
 * data is either a Media or a FileEntity. There is no touch callback.
 */
class SelectPreviewPagerAdapter(
    private val photoList: List<DataHolder2<*>>,
    private val bitmap: Bitmap?,
    private val onItemClick: View.OnClickListener,
    var pendingCallback: ((Unit) -> Unit)?
) : RecyclerView.Adapter<SelectPreviewPagerAdapter.VHolder>() {

    /**
     * Captured in onAttachedToRecyclerView. getCurrentHolder expects this view's parent to be the
     * ViewPager2.
     */
    private var recyclerView: RecyclerView? = null
    private var minScale = 1.0f
    private var doubleTapZoomScale = 3.0f
    private var maxScale = 5.0f
    private var doubleTapZoomDuration = 200
    // Only the first bound page uses the given bitmap as preview
    private var isFirstBind = true

    /**
     * Returns null before attachment, when the parent is not a ViewPager2, or when the current
     * page has no holder yet.
     */
    fun getCurrentHolder(): VHolder? {
        return recyclerView?.parent?.let { parent ->
            if (parent is ViewPager2) {
                recyclerView?.findViewHolderForAdapterPosition(parent.currentItem) as? VHolder
            } else {
                null
            }
        }
    }

    override fun onBindViewHolder(holder: VHolder, position: Int) {
        val item = photoList[position]
        // Only the very first bind of any position receives the preview, and all later binds pass
        // null.
        val firstBind = if (isFirstBind) {
            isFirstBind = false
            bitmap
        } else {
            null
        }

        // data must be a Media or a FileEntity, because any other type fails the cast in the else
        // branch with a ClassCastException.
        val filePath = when (val data = item.data) {
            is Media -> {
                try {
                    // Any failure while resolving the URI becomes null, which the check below
                    // treats like a missing file.
                    UriUtils.getPathFromUri(holder.itemView.context, data.path)
                } catch (e: Exception) {
                    null
                }
            }
            else -> (data as FileEntity).realFile.absolutePath
        }

        // Requires a non-empty path that names an existing regular file. Otherwise this bind
        // changes neither view.
        if (!filePath.isNullOrEmpty() && File(filePath).isFile) {
            val file = File(filePath)
            val imageSize = ExifImageUtils.getImageSize(filePath)

            // Long images and GIFs go to the PhotoView. Visibility is set both ways each time
            // because a recycled holder may have shown the other kind.
            if (ImageUtils.isLongImage(file.path) || ExifImageUtils.isGifFile(file)) {
                holder.photoView.visibility = View.VISIBLE
                holder.imageView.visibility = View.GONE

                // Decodes at full size with no memory or disk caching. The placeholder is built
                // only when a preview bitmap exists.
                Glide.with(holder.photoView)
                    .load(file)
                    .apply(RequestOptions().override(Int.MIN_VALUE))
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(firstBind?.let { BitmapDrawable(holder.photoView.resources, it) })
                    .into(holder.photoView)
                    .also { pendingCallback?.invoke(Unit) }
                // pendingCallback runs right after the request is queued and is then cleared, so
                // it fires at most once.
                pendingCallback = null
            } else {
                holder.imageView.visibility = View.VISIBLE
                holder.photoView.visibility = View.GONE

                // Each branch sets all four zoom settings, so values from a previous image do not
                // carry over to a recycled view.
                when {
                    ExifImageUtils.isLongStrip(holder.itemView.context, file.path, imageSize) -> {
                        holder.imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_INSIDE)
                        holder.imageView.setMinScale(minScale)
                        holder.imageView.setMaxScale(maxScale)
                        holder.imageView.setDoubleTapZoomScale(
                            ExifImageUtils.getScaleByHeight(holder.itemView.context, file.path, imageSize)
                        )
                    }
                    ExifImageUtils.isNarrowerThanScreen(holder.itemView.context, file.path, imageSize) -> {
                        // Narrow images start at the width-fitting scale, and both max zoom and
                        // double-tap zoom are capped at getDoubleWidthScale.
                        holder.imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM)
                        holder.imageView.setMinScale(
                            ExifImageUtils.getScaleByWidth(holder.itemView.context, file.path, imageSize)
                        )
                        holder.imageView.setMaxScale(
                            ExifImageUtils.getDoubleWidthScale(holder.itemView.context, file.path, imageSize)
                        )
                        holder.imageView.setDoubleTapZoomScale(
                            ExifImageUtils.getDoubleWidthScale(holder.itemView.context, file.path, imageSize)
                        )
                    }
                    else -> {
                        holder.imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_INSIDE)
                        holder.imageView.setMinScale(minScale)
                        holder.imageView.setMaxScale(maxScale)
                        holder.imageView.setDoubleTapZoomScale(doubleTapZoomScale)
                    }
                }

                // setImage with a preview requires the full dimensions, given as width then
                // height.
                val request = ImageSource
                    .uri(Uri.fromFile(file))
                    .dimensions(imageSize[0], imageSize[1])
                if (firstBind != null) {
                    // The preview bitmap is shown until the tiled image has loaded.
                    holder.imageView.setImage(request, ImageSource.bitmap(firstBind))
                } else {
                    holder.imageView.setImage(request)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHolder {
        // Child index 0 is the PhotoView and index 1 is the scale view. VHolder casts by these
        // indices, so the order of the addView calls matters.
        val frameLayout = FrameLayout(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        PhotoView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setOnClickListener(onItemClick)
        }.also {
            frameLayout.addView(it)
        }

        SubsamplingScaleImageView(parent.context).apply {
            setOrientation(SubsamplingScaleImageView.ORIENTATION_USE_EXIF)
            setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_INSIDE)
            setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER)
            setDoubleTapZoomDuration(this@SelectPreviewPagerAdapter.doubleTapZoomDuration)
            setMinScale(this@SelectPreviewPagerAdapter.minScale)
            setMaxScale(this@SelectPreviewPagerAdapter.maxScale)
            setDoubleTapZoomScale(this@SelectPreviewPagerAdapter.doubleTapZoomScale)
            setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            setOnClickListener(onItemClick)
            // Runs pendingCallback once the first scale view finishes loading its image, then
            // clears it.
            setOnImageEventListener(object : SubsamplingScaleImageView.DefaultOnImageEventListener() {
                override fun onImageLoaded() {
                    pendingCallback?.invoke(Unit)
                    pendingCallback = null
                }
            })
        }.also {
            frameLayout.addView(it)
        }

        return VHolder(frameLayout)
    }

    override fun getItemCount() = photoList.size

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    inner class VHolder(
        private val group: ViewGroup
    ) : RecyclerView.ViewHolder(group) {
        val photoView = group.getChildAt(0) as PhotoView
        val imageView = group.getChildAt(1) as SubsamplingScaleImageView
    }
}
