/*
 * Shows a list of video files one page at a time and plays the selected one full screen. The list
 * arrives through the shared companion videoList: createIntent fills it, onCreate and initPager
 * bind it to a ViewPager2, and OnViewPager2Callback loads the selected entry into the player view.
 * An integer state from 0 to 3 switches between the pager gallery and the player, each with bars
 * shown or hidden; updateUiForState redraws for it, and onBackPressed steps from a player state
 * back to a gallery state before finishing. Rename, move, unhide, delete, restore and share act on
 * the entry at position, and most of them hand their work to the IO dispatcher.
 */
package com.calculator.velrevel.player

import galbetor.AppDispatchers
import galbetor.AppUtils2
import galbetor.ArrayListener
import galbetor.BrowserEventReporter
import galbetor.Coroutines
import galbetor.DeviceUtils
import galbetor.FileManagerAnalytics
import galbetor.GalleryEventTracker
import galbetor.Invokable
import galbetor.OrientationListener
import galbetor.PhotoMenuPopup
import galbetor.RecycleBinAnalytics
import galbetor.ShareHelper
import galbetor.TransferAvatarRepository
import galbetor.UnhideController
import galbetor.VideoAnalytics
import galbetor.AppLogger
import galbetor.enterImmersiveMode
import galbetor.exitImmersiveMode

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.SparseIntArray
import android.view.Gravity
import android.view.OrientationEventListener
import android.view.View
import android.view.WindowManager

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.viewpager2.widget.ViewPager2

import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseActivity
import com.calculator.velrevel.databinding.PlayerActivityVideoPlayerBinding
import com.calculator.velrevel.filemgr.data.FileAlbum
import com.calculator.velrevel.filemgr.data.FileEntity
import com.calculator.velrevel.filemgr.dialog.FileDetailPopup
import com.calculator.velrevel.soldemex.edit.view.DeleteFromCloudDialog
import com.calculator.velrevel.soldemex.edit.view.EnsureDeleteDialog
import com.calculator.velrevel.soldemex.gallery.dialog.SelectAlbumBottomSheetDialog
import com.calculator.velrevel.soldemex.view.RenameDialog
import com.calculator.velrevel.player.videogallery.GalleryOfVideosActivity
import com.calculator.velrevel.player.view.VideoPlayView
import com.calculator.velrevel.recycle.FirstDeleteTipDialog
import com.calculator.velrevel.recycle.ui.RecycleActivity

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Acts as the listener for the slide adapter, the player view and the unhide flow, so callbacks
 * from all three end up changing state, position or videoList here.
 */
