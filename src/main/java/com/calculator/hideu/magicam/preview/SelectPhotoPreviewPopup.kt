/*
 * Shows a full-screen photo preview over an activity, with paging, per-photo check boxes and an
 * album picker for the bottom action. The companion builders chain the setters and then call
 * show(); onBeforeShow binds the layout and onCreate reads the fields, so every setter must run
 * before show(). When there is a thumbnail, onCreate puts an overlay PhotoView at the thumbnail's
 * window bounds, and Glide's listener builds the ViewPager2 adapter. doShowAnimation grows the
 * overlay to the container, and whichever finishes second, the transition or the adapter's ready
 * callback, reveals the pager under a shared lock. dismissPreview copies the current page's zoom
 * onto the overlay and shrinks it back to the thumbnail bounds before doAfterDismiss runs.
 */
package com.calculator.hideu.magicam.preview

import galbetor.AnalyticsReporter
import galbetor.AnalyticsTracker2
import galbetor.AppLogger
import galbetor.AppUiUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy
import galbetor.CameraPreferences
import galbetor.ClickDebouncer
import galbetor.DataHolder2
import galbetor.FileAlbumRepository
import galbetor.DensityUtils
import galbetor.ImageUtils
import com.calculator.velrevel.utils.photofile.MediaModel
import galbetor.MediaUtils2
import galbetor.NavBarUtils
import galbetor.Toggleable
import galbetor.TouchCallback
import galbetor.PhotoItemListener
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import galbetor.SelectStateChangedEvent
import galbetor.SharedFlowBus
import com.bumptech.glide.request.target.Target
import galbetor.UriUtils
import galbetor.enterImmersiveMode
import galbetor.exitImmersiveMode

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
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
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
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
import com.calculator.hideu.R
import com.calculator.hideu.databinding.ViewSelectPhotoPreviewBinding
import com.calculator.velrevel.filemgr.data.FileEntity
import com.calculator.velrevel.filemgr.picker.models.Media
import com.calculator.velrevel.soldemex.gallery.dialog.SelectAlbumBottomSheetDialog
import com.calculator.velrevel.soldemex.gallery.fragment.MediaFragment
import com.calculator.hideu.magicam.view.photo.photoview.PhotoView
import galbetor.PopupLayout
import com.calculator.velrevel.soldemex.view.photo.popupview.PopupStatus

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.io.File
import java.util.ArrayList

/**
 * A full-screen photo preview popup that appears on top of the current activity.
 *
 * When opened from a thumbnail, the photo animates from the thumbnail bounds to full screen
 * and back again when closed.
 */
