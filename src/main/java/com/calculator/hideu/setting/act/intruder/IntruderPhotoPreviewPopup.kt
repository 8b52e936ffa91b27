/*
 * Shows intruder photos in a full-screen pager popup that grows out of, and shrinks back into, the
 * thumbnail that opened it. create or show records the thumbnail's rectangle and index, and
 * onBeforeShow builds the pager and calls loadEnterPhoto, which decodes the current file into a
 * separate PhotoView placed over the thumbnail. doShowAnimation moves that view to full size and
 * then hands over to the pager. Back, drag release and confirmed delete go through
 * dismissWithAnimation, which copies the page's zoom onto the same view and shrinks it back to
 * anchorRect before postDismiss. anchorView, anchorRect, currentIndex and photoList are shared by
 * all these steps, and a null anchor skips both animations.
 */
package com.calculator.hideu.setting.act.intruder

import galbetor.ConfirmDialog
import galbetor.ConfirmListener
import galbetor.DensityUtils
import galbetor.DisplayUtil
import galbetor.ExifImageUtils
import galbetor.PendingDrawable
import galbetor.PhotoPreviewCallback
import galbetor.PopupLayout
import galbetor.TouchCallback
import galbetor.ViewSizeUtils
import galbetor.getAppString
import galbetor.getStatusBarHeight
import galbetor.isRtlSupported

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.get
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.ChangeImageTransform
import androidx.transition.ChangeTransform
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import androidx.viewpager2.widget.ViewPager2

import com.renrafen.velrevel.base.model.R as BaseR
import com.calculator.hideu.R
import com.calculator.hideu.databinding.ViewIntruderPhotoPreviewBinding
import com.calculator.hideu.magicam.view.photo.photoview.PhotoView
import com.calculator.velrevel.soldemex.view.photo.popupview.PopupStatus
import com.calculator.velrevel.setting.act.intruder.IntruderActivity
import com.bumptech.glide.Glide

import java.io.File