class VideoPlayActivity : BaseActivity<PlayerActivityVideoPlayerBinding>(),
    VideoImageSlideAdapter.VideoImageItemListener, VideoPlayView.PlayerActionListener,
    ArrayListener {

    companion object {
        /**
         * Shared by every instance of this activity and read on each access, never cached. A later
         * createIntent call replaces it, so an instance that is still open then works on the new
         * list. Removing an entry here must be matched in the adapter so that pager indexes still
         * line up with list indexes.
         */
        internal var videoList: ArrayList<FileEntity>? = null

        /**
         * The files travel through videoList, not the Intent; only the start index, source tag and
         * two flags are stored as extras.
         */
        fun createIntent(
            context: Context,
            files: List<FileEntity>,
            startIndex: Int,
            from: String,
            disableEdit: Boolean = false,
            isAlbum: Boolean = false
        ): Intent {
            return Intent(context, VideoPlayActivity::class.java).apply {
                putExtra("from", from)
                putExtra("position", startIndex)
                putExtra("disable_edit", disableEdit)
                putExtra("is_album", isAlbum)
                // A new ArrayList holds the same FileEntity objects, so a later name or parentId
                // change on an entry is also seen through the caller's list.
                videoList = ArrayList<FileEntity>(files.size).apply {
                    addAll(files)
                }
            }
        }

        /**
         * Does anything only when the source tag is exactly "allvideos"; onBackPressed calls it on
         * the way out from a gallery state.
         */
        fun openFromAllVideos(from: String, activity: Activity) {
            if (from == "allvideos") {
                GalleryOfVideosActivity.getHelper()?.tryShowAd(activity)
            }
        }
    }

    internal lateinit var from: String

    // 0/1: gallery with or without bars, 2/3: player with or without title bar
    private var state = 0
    /**
     * Index of the shown page in videoList. onPageSelected updates it, and refreshPosition lowers
     * it to the last index when entries are removed.
     */
    internal var position = 0
    internal lateinit var adapter: VideoImageSlideAdapter
    internal var isAlbum = false
    private var disableEdit = false
    /**
     * True from onStart to onStop. While it is false, setScreenOrientation and the sensor branches
     * do not change the requested orientation.
     */
    private val isActive = AtomicBoolean(true)
    private var isAutoRotateEnabled = false
    private var isInteractionLocked = false
    /**
     * Captured in onCreate before any immersive change and written back in onDestroy.
     */
    private var originalUiVisibility = 0
    /**
     * Set only inside createHelper, so onDestroy tears down the UnhideController only if something
     * already created it through the lazy.
     */
    private var hasCreatedHelper = false
    /**
     * Last angle from the orientation sensor. onRotateClick reads it to choose between landscape
     * and reverse landscape. OrientationEventListener reports -1 when the angle is unknown.
     */
    private var orientationDegrees = 0
    private var filePopup: FileDetailPopup? = null
    private val helperLazy: Lazy<UnhideController> = lazy { createHelper() }
    /**
     * Registered on the pager in onCreate. refreshPosition and renameEntity also call it directly
     * to reload the current page.
     */
    internal val pageCallback = OnViewPager2Callback()
    /**
     * Orientation last chosen by the sensor or the rotate button. While isFullscreen is true, the
     * sensor branches can update it without calling setScreenOrientation.
     */
    private var orientationMode = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    /**
     * This flag and isLandscapeAllowed are cleared by onRotateClick so the sensor does not undo a
     * manual rotation at once. Each one is set again when the device reaches the orientation the
     * button chose.
     */
    private var isPortraitAllowed = true
    private var isLandscapeAllowed = true
    private var moreMenu: PhotoMenuPopup? = null
    /**
     * Entry handed to the unhide flow; onSparseArrayReady removes it from the list once that flow
     * reports back.
     */
    private var currentEntity: FileEntity? = null
    /**
     * Reference to the list this instance was opened with, kept so onDestroy can tell whether
     * videoList still belongs to it.
     */
    private var ownVideoList: ArrayList<FileEntity>? = null
    private var orientationListener: OrientationEventListener? = null
    /**
     * Set by the rotate button. While it is true, the sensor only adjusts the mode and the allowed
     * flags and does not rotate the screen.
     */
    private var isFullscreen = false
    private val albumDialogLazy: Lazy<SelectAlbumBottomSheetDialog> = lazy { createAlbumDialog() }

    private fun getHelper(): UnhideController = helperLazy.value

    /**
     * Only portrait with false shows the bars. Any other orientation hides them whatever the flag
     * says: landscape with false enters immersive mode. States 1 and 3 pass true, and states 0 and
     * 2 pass false.
     */
    private fun applySystemBars(isLandscape: Boolean, orientation: Int) {
        when {
            orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && isLandscape -> enterImmersiveMode()
            orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && !isLandscape -> exitImmersiveMode()
            else -> enterImmersiveMode()
        }
    }

    internal val albumDialog: SelectAlbumBottomSheetDialog
        get() = albumDialogLazy.value

    /**
     * When position no longer points into the list, no dialog opens; refreshPosition clamps the
     * index, or closes the screen if the list is empty.
     */
    private fun showRenameDialog() {
        val files = videoList
        if (files != null && files.isNotEmpty() && position in files.indices) {
            val file = files[position]
            RenameDialog.show(
                this,
                supportFragmentManager,
                file.name,
                ensureRename = { newName: String, fragment: DialogFragment -> renameFile(this, file, newName, fragment) }
            )
        } else {
            refreshPosition()
        }
    }

    /**
     * Runs after updateUiForState in onCreate. A null or empty list ends the activity before any
     * page is bound.
     */
    private fun initPager() {
        val files = videoList
        if (files != null && files.isNotEmpty()) {
            // Read from the Intent, so a recreated activity reopens at the index that
            // refreshPosition last wrote back.
            position = intent.getIntExtra("position", 0)
            adapter = VideoImageSlideAdapter().also {
                it.replaceItems(videoList!!)
                it.setListener(this)
            }
            binding.playerSlideVp.adapter = adapter
            // Clamps an out-of-range start index and makes sure the first page loads even when the
            // pager is already on that item.
            refreshPosition()
        } else {
            finish()
        }
    }

    /**
     * States 0 and 1 show the pager and hide the play view; states 2 and 3 do the opposite. Only
     * state 0 can show a control bar, and which bar depends on from.
     */
    private fun updateUiForState() {
        AppLogger.debugFull("VideoPlayActivity", "state = $state")
        when (state) {
            0 -> {
                applySystemBars(false, requestedOrientation)
                window.statusBarColor = ContextCompat.getColor(this, R.color.base_theme)
                binding.rootLayout.setBackgroundColor(Color.parseColor("#272C35"))
                binding.backLayout.setBackgroundColor(Color.parseColor("#313743"))
                binding.titleBarRight.setBackgroundColor(Color.parseColor("#313743"))
                binding.backLayout.visibility = View.VISIBLE
                binding.titleBarRight.visibility = View.VISIBLE
                binding.playerSlideVp.visibility = View.VISIBLE
                // Set first for every source, then overwritten below for the recycle bin and the
                // three other named sources.
                binding.playerSlideControl.visibility = if (disableEdit) View.GONE else View.VISIBLE
                when (from) {
                    "recycle_bin" -> {
                        binding.playerSlideControl.visibility = View.GONE
                        binding.playerRecycleControl.visibility = View.VISIBLE
                    }
                    // These three sources show no control bar at all, so no edit action can be
                    // reached from them in the gallery.
                    BrowserEventReporter.getDownloadEventName() -> {
                        binding.playerSlideControl.visibility = View.GONE
                        binding.playerRecycleControl.visibility = View.GONE
                    }
                    TransferAvatarRepository.getKey() -> {
                        binding.playerSlideControl.visibility = View.GONE
                        binding.playerRecycleControl.visibility = View.GONE
                    }
                    BrowserEventReporter.getDownloadsEventName() -> {
                        binding.playerSlideControl.visibility = View.GONE
                        binding.playerRecycleControl.visibility = View.GONE
                    }
                    else -> {
                        binding.playerSlideControl.visibility = if (disableEdit) View.GONE else View.VISIBLE
                        binding.playerRecycleControl.visibility = View.GONE
                    }
                }
                binding.playerPlayView.visibility = View.GONE
            }
            // Gallery with bars hidden: the title bars are gone and both control bars are hidden
            // whatever the source.
            1 -> {
                applySystemBars(true, requestedOrientation)
                window.statusBarColor = ContextCompat.getColor(this, R.color.black)
                binding.rootLayout.setBackgroundColor(Color.BLACK)
                binding.backLayout.setBackgroundColor(Color.parseColor("#313743"))
                binding.titleBarRight.setBackgroundColor(Color.parseColor("#313743"))
                binding.backLayout.visibility = View.GONE
                binding.titleBarRight.visibility = View.GONE
                binding.playerSlideVp.visibility = View.VISIBLE
                when (from) {
                    "recycle_bin" -> {
                        binding.playerRecycleControl.visibility = View.GONE
                        binding.playerSlideControl.visibility = View.GONE
                    }
                    BrowserEventReporter.getDownloadEventName() -> {
                        binding.playerSlideControl.visibility = View.GONE
                        binding.playerRecycleControl.visibility = View.GONE
                    }
                    TransferAvatarRepository.getKey() -> {
                        binding.playerSlideControl.visibility = View.GONE
                        binding.playerRecycleControl.visibility = View.GONE
                    }
                    BrowserEventReporter.getDownloadsEventName() -> {
                        binding.playerSlideControl.visibility = View.GONE
                        binding.playerRecycleControl.visibility = View.GONE
                    }
                    else -> {
                        binding.playerRecycleControl.visibility = View.GONE
                        binding.playerSlideControl.visibility = View.GONE
                    }
                }
                binding.playerPlayView.visibility = View.GONE
            }
            // Player with the back bar over a gradient and immersive mode only when not portrait;
            // state 3 also hides the back bar.
            2 -> {
                applySystemBars(false, requestedOrientation)
                window.statusBarColor = ContextCompat.getColor(this, R.color.black)
                binding.rootLayout.setBackgroundColor(Color.BLACK)
                binding.backLayout.setBackgroundResource(R.drawable.player_bg_tom_gradient)
                binding.titleBarRight.setBackgroundResource(R.drawable.player_bg_tom_gradient)
                binding.backLayout.visibility = View.VISIBLE
                binding.titleBarRight.visibility = View.GONE
                binding.playerSlideVp.visibility = View.GONE
                when (from) {
                    "recycle_bin" -> {
                        binding.playerRecycleControl.visibility = View.GONE
                        binding.playerSlideControl.visibility = View.GONE
                    }
                    BrowserEventReporter.getDownloadEventName() -> {
                        binding.playerSlideControl.visibility = View.GONE
                        binding.playerRecycleControl.visibility = View.GONE
                    }
                    TransferAvatarRepository.getKey() -> {
                        binding.playerSlideControl.visibility = View.GONE
                        binding.playerRecycleControl.visibility = View.GONE
                    }
                    BrowserEventReporter.getDownloadsEventName() -> {
                        binding.playerSlideControl.visibility = View.GONE
                        binding.playerRecycleControl.visibility = View.GONE
                    }
                    else -> {
                        binding.playerRecycleControl.visibility = View.GONE
                        binding.playerSlideControl.visibility = View.GONE
                    }
                }
                binding.playerPlayView.visibility = View.VISIBLE
            }
            3 -> {
                applySystemBars(true, requestedOrientation)
                window.statusBarColor = ContextCompat.getColor(this, R.color.black)
                binding.rootLayout.setBackgroundColor(Color.BLACK)
                binding.backLayout.setBackgroundResource(R.drawable.player_bg_tom_gradient)
                binding.titleBarRight.setBackgroundResource(R.drawable.player_bg_tom_gradient)
                binding.backLayout.visibility = View.GONE
                binding.titleBarRight.visibility = View.GONE
                binding.playerSlideVp.visibility = View.GONE
                when (from) {
                    "recycle_bin" -> {
                        binding.playerRecycleControl.visibility = View.GONE
                        binding.playerSlideControl.visibility = View.GONE
                    }
                    BrowserEventReporter.getDownloadEventName() -> {
                        binding.playerSlideControl.visibility = View.GONE
                        binding.playerRecycleControl.visibility = View.GONE
                    }
                    TransferAvatarRepository.getKey() -> {
                        binding.playerSlideControl.visibility = View.GONE
                        binding.playerRecycleControl.visibility = View.GONE
                    }
                    BrowserEventReporter.getDownloadsEventName() -> {
                        binding.playerSlideControl.visibility = View.GONE
                        binding.playerRecycleControl.visibility = View.GONE
                    }
                    else -> {
                        binding.playerRecycleControl.visibility = View.GONE
                        binding.playerSlideControl.visibility = View.GONE
                    }
                }
                binding.playerPlayView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Called after any list change. Example: with 5 entries and position 5 after the last one was
     * removed, position becomes 4. An empty or null list finishes the activity.
     */
    internal fun refreshPosition() {
        val files = videoList
        if (files != null && files.isNotEmpty()) {
            if (position >= files.size) {
                position = files.size - 1
            }
            // Writing back to the Intent makes initPager restore this page if the activity is
            // recreated.
            intent.putExtra("position", position)
            val current = binding.playerSlideVp.currentItem
            binding.playerSlideVp.setCurrentItem(position, false)
            // The pager did not move, so the page change callback is invoked by hand to load the
            // entry at this index again.
            if (position == current) {
                pageCallback.onPageSelected(position)
            }
        } else {
            finish()
        }
    }

    /**
     * Does nothing while stopped or when the orientation is already requested. Otherwise it passes
     * the new value to the play view, the status bar view and the navigation view, then shows the
     * bars for portrait only.
     */
    private fun setScreenOrientation(orientation: Int) {
        if (!isActive.get() || requestedOrientation == orientation) return
        requestedOrientation = orientation
        binding.playerPlayView.updateLayoutForOrientation(orientation)
        binding.statusBarView.updateForOrientation(orientation)
        binding.navigationView.updateForOrientation(orientation)
        VideoAnalytics.reportError()
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            exitImmersiveMode()
        } else {
            enterImmersiveMode()
        }
    }

    /**
     * Reuses a dialog already added under the tag. The labels are set as arguments again on each
     * call.
     */
    private fun showDeleteConfirm(q: Invokable) {
        var dialog = supportFragmentManager.findFragmentByTag("EnsureDeleteDialog") as EnsureDeleteDialog?
        if (dialog == null) {
            dialog = EnsureDeleteDialog.newInstance {
                q.invoke()
            }
        }
        dialog.arguments = bundleOf(
            "Tip" to resources.getString(com.renrafen.velrevel.base.model.R.string.delete_permanently),
            "Delete" to resources.getString(R.string.delete),
            "Cancel" to resources.getString(R.string.cancel_uppercase)
        )
        dialog.showSafely(this, supportFragmentManager, "EnsureDeleteDialog")
    }

    /**
     * Returns at once once the activity is finishing or destroyed. Confirming opens the recycle
     * bin with the "video_preview" source, and the dialog is shown only if it is not already added
     * or visible.
     */
    fun showFirstDeleteTip(q: Invokable? = null) {
        if (isDestroyed || isFinishing) return
        var dialog = supportFragmentManager.findFragmentByTag("FirstDeleteTipDialog") as FirstDeleteTipDialog?
        if (dialog == null) {
            dialog = FirstDeleteTipDialog()
        }
        dialog.setListener(object : FirstDeleteTipDialog.ConfirmListener {
            override fun onConfirm() {
                RecycleActivity.start(this@VideoPlayActivity, "video_preview")
            }
        })
        if (!dialog.isAdded && !dialog.isVisible) {
            dialog.showSafely(this, supportFragmentManager, "FirstDeleteTipDialog")
        }
    }

    /**
     * Maps sensor angles to three bands: 0–15 or 345 and above is portrait, 255–285 is landscape,
     * and 75–105 is reverse landscape. Other angles, and -1, change nothing. Example: the button
     * turns portrait to landscape, so isPortraitAllowed is false. Holding the phone at 0° does
     * nothing. Reaching 270° clears isFullscreen, and a later 0° reading then requests portrait.
     */
    private fun initOrientationListener() {
        orientationListener = object : OrientationEventListener(this) {
            override fun onOrientationChanged(orientation: Int) {
                // When locked, even orientationDegrees stops updating. onRotateClick then uses
                // the last angle seen before the lock.
                if (isInteractionLocked) return
                orientationDegrees = orientation
                if ((orientation in 0..15) || orientation >= 345) {
                    if (isFullscreen) {
                        // In the fullscreen branch the screen never rotates here; this only
                        // releases the lock once the device agrees with the chosen mode.
                        if (orientationMode == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT || isPortraitAllowed) {
                            isLandscapeAllowed = true
                            isFullscreen = false
                            orientationMode = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        }
                    } else if (orientationMode != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && isActive.get()) {
                        setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        orientationMode = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        isFullscreen = false
                    }
                } else if (orientation in 255..285) {
                    if (isFullscreen) {
                        if (orientationMode == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || isLandscapeAllowed) {
                            isPortraitAllowed = true
                            isFullscreen = false
                            orientationMode = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        }
                    } else if (orientationMode != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE && isActive.get()) {
                        setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                        orientationMode = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        isFullscreen = false
                    }
                } else if (orientation in 75..105) {
                    if (isFullscreen) {
                        if (orientationMode == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE || isLandscapeAllowed) {
                            isPortraitAllowed = true
                            isFullscreen = false
                            orientationMode = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                        }
                    } else if (orientationMode != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE && isActive.get()) {
                        setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE)
                        orientationMode = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                        isFullscreen = false
                    }
                }
            }
        }
        // Enabled once per instance here and disabled in onDestroy.
        orientationListener!!.enable()
    }

    override fun createBinding(): PlayerActivityVideoPlayerBinding =
        PlayerActivityVideoPlayerBinding.inflate(layoutInflater)

    /**
     * A lock also keeps onBackPressed from leaving the player states.
     */
    override fun onLockChanged(locked: Boolean) {
        isInteractionLocked = locked
    }

    /**
     * Enters state 3, the player with bars hidden, before playback starts, so the play view is
     * visible when play runs.
     */
    override fun onPlayClick(position: Int) {
        state = 3
        updateUiForState()
        VideoAnalytics.reportPlay()
        binding.playerPlayView.play(true)
    }

    /**
     * Same path as Back: unless locked, returns from the player to the matching gallery state and
     * pauses.
     */
    override fun onPlaybackCompleted() {
        onBackPressed()
    }

    /**
     * Toggles only between 0 and 1. In states 2 and 3 the state stays the same and the screen is
     * just redrawn.
     */
    override fun onItemClick(position: Int) {
        if (state == 0) {
            state = 1
        } else if (state == 1) {
            state = 0
        }
        updateUiForState()
    }

    /**
     * Back first drops the player state to a gallery state and pauses. Then the pager moves one
     * page and onPageSelected loads that video. If a lock makes Back ignored, the pager still
     * moves.
     */
    override fun onNextClick() {
        onBackPressed()
        binding.playerSlideVp.setCurrentItem(binding.playerSlideVp.currentItem + 1, true)
    }

    override fun onPreviousClick() {
        onBackPressed()
        binding.playerSlideVp.setCurrentItem(binding.playerSlideVp.currentItem - 1, true)
    }

    /**
     * From portrait, an angle from 0 to 180 picks reverse landscape and any other value picks
     * landscape. Example: 90 gives reverse landscape, while 270 or -1 gives landscape. From any
     * landscape mode it returns to portrait. isFullscreen stops the sensor from reverting the
     * choice.
     */
    override fun onRotateClick() {
        isFullscreen = true
        if (orientationMode == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            if (orientationDegrees in 0..180) {
                setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE)
                orientationMode = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
            } else {
                setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                orientationMode = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
            isPortraitAllowed = false
        } else {
            setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            orientationMode = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            isLandscapeAllowed = false
        }
    }

    /**
     * Called when unhiding finishes. The entry is removed from the list and the adapter at the
     * same index so both stay aligned; refreshPosition then clamps the index or closes the screen
     * if nothing is left.
     */
    override fun onSparseArrayReady(toPathType: String, typeMap: SparseIntArray) {
        FileManagerAnalytics.trackUnhide(typeMap, from, toPathType, "file_detail")
        currentEntity?.let { entity ->
            videoList?.let { files ->
                val index = files.indexOf(entity)
                // A negative index means the entry is already gone; refreshPosition still runs to
                // sync the page.
                if (index >= 0) {
                    files.removeAt(index)
                    adapter.removeItem(index)
                }
                refreshPosition()
            }
        }
    }

    /**
     * Player controls hidden and shown map to states 3 and 2, so the title bar follows the
     * player's own controls.
     */
    override fun onControlsHidden() {
        state = 3
        updateUiForState()
    }

    override fun onControlsShown() {
        state = 2
        updateUiForState()
    }

    override fun onComplete() = Unit

    override val isEdgeToEdgeEnabled: Boolean get() = isAutoRotateEnabled

    /**
     * Steps back one level. An open detail popup is dismissed first. In a gallery state the
     * activity finishes with RESULT_OK. In a player state, subtracting 2 keeps the bar choice: 3
     * becomes 1 and 2 becomes 0. While locked, a player state ignores Back.
     */
    override fun onBackPressed() {
        if (filePopup?.isShowing == true) {
            filePopup?.dismiss()
        } else if (state == 0 || state == 1) {
            VideoAnalytics.reportBack()
            openFromAllVideos(from, this)
            setResult(RESULT_OK)
            finish()
        } else if ((state == 2 || state == 3) && !isInteractionLocked) {
            state -= 2
            updateUiForState()
            binding.playerPlayView.pause()
        }
    }

    /**
     * Each edit action checks position against the list first, because removals can leave it one
     * past the end until refreshPosition runs.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivDetail -> {
                videoList?.let { files ->
                    if (files.isEmpty() || position < 0 || position >= files.size) return
                    val file = files[position]
                    // One popup per activity, retargeted with updateFile. Its rename callback
                    // looks up the entry by position when it fires, not the file captured at
                    // creation.
                    if (filePopup == null) {
                        filePopup = FileDetailPopup(this, file) { newName: String ->
                            videoList?.getOrNull(position)?.let { renameEntity(it, this, newName) }
                        }
                    } else {
                        filePopup?.updateFile(file)
                    }
                    if (filePopup?.isShowing != true) {
                        filePopup?.showAtLocation(binding.backLayout, Gravity.NO_GRAVITY, 0, 0)
                    }
                    GalleryEventTracker.trackFileInfoClick(from)
                }
            }
            R.id.player_slide_tv_more -> {
                moreMenu?.show(binding.playerSlideTvMore)
                GalleryEventTracker.trackFileMoreClick(from)
            }
            R.id.player_slide_tv_share -> shareCurrent()
            R.id.player_slide_tv_unhide -> {
                videoList?.let { files ->
                    if (files.isEmpty() || position < 0 || position >= files.size) return
                    // Kept so onSparseArrayReady can find and remove this entry after unhiding.
                    currentEntity = files[position]
                    getHelper().startUnhide(this, supportFragmentManager, listOf(currentEntity!!), false)
                    GalleryEventTracker.trackFileUnhideClick(from)
                }
            }
            R.id.player_slide_tv_delete -> {
                val files = videoList
                if (files == null || files.isEmpty() || position < 0 || position >= files.size) {
                    refreshPosition()
                    return
                }
                val file = files[position]
                val backupId = file.backupDriveId
                // The dialog is told whether the entry has a non-blank backup id. The user's
                // choice is passed to DeleteFileCoroutine on the IO dispatcher.
                DeleteFromCloudDialog(
                    this,
                    R.style.NewDialogStyle,
                    !backupId.isNullOrBlank(),
                    object : DeleteFromCloudDialog.DeleteCallback {
                        override fun onResult(deleteBackup: Boolean) {
                            Coroutines.launch(
                                this@VideoPlayActivity,
                                AppDispatchers.io(),
                                block = { DeleteFileCoroutine(file, deleteBackup, this@VideoPlayActivity) }
                            )
                        }
                    }
                ).show()
                GalleryEventTracker.trackFileDeleteClick(from)
            }
            R.id.tvRestore -> {
                videoList?.let { files ->
                    if (files.size != 1) return
                    val file = files[0]
                    RecycleBinAnalytics.reportRestore("detail")
                    Coroutines.launch(this, AppDispatchers.io(), block = { restoreItemJob(file, this@VideoPlayActivity) })
                }
            }
            R.id.tvDelete -> {
                videoList?.let { files ->
                    if (files.size != 1) return
                    val file = files[0]
                    // After confirmation shareFile runs, which as written reports a recycle bin
                    // delete and starts deleteItemJob.
                    showDeleteConfirm { shareFile(this, file) }
                }
            }
        }
    }

    /**
     * Reads the entry at position without a range check and launches the share with the activity
     * as scope, without the IO dispatcher the other actions pass.
     */
    private fun shareCurrent() {
        videoList?.let { files ->
            val file = files[position]
            Coroutines.launch(this) {
                ShareHelper.shareFiles(
                    this@VideoPlayActivity,
                    listOf(file)
                )
            }
            GalleryEventTracker.trackFileShare(from, "file_detail")
        }
    }

    /**
     * Sets the fullscreen window flag for every orientation except portrait, alongside the
     * immersive handling in setScreenOrientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super<BaseActivity>.onConfigurationChanged(newConfig)
        OrientationListener.dispatchConfiguration(this, newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    /**
     * Extras are read before updateUiForState because state 0 uses from and disableEdit. initPager
     * comes after the listeners are wired, so the first onPageSelected finds them in place; it may
     * finish the activity if the list is empty.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        originalUiVisibility = window.decorView.systemUiVisibility
        // A missing source tag falls back to "video_play_other", which takes the default branch in
        // updateUiForState.
        from = intent.getStringExtra("from") ?: "video_play_other"
        disableEdit = intent.getBooleanExtra("disable_edit", false)
        isAlbum = intent.getBooleanExtra("is_album", false)
        // Captured before anything can replace videoList, so onDestroy can compare references
        // later.
        ownVideoList = videoList
        VideoAnalytics.reportOpen(from)
        initOrientationListener()
        binding.backLayout.setOnBackClickListener { view: View -> onBackClicked(this, view) }
        binding.ivDetail.setOnClickListener(this)
        binding.playerSlideTvMore.setOnClickListener(this)
        binding.playerSlideTvShare.setOnClickListener(this)
        binding.playerSlideTvDelete.setOnClickListener(this)
        binding.playerSlideTvUnhide.setOnClickListener(this)
        binding.playerPlayView.setListener(this)
        binding.playerSlideVp.registerOnPageChangeCallback(pageCallback)
        binding.tvRestore.setOnClickListener(this)
        binding.tvDelete.setOnClickListener(this)
        updateUiForState()
        initPager()
        initMenu()
        val navBarHeight = DeviceUtils.getNavigationBarHeight(this)
        binding.navigationView.setNavBarHeight(navBarHeight)
    }

    private fun onBackClicked(activity: VideoPlayActivity, view: View) {
        activity.onBackPressed()
    }

    override fun onDestroy() {
        // Only the list this instance was opened with: a newer instance may already hold another.
        if (videoList === ownVideoList) {
            // Clearing empties the ArrayList built by createIntent before the shared reference is
            // dropped.
            videoList?.clear()
            videoList = null
        }
        super.onDestroy()
        // Puts back the system UI flags saved in onCreate.
        window.decorView.systemUiVisibility = originalUiVisibility
        orientationListener?.disable()
        binding.playerPlayView.release()
        // Reading getHelper here would create a controller only to destroy it, so the flag is
        // checked first.
        if (hasCreatedHelper) {
            getHelper().onDestroy()
        }
        moreMenu?.releaseBinding()
        moreMenu = null
    }

    /**
     * Applies the bar mode for the current state again each time the activity returns to the
     * foreground.
     */
    override fun onResume() {
        super.onResume()
        when (state) {
            0, 2 -> applySystemBars(false, requestedOrientation)
            1, 3 -> applySystemBars(true, requestedOrientation)
        }
    }

    override fun onStart() {
        super.onStart()
        isActive.set(true)
        binding.playerPlayView.refreshVolume()
    }

    /**
     * Marks the activity inactive, so orientation requests are ignored until onStart sets it
     * again.
     */
    override fun onStop() {
        super.onStop()
        isActive.set(false)
        binding.playerPlayView.onResume()
    }

    private fun initMenu() {
        moreMenu = PhotoMenuPopup(this, false) { handleMenuClick(this, it) }
    }

    /**
     * The album callback is assigned again before each show, so it always points at the current
     * selection handling.
     */
    private fun handleMenuClick(activity: VideoPlayActivity, menuId: Int) {
        when (menuId) {
            R.id.menuMoveToAlbum -> {
                albumDialog.selectionCallback = { isCreate: Boolean, album: FileAlbum ->
                    moveToAlbum(activity, isCreate, album)
                }
                albumDialog.show()
                GalleryEventTracker.trackFileMoveClick(from, "file_detail")
            }
            R.id.menuRename -> {
                showRenameDialog()
                GalleryEventTracker.trackFileRenameClick(from)
            }
        }
    }

    /**
     * A newly created album makes the dialog reload its list. An entry already in the chosen album
     * only gets a toast; otherwise parentId is updated in memory first and the IO job is started.
     * The move is tracked in both cases.
     */
    private fun moveToAlbum(activity: VideoPlayActivity, isCreate: Boolean, album: FileAlbum) {
        // A freshly created album reloads the dialog's album list.
        if (isCreate) {
            albumDialog.loadAlbums(null)
        }
        videoList?.let { files ->
            if (files.isEmpty()) return
            val size = files.size
            if (position >= 0 && position < size) {
                val file = files[position]
                if (file.parentId != album.id) {
                    file.parentId = album.id
                    Coroutines.launch(
                        activity,
                        AppDispatchers.io(),
                        block = { moveToAlbumJob(file, activity, album) }
                    )
                } else {
                    AppUtils2.showToast(R.string.already_exists)
                }
                GalleryEventTracker.trackFileMove(from, "file_detail")
            }
        }
    }

    private fun shareFile(activity: VideoPlayActivity, entity: FileEntity) {
        RecycleBinAnalytics.reportDelete("detail")
        Coroutines.launch(activity, AppDispatchers.io(), block = { deleteItemJob(entity, activity) })
    }

    /**
     * An empty name is ignored. Running the page callback again sets the new title and also
     * reloads the video in the player.
     */
    private fun renameEntity(entity: FileEntity, activity: VideoPlayActivity, newName: String) {
        if (newName.isNotEmpty()) {
            if (entity.name != newName) {
                entity.name = newName
            }
            activity.pageCallback.onPageSelected(activity.position)
        }
    }

    /**
     * Runs replaceEntryJob on the IO dispatcher; the dialog fragment passed in is not used here.
     */
    private fun renameFile(activity: VideoPlayActivity, entity: FileEntity, newName: String, fragment: DialogFragment) {
        Coroutines.launch(
            activity,
            AppDispatchers.io(),
            block = { replaceEntryJob(entity, newName, activity) }
        )
    }

    /**
     * Runs once, on first access through helperLazy.
     */
    private fun createHelper(): UnhideController {
        hasCreatedHelper = true
        return UnhideController(this, true)
    }

    /**
     * Built on first access to albumDialog and then reused for each move.
     */
    private fun createAlbumDialog(): SelectAlbumBottomSheetDialog {
        return SelectAlbumBottomSheetDialog(
            this,
            R.string.move_to_album,
            12,
            true,
            "move",
            true
        )
    }

    /**
     * Loads the entry at a selected index into the title bar and the player. Both checks end the
     * activity: an index outside the list, or a file missing on disk. The title and position are
     * set before the disk check.
     */
    inner class OnViewPager2Callback : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(i: Int) {
            val files = videoList
            if (files == null || files.isEmpty() || i < 0 || i >= files.size) {
                finish()
                return
            }
            val file = files[i]
            val activity = this@VideoPlayActivity
            activity.binding.backLayout.setTitle(file.name)
            activity.position = i
            val realFile = file.realFile
            if (realFile == null || !realFile.exists()) {
                activity.finish()
                return
            }
            // The two flags tell the player whether a previous and a next entry exist. Example:
            // with 3 entries, index 0 gives false and true, and index 2 gives true and false.
            activity.binding.playerPlayView.setVideo(
                activity.window,
                Uri.fromFile(realFile),
                file.mimeType,
                i > 0,
                i < videoList!!.size - 1
            )
        }
    }
}
