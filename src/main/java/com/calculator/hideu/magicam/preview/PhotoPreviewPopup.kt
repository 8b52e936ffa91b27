/*
 * Shows a list of FileEntity photos as a full-screen, swipeable popup over an activity, with an
 * animated move from a thumbnail ImageView into the full view and back. createPopup sets the list,
 * the listeners and the source view through chained setters, then attaches the popup. onCreate
 * either shows an empty state or loads the tapped image into a temporary PhotoView; once Glide
 * delivers it, the ViewPager2 adapter is built. The pager is revealed only when the enter
 * transition has ended and the adapter reports ready; both flags are checked under lock, and
 * dismissed blocks a late reveal. Toolbar actions work on photoList[currentIndex], and removals
 * end in removeCurrentItem.
 */
package com.calculator.hideu.magicam.preview

import galbetor.ActivityUtil
import galbetor.AnalyticsManager
import galbetor.DensityUtils
import galbetor.DisplayUtil
import galbetor.EventLogger
import galbetor.GalleryEventTracker
import galbetor.FileEntityCallback
import galbetor.FileOperations
import galbetor.DriveBackupHelper
import galbetor.FileSelectionListener
import galbetor.VelrevelLog
import com.bumptech.glide.load.engine.DiskCacheStrategy
import galbetor.LogStorage
import galbetor.Logger3
import galbetor.OrientationListener
import galbetor.PhotoMenuPopup
import galbetor.PopupLayout
import galbetor.ShareHelper
import galbetor.TouchCallback
import galbetor.UnhideController
import galbetor.ArrayListener
import galbetor.FileManagerAnalytics
import galbetor.ViewSizeUtils
import galbetor.enterImmersiveMode
import galbetor.exitImmersiveMode
import galbetor.setSize

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.provider.Settings
import android.util.SparseIntArray
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.drawToBitmap
import androidx.core.view.get
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.ChangeImageTransform
import androidx.transition.ChangeTransform
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.calculator.velrevel.VelreVelApplication
import com.calculator.hideu.R
import com.calculator.hideu.databinding.ViewPhotoPreviewBinding
import com.calculator.velrevel.filemgr.data.FileAlbum
import com.calculator.velrevel.filemgr.data.FileEntity
import com.calculator.velrevel.soldemex.preview.DeleteFileCoroutine
import com.calculator.velrevel.filemgr.dialog.FileDetailPopup
import com.calculator.velrevel.soldemex.gallery.GalleryOfImagesActivity
import com.calculator.velrevel.soldemex.gallery.dialog.SelectAlbumBottomSheetDialog
import com.calculator.velrevel.soldemex.edit.view.DeleteFromCloudDialog
import com.calculator.velrevel.soldemex.preview.SlideshowStatus
import com.calculator.hideu.magicam.view.RenameDialog
import com.calculator.hideu.magicam.view.photo.photoview.PhotoView
import com.calculator.velrevel.soldemex.view.photo.popupview.PopupStatus
import com.calculator.velrevel.recycle.FirstDeleteTipDialog
import com.calculator.velrevel.recycle.ui.RecycleActivity
import com.calculator.velrevel.wallpaper.edit.WallpaperEditActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

// ==================== PhotoPreviewPopup ====================