import kotlin.math.sqrt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class IntruderPhotoPreviewPopup(private val activity: IntruderActivity) : PopupLayout(activity), TouchCallback, View.OnClickListener {
    private var binding: ViewIntruderPhotoPreviewBinding? = null
    private var currentIndex = 0
    /**
     * Read live by the adapter, the page callback and loadEnterPhoto, and indexed by currentIndex.
     */
    private var photoList: List<PendingDrawable> = mutableListOf()
    private var photoAdapter: PhotoViewAdapter? = null
    /**
     * Three y letters still print the full year, because SimpleDateFormat shortens the year only
     * for exactly two.
     */
    private val dateFormatPattern = "MM/dd/yyy HH:mm:ss"
    private var photoPreviewCallback: PhotoPreviewCallback? = null
    private val viewMode: Int = 1
    /**
     * Thumbnail bounds in the container's coordinates. They are the target of the enter view
     * before the show transition and again at the end of the dismiss transition.
     */
    private val anchorRect = Rect()
    private var anchorView: ImageView? = null
    /**
     * Transition view added to the container over the pager. It is created lazily by
     * loadEnterPhoto and cleared in onDismissStart.
     */
    private var photoView: PhotoView? = null
    private val argbEvaluator = ArgbEvaluator()
    private var defaultBgColor = ContextCompat.getColor(context, R.color.c_272C35)
    /**
     * Cancelled in onDismissStart. After that, later launches from loadEnterPhoto do not run.
     */
    private val coroutineScope = MainScope()
    private val mutex = Mutex()
    /**
     * Only the first loadEnterPhoto decodes on the main thread. Later loads use
     * Dispatchers.Default.
     */
    private var firstShow = true
    private var fromWhere = "photo_preview_other"

    companion object {

        fun create(
            activity: IntruderActivity, mediaItemView: ImageView?, position: Int,
            photoList: List<PendingDrawable>, callback: PhotoPreviewCallback?
        ): IntruderPhotoPreviewPopup {
            // Setters return the popup so they chain. setAnchor takes position as the starting
            // page.
            val popup = IntruderPhotoPreviewPopup(activity)
                .setAnchor(mediaItemView, position)
                .setPhotos(photoList)
                .setCallback(callback)
            popup.onShowStart()
            return popup
        }
    }

    /**
     * Clearing SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR asks for light navigation icons. The flag
     * exists only from API 26, hence the version check.
     */
    fun applyNavigationBarColor() {
        activity.window.navigationBarColor = ContextCompat.getColor(activity, R.color.navigation_bar_color)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.window.decorView.systemUiVisibility =
                activity.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
        }
    }

    fun applyStatusBarColor() {
        activity.window.statusBarColor = ContextCompat.getColor(activity, R.color.c_272C35)

    }

    /**
     * Reopens at the last selected page, with a new thumbnail as the anchor, and reloads the enter
     * image for that page.
     */
    fun show(mediaItemView: ImageView?) {
        setAnchor(mediaItemView, currentIndex)
        loadEnterPhoto()
    }

    fun setAnchor(mediaItemView: ImageView?, position: Int): IntruderPhotoPreviewPopup {
        anchorView = mediaItemView
        currentIndex = position
        // A null view leaves anchorRect unchanged. anchorView becomes null, so both transitions
        // are skipped.
        mediaItemView?.let {
            val location = IntArray(2)
            it.getLocationInWindow(location)
            // Window coordinates are shifted up by the status bar height and the 56dp dimension so
            // they can serve as the transition view's translation. Example: a thumbnail at window
            // y 600 with a 72px status bar and 168px for 56dp gives top 360.
            anchorRect.set(
                location[0],
                location[1] - resources.getDimension(BaseR.dimen.lib_percent_56dp).toInt() - getStatusBarHeight(context),
                location[0] + it.width,
                location[1] + it.height - resources.getDimension(BaseR.dimen.lib_percent_56dp)
                    .toInt() - getStatusBarHeight(context)
            )
        }
        return this
    }

    fun setPhotos(mediaModels: List<PendingDrawable>): IntruderPhotoPreviewPopup {
        photoList = mediaModels
        return this
    }

    fun setCallback(callback: PhotoPreviewCallback?): IntruderPhotoPreviewPopup {
        photoPreviewCallback = callback
        return this
    }

    override fun getAnimationDuration(): Int {
        return 0
    }

    var mOnPopDismissListener: OnPopDismissListener?
        get() {
            return null
        }
        set(value) {}

    override fun getPopupLayoutId(): Int {
        return R.layout.view_intruder_photo_preview
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    /**
     * Back leaves through onBackPressed. Delete first asks for confirmation, and only onConfirm
     * removes anything.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.photoBack -> onBackPressed()
            R.id.intruderDeleteTV -> {
                ConfirmDialog(
                    context,
                    getAppString(R.string.intruder_dialog_delete_title),
                    getAppString(R.string.intruder_dialog_delete),
                    getAppString(R.string.cancelTag),
                    getAppString(R.string.delete)
                )
                    .apply {
                        setConfirmListener(object : ConfirmListener {
                            override fun onConfirm() {
                                deleteCurrentPhoto()
                            }
                        })
                    }
                    .show()
            }
        }
    }

    private fun deleteCurrentPhoto() {
        if(photoList.isNullOrEmpty()){
            return
        }
        // An in-range index deletes that single photo through the activity and closes the popup.
        // An out-of-range index only redraws the pager.
        if (currentIndex >= 0 && currentIndex <= photoList.size - 1) {
            val photo = photoList[currentIndex]
            activity.deletePhotos(listOf(photo))
            dismissWithAnimation()
        } else {
            photoAdapter?.notifyDataSetChanged()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    override fun show5() {
        // The inflated layout is the popup's first child. It is bound before the base show step,
        // because every later method here reaches views through binding.
        binding = ViewIntruderPhotoPreviewBinding.bind(this[0])
        super.show5()
    }

    override fun onBeforeShow() {
        super.onBeforeShow()
        // The pager must exist before the listeners and bar colors are set up, since setupPager
        // also starts the enter image load.
        setupPager()
        binding?.photoBack?.setOnClickListener(this)
        binding?.intruderDeleteTV?.setOnClickListener(this)
        applyStatusBarColor()
        applyNavigationBarColor()
    }

    private fun setupPager() {
        // Drag events from the container arrive in onPositionChanged and onRelease.
        binding?.photoViewContainer?.setOnDragChangeListener(this)
        photoAdapter = PhotoViewAdapter()
        binding?.photoViewPager?.apply {
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(currentPosition: Int) {
                    currentIndex = currentPosition
                    val totalSize = photoList.size
                    // The callback fires only for a position inside photoList.
                    if (currentIndex in 0 until totalSize) {
                        photoPreviewCallback?.onPhotoPreview(
                            this@IntruderPhotoPreviewPopup,
                            currentPosition,
                            photoList[currentPosition]
                        )
                    }
                    val newTitle = java.text.SimpleDateFormat(
                        dateFormatPattern,
                        java.util.Locale.ENGLISH
                    ).format(photoList[currentPosition].timestamp)
                    binding?.photoTitleView?.text = newTitle
                }
            })
        }
        // The title is set here as well, because setCurrentItem without smooth scroll may not
        // deliver onPageSelected for the starting page.
        binding?.photoTitleView?.text = java.text.SimpleDateFormat(
            dateFormatPattern,
            java.util.Locale.ENGLISH
        ).format(photoList[currentIndex].timestamp)
        binding?.photoViewPager?.adapter = photoAdapter
        binding?.photoViewPager?.setCurrentItem(currentIndex, false)

        // The pager and both bars stay hidden until the show transition ends or, with no anchor,
        // until doShowAnimation reveals the pager.
        binding?.photoViewPager?.visibility = View.INVISIBLE
        loadEnterPhoto()
        binding?.intruderFunctionLayout?.alpha = 0f
        binding?.topBarLayout?.alpha = 0f
    }

    override fun onBackPressed() {
        // With no photos there is nothing to shrink back, so the popup closes directly.
        if(photoList.isNullOrEmpty()){
            postDismiss()
        }else{
            dismissWithAnimation()
        }
    }

    override fun doShowAnimation() {
        // Without a thumbnail, the full background and pager appear at once, with no transition.
        if (anchorView == null) {
            binding?.photoViewContainer?.setBackgroundColor(defaultBgColor)
            binding?.photoViewPager?.visibility = View.VISIBLE
            binding?.photoViewContainer?.isReleasing = false
        } else {
            binding?.photoViewContainer?.isReleasing = true
            photoView?.visibility = View.VISIBLE
            // Posting waits until the transition view has been laid out at the thumbnail size, so
            // the transition has a start state.
            photoView?.post {
                runShowAnimation()
            }
        }
    }

    override fun onPositionChanged(currentViewPosition: Int, moveRatioX: Float, moveRatioY: Float) {
        // Vertical drag fades the background toward transparent at 80% of the drag ratio, and
        // fades the bars by the full ratio. Example: moveRatioY 0.5 gives a 0.4 color fraction and
        // 0.5 alpha.
        binding?.photoViewContainer?.setBackgroundColor(argbEvaluator.evaluate(0.8f * moveRatioY, defaultBgColor, Color.TRANSPARENT) as Int)
        setBarAlpha(1 - moveRatioY)
    }

    override fun onRelease() {
        dismissWithAnimation()
    }

    override fun onDismissStart() {
        super.onDismissStart()
        // Cancelling here stops any pending decode from setting a drawable on a view that is being
        // released.
        coroutineScope.cancel()
        anchorView = null
        photoView = null
    }

    fun dismissWithAnimation() {
        if (status != PopupStatus.Show) return  // 避免重复调用
        status = PopupStatus.Dismissing
        anchorView?.let {
            val rv = binding?.photoViewPager?.getChildAt(0) as? RecyclerView
            val layoutManager = rv?.layoutManager as? LinearLayoutManager
            if (layoutManager != null) {
                // ViewPager2 holds its pages in a RecyclerView child, so the current page's
                // PhotoView is found through its layout manager.
                val index = binding?.photoViewPager!!.currentItem
                val targetView = layoutManager.findViewByPosition(index)
                if (targetView is PhotoView) {
                    // carry the zoom state of the current page over to the transition view
                    val matrix = Matrix()
                    targetView.getSuppMatrix(matrix)
                    photoView?.setSuppMatrix(matrix)
                }
            }
        }
        // While needsFallbackDismiss stays false, the shrink transition runs. Otherwise the popup
        // closes with no animation.
        if (!needsFallbackDismiss) {
            dismissBack()
        } else {
            postDismiss()
        }
    }


    fun dismissBack() {
        // With no thumbnail, there is no target to shrink into, so the background clears and the
        // popup closes at once.
        val targetImageView = anchorView
        if (targetImageView == null) {
            binding?.photoViewContainer?.setBackgroundColor(Color.TRANSPARENT)
            postDismiss()
            binding?.photoViewPager?.visibility = View.INVISIBLE
            return
        }
        // The pager hides and the transition view, which carries the copied zoom, takes its place
        // for the shrink.
        binding?.photoViewPager?.visibility = View.INVISIBLE

        photoView?.apply {
            visibility = View.VISIBLE
            binding?.photoViewContainer?.isReleasing = true
            TransitionManager.beginDelayedTransition(
                (parent as ViewGroup),
                TransitionSet().setDuration(
                    240
                ).addTransition(ChangeBounds())
                    .addTransition(ChangeTransform())
                    .addTransition(ChangeImageTransform())
                    .setInterpolator(FastOutSlowInInterpolator()).addListener(object :
                        TransitionListenerAdapter() {
                        // postDismiss runs only after the 240ms shrink ends. The scale values are
                        // reset so a reused view starts from 1.
                        override fun onTransitionEnd(transition: Transition) {
                            postDismiss()
                            binding?.photoViewPager?.visibility = View.INVISIBLE
                            photoView?.visibility = View.VISIBLE
                            binding?.photoViewPager?.scaleX = 1f
                            binding?.photoViewPager?.scaleY = 1f
                            photoView?.scaleX = 1f
                            photoView?.scaleY = 1f
                        }
                    })
            )
            // These property changes, made after beginDelayedTransition, are what the transition
            // animates: back to the thumbnail's offset, size and scaleType.
            translationY = anchorRect.top.toFloat()
            if (isRtlSupported()) {
                // In RTL layouts the view is offset from the right screen edge. Example: right 540
                // on a 1080px screen gives -540.
                translationX = anchorRect.right.toFloat() - DensityUtils.getScreenWidth()
            } else {
                translationX = anchorRect.left.toFloat()
            }
            scaleX = 1f
            scaleY = 1f
            scaleType = targetImageView.scaleType
            ViewSizeUtils.setViewSize(photoView, anchorRect.width(), anchorRect.height())
            // The 140ms fade ends sooner than the 240ms bounds transition, clearing the background
            // and bars before the view lands.
            runBackgroundFade(Color.TRANSPARENT, true)
        }
    }

    private fun runShowAnimation() {
        TransitionManager.beginDelayedTransition(
            photoView?.parent as ViewGroup,
            TransitionSet().setDuration(
                240
            ).addTransition(ChangeBounds())
                .addTransition(ChangeTransform())
                .addTransition(ChangeImageTransform())
                .setInterpolator(FastOutSlowInInterpolator())
                .addListener(object : TransitionListenerAdapter() {
                    // When the view has reached full size, the pager takes over and the transition
                    // view is hidden, so zoom and swipe act on real pages.
                    override fun onTransitionEnd(transition: Transition) {
                        photoView?.visibility = View.INVISIBLE
                        binding?.photoViewPager?.visibility = View.VISIBLE
                        binding?.photoViewContainer?.isReleasing = false
                    }
                })
        )
        // Translation 0 and the container's size are the end state that the delayed transition
        // animates toward.
        photoView?.translationY = 0f
        photoView?.translationX = 0f
        photoView!!.scaleType = ImageView.ScaleType.CENTER_CROP
        ViewSizeUtils.setViewSize(
            photoView,
            binding?.photoViewContainer?.width ?: 0,
            binding?.photoViewContainer?.height ?: 0
        )
        runBackgroundFade(defaultBgColor, false)
    }

    private fun runBackgroundFade(targetColor: Int, closed: Boolean = false) {
        // Starts from the current background color. The same fade serves both directions.
        val startColor = (binding?.photoViewContainer?.background as? ColorDrawable)?.color
        ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener { updateBackgroundFrame(startColor, targetColor, closed, it) }
            duration = 140
            interpolator = LinearInterpolator()
            start()
        }
    }

    private fun updateBackgroundFrame(
        startColor: Int?,
        targetColor: Int,
        isClosing: Boolean,
        animation: ValueAnimator
    ) {
        binding?.photoViewContainer?.let {
            it.setBackgroundColor(
                argbEvaluator.evaluate(
                    animation.animatedFraction,
                    startColor,
                    targetColor
                ) as Int
            )
        }
        // Bars fade in while opening and fade out while closing, following the same fraction as
        // the color.
        binding?.intruderFunctionLayout?.alpha =
            if (isClosing) 1 - animation.animatedFraction else animation.animatedFraction
        binding?.topBarLayout?.alpha =
            if (isClosing) 1 - animation.animatedFraction else animation.animatedFraction
    }

    private fun setBarAlpha(value: Float) {
        binding?.photoBack?.alpha = value
        binding?.topBarLayout?.alpha = value
        // Delete fades with the drag only while it is visible, so a hidden button keeps its alpha.
        if (binding?.intruderDeleteTV?.visibility == View.VISIBLE) {
            binding?.intruderDeleteTV?.alpha = value
        }
    }

    private fun loadEnterPhoto() {
        if (anchorView == null) return
        if (photoView == null) {
            // Created once and reused on later shows. It starts exactly over the thumbnail, so the
            // enter transition grows from there.
            photoView = PhotoView(context).also {
                binding?.photoViewContainer?.addView(it)
                it.scaleType = ImageView.ScaleType.CENTER_CROP
                it.adjustViewBounds = true
                if (isRtlSupported()) {
                    it.translationX = anchorRect.right.toFloat() - DensityUtils.getScreenWidth()
                } else {
                    it.translationX = anchorRect.left.toFloat()
                }
                it.translationY = anchorRect.top.toFloat()
                val width = anchorRect.width()
                val height = anchorRect.height()
                ViewSizeUtils.setViewSize(it, width, height)
            }
        }
        val dispatcher = if (firstShow) Dispatchers.Main else Dispatchers.Default
        firstShow = false
        coroutineScope.launch(dispatcher) {
            // The lock makes overlapping loads run one after another.
            mutex.withLock {
                photoList[currentIndex].let { photo ->
                    val file = File(photo.intrudeFilePath)
                    val options = BitmapFactory.Options()
                    // File size in megabytes sets the decode step. Example: 2.5 MB gives sqrt
                    // 1.58, so sampleSize 2. Under 1 MB gives 1. 9 MB or more is held at 4.
                    var size = file.length() / 1024f / 1024f
                    // downsample larger files, at most by 4
                    var sampleSize = sqrt(size).toInt() + 1
                    if (sampleSize > 4) {
                        sampleSize = 4
                    }
                    options.inSampleSize = sampleSize
                    var rotationDegree = ExifImageUtils.getExifRotation(file.absolutePath)
                    var sampledSrcBitmap = BitmapFactory.decodeFile(file.absolutePath, options)
                    // A positive EXIF rotation is applied directly to the decoded bitmap.
                    if (rotationDegree > 0) {
                        sampledSrcBitmap = ExifImageUtils.rotateBitmap(
                            rotationDegree, sampledSrcBitmap
                        )
                    }
                    // An undecodable file leaves the transition view without a new image.
                    if (sampledSrcBitmap == null) return@let
                    val matrix: Matrix =
                        if (rotationDegree > 0) Matrix() else ExifImageUtils.getExifMatrix(file.absolutePath)
                    var finalBitmap = Bitmap.createBitmap(
                        sampledSrcBitmap,
                        0, 0, sampledSrcBitmap.width, sampledSrcBitmap.height,
                        matrix, true
                    )
                    sampledSrcBitmap = finalBitmap
                    // When the photo has a drawable, it is drawn as a 14dp badge near the
                    // bottom-right corner, 14dp from the right and 8dp from the bottom. Example: a
                    // 1000px wide bitmap with 14dp as 42px places it at x 916.
                    photo.drawable?.let { drawable ->
                        val overlay =
                            drawable.toBitmap(DisplayUtil.dpToPxInt(14), DisplayUtil.dpToPxInt(14), Bitmap.Config.ARGB_8888)
                        finalBitmap = Bitmap.createBitmap(
                            sampledSrcBitmap.width, sampledSrcBitmap.height, Bitmap.Config.ARGB_8888
                        )
                        val bitmapShader = Canvas(finalBitmap!!)
                        bitmapShader.drawBitmap(sampledSrcBitmap, 0f, 0f, null)
                        bitmapShader.drawBitmap(
                            overlay,
                            (sampledSrcBitmap.width - overlay.width - DisplayUtil.dpToPxInt(14)).toFloat(),
                            (sampledSrcBitmap.height - overlay.height - DisplayUtil.dpToPxInt(8)).toFloat(),
                            null
                        )
                        bitmapShader.save()
                        bitmapShader.restore()
                    }
                    val destDrawable =  BitmapDrawable(resources, finalBitmap)
                    // Only the view update switches to the main thread, and that switch also
                    // checks for a cancelled scope.
                    withContext(Dispatchers.Main) {
                        photoView!!.setImageDrawable(destDrawable)
                    }
                }
            }
        }
    }

    inner class PhotoViewAdapter : RecyclerView.Adapter<PhotoViewAdapter.VHolder>() {
        /**
         * Holders are stored by the last position they were bound to. A rebind overwrites the
         * entry.
         */
        private var holders: HashMap<Int, VHolder>? = hashMapOf()

        inner class VHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {
            val photoView: PhotoView = rootView.findViewById(R.id.intruderPhotoView)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHolder {
            return VHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.popup_intruder_photo_show, parent, false)
            )
        }

        /**
         * Each page loads the full file with Glide and skips the memory cache.
         */
        override fun onBindViewHolder(holder: VHolder, position: Int) {
            holders?.put(position, holder)
            photoList[position].let { photo ->
                Glide.with(holder.photoView).load(File(photo.intrudeFilePath)).skipMemoryCache(true)
                    .into(holder.photoView)
            }
        }

        /**
         * Reads the popup's current list each time it is called.
         */
        override fun getItemCount(): Int {
            return photoList.size
        }
    }

    interface OnPopDismissListener {
    }

    /**
     * Read only in dismissWithAnimation. When true, the shrink transition is bypassed.
     */
    private var needsFallbackDismiss = false
    fun setFromWhere(from: String){
        this.fromWhere = from
    }
}
