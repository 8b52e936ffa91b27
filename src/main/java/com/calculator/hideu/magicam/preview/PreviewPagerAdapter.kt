/*
 * Shows a swipeable set of local image files, one per page, inside a ViewPager2. Each page holds
 * two stacked views: a PhotoView that Glide fills for long images and GIFs, and a
 * SubsamplingScaleImageView that tiles every other image with zoom limits picked from its size.
 * onCreateViewHolder builds both views once, and onBindViewHolder picks one per file and hides the
 * other. An optional preview bitmap goes to whichever page binds first, and pendingCallback fires
 * at most once, after the first load starts or finishes, then is cleared.
 */
package com.calculator.hideu.magicam.preview

import galbetor.ExifImageUtils
import galbetor.ImageUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.MotionEvent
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
import com.calculator.hideu.magicam.view.photo.photoview.PhotoView

/**
 * photoList is read by position. pendingCallback is a one-shot hook shared by both view kinds, and
 * whichever path fires it first sets it to null.
 */
class PreviewPagerAdapter(
    private val photoList: MutableList<FileEntity>,
    private val bitmap: Bitmap?,
    private val onItemClick: View.OnClickListener,
    private val onTouch: () -> Unit,
    var pendingCallback: ((Unit) -> Unit)? = null
) : RecyclerView.Adapter<PreviewPagerAdapter.VHolder>() {

    /**
     * Set in onAttachedToRecyclerView. Inside ViewPager2 this is the pager's internal
     * RecyclerView, whose parent is the ViewPager2 itself.
     */
    private var recyclerView: RecyclerView? = null
    private var minScale = 1.0f
    private var doubleTapZoomScale = 3.0f
    private var maxScale = 5.0f
    private var doubleTapZoomDuration = 200
    // Only the first bound page uses the given bitmap as preview
    private var isFirstBind = true

    /**
     * Returning false leaves the event unconsumed, so click and zoom handling still run.
     */
    private fun handlePhotoTouch(adapter: PreviewPagerAdapter, view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            adapter.onTouch.invoke()
        }
        return false
    }

    private fun handleImageTouch(adapter: PreviewPagerAdapter, view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            adapter.onTouch.invoke()
        }
        return false
    }

    fun getCurrentHolder(): VHolder? {
        // Maps the pager's current page to its holder. Returns null before attachment, when the
        // RecyclerView's parent is not a ViewPager2, or when that page has no holder yet.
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
        // The preview goes only to the first bind ever made, whatever its position. For example,
        // if page 4 binds first it gets the bitmap, and no later bind, even of page 4 again,
        // receives it.
        val firstBind = if (isFirstBind) {
            isFirstBind = false
            bitmap
        } else {
            null
        }

        val filePath = item.realFile
        if (filePath.isFile) {
            val imageSize = ExifImageUtils.getImageSize(filePath.path)

            // Long images and GIFs go to the PhotoView via Glide. Both visibilities are reset on
            // every bind because holders are recycled between the two kinds.
            if (ImageUtils.isLongImage(filePath.path) || ExifImageUtils.isGifFile(filePath)) {
                holder.photoView.visibility = View.VISIBLE
                holder.imageView.visibility = View.GONE

                // Int.MIN_VALUE is Glide's original-size marker, so the file is decoded at full
                // size. Memory and disk caches are skipped, so each bind reads the file anew.
                Glide.with(holder.photoView)
                    .load(filePath)
                    .apply(RequestOptions().override(Int.MIN_VALUE))
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(BitmapDrawable(holder.photoView.resources, firstBind))
                    .into(holder.photoView)
                    .also { pendingCallback?.invoke(Unit) }
                // The callback runs as soon as the request is queued, not when Glide finishes, and
                // is then cleared so later binds do not run it again.
                pendingCallback = null
            } else {
                holder.imageView.visibility = View.VISIBLE
                holder.photoView.visibility = View.GONE

                // Every branch sets the scale type, min, max and double-tap scale, so a recycled
                // view never keeps limits from an earlier image.
                when {
                    ExifImageUtils.isLongStrip(holder.itemView.context, filePath.path, imageSize) -> {
                        holder.imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_INSIDE)
                        holder.imageView.setMinScale(minScale)
                        holder.imageView.setMaxScale(maxScale)
                        holder.imageView.setDoubleTapZoomScale(
                            ExifImageUtils.getScaleByHeight(holder.itemView.context, filePath.path, imageSize)
                        )
                    }
                    ExifImageUtils.isNarrowerThanScreen(holder.itemView.context, filePath.path, imageSize) -> {
                        // For narrow images, SCALE_TYPE_CUSTOM makes getScaleByWidth the minimum
                        // scale. Zoom and double tap both stop at getDoubleWidthScale.
                        holder.imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM)
                        holder.imageView.setMinScale(
                            ExifImageUtils.getScaleByWidth(holder.itemView.context, filePath.path, imageSize)
                        )
                        holder.imageView.setMaxScale(
                            ExifImageUtils.getDoubleWidthScale(holder.itemView.context, filePath.path, imageSize)
                        )
                        holder.imageView.setDoubleTapZoomScale(
                            ExifImageUtils.getDoubleWidthScale(holder.itemView.context, filePath.path, imageSize)
                        )
                    }
                    else -> {
                        holder.imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_INSIDE)
                        holder.imageView.setMinScale(minScale)
                        holder.imageView.setMaxScale(maxScale)
                        holder.imageView.setDoubleTapZoomScale(doubleTapZoomScale)
                    }
                }

                // The preview overload of setImage needs the full image dimensions, which are
                // passed as width then height.
                val request = ImageSource
                    .uri(Uri.fromFile(filePath))
                    .dimensions(imageSize[0], imageSize[1])
                if (firstBind != null) {
                    // cachedBitmap marks the preview as owned elsewhere, so the view shows it
                    // until tiles load without recycling it.
                    holder.imageView.setImage(request, ImageSource.cachedBitmap(firstBind))
                } else {
                    holder.imageView.setImage(request)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHolder {
        // Each page is a full-size FrameLayout with the PhotoView at child index 0 and the scale
        // view at index 1. VHolder reads them back by these indices, so the add order must not
        // change.
        val frameLayout = FrameLayout(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        PhotoView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setOnClickListener(onItemClick)
            // Both views share onItemClick. The touch listener only reports ACTION_DOWN to onTouch
            // and lets the event pass through.
            setOnTouchListener { view, event -> handlePhotoTouch(this@PreviewPagerAdapter, view, event) }
        }.also {
            frameLayout.addView(it)
        }

        SubsamplingScaleImageView(parent.context).apply {
            setOrientation(SubsamplingScaleImageView.ORIENTATION_USE_EXIF)
            setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_INSIDE)
            setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER)
            setDoubleTapZoomDuration(this@PreviewPagerAdapter.doubleTapZoomDuration)
            setMinScale(this@PreviewPagerAdapter.minScale)
            setMaxScale(this@PreviewPagerAdapter.maxScale)
            setDoubleTapZoomScale(this@PreviewPagerAdapter.doubleTapZoomScale)
            setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            setOnClickListener(onItemClick)
            setOnTouchListener { view, event -> handleImageTouch(this@PreviewPagerAdapter, view, event) }
            // Fires when the first full image loads in whichever scale view gets there first, then
            // clears the callback.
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