@SuppressLint("ViewConstructor")
class SelectPhotoPreviewPopup(private val activity: AppCompatActivity) :
    PopupLayout(activity), TouchCallback, View.OnClickListener {
    /**
     * The view the preview grows from and shrinks back to; when null, doShowAnimation and
     * runDismissAnimation skip the overlay transitions and show or dismiss at once.
     */
    private var thumbnailView: ImageView? = null
    /**
     * Overlay drawn only during the enter and exit transitions: created once by loadPreviewImage
     * inside photoContainer, hidden when the pager is revealed, and dropped in onDismissStart.
     */
    private var photoView: PhotoView? = null
    /**
     * Flipped by each page tap through onPhotoTapped and re-applied by onConfigurationChanged.
     */
    private var isFullscreen = false
    private var pagerAdapter: SelectPreviewPagerAdapter? = null
    /**
     * Set when the enter transition ends; with isTransitionReady and isDismissing it forms a
     * rendezvous guarded by lock, and the pager is revealed only when both ready flags are true
     * and isDismissing is false.
     */
    private var isEnterAnimationDone = false
    /**
     * Set by the adapter's ready callback built in setupPager; whichever of the two ready flags is
     * set last performs the reveal.
     */
    private var isTransitionReady = false
    /**
     * Set by dismissPreview so a late ready flag cannot reveal the pager while the exit animation
     * runs.
     */
    private var isDismissing = false
    private var binding: ViewSelectPhotoPreviewBinding? = null
    /**
     * Window coordinates of the thumbnail, captured in setThumbnail; both transitions place and
     * size the overlay from it.
     */
    private val thumbnailRect = Rect()
    private val colorEvaluator = ArgbEvaluator()
    /**
     * Target of the enter colour animation and the starting colour that drag feedback blends from;
     * applyFullscreen resets it to black.
     */
    private var backgroundColor = context.resources.getColor(R.color.black)
    /**
     * Held by reference, so toggling an item's ready flag here changes the caller's list; the
     * ready flag is the item's checked state and the select button counts it.
     */
    private var photoList = arrayListOf<DataHolder2<*>>()
    /**
     * Index of the page on screen; onPageSelected keeps it current and every per-item lookup
     * indexes photoList with it.
     */
    private var photoIndex: Int = 0

    /**
     * Runs the album lookups in setSelectAlbum; cancelled in onDismissStart so results arriving
     * after dismissal are not delivered.
     */
    private val scope = MainScope()

    /**
     * Decides whether the bottom bar is shown and which value goes into the analytics "from"
     * parameter.
     */
    private var isHideMode = true
    /**
     * When true, setSelectAlbum shows albumTitle, and updateBottomLayout uses the common layout
     * style instead of the hide style.
     */
    private var isGalleryMode = false
    /**
     * Sent with the album-choose analytics event, and only when it is not empty.
     */
    private var from = ""
    private var albumTitle = ""
    /**
     * Told the new position each time the user turns to a different page.
     */
    private var selectListener: PhotoItemListener? = null

    /**
     * Monitor for the three rendezvous flags, which are written from the transition listener, the
     * adapter callback and dismissPreview.
     */
    private val lock: Any = Any()

    /**
     * Created on the first folder tap and reused afterwards; each tap replaces its album-selected
     * listener.
     */
    private val selectAlbumDialog: SelectAlbumBottomSheetDialog by lazy {
        SelectAlbumBottomSheetDialog(
            activity,
            2131953058,
            11,
            false,
            "hide",
            true
        )
    }
    /**
     * Stores the last chosen album id, always read and written with the argument 11 in this class.
     */
    private val albumState = CameraPreferences()

    companion object {

        // Calls setThumbnail before everything else, so the thumbnail's window position is
        // measured at build time; a view not yet laid out gives a zero-sized rect, and the overlay
        // then starts at that size.
        fun build(
            activity: AppCompatActivity,
            sharedThumbnail: ImageView?,
            initialIndex: Int,
            photoList: ArrayList<DataHolder2<*>>,
            isHideMode: Boolean = true,
            isGalleryMode: Boolean = false,
            albumTitle: String = "",
            from: String = "",
            selectListener: PhotoItemListener?
        ): SelectPhotoPreviewPopup {
            // The setters only store values; nothing loads until show() attaches the popup and
            // onCreate runs.
            return SelectPhotoPreviewPopup(activity)
                .setThumbnail(sharedThumbnail, initialIndex)
                .setPhotoList(photoList)
                .setHideMode(isHideMode)
                .setGalleryMode(isGalleryMode)
                .setAlbumTitle(albumTitle)
                .setFrom(from)
                .setSelectListener(selectListener)
                .also {
                    // show() is last because onCreate reads photoList, photoIndex and the mode
                    // flags when the popup is attached.
                    it.show()
                }

        }

        /**
         * Previews the vault's grid items; checking a page checks its grid item. onPositionChanged
         * hears each page the user turns to.
         */
        fun show(
            activity: AppCompatActivity,
            sharedThumbnail: ImageView?,
            initialIndex: Int,
            items: ArrayList<Toggleable>,
            isHideMode: Boolean,
            sourceTag: String = "",
            onPositionChanged: PhotoItemListener?
        ): SelectPhotoPreviewPopup = build(
            activity, sharedThumbnail, initialIndex, ArrayList<DataHolder2<*>>(items.map { ToggleableHolder(it) }),
            isHideMode = isHideMode, from = sourceTag, selectListener = onPositionChanged
        )
    }

    /**
     * The list is kept as given, not copied, so later changes by the caller are seen here too.
     */
    fun setPhotoList(photoList: ArrayList<DataHolder2<*>>): SelectPhotoPreviewPopup {
        this.photoList = photoList
        return this
    }

    fun setAlbumTitle(albumTile: String): SelectPhotoPreviewPopup {
        this.albumTitle = albumTile
        return this
    }

    fun setFrom(from: String): SelectPhotoPreviewPopup {
        this.from = from
        return this
    }

    fun setHideMode(hideMode: Boolean): SelectPhotoPreviewPopup {
        this.isHideMode = hideMode
        return this
    }

    fun setGalleryMode(galleryMode: Boolean): SelectPhotoPreviewPopup {
        this.isGalleryMode = galleryMode
        return this
    }

    fun setSelectListener(selectListener: PhotoItemListener?): SelectPhotoPreviewPopup {
        this.selectListener = selectListener
        return this
    }

    /** The item view the preview returns to on dismiss; null dismisses without the thumbnail animation. */
    fun updateTargetView(view: ImageView?) {
        // Re-measures the rect at the current page index, so the exit animation aims at the new
        // view; passing null makes runDismissAnimation dismiss without the transition.
        setThumbnail(view, photoIndex)
    }

    /**
     * Re-measures the thumbnail and loads the current page into the overlay with isFromThumbNail
     * false, so the pager is not rebuilt; an existing overlay keeps its size and offsets, since
     * they are set only when it is created.
     */
    fun showFromThumbnail(
        thumbnailView: ImageView?
    ) {
        this.setThumbnail(thumbnailView, this.photoIndex)
            .loadPreviewImage(false)
    }

    /**
     * Stores the view and index and, if the view is non-null, records its bounds; the index is
     * kept even when the view is null.
     */
    fun setThumbnail(
        thumbnailView: ImageView?,
        photoIndex: Int
    ): SelectPhotoPreviewPopup {

        this.thumbnailView = thumbnailView
        this.photoIndex = photoIndex

        thumbnailView?.let {

            // Example: a 200x150 view at window position (40, 300) gives the rect (40, 300, 240,
            // 450).
            val location = IntArray(2)
            thumbnailView.getLocationInWindow(location)
            this.thumbnailRect.set(
                location[0],
                location[1],
                location[0] + thumbnailView.width,
                location[1] + thumbnailView.height
            )
        }

        return this
    }

    /**
     * Loads the current item into the overlay; isFromThumbNail true means this is the initial
     * load, and then every path ends in exactly one setupPager call, directly or through
     * PhotoLoadListener.
     */
    private fun loadPreviewImage(isFromThumbNail: Boolean) {

        // Without a thumbnail there is no overlay; the initial load builds the pager at once with
        // no bitmap, and any other call does nothing.
        if (thumbnailView == null) {
            if (isFromThumbNail) {
                setupPager(loadBitmap = null)
            }
            return
        }

        // The overlay is created only once and starts exactly over the thumbnail, so the enter
        // transition appears to grow it from there.
        if (photoView == null) {

            photoView = PhotoView(context).also {
                binding?.photoContainer?.addView(it)

                // thumbnailView is non-null here because of the early return above; copying its
                // scale type makes the first frame crop like the thumbnail.
                it.scaleType = this@SelectPhotoPreviewPopup.thumbnailView!!.scaleType

                // In right-to-left layouts the offset is measured from the screen's right edge:
                // with a 1080 px screen and rect.right 1040 the offset is -40.
                if (AppUiUtils.isRtlEnabled()) {
                    it.translationX = thumbnailRect.right.toFloat() - DensityUtils.getScreenWidth()
                } else {
                    it.translationX = thumbnailRect.left.toFloat()
                }

                it.translationY = thumbnailRect.top.toFloat()

                val w = thumbnailRect.width()
                val h = thumbnailRect.height()
                // Matching the thumbnail's size as well as its position is what the enter
                // transition animates away from.
                NavBarUtils.setViewSize(it, w, h)
            }
        }

        // A Media item whose path cannot be resolved gives null, and then nothing is loaded; on
        // the initial load the pager is still built without an image.
        var realFile: File? =
            if (photoList[photoIndex].data is Media) {
                // Any exception while resolving the Media path becomes null instead of
                // propagating.
                try {
                    val path = UriUtils.getPathFromUri(
                        context, (photoList[photoIndex].data as Media).path
                    )
                    File(path)
                } catch (e: Exception) {
                    null
                }
            } else {
                (photoList[photoIndex].data as FileEntity).realFile
            }
        // On the initial load with no file, the pager is still built, without a bitmap, so the
        // popup does not stay empty.
        if (realFile == null && isFromThumbNail) {
            setupPager(null)
        }
        // dontTransform and dontAnimate keep the image as decoded with no crossfade, and frame(0L)
        // asks for the first frame when the file is a video; the listener decides whether the
        // pager is built.
        realFile?.let {
            Glide.with(context)
                .load(it).dontTransform().dontAnimate().frame(0L)
                .listener(PhotoLoadListener(isFromThumbNail, this))
                .into(photoView!!)
        }
    }


    /**
     * Builds the pager after the overlay load only when shouldShow is true, on failure with no
     * bitmap and on success with the decoded image; returning false in both cases lets Glide still
     * update the target.
     */
    private class PhotoLoadListener(
        private val shouldShow: Boolean,
        private val popup: SelectPhotoPreviewPopup
    ) : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean
        ): Boolean {
            if (shouldShow) {
                popup.setupPager(null)
            }
            return false
        }

        override fun onResourceReady(
            resource: Drawable, model: Any, target: Target<Drawable>?,
            dataSource: DataSource, isFirstResource: Boolean
        ): Boolean {
            if (shouldShow) {
                // The drawable is turned into a bitmap and handed to the new adapter.
                popup.setupPager(ImageUtils.drawableToBitmap(resource))
            }
            return false
        }
    }

    /**
     * Animates the container background for 140 ms linearly from its current ColorDrawable colour
     * to endColor, evaluating the colour on each frame.
     */
    private fun animateBackgroundColor(
        endColor: Int, hideToNormal: Boolean
    ) {
        val startColor: Int? = (binding?.photoContainer?.background as? ColorDrawable)?.color
        ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener { animation ->

                binding?.photoContainer?.also {
                    it.setBackgroundColor(
                        colorEvaluator.evaluate(
                            animation.animatedFraction, startColor, endColor
                        ) as Int
                    )
                }
            }
            duration = 140
            interpolator = LinearInterpolator()
            start()
        }
    }

    /**
     * Created after the enter animation finishes and disabled and dropped by dismissPreview.
     */
    private var orientationListener: OrientationEventListener? = null

    /**
     * beginDelayedTransition must be called before the overlay's properties change, so the 240 ms
     * ChangeBounds, ChangeTransform and ChangeImageTransform set animates the jump from thumbnail
     * bounds to full container.
     */
    private fun runShowAnimation() {

        val parent = photoView!!.parent
        TransitionManager.beginDelayedTransition(
            parent as ViewGroup, TransitionSet()
                .setDuration(240L)
                .addTransition(ChangeBounds())
                .addTransition(ChangeTransform())
                .addTransition(ChangeImageTransform())
                .setInterpolator(FastOutSlowInInterpolator())
                .addListener(object : TransitionListenerAdapter() {

                    override fun onTransitionEnd(transition: Transition) {
                        // The enter half of the rendezvous: if the adapter is already ready and no
                        // dismissal started, reveal the pager, hide the overlay and clear
                        // isReleasing.
                        synchronized(lock) {
                            isEnterAnimationDone = true
                            if (isTransitionReady && isEnterAnimationDone && !isDismissing) {
                                binding?.photoPager?.alpha = 1f
                                photoView?.visibility = INVISIBLE
                                binding?.photoContainer?.isReleasing = false
                            }

                        }
                        // doAfterShow runs whether or not the reveal happened above; only the
                        // pager reveal waits for the adapter.
                        super@SelectPhotoPreviewPopup.doAfterShow()
                        // Enable orientation listener after open animation is done
                        enableOrientationListener()

                    }
                })
        )

        // The target state: no offset, FIT_CENTER and the container's full size; the change of
        // scale type is what ChangeImageTransform animates.
        photoView!!.apply {
            translationY = 0f
            translationX = 0f
            scaleType = ImageView.ScaleType.FIT_CENTER

            val w = binding?.photoContainer?.width ?: 0
            val h = binding?.photoContainer?.height ?: 0
            NavBarUtils.setViewSize(this, w, h)
        }

        // Fades the background to black while the overlay grows.
        animateBackgroundColor(backgroundColor, false)
    }

    /**
     * Creates the listener once and enables it on each call; it acts only while the system
     * auto-rotate setting is on.
     */
    private fun enableOrientationListener() {
        if (orientationListener == null) {
            orientationListener =
                object : OrientationEventListener(activity) {
                    override fun onOrientationChanged(orientation: Int) {
                        val contentResolver = activity.contentResolver
                        val isAutoRotateOn = Settings.System.getInt(
                            contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0
                        ) != 0
                        if (!isAutoRotateOn) {
                            return
                        }

                        // Bands with gaps: 0-15 and 345-359 give portrait, 255-285 landscape and
                        // 75-105 reverse landscape. Example: 270 switches to landscape, while 40
                        // and the -1 the listener reports for a flat device match no band, so the
                        // current orientation stays.
                        if (orientation in 0 until 16 || orientation >= 345) {
                            // The cached value means a request is sent only when the band changes,
                            // not on every sensor update.
                            if (screenOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                                setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                            }
                        } else if (orientation in 255 until 286) {
                            if (screenOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                                setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                                screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                            }
                        } else if (orientation in 75 until 106) {
                            if (screenOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                                setOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE)
                                screenOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                            }
                        }
                    }
                }
        }
        // Enabled even when the listener already existed, so a repeated call re-enables it.
        orientationListener?.enable()
    }

    /**
     * Last orientation this popup requested through the listener; starts as portrait.
     */
    private var screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT


    /**
     * Called with false from onDismissStart; the hide button calls it with true first and then
     * dismisses, so that path reports true and then false. Both calls pass the current album
     * label.
     */
    var mOnPopDismissListener: OnPopDismissListener? = null

    /**
     * Sets this popup as the drag listener, creates the adapter with a tap callback and the ready
     * half of the rendezvous, and jumps to photoIndex without smooth scrolling.
     */
    private fun setupPager(loadBitmap: Bitmap?) {

        binding?.photoContainer?.apply {
            setOnDragChangeListener(this@SelectPhotoPreviewPopup)
        }

        pagerAdapter = SelectPreviewPagerAdapter(
            photoList,
            loadBitmap,
            { v -> onPhotoTapped(this, v) },
            {
                // The adapter's half of the rendezvous: if the enter transition already ended and
                // no dismissal started, reveal the pager and hide the overlay.
                synchronized(lock) {
                    isTransitionReady = true
                    if ( isEnterAnimationDone && !isDismissing && isTransitionReady) {
                        binding?.photoPager?.alpha = 1f
                        photoView?.visibility = INVISIBLE
                        binding?.photoContainer?.isReleasing = false
                    }
                }
            }
        )

        binding?.photoPager?.also { pager ->
            pager.adapter = pagerAdapter
            pager.setCurrentItem(this@SelectPhotoPreviewPopup.photoIndex, false)
            // Registered after setCurrentItem, and the guard below ignores a position equal to
            // photoIndex, so the initial selection does not notify selectListener.
            pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    if (photoIndex == position) {
                        return
                    }
                    photoIndex = position
                    val itemCount = photoList.size
                    // Bounds check before indexing, so a position outside photoList only updates
                    // photoIndex.
                    if (photoIndex in 0..<itemCount) {
                        updateCheckbox(photoIndex)
                        selectListener?.onItemSelected(this@SelectPhotoPreviewPopup, position, null)
                    }
                }
            })
        }
    }

    /**
     * The pager stays transparent until the rendezvous or the no-thumbnail path sets its alpha
     * back to 1.
     */
    private fun prepareLoadPhoto() {
        binding?.photoPager?.alpha = 0f
        loadPreviewImage(true)
    }

    /**
     * Tapping any page toggles fullscreen; the tapped view is not used.
     */
    private fun onPhotoTapped(selectPhotoPreviewPopup: SelectPhotoPreviewPopup, view: View?) {
        selectPhotoPreviewPopup.applyFullscreen(!selectPhotoPreviewPopup.isFullscreen)
    }

    /**
     * Only a portrait requested orientation tells the two cases apart; any other orientation
     * always enters immersive mode and drops the status bar padding, even when fullScreen is
     * false.
     */
    private fun applyFullscreen(fullScreen: Boolean) {
        val current = activity.requestedOrientation
        if (current == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && fullScreen) {
            activity.enterImmersiveMode()
            binding?.topBar?.setStatusBarPadding(false)
        } else if (current == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && fullScreen.not()) {
            activity.exitImmersiveMode()
            binding?.topBar?.setStatusBarPadding(true)
        } else {
            activity.enterImmersiveMode()
            binding?.topBar?.setStatusBarPadding(false)
        }

        // Resets the background to black, undoing any drag-fade colour left from
        // onPositionChanged.
        backgroundColor = context.resources.getColor(R.color.black)
        binding?.photoContainer?.setBackgroundColor(backgroundColor)

        // Determine visibility for controls based on hide mode
        if (fullScreen) {
            // Leaving fullscreen shows the controls again, and the bottom bar only in hide mode.
            binding?.controlsGroup?.visibility = View.GONE
        } else {
            binding?.controlsGroup?.visibility = View.VISIBLE
            binding?.bottomLayout?.root?.visibility = if (isHideMode) View.VISIBLE else View.GONE
        }
        isFullscreen = fullScreen
    }

    /**
     * Shows the count on the hide button; with zero selected the button is disabled and dimmed to
     * 0.2 alpha.
     */
    private fun updateSelectedCount(selectedCount: Int) {
        binding?.apply {
            bottomLayout.hideButton.text =
                context.resources.getString(R.string.gallery_selected_count, selectedCount)
            bottomLayout.hideButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.ic_arrow_down_nav,
                0,
                0,
                0
            )
            if (selectedCount > 0) {
                bottomLayout.hideButton.alpha = 1f
                bottomLayout.hideButton.isEnabled = true
            } else {
                bottomLayout.hideButton.alpha = 0.2f
                bottomLayout.hideButton.isEnabled = false
            }
        }
    }

    /**
     * The check box mirrors the ready flag of the item at position.
     */
    private fun updateCheckbox(position: Int) {
        binding?.selectCheckBox?.isChecked = photoList[position].isReady
    }

    /**
     * The local isHideMode shadows the field and is derived from isGalleryMode. Example: with
     * isGalleryMode false the hide style applies: divider visible, button area at 43% width, hide
     * background and 8 dp margins; otherwise the divider is gone, the percent is 0 and the margins
     * are 0.
     */
    private fun updateBottomLayout() {
        val b = binding ?: return
        val isHideMode = !this.isGalleryMode
        val containerHeight = resources.getDimensionPixelSize(
            if (isHideMode) R.dimen.file_preview_bottom_part_height_hide
            else R.dimen.file_preview_bottom_part_height_common
        )

        val containerParams = b.bottomLayout.root.layoutParams
        containerParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        containerParams.height = containerHeight
        b.bottomLayout.root.layoutParams = containerParams

        val spacerView = b.bottomLayout.viewDivider
        spacerView.visibility = if (isHideMode) View.VISIBLE else View.GONE

        val frameLayoutParams = b.bottomLayout.frameLayout.layoutParams
        if (frameLayoutParams is ConstraintLayout.LayoutParams) {
            frameLayoutParams.matchConstraintPercentWidth = if (isHideMode) 0.43f else 0f
        }
        b.bottomLayout.frameLayout.layoutParams = frameLayoutParams

        b.bottomLayout.hideButton.setBackgroundResource(
            if (isHideMode) {
                R.drawable.bg_selector_file_preview_bottom_part_hide
            } else {
                R.drawable.bg_selector_file_preview_bottom_part_common
            }
        )
        val view = b.bottomLayout.hideButton
        val margins = view.layoutParams as ViewGroup.MarginLayoutParams
        val value = if (isHideMode) resources.getDimensionPixelSize(R.dimen.dp_8) else 0
        margins.setMargins(value, value, value, value)
        view.layoutParams = margins
    }

    /**
     * In gallery mode the label is albumTitle; otherwise it comes from the stored album id, with a
     * stored 0 treated as no album chosen yet.
     */
    private fun setSelectAlbum() {
        if (isGalleryMode) {
            binding?.bottomLayout?.selectAlbum?.text = albumTitle
        } else {
            val repository = FileAlbumRepository.getInstance()
            val albumId: Long = albumState.getLastSelectAlbumFileType(11)
            if (albumId == 0L) {
                // With no stored id, the lookup runs on IO; the found album's id is then stored,
                // or 0 when none is found, and the label falls back to the toolbar title.
                scope.launch(Dispatchers.IO) {
                    val defaultAlbum = repository.findAlbum(11, "")
                    withContext(Dispatchers.Main) {
                        albumState.setLastSelectAlbumFileType(
                            11, defaultAlbum?.id ?: 0L
                        )
                        binding?.bottomLayout?.selectAlbum?.text =
                            MediaFragment.getToolbarTitle(activity, 11)
                    }
                }
            } else {
                // Shows the stored album's name, or the toolbar title when the album is missing or
                // its name is empty.
                scope.launch(Dispatchers.IO) {
                    val album = repository.getAlbumById(albumId)
                    withContext(Dispatchers.Main) {
                        binding?.bottomLayout?.selectAlbum?.text =
                            album?.name.takeIf { it.isNullOrEmpty().not() } ?: MediaFragment.getToolbarTitle(
                                activity,
                                11
                            )
                    }
                }
            }
        }
    }

    /**
     * Fades the back icon, check box and top bar together; onPositionChanged drives it during a
     * drag.
     */
    private fun setBarAlpha(alpha: Float) {
        binding?.backIcon?.alpha = alpha
        binding?.selectCheckBox?.alpha = alpha
        binding?.topBar?.alpha = alpha
    }

    /**
     * Ignored while the decor view is not visible; otherwise the orientation is written only when
     * it differs from the current request.
     */
    private fun setOrientation(orientation: Int) {
        if (activity.window.decorView.visibility != View.VISIBLE) {
            return
        }
        if (activity.requestedOrientation != orientation) {
            activity.requestedOrientation = orientation
        }
    }


    /**
     * Receives whether the hide button caused the dismissal and the album label shown at that
     * moment.
     */
    fun interface OnPopDismissListener {
        fun onDismiss(isSelected: Boolean, albumId: String)
    }

    /**
     * Captured in onCreate and written back at the end of dismissPreview.
     */
    private var savedSystemUiVisibility = 0


    /**
     * Drag feedback from photoContainer: the background blends from backgroundColor toward fully
     * transparent by 0.8 times alpha, and the bars fade by 1 minus alpha. Example: alpha 0.5 from
     * black moves the background alpha from 255 to 153 and sets the bars to 0.5.
     */
    override fun onPositionChanged(dy: Int, scale: Float, alpha: Float) {
        AppLogger.debug("TAG", "onDragChange: $dy, $scale, $alpha")
        val alpha1 = alpha
        val floatEvaluator = colorEvaluator.evaluate(0.8f * alpha1, backgroundColor, 0)
        binding?.photoContainer?.apply {
            setBackgroundColor(floatEvaluator as Int)
        }
        setBarAlpha(1 - alpha1)
    }

    /**
     * Releasing a drag dismisses the preview through the normal animated path.
     */
    override fun onRelease() {
        dismissPreview()
    }

    /**
     * Without a thumbnail the pager appears at once and setup completes immediately; with one,
     * isReleasing stays true until the rendezvous clears it.
     */
    override fun doShowAnimation() {
        if (thumbnailView == null) {
            binding?.photoContainer?.setBackgroundColor(backgroundColor)
            binding?.photoPager?.alpha = 1f
            binding?.photoContainer?.isReleasing = false

            super.doAfterShow()
            // Enable orientation listener once the popup is shown
            enableOrientationListener()
            return
        }

        binding?.photoContainer?.isReleasing = true
        photoView?.visibility = VISIBLE
        // Posting lets the overlay be laid out at thumbnail size before the transition records its
        // start state.
        photoView?.post {
            runShowAnimation()
        }
    }

    /**
     * The binding must exist before super.onBeforeShow and onCreate, since both lead to code that
     * reads it.
     */
    override fun onBeforeShow() {
        binding = ViewSelectPhotoPreviewBinding.bind(this[0])
        super.onBeforeShow()
    }

    /**
     * With an empty list nothing is loaded and the check box is not updated, but the selected
     * count still shows 0.
     */
    override fun onCreate() {
        super.onCreate()
        savedSystemUiVisibility = activity.window.decorView.systemUiVisibility

        if (photoList.isNotEmpty()) {
            prepareLoadPhoto()
        }
        updateSelectedCount(photoList.filter { it.isReady }.size)
        if (photoList.isNotEmpty()) {
            updateCheckbox(photoIndex)
        }

        binding?.apply {
            backIcon.setOnClickListener(this@SelectPhotoPreviewPopup)
            selectCheckBox.setOnClickListener(this@SelectPhotoPreviewPopup)
        }
        // The preview opens in the normal, non-immersive state.
        activity.exitImmersiveMode()

        val targetLayout = binding?.bottomLayout?.root
        if (isHideMode) {
            targetLayout?.visibility = VISIBLE
            updateBottomLayout()
            setSelectAlbum()
            binding?.bottomLayout?.hideButton?.setOnClickListener(this@SelectPhotoPreviewPopup)
            binding?.bottomLayout?.folderLayout?.setOnClickListener(this@SelectPhotoPreviewPopup)
            binding?.bottomLayout?.folderIcon?.setImageResource(R.drawable.ic_nav_add)
        } else {
            targetLayout?.visibility = View.GONE
        }

        // The "from" value here follows isHideMode, not the from field.
        val params: MutableMap<String, String> = mutableMapOf()
        params["type"] = "photo"
        params["from"] = if (isHideMode) {
            "hide"
        } else {
            "gallery"
        }
        AnalyticsReporter.trackEventWithMap(
            "file_preview_click",
            params
        )

    }

    /**
     * Handles back navigation.
     */
    override fun onBackPressed() {
        // An empty list has no pager to animate, so it is dismissed at once instead of through
        // dismissPreview.
        if (photoList.isEmpty()) {
            doAfterDismiss()
        } else {
            dismissPreview()
        }
    }

    /**
     * Called when the popup is dismissed.
     */
    override fun onDismissStart() {
        // Reports the album label, cancels pending album lookups and drops the view references and
        // the orientation listener.
        super.onDismissStart()
        AnalyticsTracker2.INSTANCE.trackGalleryViewClick()

        mOnPopDismissListener?.let { listener ->
            listener.onDismiss(false, binding?.bottomLayout?.selectAlbum?.text.toString())
        }
        scope.cancel()
        thumbnailView = null
        photoView = null
        orientationListener = null
    }

    /**
     * Attaches the popup to the activity, which starts the onBeforeShow and onCreate sequence.
     */
    fun show(): PopupLayout = attachTo()

    /**
     * Entry point to begin dismissal animation.
     */
    fun dismissPreview() {
        // Also stops a second dismissal while one is already running, because the status becomes
        // Dismissing below.
        if (status != PopupStatus.Show) {
            // Only allow dismiss when popup is fully shown
            return
        }
        status = PopupStatus.Dismissing
        // isDismissing is set once dismissal has begun, so the enter rendezvous can no longer
        // reveal the pager.
        synchronized(lock) {
            isDismissing = true
        }

        // Copies the current page's zoom onto the overlay so the exit animation starts from what
        // the user sees; ViewPager2 keeps its pages in a RecyclerView child.
        if (thumbnailView != null) {
            val recyclerView = binding?.photoPager?.getChildAt(0)
            if (recyclerView is RecyclerView) {
                val holder =
                    pagerAdapter?.getCurrentHolder()
                holder?.apply {
                    if (this.photoView.visibility == View.VISIBLE) {
                        val sourceMatrix = Matrix()
                        this.photoView.getSuppMatrix(sourceMatrix)
                        this@SelectPhotoPreviewPopup.photoView?.setSuppMatrix(sourceMatrix)
                    }

                    if (this.imageView.visibility == View.VISIBLE) {
                        val priorMatrix = Matrix()
                        // The subsampling view's zoom, about the view's centre.
                        val zoom = this.imageView.scale / this.imageView.minScale
                        priorMatrix.setScale(zoom, zoom, this.imageView.width / 2f, this.imageView.height / 2f)
                        this@SelectPhotoPreviewPopup.photoView?.setSuppMatrix(priorMatrix)
                    }
                }
            }
        }

        // Rotation is stopped and forced back to portrait before the exit animation, and the saved
        // system UI flags are restored after it starts.
        orientationListener?.disable()
        orientationListener = null
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        runDismissAnimation()
        activity.window.decorView.systemUiVisibility = (savedSystemUiVisibility)
    }

    /**
     * Runs the exit animation back to the thumbnail, or dismisses directly when there is no thumbnail.
     */
    fun runDismissAnimation() {
        // Without a thumbnail, the background is cleared and doAfterDismiss runs before the pager
        // is hidden.
        if (thumbnailView == null) {
            // No thumbnail to animate back to, dismiss directly
            binding?.photoContainer?.setBackgroundColor(Color.TRANSPARENT)
            doAfterDismiss()
            binding?.photoPager?.alpha = 0f
            return
        }

        // The pager is hidden and the overlay shown so that only the overlay animates back.
        binding?.photoPager?.alpha = 0f

        photoView?.also { photoView ->

            photoView.visibility = VISIBLE
            binding?.photoContainer?.isReleasing = true
            photoView.let {
                val parentVg = (photoView.parent as ViewGroup)
                TransitionManager.beginDelayedTransition(
                    parentVg, TransitionSet()
                        .setDuration(240L).addTransition(ChangeBounds())
                        .addTransition(ChangeTransform())
                        .addTransition(ChangeImageTransform())
                        .setInterpolator(FastOutSlowInInterpolator())
                        .addListener(object : TransitionListenerAdapter() {
                            /**
                             * Listener that waits for the transition to end and then dismisses the popup.
                             */
                            override fun onTransitionEnd(transition: Transition) {
                                dismissPreviewEnd()
                            }
                        })
                )
            }

            // Uses the same offset formula as loadPreviewImage, so the overlay ends where the
            // enter animation started it.
            photoView.translationY = thumbnailRect.top.toFloat()

            if (AppUiUtils.isRtlEnabled()) {
                photoView.translationX = thumbnailRect.right.toFloat() - DensityUtils.getScreenWidth()
            } else {
                photoView.translationX = thumbnailRect.left.toFloat()
            }

            // Scales are reset so the transition animates bounds and the copied matrix, not
            // leftover scale.
            photoView.scaleX = 1f
            photoView.scaleY = 1f
            photoView.scaleType = thumbnailView?.scaleType

            val w = thumbnailRect.width()
            val h = thumbnailRect.height()
            NavBarUtils.setViewSize(this.photoView, w, h)
            // The background fades to transparent alongside the overlay's 240 ms transition.
            animateBackgroundColor(Color.TRANSPARENT, true)
        }
    }


    /**
     * Runs when the exit transition ends; it dismisses first and then resets the pager and overlay
     * scales to 1.
     */
    private fun dismissPreviewEnd() {
        doAfterDismiss()
        binding?.photoPager?.alpha = 0f
        photoView?.visibility = VISIBLE
        binding?.photoPager?.apply {
            scaleX = 1f
            scaleY = 1f
        }
        photoView?.apply {
            scaleX = 1f
            scaleY = 1f
        }

    }


    /**
     * Returns 0 to the base class; the enter and exit motion comes from this class's own 240 ms
     * transitions.
     */
    override fun getAnimationDuration(): Int {
        return 0
    }

    override fun getPopupLayoutId(): Int {
        return R.layout.view_select_photo_preview
    }

    /**
     * Rapid repeat clicks are dropped by ClickDebouncer before any action.
     */
    override fun onClick(v: View?) {
        if (ClickDebouncer.isDoubleClick()) return
        when (v?.id) {
            R.id.back_icon -> {
                onBackPressed()
            }

            R.id.select_check_box -> {
                // Flips the current item's ready flag, recounts all ready items and emits the new
                // state as a sticky SelectStateChangedEvent.
                photoList[photoIndex].let {
                    it.isReady = !it.isReady
                    updateSelectedCount(photoList.filter { photo -> photo.isReady }.size)
                    SharedFlowBus.getStickyFlow(SelectStateChangedEvent::class.java).tryEmit(
                        SelectStateChangedEvent(it.isReady))
                }
            }

            // Reports true with the current album label before the dismissal, which later reports
            // false from onDismissStart.
            R.id.filemgr_fragment_details_bottom_hide -> {
                mOnPopDismissListener?.let { listener ->
                    listener.onDismiss(true, binding?.bottomLayout?.selectAlbum?.text.toString())
                }
                dismissPreview()
            }

            R.id.filemgr_folder_layout -> {

                // The listener is replaced on every tap; a chosen album updates the label and
                // becomes the stored album id.
                selectAlbumDialog.setOnAlbumSelectedListener { _, fileAlbum ->
                    binding?.bottomLayout?.selectAlbum?.text = fileAlbum.name
                    albumState.setLastSelectAlbumFileType(
                        11, fileAlbum.id
                    )
                }
                selectAlbumDialog.show()
                if (from.isNotEmpty()) {
                    AnalyticsTracker2.INSTANCE.trackHideAlbumChooseClick(from)
                }
            }
        }
    }

    /**
     * Re-applies the fullscreen state for the new orientation, and sets the window's fullscreen
     * flag in landscape only.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        applyFullscreen(isFullscreen)
        if (newConfig != null && newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }

        if (pagerAdapter == null) {
            return
        }

        pagerAdapter!!.apply {
            val holder = getCurrentHolder() ?: return
            // Stops when photoIndex is outside the list, before any indexing.
            if (photoIndex !in photoList.indices) {
                return
            }

            // Reloads the page from its file with no memory or disk cache, using a snapshot of the
            // current drawing as the placeholder so the page keeps its last frame while decoding;
            // Int.MIN_VALUE is Glide's original-size marker.
            if (holder.photoView.visibility == VISIBLE) {
                val item = photoList[photoIndex]
                val realPath = if (item.data is Media) {
                    kotlin.runCatching {
                        UriUtils.getPathFromUri(holder.itemView.context, (item.data as Media).path)
                    }.getOrNull()
                } else {
                    (item.data as FileEntity).realFile.absolutePath
                }
                realPath?.let {
                    val bitmap = holder.photoView.drawToBitmap()
                    Glide.with(holder.photoView).load(it).apply(
                            RequestOptions().override(Int.MIN_VALUE)
                        ).skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(BitmapDrawable(holder.photoView.resources, bitmap))
                        .into(holder.photoView)
                }
            }

            // Posting runs the reset after the page is laid out at its new size.
            if (holder.imageView.visibility == VISIBLE) {
                holder.imageView.post {
                    postHolderReset(holder)
                }
            }
        }
    }

    /**
     * Restores the subsampling view's default scale and centre.
     */
    private fun postHolderReset(holder: SelectPreviewPagerAdapter.VHolder) {
        holder.imageView.resetScaleAndCenter()
    }

}

/** A grid item seen as a preview page: its ready state is the item's checked state. */
private class ToggleableHolder(private val item: Toggleable) : DataHolder2<Any?> {
    /**
     * Setting the ready flag checks or unchecks the wrapped grid item.
     */
    override fun setReady(ready: Boolean) = item.setChecked(ready)

    override fun isReady(): Boolean = item.isChecked

    /**
     * These items never load, so loading is always false and setLoading does nothing.
     */
    override fun isLoading(): Boolean = false

    override fun setLoading(loading: Boolean) {}

    /**
     * Exposes the item's data, which loadPreviewImage and onConfigurationChanged cast to Media or
     * FileEntity.
     */
    override fun getData(): Any? = item.data
}