class PhotoPreviewPopup(
    private val activity: AppCompatActivity,
    private val mode: Int,
    private val simpleMode: Boolean = false,
) : PopupLayout(activity), TouchCallback, View.OnClickListener, ArrayListener {

    /**
     * Callbacks to the host screen; confirmDelete sends onItemAction the from tag and the entity
     * on the current page.
     */
    interface PopupActionListener {
        fun onCleared()
        fun onItemAction(from: String, entity: FileEntity)
    }

    /**
     * Called at the end of dismissDelayed, after the exit animation has been started and the
     * system UI flags restored.
     */
    interface PopupDismissListener {
        fun onDismiss()
    }

    /**
     * Chooses which query loadPhotos runs: the paged query scoped to a parent id, or the range
     * query over a type.
     */
    private var loadFromDb = false
    /**
     * Index into photoList of the page on screen; onPageSelected, onPageChangeEnd and
     * removeCurrentItem update it, and every toolbar action reads it.
     */
    internal var currentIndex = 0
    /**
     * Index that removeCurrentItem deletes; moveToAlbum and onSparseArrayReady set it just before
     * calling it, so the removal targets the entity the action started on.
     */
    internal var selectedIndex = 0
    /**
     * Gate for startSlideshowWithTrack; set by the slideshow button or createPopup, cleared when a
     * slideshow is stopped by anything other than a touch.
     */
    private var slideshowAvailable = false
    private var itemListener: FileSelectionListener? = null
    /**
     * Thumbnail the popup opened from; while it is null, the show and hide paths skip the
     * transition and cut straight in or out.
     */
    private var sourceView: ImageView? = null
    internal var pageChangeListener: FileEntityCallback? = null
    /**
     * Temporary view placed over the thumbnail's rectangle and animated to fill the container (and
     * back on exit); it is created once, in loadCurrentImage.
     */
    private var transitionPhotoView: PhotoView? = null
    internal var pagerAdapter: PreviewPagerAdapter? = null
    private var fullscreen = false
    private var topMenu: PhotoMenuPopup? = null
    private var fileDetailPopup: FileDetailPopup? = null
    private var detailEntity: FileEntity? = null
    /**
     * System UI flags captured in onCreate before exitImmersiveMode runs; dismissDelayed writes
     * them back.
     */
    private var originalSystemUiVisibility = 0
    /**
     * Records whether the lazy unHideHelper has been built, so onDismissStart can clean it up
     * without creating it.
     */
    private var unHideHelperCreated = false
    /**
     * Set under lock when dismissal begins; a pager reveal that arrives afterwards is skipped.
     */
    private var dismissed = false
    /**
     * Set under lock by the adapter's ready callback; the reveal also needs popupVisible, so
     * whichever of the two arrives second performs it.
     */
    private var ready = false
    /**
     * Set by removeCurrentItem and consumed by onPageChangeEnd, which then reports the page that
     * moved into place.
     */
    private var pendingSelection = false
    /**
     * Set under lock when the enter transition ends; pairs with ready as described above.
     */
    private var popupVisible = false
    private var orientationListener: OrientationEventListener? = null
    internal var actionListener: PopupActionListener? = null
    var mOnBeforePopDismiss: (() -> Unit)? = null
    var mOnPopDismissListener: PopupDismissListener? = null
    internal var binding: ViewPhotoPreviewBinding? = null
    internal var photoList = ArrayList<FileEntity>()
    /**
     * NULL when idle, PLAYING while the runnable is scheduled, STOP right after a stop; the
     * pager's tap callback reads it to tell a plain tap from one that just ended a slideshow.
     */
    private var slideshowStatus = SlideshowStatus.NULL
    /**
     * Thumbnail bounds in window coordinates, taken in setSourceView; the enter animation starts
     * from it and the exit animation returns to it.
     */
    private val thumbnailRect = Rect()
    private val colorEvaluator = ArgbEvaluator()
    /**
     * Re-read in setFullscreen, so the colour follows the current resources after a configuration
     * change.
     */
    private var blackColor = context.resources.getColor(R.color.black)
    /**
     * Runs rename, move, share and load work; onDismissStart cancels it, so a pending main-thread
     * continuation does not run after dismissal.
     */
    private val scope = MainScope()
    /**
     * Held for a whole loadPhotos query-and-swap, so two loads never interleave their list
     * updates.
     */
    private val mutex = Mutex()

    /**
     * Built on first use only; createUnHideHelper sets the flag that onDismissStart checks.
     */
    private val unHideHelper: UnhideController by lazy {
        createUnHideHelper()
    }

    /**
     * Guards ready, popupVisible and dismissed, which the adapter callback, the transition end and
     * dismissDelayed all touch.
     */
    internal val lock = Any()

    /**
     * Built lazily on the first "move to album" tap and reused afterwards, so the album list
     * loaded into it survives between uses.
     */
    private val selectAlbumDialog: SelectAlbumBottomSheetDialog by lazy {
        SelectAlbumBottomSheetDialog(activity, R.string.move_to_album, 11, true, "move", true)
    }

    // Advances to the next page (wrapping to the first) and schedules the next step.
    private val slideshowRunnable = Runnable {
        // Does nothing once the popup is no longer visible, which also ends the chain because
        // startSlideshow is not called again.
        if (isVisibleNow) {
            binding?.photoViewPager?.let { pager ->
                var currentItem = pager.currentItem
                // Wraps to the start: with 5 photos, page 4 moves to page 0 and any other page
                // moves forward by one.
                if (currentItem >= photoList.size - 1) {
                    currentItem = 0
                } else {
                    currentItem++
                }
                binding?.photoViewPager?.setCurrentItem(currentItem, false)
                // startSlideshow posts this runnable again after 3000 ms, so the pages keep
                // advancing until stopSlideshow removes the callback.
                startSlideshow()
            }
        }
    }

    /**
     * Last orientation the sensor listener requested, so each band triggers only one request until
     * the device moves to another band.
     */
    private var orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    /**
     * Source tag passed with every analytics event and to WallpaperEditActivity; set through
     * setFromWhere.
     */
    internal var fromWhere = "photo_preview_other"

    /**
     * The layout's root is the first child, which onBeforeShow binds.
     */
    override fun getPopupLayoutId(): Int = R.layout.view_photo_preview
    /**
     * Zero duration for the base class animation; the visible motion here comes from the
     * transitions in runShowAnimation and hideWithAnimation.
     */
    override fun getAnimationDuration(): Int = 0

    private fun isSlideshowPlaying() = slideshowStatus == SlideshowStatus.PLAYING

    override fun onBeforeShow() {
        // Binds the inflated layout's first child; all later view access goes through this
        // nullable binding.
        binding = ViewPhotoPreviewBinding.bind(this[0])
        super.onBeforeShow()
    }

    override fun onCreate() {
        super.onCreate()
        // Captured before exitImmersiveMode below changes the flags, so dismissal can restore the
        // state from before the popup opened.
        originalSystemUiVisibility = activity.window.decorView.systemUiVisibility
        // An empty list gets the empty-state layout; otherwise the pager is built after the first
        // image loads.
        if (photoList.isEmpty()) {
            setupEmptyPager()
        } else {
            initNormalState()
        }
        binding?.let {
            it.emptyButton.setOnClickListener(this)
            it.backView.setOnClickListener(this)
            it.allPhotosView.setOnClickListener(this)
            // In simpleMode the action buttons get no listener, so only back, the empty-state
            // button and all-photos respond.
            if (!simpleMode) {
                it.slideshowView.setOnClickListener(this)
                it.menuView.setOnClickListener(this)
                it.unhideView.setOnClickListener(this)
                it.deleteView.setOnClickListener(this)
                it.editButton.setOnClickListener(this)
                it.shareButton.setOnClickListener(this)
                it.cameraPhotoEdit.setOnClickListener(this)
                it.cameraPhotoMore.setOnClickListener(this)
            }
            // Starts with the system bars shown; setFullscreen and the slideshow switch to
            // immersive later.
            activity.exitImmersiveMode()
            // The bottom bar starts transparent and animateBackground fades it in; the top bar
            // does the same only when a transition view exists.
            it.bottomBarBackground.alpha = 0f
            if (transitionPhotoView != null) {
                it.topBarBackground.alpha = 0f
            }
        }
    }

    /**
     * Pager alpha starts at 0 and stays there until the reveal; loadCurrentImage(true) leads to
     * setupNormalPager.
     */
    private fun initNormalState() {
        binding?.emptyGroup?.visibility = View.GONE
        binding?.unhideView?.isEnabled = true
        binding?.deleteView?.isEnabled = true
        binding?.unhideView?.alpha = 1f
        binding?.deleteView?.alpha = 1f
        // Kept invisible so the transition view stays the only image on screen until both reveal
        // conditions hold.
        binding?.photoViewPager?.alpha = 0f
        updateControlsForMode()
        loadCurrentImage(true)
    }

    /**
     * Empty state: hides the navigation and edit controls, greys out unhide and delete at 0.7
     * alpha, and hides the photo container.
     */
    private fun setupEmptyPager() {
        binding?.emptyGroup?.visibility = View.VISIBLE
        binding?.allPhotosView?.visibility = View.GONE
        binding?.layoutMenu?.visibility = View.GONE
        binding?.editButton?.visibility = View.GONE
        binding?.unhideView?.isEnabled = false
        binding?.deleteView?.isEnabled = false
        binding?.unhideView?.alpha = 0.7f
        binding?.deleteView?.alpha = 0.7f
        binding?.rootLayout?.setBackgroundColor(blackColor)
        // The callbacks toggle fullscreen on tap, and the ready callback follows the same reveal
        // rule as setupNormalPager.
        pagerAdapter = PreviewPagerAdapter(
            photoList,
            null,
            { setFullscreen() },
            {
                // Reveal happens here only if the enter transition has already ended; otherwise
                // runShowAnimation's onTransitionEnd does it once ready is true.
                synchronized(lock) {
                    ready = true
                    if (popupVisible && !dismissed) {
                        binding?.photoViewPager?.alpha = 1f
                        transitionPhotoView?.visibility = View.INVISIBLE
                        binding?.photoViewContainer?.isReleasing = false
                    }
                }
            },
        )
        binding?.photoViewContainer?.visibility = View.GONE
    }

    /**
     * Builds the real pager. The placeholder is the bitmap Glide decoded for the transition view,
     * or null when there is none.
     */
    private fun setupNormalPager(placeholder: Bitmap?) {
        // The container's drag events reach onPositionChanged and onRelease on this class.
        binding?.photoViewContainer?.setOnDragChangeListener(this)
        val adapter = PreviewPagerAdapter(
            photoList,
            placeholder,
            {
                // Tap callback. If the touch callback has just stopped a playing slideshow, the
                // status is STOP, so this tap only resets it to NULL and fullscreen is not
                // toggled; the next tap toggles.
                val status = slideshowStatus
                if (status == SlideshowStatus.NULL) {
                    stopSlideshow()
                    setFullscreen()
                }
                slideshowStatus = SlideshowStatus.NULL
            },
            {
                // Touch callback. A touch during playback stops the slideshow but keeps it
                // available; otherwise the status is cleared for the tap callback.
                if (isSlideshowPlaying()) {
                    stopSlideshowWithTrack("touch")
                } else {
                    slideshowStatus = SlideshowStatus.NULL
                }
            },
            {
                // Same reveal rule as in setupEmptyPager: both ready and popupVisible are needed,
                // and nothing happens once dismissed is set.
                synchronized(lock) {
                    ready = true
                    if (popupVisible && !dismissed) {
                        binding?.photoViewPager?.alpha = 1f
                        transitionPhotoView?.visibility = View.INVISIBLE
                        binding?.photoViewContainer?.isReleasing = false
                    }
                }
            },
        )
        pagerAdapter = adapter
        binding?.photoViewPager?.adapter = adapter
        // Jumps to the tapped item before the callback is registered; the equality guard below
        // also drops reports for the page already current.
        binding?.photoViewPager?.setCurrentItem(currentIndex, false)
        binding?.photoViewPager?.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (currentIndex == position) return
                currentIndex = position
                // Only real page changes reach itemListener.
                notifyItemSelected()
            }
        })
        // Starts a slideshow right away only when createPopup was given slideshowAvailable = true.
        startSlideshowWithTrack("album")
    }

    /**
     * Without a source view, the pager is built directly when loadFull is set; with one, the
     * transition view is created over the thumbnail and Glide loads the file into it. The pager is
     * then built whether the load succeeds or fails.
     */
    private fun loadCurrentImage(loadFull: Boolean = false) {
        if (sourceView == null) {
            if (loadFull) {
                setupNormalPager(null)
                return
            }
        } else {
            // The transition view is created once and reused; later calls only reload the image.
            if (transitionPhotoView == null) {
                val view = PhotoView(context)
                transitionPhotoView = view
                binding?.photoViewContainer?.addView(view)
                transitionPhotoView!!.scaleType = sourceView!!.scaleType
                // In RTL the offset is taken from the right edge: on a 1080 px wide screen, a
                // thumbnail whose right edge is at 500 gives translationX = -580.
                if (Logger3.isRtl()) {
                    transitionPhotoView!!.translationX =
                        thumbnailRect.right.toFloat() - DensityUtils.getScreenWidth()
                } else {
                    transitionPhotoView!!.translationX = thumbnailRect.left.toFloat()
                }
                transitionPhotoView!!.translationY = thumbnailRect.top.toFloat()
                val width = thumbnailRect.width()
                val height = thumbnailRect.height()
                // Starts at the thumbnail's exact size, so the view first covers the thumbnail and
                // then grows in runShowAnimation.
                transitionPhotoView!!.setSize(width, height)
            }
            val file = photoList[currentIndex].realFile
            if (file != null) {
                // dontTransform and dontAnimate show the image as decoded, without a fade;
                // frame(0L) asks for the first frame when the file is a video.
                val builder = Glide.with(context)
                    .load(file)
                    .dontTransform()
                    .dontAnimate()
                    .frame(0L)
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            // A failed load still builds the pager, only without a placeholder.
                            if (loadFull) setupNormalPager(null)
                            // Returning false lets Glide go on with its normal handling of the
                            // result for the target.
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Only a BitmapDrawable yields a placeholder; any other drawable type
                            // gives null.
                            if (loadFull) setupNormalPager((resource as? BitmapDrawable)?.bitmap)
                            return false
                        }
                    })
                builder.into(transitionPhotoView!!)
            } else if (loadFull) {
                setupNormalPager(null)
            }
        }
    }

    /**
     * The default argument toggles the current state. In portrait, immersive mode follows enabled;
     * in any other requested orientation the screen always goes immersive, and the bars hide or
     * show according to enabled.
     */
    private fun setFullscreen(enabled: Boolean = !fullscreen) {
        val requestedOrientation = activity.requestedOrientation
        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && enabled) {
            activity.enterImmersiveMode()
            binding?.topBarBackground?.setStatusBarPadding(false)
        } else if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && !enabled) {
            activity.exitImmersiveMode()
            binding?.topBarBackground?.setStatusBarPadding(true)
        } else {
            activity.enterImmersiveMode()
            binding?.topBarBackground?.setStatusBarPadding(false)
        }
        // Re-read here so the container background follows the current resources.
        blackColor = context.resources.getColor(R.color.black)
        binding?.photoViewContainer?.setBackgroundColor(blackColor)

        // Fullscreen hides the bar group and the floating buttons; leaving it calls
        // updateControlsForMode to restore the set for the current mode.
        if (enabled) {
            binding?.barGroup?.visibility = View.GONE
            binding?.allPhotosView?.visibility = View.GONE
            binding?.editButton?.visibility = View.GONE
            binding?.shareButton?.visibility = View.GONE
            binding?.cameraPhotoEdit?.visibility = View.GONE
        } else {
            binding?.barGroup?.visibility = View.VISIBLE
            updateControlsForMode()
        }
        // Written last, so the next call without arguments toggles from the new state.
        fullscreen = enabled
    }

    private fun startSlideshow() {
        // Nothing starts while the popup is not visible, so no callback is left posted on a hidden
        // popup.
        if (!isVisibleNow) return
        // The first advance comes 3 s after start; the runnable then reschedules itself through
        // this method.
        postDelayed(slideshowRunnable, 3000L)
        if (!fullscreen) {
            setFullscreen(true)
        }
        slideshowStatus = SlideshowStatus.PLAYING
        // Keeps the screen on while the slideshow plays; stopSlideshow clears the flag.
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun stopSlideshow() {
        // Removing the runnable ends the self-rescheduling chain.
        removeCallbacks(slideshowRunnable)
        slideshowStatus = SlideshowStatus.STOP
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun startSlideshowWithTrack(from: String) {
        // Silently does nothing until slideshowAvailable is set by the slideshow button or
        // createPopup.
        if (slideshowAvailable) {
            startSlideshow()
            Logger3.showIconToast(
                activity.layoutInflater, R.string.slideshow_start,
                R.drawable.player_ic_play_play,
                DisplayUtil.dpToPxInt(20)
            )
            EventLogger.logEventWithParams("gallery_slideshow_click", mapOf("from" to from))
        }
    }

    private fun stopSlideshowWithTrack(from: String) {
        // The toast and analytics fire only when a slideshow was actually playing; fullscreen is
        // left only if it is on.
        if (isSlideshowPlaying()) {
            stopSlideshow()
            if (fullscreen) setFullscreen(false)
            Logger3.showIconToast(activity.layoutInflater, R.string.slideshow_end, 0)
            EventLogger.logEventWithParams("gallery_slideshow_quit", mapOf("from" to from))
        }
        // A touch stop keeps status STOP and the slideshow available, which the pager's tap
        // callback relies on; any other source resets both.
        if (from == "touch") return
        slideshowStatus = SlideshowStatus.NULL
        slideshowAvailable = false
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        OrientationListener.dispatchConfiguration(activity, newConfig)
        // Re-applies the current fullscreen state, because the immersive choice in setFullscreen
        // depends on the requested orientation.
        setFullscreen(fullscreen)
        // Landscape also sets the window's fullscreen flag; any other orientation, or a null
        // configuration, clears it.
        if (newConfig != null && newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        pagerAdapter?.getCurrentHolder()?.let { holder ->
            val index = currentIndex
            if (index >= 0 && index < photoList.size) {
                if (holder.photoView.visibility == View.VISIBLE) {
                    val file = photoList[currentIndex].realFile
                    // The current pixels serve as the placeholder, so the page keeps its image
                    // while the file reloads for the new size.
                    val snapshot = holder.photoView.drawToBitmap()
                    Glide.with(holder.photoView)
                        .load(file)
                        .apply(RequestOptions().override(Int.MIN_VALUE))
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(BitmapDrawable(holder.photoView.resources, snapshot))
                        .into(holder.photoView)
                }
                if (holder.imageView.visibility == View.VISIBLE) {
                    // Posted so the scale reset runs after the view has been laid out at its new
                    // size.
                    holder.imageView.post { resetHolderZoom(holder) }
                }
            }
        }
    }

    /**
     * Returns the subsampling image view to its base scale and centre.
     */
    private fun resetHolderZoom(holder: PreviewPagerAdapter.VHolder) {
        holder.imageView.resetScaleAndCenter()
    }

    /**
     * Each menu item acts on photoList[currentIndex]; unknown ids are ignored.
     */
    private fun onMenuItemClick(menuId: Int) {
        when (menuId) {
            R.id.menuSetWallpaper -> {
                val file = photoList[currentIndex].realFile
                WallpaperEditActivity.start(activity, file, fromWhere)
                GalleryEventTracker.trackFileSetWallpaperClick(fromWhere)
            }

            R.id.menuMoveToAlbum -> {
                // Replaces any earlier listener, so only the latest callback handles the chosen
                // album.
                selectAlbumDialog.setOnAlbumSelectedListener { shouldReset, result ->
                    moveToAlbum(shouldReset, result)
                }
                selectAlbumDialog.show()
                GalleryEventTracker.trackFileMoveClick(fromWhere, "file_detail")
            }

            R.id.menuRename -> {
                renameCurrentItem()
                GalleryEventTracker.trackFileRenameClick(fromWhere)
            }
        }
    }

    private fun moveToAlbum(
        shouldReset: Boolean,
        target: FileAlbum
    ) {
        // shouldReset (a new album) reloads the dialog's album list.
        if (shouldReset) selectAlbumDialog.loadAlbums(null)
        // Works only when the index is in range. Choosing the current album shows a toast and
        // saves nothing; the tracking event fires in both cases.
        val size = photoList.size
        val pos = currentIndex
        if (pos >= 0 && pos < size) {
            val entity = photoList[pos]
            if (entity.parentId != target.id) {
                // parentId changes in memory at once; the save, the listener call and the removal
                // follow once the IO work finishes.
                entity.parentId = target.id
                scope.launch(Dispatchers.IO) {
                    FileOperations.instance.saveFiles(entity)
                    withContext(Dispatchers.Main) {
                        selectAlbumDialog.dismiss()
                        // Uses pos captured at the tap, so the removal targets the moved entity
                        // even if the page has changed since.
                        selectedIndex = pos
                        pageChangeListener?.onFileEntityChanged(pos, entity)
                        removeCurrentItem()
                    }
                }
            } else {
                Logger3.showToast(R.string.already_exists)
            }
            GalleryEventTracker.trackFileMove(fromWhere, "file_detail")
        }
    }

    private fun renameCurrentItem() {
        // An index past the end only refreshes the adapter.
        if (photoList.isNotEmpty()) {
            if (currentIndex <= photoList.size - 1) {
                RenameDialog.show(
                    activity,
                    activity.supportFragmentManager,
                    photoList[currentIndex].name,
                    isMultipleSelected = true
                ) { text, _ ->
                    val entity = photoList[currentIndex]
                    // The backup rename runs before the local rename, and the pager refreshes on
                    // the main thread after both.
                    scope.launch(Dispatchers.IO) {
                        DriveBackupHelper.handleFileRename(entity, text)
                        FileOperations.getOperator().renameFile(entity, text) // sets the name and saves it
                        withContext(Dispatchers.Main) {
                            pagerAdapter?.notifyDataSetChanged()
                        }
                    }
                }
                return
            }
            pagerAdapter?.notifyDataSetChanged()
        }
    }

    private fun deleteCurrentItem() {
        // An out-of-range index only refreshes the adapter and shows no dialog.
        if (photoList.isNotEmpty()) {
            val index = currentIndex
            if (index >= 0 && index <= photoList.size - 1) {
                val entity = photoList[currentIndex]
                val backupDriveId = entity.backupDriveId
                // hasBackup is false for a null or blank backupDriveId, such as "  ", and true for
                // any other value.
                val hasBackup = !(backupDriveId == null || backupDriveId.isBlank())
                DeleteFromCloudDialog(
                    activity, R.style.NewDialogStyle, hasBackup,
                    object : DeleteFromCloudDialog.DeleteCallback {
                        override fun onResult(deleteBackup: Boolean) {
                            // The entity goes to the recycle bin off the main thread; the removal
                            // then runs on the main thread with the index current at that time.
                            scope.launch(Dispatchers.IO) {
                                // The work runs on an IO coroutine in the popup's scope, so
                                // onDismissStart cancels it.
                                DeleteFileCoroutine(entity, deleteBackup, this@PhotoPreviewPopup).execute()
                            }
                        }
                    }
                ).show()
                return
            }
            pagerAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Does nothing while the activity is finishing or destroyed; confirming opens RecycleActivity.
     */
    internal fun showFirstDeleteTip(onConfirm: (() -> Unit)? = null) {
        if (!activity.isDestroyed && !activity.isFinishing) {
            // An existing dialog fragment with this tag is reused, so only one instance exists.
            var dialog = activity.supportFragmentManager
                .findFragmentByTag("FirstDeleteTipDialog") as FirstDeleteTipDialog?
            if (dialog == null) {
                dialog = FirstDeleteTipDialog()
            }
            dialog.setListener(object : FirstDeleteTipDialog.ConfirmListener {
                override fun onConfirm() {
                    RecycleActivity.start(activity, "photo_preview")
                }
            })
            // Shown only when the fragment is neither added nor visible, so repeated calls do not
            // stack dialogs.
            if (!dialog.isAdded && !dialog.isVisible) {
                dialog.showSafely(activity, activity.supportFragmentManager, "FirstDeleteTipDialog")
            }
        }
    }

    /** Opens the editor for the currently focused item. */
    private fun confirmDelete(from: String) {
        // An index past the end only refreshes the adapter. Otherwise sourceView is cleared first,
        // so a later dismissal cuts out without the shrink-back transition, and then the host
        // receives the entity.
        if (currentIndex > photoList.size - 1) {
            pagerAdapter?.notifyDataSetChanged()
        } else {
            GalleryEventTracker.trackPictureEdit(fromWhere)
            sourceView = null
            actionListener?.onItemAction(from, photoList[currentIndex])
        }
    }

    override fun onBackPressed() {
        // An empty list skips dismissDelayed's checks and ends the popup at once.
        if (photoList.isEmpty()) {
            doAfterDismiss()
            return
        }
        dismissDelayed()
    }

    /**
     * Each back press removes one layer: an open detail popup first, then a playing slideshow, and
     * only then the popup itself, and only while its status is Show.
     */
    fun dismissDelayed() {
        val detail = fileDetailPopup
        if (detail != null && detail.isShowing) {
            fileDetailPopup?.dismiss()
            return
        }
        if (isSlideshowPlaying()) {
            stopSlideshowWithTrack("back")
            return
        }
        // Any other status, such as Dismissing, makes a repeated call a no-op.
        if (status == PopupStatus.Show) {
            GalleryEventTracker.trackPictureBack()
            mOnBeforePopDismiss?.invoke()
            status = PopupStatus.Dismissing
            // Set once dismissal has begun, so a pending pager reveal no longer runs; a back press
            // refused during the enter transition leaves the reveal to happen.
            synchronized(lock) {
                dismissed = true
            }
            // With a thumbnail to return to, the current page's zoom is copied onto the transition
            // view, so the exit animation starts from the zoomed image.
            if (sourceView != null) {
                val childAt = binding?.photoViewPager?.getChildAt(0)
                // ViewPager2's first child is its internal RecyclerView; the copy runs only when
                // that is present.
                if (childAt is RecyclerView) {
                    pagerAdapter?.getCurrentHolder()?.let { hd ->
                        // Carry the current zoom over to the transition view.
                        if (hd.photoView.visibility == View.VISIBLE) {
                            val matrix = Matrix()
                            hd.photoView.getSuppMatrix(matrix)
                            transitionPhotoView?.setSuppMatrix(matrix)
                        }
                        if (hd.imageView.visibility == View.VISIBLE) {
                            val matrix = Matrix()
                            // The subsampling view's zoom, about the view's centre.
                            val zoom = hd.imageView.scale / hd.imageView.minScale
                            matrix.setScale(zoom, zoom, hd.imageView.width / 2f, hd.imageView.height / 2f)
                            transitionPhotoView?.setSuppMatrix(matrix)
                        }
                    }
                }
            }
            // The sensor listener is switched off and portrait is forced before the exit animation
            // starts.
            orientationListener?.disable()
            orientationListener = null
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            hideWithAnimation()
            // Puts back the flags captured in onCreate.
            activity.window.decorView.systemUiVisibility = originalSystemUiVisibility
            mOnPopDismissListener?.onDismiss()
        }
    }

    // ==================== Click handler ====================

    override fun onClick(v: View?) {
        // A null view or an unknown id falls through with no effect.
        when (v?.id) {
            R.id.backView -> onBackPressed()

            R.id.emptyButton -> onBackPressed()

            R.id.allPhotosView -> {
                // Clearing sourceView makes the back press cut out without animation, and then the
                // gallery opens.
                sourceView = null
                onBackPressed()
                GalleryOfImagesActivity.start(activity, "camera_gallery")
            }

            R.id.slideshowView -> {
                // Marks the slideshow available first; startSlideshowWithTrack does nothing
                // without it.
                slideshowAvailable = true
                startSlideshowWithTrack("picture")
            }

            R.id.menuView -> {
                val pos = currentIndex
                if (pos >= 0 && pos < photoList.size) {
                    val entity = photoList[currentIndex]
                    detailEntity = entity
                    val detail = fileDetailPopup
                    if (detail == null) {
                        // The detail popup is created once. Its rename callback writes into
                        // detailEntity, which is reset on every open, so a rename applies to the
                        // entity shown most recently; an empty or unchanged name is ignored.
                        fileDetailPopup = FileDetailPopup(activity, entity) { newName ->
                            detailEntity?.let { target ->
                                if (newName.isNotEmpty() && target.name != newName) {
                                    target.name = newName
                                }
                            }
                        }
                    } else {
                        detail.updateFile(entity)
                    }
                    // Shown only if it is not already showing, anchored to the top bar at offset
                    // 0, 0.
                    if (!fileDetailPopup!!.isShowing) {
                        fileDetailPopup!!.showAtLocation(binding?.topBarBackground, 0, 0, 0)
                    }
                    GalleryEventTracker.trackFileInfoClick(fromWhere)
                }
            }

            R.id.unhideView -> {
                unhideCurrentItem()
                GalleryEventTracker.trackFileUnhideClick(fromWhere)
            }

            R.id.deleteView -> {
                deleteCurrentItem()
                GalleryEventTracker.trackFileDeleteClick(fromWhere)
            }

            R.id.editButton -> {
                // isFastClick screens out rapid repeat taps before the action runs.
                if (!ActivityUtil.isFastClick(true)) {
                    confirmDelete(fromWhere)
                }
            }

            R.id.shareButton -> shareCurrentItem()

            R.id.cameraPhotoEdit -> {
                if (!ActivityUtil.isFastClick(true)) {
                    confirmDelete(fromWhere)
                }
            }

            R.id.cameraPhotoMore -> {
                // Nothing appears if topMenu is null, which is the case outside the
                // attached-to-window period.
                binding?.cameraPhotoMore?.let { anchor -> topMenu?.show(anchor) }
                GalleryEventTracker.trackFileMoreClick(fromWhere)
            }
        }
    }

    /**
     * Builds the lazy helper if needed and asks it to unhide the current entity;
     * onSparseArrayReady handles the removal from this list and the page update.
     */
    private fun unhideCurrentItem() {
        if (photoList.isNotEmpty()) {
            val index = currentIndex
            if (index >= 0 && index <= photoList.size - 1) {
                val pos = currentIndex
                if (pos >= 0 && pos < photoList.size) {
                    val entity = photoList[currentIndex]
                    unHideHelper.startUnhide(activity, activity.supportFragmentManager, listOf(entity), false)
                }
            } else {
                pagerAdapter?.notifyDataSetChanged()
            }
        }
    }

    private fun shareCurrentItem() {
        if (photoList.isNotEmpty()) {
            val index = currentIndex
            if (index >= 0 && index <= photoList.size - 1) {
                // Runs on the main scope and reads currentIndex when the coroutine runs; no share
                // happens without a top activity.
                scope.launch {
                    val top = VelreVelApplication.topActivityRef.get()
                    if (top != null) {
                        ShareHelper.shareFiles(top, listOf(photoList[currentIndex]))
                    }
                }
                GalleryEventTracker.trackFileShare(fromWhere, "file_detail")
                return
            }
            pagerAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * The flag lets onDismissStart know whether destroying the helper is needed.
     */
    private fun createUnHideHelper(): UnhideController {
        unHideHelperCreated = true
        return UnhideController(this, true)
    }

    /**
     * Removes selectedIndex, then clamps currentIndex. For example, with 3 items and currentIndex
     * 2, removing index 2 leaves size 2, so currentIndex becomes 1 and the pager jumps there.
     */
    internal fun removeCurrentItem() {
        // The page that slides into place is reported later by onPageChangeEnd, not here.
        pendingSelection = true
        val index = selectedIndex
        if (index >= 0 && index < photoList.size) {
            photoList.removeAt(selectedIndex)
        }
        pagerAdapter?.notifyDataSetChanged()
        // An empty list dismisses the popup instead of showing an empty pager.
        if (photoList.isEmpty()) {
            dismissDelayed()
            return
        }
        if (photoList.size <= currentIndex) {
            currentIndex = photoList.size - 1
            binding?.photoViewPager?.setCurrentItem(currentIndex, false)
        }
    }

    override fun onSparseArrayReady(toPathType: String, typeMap: SparseIntArray) {
        // An emptied list dismisses the popup; otherwise the current entity is tracked, reported
        // to pageChangeListener and removed.
        if (photoList.isEmpty()) {
            dismissDelayed()
            return
        }
        val index = currentIndex
        if (index >= 0 && index <= photoList.size - 1) {
            val pos = currentIndex
            if (pos >= 0 && pos < photoList.size) {
                FileManagerAnalytics.trackUnhide(typeMap, fromWhere, toPathType, "file_detail")
                val removed = currentIndex
                // Removal goes through selectedIndex, the same path moveToAlbum uses.
                selectedIndex = removed
                pageChangeListener?.onFileEntityChanged(removed, photoList[removed])
                removeCurrentItem()
            }
        } else {
            pagerAdapter?.notifyDataSetChanged()
        }
    }

    private fun notifyItemSelected() {
        val size = photoList.size
        val pos = currentIndex
        if (pos >= 0 && pos < size) {
            // itemListener receives the popup, the position and the entity; an out-of-range index
            // reports nothing.
            itemListener?.onFileSelected(this, pos, photoList[pos])
        }
    }

    /**
     * Creates the listener once and enables it on each call. It reacts only while the system
     * auto-rotate setting is on.
     */
    private fun startOrientationListener() {
        if (orientationListener == null) {
            orientationListener = object : OrientationEventListener(activity) {
                override fun onOrientationChanged(degrees: Int) {
                    if (Settings.System.getInt(activity.contentResolver, "accelerometer_rotation", 0) != 0) {
                        // Bands: 0–15 or ≥345 gives portrait, 255–285 landscape, 75–105 reverse
                        // landscape. Angles between bands, such as 45, and the -1 reported when
                        // the device lies flat leave the orientation unchanged.
                        if (degrees in 0..15 || degrees >= 345) {
                            if (orientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                                setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                            }
                        } else if (degrees in 255..285) {
                            if (orientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                                setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                                orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                            }
                        } else if (degrees in 75..105 &&
                            orientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                        ) {
                            setOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE)
                            orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                        }
                    }
                }
            }
        }
        orientationListener?.enable()
    }

    private fun setOrientation(requested: Int) {
        // Requests a change only while the window's decor view is visible and the orientation
        // actually differs, which avoids redundant activity reconfiguration.
        if (activity.window.decorView.visibility == View.VISIBLE &&
            activity.requestedOrientation != requested
        ) {
            activity.requestedOrientation = requested
        }
    }

    // ---- Show animation ----

    fun showFromView(view: ImageView?) {
        // Re-captures the thumbnail bounds for the current index and loads the image into the
        // transition view, without building the pager.
        setSourceView(view, currentIndex)
        loadCurrentImage()
    }

    /**
     * Stores the view and index and records the view's window bounds. For example, a 200×150 view
     * at (40, 300) gives a rect of (40, 300, 240, 450); a null view leaves the previous rect in
     * place.
     */
    fun setSourceView(view: ImageView?, index: Int): PhotoPreviewPopup {
        sourceView = view
        currentIndex = index
        if (view != null) {
            val pos = IntArray(2)
            view.getLocationInWindow(pos)
            val x = pos[0]
            thumbnailRect.set(x, pos[1], view.width + x, pos[1] + view.height)
        }
        return this
    }

    override fun doShowAnimation() {
        // Without a thumbnail, the pager appears at once on black and the show completes
        // immediately.
        if (sourceView == null) {
            binding?.photoViewContainer?.setBackgroundColor(blackColor)
            binding?.photoViewPager?.alpha = 1f
            binding?.photoViewContainer?.isReleasing = false
            super.doAfterShow()
            startOrientationListener()
            return
        }
        // isReleasing stays true until the pager is revealed; the transition runs after a post,
        // once the transition view has been laid out at the thumbnail's place.
        binding?.photoViewContainer?.isReleasing = true
        transitionPhotoView?.visibility = View.VISIBLE
        transitionPhotoView?.post { runShowAnimation() }
    }

    private fun runShowAnimation() {
        // beginDelayedTransition records the current bounds, so the property changes below animate
        // over 240 ms from the thumbnail to the full container.
        val rootView = transitionPhotoView?.parent as ViewGroup
        TransitionManager.beginDelayedTransition(
            rootView,
            TransitionSet().setDuration(240L)
                .addTransition(ChangeBounds())
                .addTransition(ChangeTransform())
                .addTransition(ChangeImageTransform())
                .setInterpolator(FastOutSlowInInterpolator())
                .addListener(object : TransitionListenerAdapter() {
                    override fun onTransitionEnd(transition: Transition) {
                        synchronized(lock) {
                            popupVisible = true
                            // If the adapter is already ready, the reveal happens here; otherwise
                            // the ready callback does it later.
                            if (ready && !dismissed) {
                                binding?.photoViewPager?.alpha = 1f
                                transitionPhotoView?.visibility = View.INVISIBLE
                                binding?.photoViewContainer?.isReleasing = false
                            }
                        }
                        // Completes the show in the base class and starts rotation tracking only
                        // after the motion has ended.
                        super@PhotoPreviewPopup.doAfterShow()
                        startOrientationListener()
                    }
                })
        )
        transitionPhotoView?.translationY = 0f
        transitionPhotoView?.translationX = 0f
        // FIT_CENTER at full container size makes the transition image end where the pager's page
        // will show it.
        transitionPhotoView?.scaleType = ImageView.ScaleType.FIT_CENTER
        transitionPhotoView?.setSize(
            binding?.photoViewContainer?.width ?: 0,
            binding?.photoViewContainer?.height ?: 0
        )
        // The container fades to black over 140 ms while the bars fade in.
        animateBackground(blackColor)
    }

    private fun animateBackground(toColor: Int, fadeOut: Boolean = false) {
        // Starts from the container's current colour if its background is a ColorDrawable.
        val fromColor = (binding?.photoViewContainer?.background as? ColorDrawable)?.color
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.addUpdateListener { anim ->
            binding?.photoViewContainer?.setBackgroundColor(
                colorEvaluator.evaluate(anim.animatedFraction, fromColor, toColor) as Int
            )
            // Fading out runs the bars from 1 to 0; at fraction 0.25, for example, they are at
            // 0.75, or at 0.25 when fading in.
            binding?.bottomBarBackground?.alpha = if (fadeOut) 1 - anim.animatedFraction else anim.animatedFraction
            binding?.topBarBackground?.alpha = if (fadeOut) 1 - anim.animatedFraction else anim.animatedFraction
        }
        animator.setDuration(140L).interpolator = LinearInterpolator()
        animator.start()
    }

    /**
     * edge is the drag amount: the background blends from black toward transparent by 0.8 × edge,
     * and the bars fade by the same edge. For example, edge 0.5 gives fraction 0.4 and bar alpha
     * 0.5.
     */
    override fun onPositionChanged(status: Int, fromBottom: Float, edge: Float) {
        VelrevelLog.d("TAG", "onDragChange: $status, $fromBottom, $edge")
        binding?.photoViewContainer?.setBackgroundColor(
            colorEvaluator.evaluate(0.8f * edge, blackColor, 0) as Int
        )
        setBarAlpha(1 - edge)
    }

    /**
     * Only views currently visible get the alpha, so hidden controls keep the value they already
     * had.
     */
    private fun setBarAlpha(alpha: Float) {
        binding?.backView?.alpha = alpha
        binding?.topBarBackground?.alpha = alpha
        if (binding?.allPhotosView?.visibility == View.VISIBLE) binding?.allPhotosView?.alpha = alpha
        if (binding?.layoutMenu?.visibility == View.VISIBLE) binding?.layoutMenu?.alpha = alpha
        if (binding?.editButton?.visibility == View.VISIBLE) binding?.editButton?.alpha = alpha
        if (binding?.shareButton?.visibility == View.VISIBLE) binding?.shareButton?.alpha = alpha
        if (binding?.cameraPhotoEdit?.visibility == View.VISIBLE) binding?.cameraPhotoEdit?.alpha = alpha
        if (binding?.unhideView?.visibility == View.VISIBLE) binding?.unhideView?.alpha = alpha
        if (binding?.deleteView?.visibility == View.VISIBLE) binding?.deleteView?.alpha = alpha
        if (binding?.bottomBarBackground?.visibility == View.VISIBLE) binding?.bottomBarBackground?.alpha = alpha
    }

    fun hideWithAnimation() {
        // Without a thumbnail, the popup cuts out on a transparent background with no animation.
        if (sourceView == null) {
            binding?.photoViewContainer?.setBackgroundColor(Color.TRANSPARENT)
            doAfterDismiss()
            binding?.photoViewPager?.alpha = 0f
            return
        }
        // The pager hides at once; from here on, only the transition view shows the image as it
        // shrinks.
        binding?.photoViewPager?.alpha = 0f

        val pv = transitionPhotoView ?: return
        pv.visibility = View.VISIBLE
        binding?.photoViewContainer?.isReleasing = true
        val root = pv.parent as ViewGroup
        TransitionManager.beginDelayedTransition(
            root,
            TransitionSet().setDuration(240L)
                .addTransition(ChangeBounds())
                .addTransition(ChangeTransform())
                .addTransition(ChangeImageTransform())
                .setInterpolator(FastOutSlowInInterpolator())
                .addListener(object : TransitionListenerAdapter() {
                    override fun onTransitionEnd(transition: Transition) {
                        // Dismissal completes when the shrink ends; the scales reset to 1 so that
                        // no scaling remains on the pager or the transition view.
                        doAfterDismiss()
                        binding?.photoViewPager?.alpha = 0f
                        transitionPhotoView?.visibility = View.VISIBLE
                        binding?.photoViewPager?.scaleX = 1f
                        binding?.photoViewPager?.scaleY = 1f
                        transitionPhotoView?.scaleX = 1f
                        transitionPhotoView?.scaleY = 1f
                    }
                })
        )
        // Reverses the enter animation: back to the thumbnail's position, RTL offset, scale type
        // and size.
        pv.translationY = thumbnailRect.top.toFloat()
        if (Logger3.isRtl()) {
            pv.translationX = thumbnailRect.right.toFloat() - DensityUtils.getScreenWidth()
        } else {
            pv.translationX = thumbnailRect.left.toFloat()
        }
        pv.scaleX = 1f
        pv.scaleY = 1f
        pv.scaleType = sourceView?.scaleType
        transitionPhotoView?.setSize(thumbnailRect.width(), thumbnailRect.height())
        // Fades the container to fully transparent while the bars fade out.
        animateBackground(0, true)
    }

    // ---- Cleanup ----

    override fun onDismissStart() {
        super.onDismissStart()
        // Cancels every coroutine launched in scope, including pending rename, move, share and
        // load work.
        scope.cancel()
        // Drops the view and menu references, so nothing here holds them after dismissal.
        sourceView = null
        topMenu = null
        transitionPhotoView = null
        // Accessing the lazy delegate would create the helper, so guard with the flag.
        if (unHideHelperCreated) {
            unHideHelper.onDestroy()
        }
        // Stops sensor callbacks so no orientation request arrives after dismissal.
        orientationListener?.disable()
        orientationListener = null
    }

    override fun attachTo(): PopupLayout {
        // Records the open event with the current source tag before attaching; createPopup sets
        // the tag first.
        GalleryEventTracker.trackPictureOpen(fromWhere)
        return super.attachTo()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The top menu lives only while the popup is attached to the window; onDetachedFromWindow
        // releases it.
        topMenu = PhotoMenuPopup(activity) { menuId -> onMenuItemClick(menuId) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        topMenu?.releaseBinding()
        topMenu = null
    }

    /**
     * A drag release on the photo container dismisses through the same path as back.
     */
    override fun onRelease() {
        dismissDelayed()
    }

    fun setFromWhere(from: String) {
        fromWhere = from
    }

    companion object {
        /**
         * Sets all state first and attaches last, so onCreate sees the list, the index and the
         * thumbnail bounds. simpleMode keeps its default of false here.
         */
        fun createPopup(
            activity: AppCompatActivity,
            mode: Int,
            sourceView: ImageView?,
            currentIndex: Int,
            photoList: ArrayList<FileEntity>,
            itemListener: FileSelectionListener?,
            pageChangeListener: FileEntityCallback?,
            actionListener: PopupActionListener?,
            trackFrom: String,
            loadFromDb: Boolean = false,
            slideshowAvailable: Boolean = false,
        ): PhotoPreviewPopup {
            val popup = PhotoPreviewPopup(activity, mode)
                .setSourceView(sourceView, currentIndex)
                .setPhotoList(photoList)
                .setItemListener(itemListener)
                .setPageChangeListener(pageChangeListener)
                .setActionListener(actionListener)
            popup.setFromWhere(trackFrom)
            popup.setLoadFromDb(loadFromDb)
            popup.setSlideshowAvailable(slideshowAvailable)
            // Attaching starts the popup's lifecycle; the caller gets the same instance back to
            // keep a reference.
            popup.attachTo()
            return popup
        }
    }

    override fun onComplete() {
        // Refreshes every page once the external operation reports completion.
        pagerAdapter?.notifyDataSetChanged()
    }

    fun onPageChangeEnd() {
        binding?.photoViewPager?.let { pager ->
            val pos = pager.currentItem
            // Runs only after a removal; it reports the page that slid into the removed item's
            // place and then clears the flag.
            if (pendingSelection && pos >= 0 && pos < photoList.size) {
                currentIndex = pos
                notifyItemSelected()
                pendingSelection = false
            }
        }
    }

    fun setLoadFromDb(enabled: Boolean): PhotoPreviewPopup {
        loadFromDb = enabled
        return this
    }

    fun setSlideshowAvailable(available: Boolean): PhotoPreviewPopup {
        slideshowAvailable = available
        return this
    }

    fun setActionListener(listener: PopupActionListener?): PhotoPreviewPopup {
        actionListener = listener
        return this
    }

    fun setPageChangeListener(listener: FileEntityCallback?): PhotoPreviewPopup {
        pageChangeListener = listener
        return this
    }

    /**
     * The list is held by reference, not copied, so removeCurrentItem and loadPhotos change the
     * caller's list too.
     */
    fun setPhotoList(mediaModels: ArrayList<FileEntity>): PhotoPreviewPopup {
        photoList = mediaModels
        return this
    }

    fun setItemListener(listener: FileSelectionListener?): PhotoPreviewPopup {
        itemListener = listener
        return this
    }

    // ---- DB queries ----

    fun loadPhotos(type: Int, parentId: Long) {
        scope.launch(Dispatchers.IO) {
            // The mutex keeps overlapping loads from interleaving. Results are sorted newest first
            // by lastUpdate and swapped in on the main thread.
            mutex.withLock {
                // Both queries ask for the first page with an Int.MAX_VALUE limit, which covers
                // every row.
                val list: List<FileEntity> = if (loadFromDb) {
                    FileOperations.getInstance().queryFilesPage(type, parentId, 0, Int.MAX_VALUE)
                } else {
                    FileOperations.getInstance().queryFilesByRange(type, 0, Int.MAX_VALUE).toMutableList()
                }
                val sorted = list.sortedWith(compareByDescending<FileEntity> { it.lastUpdate })
                withContext(Dispatchers.Main) {
                    // The list is cleared and refilled in place, so the adapter, which received
                    // the same ArrayList, sees the new contents.
                    photoList.clear()
                    photoList.addAll(sorted)
                    pagerAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Used by mode 1004, which shows none of the floating or bottom controls.
     */
    private fun hideAllControls() {
        binding?.bottomBarBackground?.visibility = View.GONE
        binding?.editButton?.visibility = View.GONE
        binding?.shareButton?.visibility = View.GONE
        binding?.layoutMenu?.visibility = View.GONE
        binding?.cameraPhotoEdit?.visibility = View.GONE
        binding?.cameraPhotoMore?.visibility = View.GONE
        binding?.unhideView?.visibility = View.GONE
        binding?.deleteView?.visibility = View.GONE
    }

    /**
     * Applies the control set for each mode value; any mode not listed shows the all-photos button
     * and hides the menu and the slideshow button. Only 1003 and the default branch hide the
     * slideshow button.
     */
    private fun updateControlsForMode() {
        when (mode) {
            1001 -> {
                binding?.allPhotosView?.visibility = View.GONE
                binding?.layoutMenu?.visibility = View.VISIBLE
                binding?.editButton?.visibility = View.GONE
                binding?.shareButton?.visibility = View.VISIBLE
                binding?.cameraPhotoEdit?.visibility = View.VISIBLE
            }

            1003 -> {
                binding?.allPhotosView?.visibility = View.GONE
                binding?.layoutMenu?.visibility = View.VISIBLE
                binding?.slideshowView?.visibility = View.GONE
                binding?.editButton?.visibility = View.GONE
                binding?.shareButton?.visibility = View.VISIBLE
                binding?.cameraPhotoEdit?.visibility = View.VISIBLE
            }

            1004 -> {
                hideAllControls()
            }

            else -> {
                binding?.allPhotosView?.visibility = View.VISIBLE
                binding?.layoutMenu?.visibility = View.GONE
                binding?.slideshowView?.visibility = View.GONE
                binding?.editButton?.visibility = View.GONE
                binding?.shareButton?.visibility = View.VISIBLE
                binding?.cameraPhotoEdit?.visibility = View.VISIBLE
            }
        }
    }
}
